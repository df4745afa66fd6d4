package com.meltavel.sc.charge;

import static com.meltavel.sc.charge.OrderReceiptTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.charge.activity.chargetask.ChargeTaskActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.stream.Collectors;

/** The plan's targets for an area (YUEHE): receivable, arrears and total are each asked by their type. */
@RunWith(RobolectricTestRunner.class)
public class ChargeTaskTargetsTest {
    private static final String DETAIL = "/workorder/api/charge-scheme-app/task/detail";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        SharedPreferenceHelper.setIsYuehe("YUEHE");
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void eachTabAsksItsTargetsForTheArea() throws Exception {
        backend.on("GET", DETAIL, FakeBackend.ok("{\"schemeYear\":{\"areaId\":7,\"year\":2026,\"receivableCollectionRate\":85.5},"
                + "\"months\":[{\"month\":1},{\"month\":2}]}"));
        ARouter.getInstance().build("/charge/ChargeTaskActivity").withString("areaId", "7").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChargeTaskActivity activity = Robolectric.buildActivity(ChargeTaskActivity.class, intent).setup().get();
        waitFor(() -> backend.requests("GET", DETAIL).size() >= 2);

        Set<String> types = backend.requests("GET", DETAIL).stream().map(r -> r.getRequestUrl().queryParameter("queryType")).collect(Collectors.toSet());
        assertTrue(types.toString(), types.contains("Receivable") && types.contains("BeforeOwe"));
        assertEquals("7", backend.requests("GET", DETAIL).get(0).getRequestUrl().queryParameter("areaId"));
        assertTrue(activity.getSupportFragmentManager().getFragments().size() >= 2);
    }
}
