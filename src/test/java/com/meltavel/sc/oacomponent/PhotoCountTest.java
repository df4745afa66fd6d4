/*
 * Exercises the photo head-count flow against a fake backend, with company, area and user values
 * seeded into shared preferences before each test. On the create screen, a token is fetched and
 * passed to the face-detect call, and the detected count and the first department fill the form.
 * Submitting then validates the item, uploads the photo and posts the create body. Other tests
 * check that a local attachment survives a refused upload, that a refresh racing a load-more shows
 * only the refreshed list, and that an album pick is forwarded to the create screen as picUrl.
 */
package com.meltavel.sc.oacomponent;

import static com.meltavel.sc.oacomponent.OATestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.PhotoCountSubmitHistoryListRsp;

import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.meltavel.sc.oacomponent.activity.PhotoCountCameraActivity;
import com.meltavel.sc.oacomponent.activity.PhotoCountCreatActivity;
import com.meltavel.sc.oacomponent.activity.PhotoCountSubmitHistoryActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Photo head-count: a photo (or one from the album) goes to the count screen, the face-count service fills in the count, and the count is sent with the uploaded photo. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCountTest {
    /**
     * The detect request is expected to carry the token from the token call in its query string.
     */
    private static final String DETECT = "/rest/2.0/face/v3/detect";
    private static final String CREATE = "/office/api/personCount/create";
    private static final String HISTORY = "/office/api/personCount/list";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        // Stored as the number 12, but expected back in the create body as the string "12".
        SharedPreferenceHelper.setCompanyid(12);
        SharedPreferenceHelper.setCompanyType("PROJECT");
        SharedPreferenceHelper.setAreaName("一号项目");
        // The user info is parsed from JSON, so the createName sent with the create request comes
        // from its realName.
        SharedPreferenceHelper.saveUserInfo(new com.google.gson.Gson().fromJson("{\"realName\":\"张三\"}", MineBean.class));
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void facesAreCountedAndTheCountIsSentWithThePhoto() throws Exception {
        // The token "tok" is checked later in the detect request's access_token query parameter.
        backend.on("POST", "/oauth/2.0/token", "{\"access_token\":\"tok\"}");
        // A face_num of 7 is expected to appear as the text of the count field.
        backend.on("POST", DETECT, "{\"error_code\":0,\"result\":{\"face_num\":7}}");
        // This one department's id d3 is expected to end up in screen.deptId and in the submitted
        // body.
        backend.on("GET", "/office/api/personCount/department-list", FakeBackend.ok("[{\"id\":\"d3\",\"departmentName\":\"工程部\"}]"));
        backend.on("POST", "/tool/api/oss/uploadObject-bus", FakeBackend.ok("\"http://img.example/meeting.jpg\""));
        backend.on("POST", CREATE, FakeBackend.ok("null"));
        // The three bytes only make the file non-empty; its path is passed to the screen as
        // picUrl.
        File photo = File.createTempFile("meeting", ".jpg");
        Files.write(photo.toPath(), new byte[]{9, 8, 7});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoCountCreatActivity.class).putExtra("picUrl", photo.getPath());
        PhotoCountCreatActivity screen = Robolectric.buildActivity(PhotoCountCreatActivity.class, intent).setup().get();
        EditText count = screen.findViewById(R.id.et_metting_people_num);
        // Detection and the department list answer independently, so the test waits for both
        // results together.
        waitFor(() -> "7".contentEquals(count.getText()) && "d3".equals(screen.deptId));
        okhttp3.mockwebserver.RecordedRequest detect = backend.requests("POST", DETECT).get(0);
        assertEquals("tok", detect.getRequestUrl().queryParameter("access_token"));
        // The detect body is expected to contain max_face_num=120 as a form field.
        assertTrue(detect.getBody().readUtf8().contains("max_face_num=120"));

        // With the item field empty, the click must only show the prompt toast; the create call is
        // checked to happen only after the later click.
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入事项", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_item)).setText("周例会");
        // Overwrites the detected 7, so the body must carry 8: what is in the field at submit
        // time, not the detection result.
        count.setText("8");
        screen.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> backend.requests("POST", CREATE).size() == 1);
        // The create body is JSON, and all the checked fields are read as strings, including the
        // count and the company id.
        JSONObject sent = new JSONObject(backend.requests("POST", CREATE).get(0).getBody().readUtf8());
        assertEquals("8", sent.getString("countPeople"));
        assertEquals("周例会", sent.getString("item"));
        assertEquals("d3", sent.getString("deptId"));
        assertEquals("12", sent.getString("companyId"));
        assertEquals("http://img.example/meeting.jpg", sent.getString("photoUrl"));
        assertEquals("张三", sent.getString("createName"));
    }

    @Test
    public void anAttachedFileTheServerRefusesIsKept() throws Exception {
        backend.on("POST", "/oauth/2.0/token", "{\"access_token\":\"tok\"}");
        backend.on("POST", DETECT, "{\"error_code\":0,\"result\":{\"face_num\":3}}");
        backend.on("GET", "/office/api/personCount/department-list", FakeBackend.ok("[{\"id\":\"d3\",\"departmentName\":\"工程部\"}]"));
        // Two answers for the same upload path; the test relies on them being used in order, so
        // the photo's upload succeeds and the attached report's upload fails.
        backend.on("POST", "/tool/api/oss/uploadObject-bus", FakeBackend.ok("\"http://img.example/meeting.jpg\""))
                .on("POST", "/tool/api/oss/uploadObject-bus", FakeBackend.fail("500", "busy"));
        backend.on("POST", CREATE, FakeBackend.ok("null"));
        File photo = File.createTempFile("meeting", ".jpg");
        Files.write(photo.toPath(), new byte[]{9, 8, 7});
        // A small file starting with a PDF-style header, attached as a non-image file.
        File report = File.createTempFile("report", ".pdf");
        Files.write(report.toPath(), new byte[]{'%', 'P', 'D', 'F'});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoCountCreatActivity.class).putExtra("picUrl", photo.getPath());
        PhotoCountCreatActivity screen = Robolectric.buildActivity(PhotoCountCreatActivity.class, intent).setup().get();
        waitFor(() -> "3".contentEquals(((EditText) screen.findViewById(R.id.et_metting_people_num)).getText())
                && "d3".equals(screen.deptId));
        ImageItem file = new ImageItem();
        file.path = report.getPath();
        file.name = "report.pdf";
        file.mimeType = "file";
        // Added straight into the screen's selectedImages list, so no picker is involved.
        screen.selectedImages.add(file);
        ((EditText) screen.findViewById(R.id.et_item)).setText("周例会");
        screen.findViewById(R.id.tv_submit).performClick();
        // The create request is still expected after the attachment's upload was refused.
        waitFor(() -> backend.requests("POST", CREATE).size() == 1);
        // The refused attachment's local file must still be on disk after submitting.
        assertTrue(report.exists());
    }

    @Test
    public void aRefreshWhileTheNextPageLoadsShowsOnlyTheRefreshedList() throws Exception {
        backend.on("GET", "/business-authentication/api/company/tree", FakeBackend.ok("[]"));
        // Three answers in order: 20 rows of "first", 20 of "second", and 1 of "fresh". A full
        // first page of 20 lets load-more ask for a second page, and the refresh gets the
        // single-row page.
        backend.on("GET", HISTORY, page("first", 20)).on("GET", HISTORY, page("second", 20)).on("GET", HISTORY, page("fresh", 1));
        PhotoCountSubmitHistoryActivity screen = Robolectric.buildActivity(PhotoCountSubmitHistoryActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        BaseQuickAdapter<PhotoCountSubmitHistoryListRsp.ListDataBean, ?> adapter = (BaseQuickAdapter) list.getAdapter();
        // Waits until the whole first page of 20 rows is in the adapter.
        waitFor(() -> adapter.getData().size() == 20);
        List<String> shown = new ArrayList<>();
        // Registered after the first page has loaded, so only later full-data changes are
        // recorded; the test expects exactly one, showing "fresh".
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown.add(adapter.getData().get(0).getItem());
            }
        });
        // Laying out every row reaches the load-more footer, which asks for the second page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        // Runs the main-looper work posted by the layout, which includes the load-more request.
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for the second page's request without running the main looper, so its answer is
        // still pending when the list is refreshed.
        for (int i = 0; i < 2000 && backend.requests("GET", HISTORY).size() < 2; i++) {
            Thread.sleep(5);
        }
        // Called directly while the second page's answer has not yet been delivered on the main
        // looper.
        screen.onRefresh();
        waitFor(() -> "fresh".equals(adapter.getData().get(0).getItem()));
        // If the late second page or any other list had been applied, more than one change, or a
        // different first item, would have been recorded.
        assertEquals(Collections.singletonList("fresh"), shown);
    }

    /**
     * Builds a list response with `size` rows that all share the item text and have ids from
     * item+0 upwards; for example, page("fresh", 1) gives one row with id fresh0.
     */
    private static String page(String item, int size) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < size; i++) {
            // A comma goes before every row except the first, which keeps the JSON array valid.
            rows.append(i == 0 ? "" : ",").append("{\"id\":\"").append(item).append(i)
                    .append("\",\"item\":\"").append(item).append("\",\"countPeople\":3,\"createTime\":\"1700000000000\"}");
        }
        return "{\"success\":true,\"code\":\"0\",\"listData\":[" + rows + "]}";
    }

    @Test
    public void aPhotoFromTheAlbumGoesOnToTheCountScreen() {
        // Granting both permissions up front lets the camera screen's permission checks pass
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        PhotoCountCameraActivity camera = Robolectric.buildActivity(PhotoCountCameraActivity.class).setup().get();
        camera.findViewById(R.id.iv_go_to_photo).performClick();
        // The album is started for result and recorded by Robolectric, not launched.
        ShadowActivity.IntentForResult album = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), album.intent.getComponent().getClassName());
        ImageItem picked = new ImageItem();
        picked.path = "/sdcard/DCIM/meeting.jpg";
        ArrayList<ImageItem> items = new ArrayList<>(Collections.singletonList(picked));
        // Returns one picked image with the picker's result code and extra key, the way the album
        // screen would answer.
        shadowOf(camera).receiveResult(album.intent, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));

        // Confirming passes the picked path on to the create screen as picUrl.
        camera.findViewById(R.id.tv_confirm).performClick();
        Intent create = shadowOf(camera).getNextStartedActivity();
        assertEquals(PhotoCountCreatActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/meeting.jpg", create.getStringExtra("picUrl"));
    }
}
