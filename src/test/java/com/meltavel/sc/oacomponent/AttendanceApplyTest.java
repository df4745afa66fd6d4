/*
 * Checks the missed-clock application form: which inputs keep it from being sent, and the body it
 * posts. open builds the screen from the extras the form reads (type UP, record 42, field punch
 * on, the date and a remark), and each test clicks submit and counts POSTs to the create endpoint.
 * A field punch with no address, a date of 0 and an empty reason each leave the count at zero,
 * while a complete form posts once and finishes the screen.
 */
package com.meltavel.sc.oacomponent;

import static com.meltavel.sc.oacomponent.OATestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavel.sc.oacomponent.activity.AttendanceApplyActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Missed-clock application: what is checked before it is sent, and what is sent. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceApplyTest {
    private static final String CREATE = "/office/api/clock-fill-card/create";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new FakeBackend().start();
        // Registered for every test, though only the first expects a request to reach it.
        backend.on("POST", CREATE, FakeBackend.ok("null"));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * date is epoch milliseconds and comes back as fillCardTime; 0 is the value the second test
     * uses for a missing time.
     */
    private AttendanceApplyActivity open(long date) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendanceApplyActivity.class)
                .putExtra("fillCardType", "UP").putExtra("recordId", 42).putExtra("isFieldPunch", true)
                .putExtra("date", date).putExtra("fillCardRemark", "忘记打卡");
        return Robolectric.buildActivity(AttendanceApplyActivity.class, intent).setup().get();
    }

    @Test
    public void fieldPunchNeedsAnAddressThenTheApplicationIsSent() throws Exception {
        // 1714550400000 ms is sent through unchanged as fillCardTime.
        AttendanceApplyActivity screen = open(1714550400000L);
        screen.findViewById(R.id.tv_submit).performClick();
        // Checked right after the click with no wait, because a refused submit sends nothing at
        // all.
        assertEquals(0, backend.requests("POST", CREATE).size());

        ((EditText) screen.findViewById(R.id.et_address)).setText("东门岗亭");
        screen.findViewById(R.id.tv_submit).performClick();
        // A successful submit finishes the screen, so waiting on isFinishing also ensures the
        // request has been recorded.
        waitFor(() -> screen.isFinishing());

        // Every other field in the body comes straight from the intent extras, while the address
        // comes from the typed text.
        JsonObject body = JsonParser.parseString(backend.requests("POST", CREATE).get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("UP", body.get("fillCardType").getAsString());
        assertEquals(42, body.get("recordId").getAsInt());
        assertEquals(1714550400000L, body.get("fillCardTime").getAsLong());
        assertEquals("忘记打卡", body.get("fillCardRemark").getAsString());
        assertTrue(body.get("isFieldPunch").getAsBoolean());
        assertEquals("东门岗亭", body.get("fieldPunchAddress").getAsString());
    }

    @Test
    public void noTimeOrNoReasonIsNotSent() {
        // A time of 0 with an address typed must still be refused.
        AttendanceApplyActivity screen = open(0L);
        ((EditText) screen.findViewById(R.id.et_address)).setText("东门岗亭");
        screen.findViewById(R.id.tv_submit).performClick();

        AttendanceApplyActivity noReason = open(1714550400000L);
        ((EditText) noReason.findViewById(R.id.et_address)).setText("东门岗亭");
        ((EditText) noReason.findViewById(R.id.et_content)).setText("");
        noReason.findViewById(R.id.tv_submit).performClick();

        assertEquals(0, backend.requests("POST", CREATE).size());
        // Only the first screen is checked for not finishing; the zero count covers both.
        assertFalse(screen.isFinishing());
    }
}
