/*
 * Drives the area switch screen against a FakeBackend listing two areas, 7 and 12. Typing a search
 * text narrows the shown rows from the loaded allAreas to selectAreas. Tapping the remaining row
 * sends the PUT for area 12, after which the screen finishes and the answered id and name are
 * stored as the current area.
 */
package com.meltavel.sc.ui.mine;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.R;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Switching area: the areas listed, narrowed by the search text, and the tapped one made current. */
@RunWith(RobolectricTestRunner.class)
public class AreaChangeActivityTest {
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new FakeBackend().start();
        // The PUT answer repeats area 12's id and name, the values later read back from
        // preferences.
        backend.on("GET", "/pro_app_api/areas", "[{\"areaId\":\"7\",\"areaName\":\"北园一期\"},{\"areaId\":\"12\",\"areaName\":\"南园二期\"}]")
                .on("PUT", "/pro_app_api/users/me/area/12", "{\"areaId\":\"12\",\"areaName\":\"南园二期\"}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        // Preferences are cleared so the stored area does not carry into other tests.
        SharedPreferenceHelper.getPreferences().edit().clear().commit();
    }

    @Test
    public void theTappedAreaBecomesTheCurrentOne() throws Exception {
        AreaChangeActivity activity = Robolectric.buildActivity(AreaChangeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.area_recyclerView);
        // Areas load asynchronously; the test waits for both before filtering.
        waitFor(() -> activity.allAreas.size() == 2);

        ((EditText) activity.findViewById(R.id.et_content)).setText("南园");
        // Filtering follows the text change alone, with no button press: only the one area
        // matching the typed text is left.
        assertEquals(1, activity.selectAreas.size());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The tap goes on the name view inside the row, not on the row itself.
        list.getChildAt(0).findViewById(R.id.tv_areaName).performClick();

        // The screen finishes once the switch is done, so waiting on isFinishing orders the checks
        // after the PUT's answer.
        waitFor(activity::isFinishing);
        assertEquals(1, backend.requests("PUT", "/pro_app_api/users/me/area/12").size());
        assertEquals("12", SharedPreferenceHelper.getAreaId());
        assertEquals("南园二期", SharedPreferenceHelper.getAreaName());
    }
}
