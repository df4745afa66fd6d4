/*
 * Checks the attendance statistics screen for the current month. On start it loads the month's
 * totals with the company id and a yyyyMM month, and shows them with unit suffixes. Clicking the
 * abnormal total loads the anomalous records from the first day of the month, and clicking a child
 * view of a row opens that day's missed-clock application with its type and record id.
 */
package com.meltavel.sc.oacomponent;

import static com.meltavel.sc.oacomponent.OATestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.oacomponent.activity.AttendanceApplyDetailActivity;
import com.meltavel.sc.oacomponent.activity.AttendanceStatisticsActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.HttpUrl;

/** Attendance statistics: the month's totals, and the abnormal days opening their missed-clock application. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceStatisticsTest {
    private static final String TOTAL = "/office/api/clock-record/total";
    private static final String LIST = "/office/api/clock-record/list";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        SharedPreferenceHelper.setCompanyid(12);
        SharedPreferenceHelper.setCompanyType("PROJECT");
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void monthTotalsShowAndAnAbnormalDayOpensItsApplication() throws Exception {
        // The totals arrive as strings: sumManHour "160.5" is shown as "160.5小时" and abnormalTotal
        // "1" as "1次".
        backend.on("GET", TOTAL, FakeBackend.ok("{\"sumManHour\":\"160.5\",\"clockCount\":\"40\",\"averageManHour\":\"8\","
                + "\"abnormalTotal\":\"1\",\"fieldPunchCount\":\"0\"}"));
        // One row whose morning card is NOT_SUBMIT with fillCardIdUp "77"; that id becomes the
        // recordId extra of the opened application.
        backend.on("GET", LIST, "{\"success\":true,\"code\":\"0\",\"listData\":[{\"clockDate\":\"2026-12-03\",\"clockWeekName\":\"周四\","
                + "\"fillCardStatusUp\":\"NOT_SUBMIT\",\"fillCardIdUp\":\"77\"}]}");
        AttendanceStatisticsActivity screen = Robolectric.buildActivity(AttendanceStatisticsActivity.class).setup().get();
        // summary is non-null only after the totals response has been parsed.
        waitFor(() -> screen.summary != null);
        HttpUrl total = backend.requests("GET", TOTAL).get(0).getRequestUrl();
        assertEquals("12", total.queryParameter("companyId"));
        // The expected month is built from the clock at test time, so the check holds in any
        // month; a run that crosses a month boundary could mismatch.
        assertEquals(new SimpleDateFormat("yyyyMM").format(new Date()), total.queryParameter("clockDate"));
        assertEquals("160.5小时", ((TextView) screen.findViewById(R.id.tv_total_hours)).getText().toString());
        assertEquals("1次", ((TextView) screen.findViewById(R.id.tv_abnormal_total)).getText().toString());

        // The abnormal list loads only on this click, which is why LIST's first request is read
        // after it.
        screen.findViewById(R.id.ll_abnormal_total).performClick();
        waitFor(() -> screen.abnormalTotalAdapter.getData().size() == 1);
        HttpUrl list = backend.requests("GET", LIST).get(0).getRequestUrl();
        assertEquals("true", list.queryParameter("isAnomalous"));
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        // clockTimeUp is the first day of the current month, for example yyyy-MM followed by
        // "-01".
        assertEquals(month + "-01", list.queryParameter("clockTimeUp"));

        // The child-click listener is called directly with a null view for row 0.
        screen.abnormalTotalAdapter.getOnItemChildClickListener().onItemChildClick(screen.abnormalTotalAdapter, null, 0);
        Intent apply = shadowOf(screen).getNextStartedActivity();
        assertEquals(AttendanceApplyDetailActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("UP", apply.getStringExtra("fillCardType"));
        // Here recordId is the string "77", unlike the int record id the application form
        // receives.
        assertEquals("77", apply.getStringExtra("recordId"));
    }
}
