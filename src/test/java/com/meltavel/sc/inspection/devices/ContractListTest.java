/*
 * Runs the maintenance-contract screens under Robolectric against a fake HTTP backend. Each test
 * registers canned answers with the backend, starts one activity with the extras it reads, and
 * drives it by clicks or by handing it activity results. It then checks the requests the backend
 * recorded and the next activity the screen started. Rendered state text and list rows exist only
 * after the RecyclerView is measured and laid out by hand. DeviceListTest.waitFor pumps the main
 * looper while network answers arrive. twoPhotos writes real PNG files so the photo paths point at
 * decodable images.
 */
package com.meltavel.sc.inspection.devices;

import static com.meltavel.sc.inspection.devices.DeviceListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CreatMaintenanceContractReq;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.ContractCreateActivity;
import com.meltavel.sc.inspection.activity.ContractDeviceSelectedActivity;
import com.meltavel.sc.inspection.activity.ContractImageActivity;
import com.meltavel.sc.inspection.activity.FacilityContractActivity;
import com.meltavel.sc.inspection.activity.InspectionContractActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/** Maintenance contracts: the company's contracts are listed with their state, one opens for editing, and a new one is saved with its photos uploaded; a new contract's photos are shown and its name is checked first; a device's contracts are listed. */
@RunWith(RobolectricTestRunner.class)
public class ContractListTest {
    private static final String LIST = "/facility/api/maintenance_contract/list/by/community";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        // Every test gets a restarted router and a new backend, which tearDown stops, so
        // registered answers and recorded requests never carry over from one test to the next.
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void theCompanysContractsAreListedAndOneOpensForEditing() throws Exception {
        // The company id and type are stored before the activity starts because the list request
        // takes them from here; the assertions below expect the query to carry companyId "42" and
        // companyType "PROPERTY".
        SharedPreferenceHelper.setCompanyid(42);
        SharedPreferenceHelper.setCompanyType("PROPERTY");
        // One contract is EXECUTING and one is COMPLETED, so the two rows have to show two
        // different state labels; rows keep backend order, which is why row 0 is c1.
        backend.on("GET", LIST, "{\"success\":true,\"listData\":["
                + "{\"id\":\"c1\",\"name\":\"电梯维保\",\"communityId\":\"11\",\"communityName\":\"东区\",\"startDate\":\"1700000000000\",\"endDate\":\"1731536000000\",\"status\":\"EXECUTING\"},"
                + "{\"id\":\"c2\",\"name\":\"消防维保\",\"communityId\":\"12\",\"communityName\":\"西区\",\"startDate\":\"1700000000000\",\"endDate\":\"1731536000000\",\"status\":\"COMPLETED\"}]}");
        InspectionContractActivity activity = Robolectric.buildActivity(InspectionContractActivity.class).setup().get();
        // The adapter stays empty until the response has been parsed on the main looper, so the
        // test waits for both rows before it looks at requests or views.
        waitFor(() -> activity.adapter.getData().size() == 2);

        RecordedRequest request = backend.requests("GET", LIST).get(0);
        assertEquals("42", request.getRequestUrl().queryParameter("companyId"));
        assertEquals("PROPERTY", request.getRequestUrl().queryParameter("companyType"));
        RecyclerView list = activity.findViewById(R.id.rv_contract_list);
        // RecyclerView creates no child views until it is measured and laid out, so getChildAt
        // would return null without these two calls.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("已生效", ((TextView) list.getChildAt(0).findViewById(R.id.tv_contract_state)).getText().toString());
        assertEquals("已过期", ((TextView) list.getChildAt(1).findViewById(R.id.tv_contract_state)).getText().toString());

        // Tapping the COMPLETED row must open the edit flow for that contract, passing its own id
        // and its communityId ("12") as the area id, not the first row's values.
        list.getChildAt(1).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ContractImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c2", next.getStringExtra("maintenance_contract_id"));
        assertEquals("12", next.getStringExtra("contract_area_id"));
        assertEquals("edit", next.getStringExtra("contract_type"));
    }

    @Test
    public void aNewContractIsSavedWithItsAreaDevicesAndItsTwoPhotosUploaded() throws Exception {
        // Two answers are registered for the upload path, one per photo, and they return different
        // URLs so the test can check that both reach the saved contract.
        backend.on("POST", "/facility/api/maintenance_contract", FakeBackend.ok("\"c9\""))
                .on("POST", "/tool/api/oss/uploadObject-bus", FakeBackend.ok("\"http://img.example/p1.jpg\""))
                .on("POST", "/tool/api/oss/uploadObject-bus", FakeBackend.ok("\"http://img.example/p2.jpg\""));
        CreatMaintenanceContractReq contract = new CreatMaintenanceContractReq();
        contract.contractName = "2026电梯维保";
        contract.contractStartDate = "2026-01-01";
        contract.contractEndDate = "2026-12-31";
        // The photos are handed over as the intent's image list, the way the create screen passes
        // them on, so this screen starts the uploads itself.
        ArrayList<ImageItem> images = twoPhotos();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractDeviceSelectedActivity.class)
                .putExtra("contract_type", "create").putExtra("contract_area_id", "11")
                .putExtra("contract_detail", contract).putExtra("contract_image_list", images);
        ContractDeviceSelectedActivity activity = Robolectric.buildActivity(ContractDeviceSelectedActivity.class, intent).setup().get();
        View save = activity.findViewById(R.id.btn_contract_c);
        // Save stays disabled while no device is chosen.
        assertFalse(save.isEnabled());

        // Feeds back a device choice as a JSON string of two ids, with the request and result
        // codes given here; once it is handled, save becomes enabled.
        activity.onActivityResult(1033, 1040, new Intent().putExtra("alarm_device_choice_str", "[{\"id\":\"D1\"},{\"id\":\"D2\"}]"));
        assertTrue(save.isEnabled());
        save.performClick();
        // Finishing is the sign that the create call and both uploads have completed, so the
        // recorded request bodies are read only after it.
        waitFor(activity::isFinishing);

        // The body is parsed as JSON instead of compared as a string, so field order in the
        // serialized request does not affect the test.
        JsonObject sent = JsonParser.parseString(backend.requests("POST", "/facility/api/maintenance_contract").get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("2026电梯维保", sent.get("contractName").getAsString());
        assertEquals("11", sent.get("areaId").getAsString());
        // Only the ids from the chosen devices reach deviceList; the picker's other fields are
        // dropped.
        assertEquals("[\"D1\",\"D2\"]", sent.get("deviceList").toString());
        List<String> urls = new ArrayList<>();
        sent.get("imageList").getAsJsonArray().forEach(url -> urls.add(url.getAsString()));
        // The URLs are sorted before the comparison, so the check does not depend on which of the
        // two uploads finished first.
        Collections.sort(urls);
        assertEquals(Arrays.asList("http://img.example/p1.jpg", "http://img.example/p2.jpg"), urls);
    }

    @Test
    public void anEditedContractWithoutPhotosIsSavedWithItsDevices() throws Exception {
        // In edit mode the screen loads the contract's current devices itself, here one device D1,
        // instead of waiting for a picker result.
        backend.on("GET", "/facility/api/devices/relation", "{\"success\":true,\"listData\":[{\"id\":\"D1\",\"deviceName\":\"1号泵\"}]}")
                .on("PUT", "/facility/api/maintenance_contract", FakeBackend.ok("\"c1\""));
        CreatMaintenanceContractReq contract = new CreatMaintenanceContractReq();
        contract.contractName = "水泵维保";
        contract.contractStartDate = "2026-01-01";
        contract.contractEndDate = "2026-12-31";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractDeviceSelectedActivity.class)
                .putExtra("contract_type", "edit").putExtra("maintenance_contract_id", "c1")
                .putExtra("contract_detail", contract).putExtra("contract_image_list", new ArrayList<ImageItem>());
        ContractDeviceSelectedActivity activity = Robolectric.buildActivity(ContractDeviceSelectedActivity.class, intent).setup().get();
        View save = activity.findViewById(R.id.btn_contract_c);
        // Save becomes enabled only after the relation list has loaded, so waiting on it also
        // means the devices are in place.
        waitFor(save::isEnabled);

        save.performClick();
        waitFor(activity::isFinishing);

        // Edit mode sends a PUT to the same path that create POSTs to, with the contract id in the
        // body.
        JsonObject sent = JsonParser.parseString(backend.requests("PUT", "/facility/api/maintenance_contract").get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("c1", sent.get("id").getAsString());
        assertEquals("[\"D1\"]", sent.get("deviceList").toString());
        // With no photos nothing is uploaded, yet imageList is still sent as an empty array rather
        // than left out.
        assertEquals(0, sent.get("imageList").getAsJsonArray().size());
    }

    @Test
    public void aDevicesContractsAreListedAndOneOpensToBeViewed() throws Exception {
        backend.on("GET", "/facility/api/maintenance_contract/list/by/device", "{\"success\":true,\"code\":\"0\",\"listData\":["
                + "{\"id\":\"c3\",\"name\":\"水泵维保\",\"status\":\"VALID\",\"communityName\":\"东区\",\"communityId\":\"11\","
                + "\"startDate\":\"1767225600000\",\"endDate\":\"1798675200000\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FacilityContractActivity.class).putExtra("device_id", "77");
        FacilityContractActivity activity = Robolectric.buildActivity(FacilityContractActivity.class, intent).setup().get();
        // The list is read through the activity's adapter field because the row tap below goes
        // straight to its item listener without laying out views.
        waitFor(() -> activity.deviceRoomAdapter.getData().size() == 1);
        HttpUrl url = backend.requests("GET", "/facility/api/maintenance_contract/list/by/device").get(0).getRequestUrl();
        assertEquals("77", url.queryParameter("deviceId"));
        // The device id from the extra becomes the deviceId query, and paging starts at index 0.
        assertEquals("0", url.queryParameter("pageIndex"));

        // The listener is called with a null view, so the click path may use only the adapter and
        // the position.
        activity.deviceRoomAdapter.getOnItemClickListener().onItemClick(activity.deviceRoomAdapter, null, 0);
        Intent images = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ContractImageActivity.class.getName(), images.getComponent().getClassName());
        assertEquals("c3", images.getStringExtra("maintenance_contract_id"));
        // From a device's list a contract opens read-only, marked "query" instead of "edit".
        assertEquals("query", images.getStringExtra("contract_type"));
    }

    @Test
    public void aNewContractGoesOnToItsDevicesOnlyWhenItsNameIsFree() throws Exception {
        // The add permission for contract management is stored before the screen starts, so the
        // create screen has it when it reads its permissions.
        SharedPreferenceHelper.setPermissionString("{\"KEY_ROUTING_CONTRACT_MANAGE\":[\"CONTRACT/ADD\"]}");
        String check = "/facility/api/maintenance_contract/check/contractName";
        // The first name check answers true (name taken) and the second false; the two taps below
        // rely on this order.
        backend.on("GET", check, FakeBackend.ok("true")).on("GET", check, FakeBackend.ok("false"));
        ContractCreateActivity activity = Robolectric.buildActivity(ContractCreateActivity.class).setup().get();
        // The name is typed with spaces at both ends; the check request must carry it trimmed.
        activity.<EditText>findViewById(R.id.et_contract_name).setText(" 2026电梯维保 ");
        activity.onActivityResult(ContractCreateActivity.REQUEST_CODE_SELECT, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, twoPhotos()));
        RecyclerView photos = activity.findViewById(R.id.rv_contract_image_list);
        RepairTest.layOut(photos);
        // Two picked photos give three cells, so the grid shows one cell beyond the photos
        // themselves.
        assertEquals(3, photos.getChildCount());

        activity.findViewById(R.id.btn_contract_create_next).performClick();
        // A taken name is reported by a toast and goes no further: no activity starts, which the
        // null below confirms.
        waitFor(() -> "该合同名称已存在，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2026电梯维保", backend.requests("GET", check).get(0).getRequestUrl().queryParameter("contractName"));
        // getNextStartedActivity also takes the intent off the queue, so this check cannot swallow
        // the one from the second tap.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.btn_contract_create_next).performClick();
        // peek is used inside the wait so that the intent stays queued for the get on the next
        // line.
        waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ContractDeviceSelectedActivity.class.getName(), next.getComponent().getClassName());
        CreatMaintenanceContractReq contract = (CreatMaintenanceContractReq) next.getSerializableExtra("contract_detail");
        assertEquals("2026电梯维保", contract.contractName);
        assertEquals("create", next.getStringExtra("contract_type"));
        // The two photos are passed on unchanged as a serializable list, ready for the device
        // screen to upload.
        assertEquals(2, ((List<?>) next.getSerializableExtra("contract_image_list")).size());
    }

    /** Two photos as the picker hands them back: small image files on the device. */
    private static ArrayList<ImageItem> twoPhotos() throws IOException {
        ArrayList<ImageItem> photos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Real temp files are written because the screens work from the file path, not from
            // pixel data held in memory.
            File file = File.createTempFile("photo", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A 20x10 bitmap compressed to PNG gives a small file that is still a valid image.
                Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ImageItem photo = new ImageItem();
            photo.path = file.getPath();
            photos.add(photo);
        }
        return photos;
    }
}
