/*
 * Exercises the dunning-record screens against the charge-service paths. The history screen,
 * opened through an ARouter path with a house id and a user id, lists the records. Its add button
 * opens the add screen, whose submit saves with a PUT. The test builds each screen from the intent
 * the previous one started, and counts list requests to see the history reload after the save.
 */
package com.meltavel.sc.charge;

import static com.meltavel.sc.charge.OrderReceiptTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.charge.activity.chargetask.ChargeAddRecordActivity;
import com.meltavel.sc.charge.activity.chargetask.ChargeTaskRecrodActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A house's dunning history (charge service, not YUEHE): adding a visit saves it and the history reloads. */
@RunWith(RobolectricTestRunner.class)
public class DunningRecordTest {
    private static final String LIST = "/charge/api/charge-scheme-app/urge/record/list";
    private static final String SAVE = "/charge/api/charge-scheme-app/urge/record/save";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        // The bill-source preference is set to a non-empty value different from the task tests'
        // value; the stubbed paths here are the charge-service ones.
        SharedPreferenceHelper.setIsYuehe("LEHOME");
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void aSavedVisitReloadsTheHistory() throws Exception {
        backend.on("GET", LIST, "{\"success\":true,\"code\":\"0\",\"totalCount\":1,\"listData\":[{\"realName\":\"Zhao\",\"urgeType\":\"PHONE\",\"urgeResult\":\"OTHER\"}]}");
        // The save answers with a null body through FakeBackend.ok, and the add screen still
        // finishes.
        backend.on("PUT", SAVE, FakeBackend.ok("null"));
        ARouter.getInstance().build("/charge/ChargeTaskRecrodActivity").withString("houseId", "12").withString("userId", "u7")
                .navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChargeTaskRecrodActivity history = Robolectric.buildActivity(ChargeTaskRecrodActivity.class, intent).setup().get();
        waitFor(() -> backend.requests("GET", LIST).size() == 1);
        // The history request sends the route's userId as the ownerId query parameter.
        assertEquals("12", backend.requests("GET", LIST).get(0).getRequestUrl().queryParameter("houseId"));
        assertEquals("u7", backend.requests("GET", LIST).get(0).getRequestUrl().queryParameter("ownerId"));

        history.findViewById(R.id.add_btn).performClick();
        Intent add = shadowOf(history).getNextStartedActivity();
        ChargeAddRecordActivity record = Robolectric.buildActivity(ChargeAddRecordActivity.class, add).setup().get();
        ((EditText) record.findViewById(R.id.editview)).setText("Will pay Friday");
        // Only the remark is entered. Urge type and result are left as the add screen sets them,
        // and the body below shows PHONE and RECENT.
        record.findViewById(R.id.tv_submit).performClick();
        waitFor(record::isFinishing);
        // A second list request after the add screen finishes is the reload.
        waitFor(() -> backend.requests("GET", LIST).size() == 2);

        String body = backend.requests("PUT", SAVE).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"remark\":\"Will pay Friday\"") && body.contains("\"houseId\":\"12\"")
                && body.contains("\"ownerId\":\"u7\"") && body.contains("\"urgeType\":\"PHONE\"") && body.contains("\"urgeResult\":\"RECENT\""));
        // Read after the waits: the add screen has finished and the list was asked for exactly
        // twice by then.
        assertTrue(record.isFinishing());
        assertEquals(2, backend.requests("GET", LIST).size());
    }
}
