/*
 * Tests the household directory under Robolectric against a FakeBackend, with a company id and
 * COMMUNITY company type set before every test. The list test routes from the home menu key and
 * checks the paged list request for the first area and the area drawer. It then opens a
 * household's detail screen. The edit tests start from that detail screen, open the info or tag
 * editor for a result, and check the PUT body. They then hand the result back and check the
 * refreshed detail. The last test checks that reset drops the chosen tag filter from the list
 * request.
 */
package com.meltavel.sc.workorder.activity.household;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.closeScreens;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.open;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.layout;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.utils.HomeRouterManager;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.sc.workorder.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import okhttp3.HttpUrl;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** The household directory from the home key: the first area's households, the area drawer, one household opened, its details and tags edited. */
@RunWith(RobolectricTestRunner.class)
public class HouseholdDirectoryActivityTest {
    /**
     * Household list route; tests count and inspect the GET requests recorded on it in order.
     */
    private static final String LIST = "/commonData/api/household/list";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        // Stored before any screen opens, since the screens read these values while loading.
        SharedPreferenceHelper.setCompanyid(12);
        SharedPreferenceHelper.setCompanyType("COMMUNITY");
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        closeScreens();
        backend.stop();
    }

    @Test
    public void listsTheAreasHouseholdsAndOpensOne() throws Exception {
        // One area, id 31, comes back, so the list request is expected to use areaId 31.
        backend.on("GET", "/commonData/api/area/query-tenant-name", FakeBackend.ok("[{\"id\":31,\"areaName\":\"Garden\"}]"))
                .on("GET", LIST, "{\"success\":true,\"code\":\"0\",\"listData\":[{\"id\":701,\"name\":\"Li Lei\","
                        + "\"phone\":\"13800138000\",\"fullAddress\":\"1-101\"}]}");
        // The home menu constant is routed through HomeRouterManager, and the started intent is
        // taken from the application's queue.
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_RESIDENT);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HouseholdDirectoryActivity activity = open(HouseholdDirectoryActivity.class, intent);
        RecyclerView list = activity.findViewById(R.id.rv_owner_list);
        // Both the adapter items and a recorded list request are waited for, because the request
        // URL is read right after.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1 && !backend.requests("GET", LIST).isEmpty());

        HttpUrl sent = backend.requests("GET", LIST).get(0).getRequestUrl();
        assertEquals("31", sent.queryParameter("areaId"));
        assertEquals("0", sent.queryParameter("pageIndex"));
        // The first page is requested as index 0 with 20 rows.
        assertEquals("20", sent.queryParameter("pageSize"));
        // The area picker opens in the start drawer.
        activity.findViewById(R.id.ll_household_area).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_drawer_village).getVisibility());

        // layout is run so the RecyclerView has bound child views before getChildAt(0) is used.
        layout(list);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OwnerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The household id 701 is passed as the string "701" under the extra key "id".
        assertEquals("701", detail.getStringExtra("id"));
    }

    @Test
    public void editsAHouseholdsDetailsFromItsPage() throws Exception {
        // The detail reply gives identity resident_owner, which the editor shows as the owner
        // choice.
        backend.on("GET", "/commonData/api/household/detail//701", FakeBackend.ok("{\"id\":701,\"houseId\":55,\"areaId\":\"31\","
                        + "\"name\":\"Li Lei\",\"sex\":\"Male\",\"identity\":\"resident_owner\",\"politicalstatus\":\"masses\"}"))
                .on("PUT", "/commonData/api/household/update", FakeBackend.ok("\"ok\""));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OwnerDetailActivity.class).putExtra("id", "701");
        OwnerDetailActivity owner = open(OwnerDetailActivity.class, open);
        TextView name = owner.findViewById(R.id.tv_name);
        waitFor(() -> "Li Lei".equals(name.getText().toString()));

        owner.findViewById(R.id.tv_info_edit).performClick();
        // The editor is started for a result, so its intent is kept for receiveResult below.
        ShadowActivity.IntentForResult edit = shadowOf(owner).getNextStartedActivityForResult();
        HouseholdInfoEditActivity editor = open(HouseholdInfoEditActivity.class, edit.intent);
        assertTrue(editor.ownerRadio.isChecked());
        editor.nameInput.setText("Li Lei Jr");
        // Switching the radio to renter turns into identity resident_renter in the sent body.
        editor.renterRadio.setChecked(true);
        editor.commitButton.performClick();
        waitFor(editor::isFinishing);
        JsonObject sent = JsonParser.parseString(backend.requests("PUT", "/commonData/api/household/update").get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("701", sent.get("id").getAsString());
        assertEquals("Li Lei Jr", sent.get("name").getAsString());
        assertEquals("resident_renter", sent.get("identity").getAsString());

        // Robolectric does not deliver results between activities, so the editor's result is
        // handed to the detail screen here; the name and the renter label must then show without a
        // reload.
        shadowOf(owner).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("Li Lei Jr", name.getText().toString());
        assertEquals("租户", ((TextView) owner.findViewById(R.id.tv_household_identity)).getText().toString());
    }

    @Test
    public void editsAHouseholdsTags() throws Exception {
        // The household already carries tag 10, and the group offers tags 9 and 10, so the picker
        // starts with 10 checked.
        backend.on("GET", "/commonData/api/household/detail//701", FakeBackend.ok("{\"id\":701,\"houseId\":55,\"areaId\":\"31\","
                        + "\"name\":\"Li Lei\",\"sex\":\"Male\",\"identity\":\"resident_owner\",\"politicalstatus\":\"masses\","
                        + "\"labels\":[{\"id\":10,\"name\":\"Pet owner\",\"groupId\":2}]}"))
                .on("GET", "/commonData/api/tag-group/list", FakeBackend.ok("[{\"name\":\"Care\",\"tags\":[{\"id\":9,\"name\":\"Elderly\","
                        + "\"groupId\":2},{\"id\":10,\"name\":\"Pet owner\",\"groupId\":2}]}]"))
                .on("PUT", "/commonData/api/household/update", FakeBackend.ok("\"ok\""));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OwnerDetailActivity.class).putExtra("id", "701");
        OwnerDetailActivity owner = open(OwnerDetailActivity.class, open);
        waitFor(() -> "Li Lei".equals(((TextView) owner.findViewById(R.id.tv_name)).getText().toString()));

        owner.findViewById(R.id.tv_label_edit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(owner).getNextStartedActivityForResult();
        HouseholdLabelActivity tags = open(HouseholdLabelActivity.class, edit.intent);
        // Tag groups load asynchronously; the one "Care" group must be in before its row is laid
        // out.
        waitFor(() -> tags.labelGroups.size() == 1);
        layout(tags.labelList);
        ViewGroup group = tags.labelList.getChildAt(0).findViewById(R.id.tfl_label);
        // Child 1 is tag 10 ("Pet owner"), already checked from the household's labels.
        assertTrue(((CompoundButton) group.getChildAt(1)).isChecked());
        group.getChildAt(0).performClick();
        // The first click checks tag 9 and the second unchecks tag 10, so the saved labels hold
        // only id 9.
        group.getChildAt(1).performClick();
        tags.commitButton.performClick();
        waitFor(tags::isFinishing);

        JsonObject sent = JsonParser.parseString(backend.requests("PUT", "/commonData/api/household/update").get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals(1, sent.getAsJsonArray("labels").size());
        assertEquals(9, sent.getAsJsonArray("labels").get(0).getAsJsonObject().get("id").getAsInt());
        shadowOf(owner).receiveResult(edit.intent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        // After the result is delivered, the detail's household info holds the new label list,
        // first id 9.
        assertEquals(9, owner.householdInfo.getLabels().get(0).getId());
    }

    @Test
    public void resetDropsTheChosenTagsFromTheReloadedList() throws Exception {
        // The tag list has one tag, id 9; the list route returns the same household for every
        // request.
        backend.on("GET", "/commonData/api/area/query-tenant-name", FakeBackend.ok("[{\"id\":31,\"areaName\":\"Garden\"}]"))
                .on("GET", "/commonData/api/tag-group/list", FakeBackend.ok("[{\"name\":\"Care\",\"tags\":[{\"id\":9,\"name\":\"Elderly\"}]}]"))
                .on("GET", LIST, "{\"success\":true,\"code\":\"0\",\"listData\":[{\"id\":701,\"name\":\"Li Lei\"}]}");
        HouseholdDirectoryActivity activity = open(HouseholdDirectoryActivity.class);
        RecyclerView labels = activity.findViewById(R.id.rv_house_label);
        RecyclerView list = activity.findViewById(R.id.rv_owner_list);
        // Both the tag filter and the household list must be filled before the filter is used.
        waitFor(() -> labels.getAdapter().getItemCount() >= 1 && list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);

        activity.findViewById(R.id.ll_household_label).performClick();
        layout(labels);
        ((ViewGroup) labels.getChildAt(0).findViewById(R.id.tfl_label)).getChildAt(0).performClick();
        activity.findViewById(R.id.btn_household_commit).performClick();
        // Committing the filter reloads the list, giving a second request.
        waitFor(() -> backend.requests("GET", LIST).size() == 2);
        // The second request filters by tagIds=9.
        assertEquals("9", backend.requests("GET", LIST).get(1).getRequestUrl().queryParameter("tagIds"));
        // The list request is built at once, as on a device whose io thread runs ahead of the click.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        activity.findViewById(R.id.btn_household_reset).performClick();
        // The hook is cleared straight after the click so later code and tests use the normal io
        // scheduler.
        RxJavaHooks.setOnIOScheduler(null);
        waitFor(() -> backend.requests("GET", LIST).size() == 3);
        // The third request, made by reset, must carry no tagIds parameter at all.
        assertNull(backend.requests("GET", LIST).get(2).getRequestUrl().queryParameter("tagIds"));
    }
}
