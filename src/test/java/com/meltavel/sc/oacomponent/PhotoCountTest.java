/*
 * Tests the head-count flow across its screens. The count screen receives a photo path, posts the
 * photo to a token endpoint and a face-detect endpoint, puts the returned face_num into the count
 * field, and loads the department list. Submit then uploads the photo and posts a create request
 * built from the form and from the stored company and user info. A second test attaches an extra
 * file whose upload is refused and checks that the local file survives. The last test checks that
 * the camera screen's album path hands the picked photo on to the count screen.
 */
package com.meltavel.sc.oacomponent;

import static com.meltavel.sc.oacomponent.OATestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.meltavel.sc.oacomponent.activity.PhotoCountCameraActivity;
import com.meltavel.sc.oacomponent.activity.PhotoCountCreatActivity;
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

/** Photo head-count: a photo (or one from the album) goes to the count screen, the face-count service fills in the count, and the count is sent with the uploaded photo. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCountTest {
    /**
     * Face-detect path. Its request carries the token as a query parameter.
     */
    private static final String DETECT = "/rest/2.0/face/v3/detect";
    private static final String CREATE = "/office/api/personCount/create";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        // Company, area and user are taken from shared preferences, so they are set before each
        // test. Company 12 and the realName come back in the create body.
        SharedPreferenceHelper.setCompanyid(12);
        SharedPreferenceHelper.setCompanyType("PROJECT");
        SharedPreferenceHelper.setAreaName("一号项目");
        SharedPreferenceHelper.saveUserInfo(new com.google.gson.Gson().fromJson("{\"realName\":\"张三\"}", MineBean.class));
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void facesAreCountedAndTheCountIsSentWithThePhoto() throws Exception {
        // The token reply is a bare access_token field with no success wrapper, unlike the office
        // endpoints that use FakeBackend.ok.
        backend.on("POST", "/oauth/2.0/token", "{\"access_token\":\"tok\"}");
        backend.on("POST", DETECT, "{\"error_code\":0,\"result\":{\"face_num\":7}}");
        backend.on("GET", "/office/api/personCount/department-list", FakeBackend.ok("[{\"id\":\"d3\",\"departmentName\":\"工程部\"}]"));
        backend.on("POST", "/tool/api/oss/uploadObject-bus", FakeBackend.ok("\"http://img.example/meeting.jpg\""));
        backend.on("POST", CREATE, FakeBackend.ok("null"));
        // The photo must exist on disk, because its path is what the screen receives and later
        // uploads.
        File photo = File.createTempFile("meeting", ".jpg");
        Files.write(photo.toPath(), new byte[]{9, 8, 7});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoCountCreatActivity.class).putExtra("picUrl", photo.getPath());
        PhotoCountCreatActivity screen = Robolectric.buildActivity(PhotoCountCreatActivity.class, intent).setup().get();
        EditText count = screen.findViewById(R.id.et_metting_people_num);
        // Waits for both replies: count 7 from face_num, and department d3 as the only entry of
        // the department list.
        waitFor(() -> "7".contentEquals(count.getText()) && "d3".equals(screen.deptId));
        okhttp3.mockwebserver.RecordedRequest detect = backend.requests("POST", DETECT).get(0);
        assertEquals("tok", detect.getRequestUrl().queryParameter("access_token"));
        // The detect body carries max_face_num=120 in key=value form.
        assertTrue(detect.getBody().readUtf8().contains("max_face_num=120"));

        // Submitting with the item field empty is refused with a toast, and no create request is
        // sent yet.
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入事项", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_item)).setText("周例会");
        // The count field stays editable. The typed 8 replaces the detected 7 and is what gets
        // sent.
        count.setText("8");
        screen.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> backend.requests("POST", CREATE).size() == 1);
        JSONObject sent = new JSONObject(backend.requests("POST", CREATE).get(0).getBody().readUtf8());
        // getString also turns numbers into strings, so these asserts check values, not JSON
        // types.
        assertEquals("8", sent.getString("countPeople"));
        assertEquals("周例会", sent.getString("item"));
        assertEquals("d3", sent.getString("deptId"));
        assertEquals("12", sent.getString("companyId"));
        // photoUrl equals the upload's reply, so the create request is built from the upload's
        // result.
        assertEquals("http://img.example/meeting.jpg", sent.getString("photoUrl"));
        assertEquals("张三", sent.getString("createName"));
    }

    @Test
    public void anAttachedFileTheServerRefusesIsKept() throws Exception {
        backend.on("POST", "/oauth/2.0/token", "{\"access_token\":\"tok\"}");
        backend.on("POST", DETECT, "{\"error_code\":0,\"result\":{\"face_num\":3}}");
        backend.on("GET", "/office/api/personCount/department-list", FakeBackend.ok("[{\"id\":\"d3\",\"departmentName\":\"工程部\"}]"));
        // on returns the backend, so a second reply is chained for the same upload path. One
        // upload succeeds and one is refused with code 500.
        backend.on("POST", "/tool/api/oss/uploadObject-bus", FakeBackend.ok("\"http://img.example/meeting.jpg\""))
                .on("POST", "/tool/api/oss/uploadObject-bus", FakeBackend.fail("500", "busy"));
        backend.on("POST", CREATE, FakeBackend.ok("null"));
        File photo = File.createTempFile("meeting", ".jpg");
        Files.write(photo.toPath(), new byte[]{9, 8, 7});
        File report = File.createTempFile("report", ".pdf");
        Files.write(report.toPath(), new byte[]{'%', 'P', 'D', 'F'});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoCountCreatActivity.class).putExtra("picUrl", photo.getPath());
        PhotoCountCreatActivity screen = Robolectric.buildActivity(PhotoCountCreatActivity.class, intent).setup().get();
        waitFor(() -> "3".contentEquals(((EditText) screen.findViewById(R.id.et_metting_people_num)).getText())
                && "d3".equals(screen.deptId));
        // An item with mimeType "file" is added to the selection next to the photo, as a non-image
        // attachment.
        ImageItem file = new ImageItem();
        file.path = report.getPath();
        file.name = "report.pdf";
        file.mimeType = "file";
        screen.selectedImages.add(file);
        ((EditText) screen.findViewById(R.id.et_item)).setText("周例会");
        screen.findViewById(R.id.tv_submit).performClick();
        // The create request still goes out although one upload was refused.
        waitFor(() -> backend.requests("POST", CREATE).size() == 1);
        // The refused file is not deleted from disk.
        assertTrue(report.exists());
    }

    @Test
    public void aPhotoFromTheAlbumGoesOnToTheCountScreen() {
        // Both permissions are granted up front, so the camera screen proceeds as if the user had
        // allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        PhotoCountCameraActivity camera = Robolectric.buildActivity(PhotoCountCameraActivity.class).setup().get();
        camera.findViewById(R.id.iv_go_to_photo).performClick();
        // The album button starts the picker for a result, which the test answers directly below.
        ShadowActivity.IntentForResult album = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), album.intent.getComponent().getClassName());
        ImageItem picked = new ImageItem();
        picked.path = "/sdcard/DCIM/meeting.jpg";
        ArrayList<ImageItem> items = new ArrayList<>(Collections.singletonList(picked));
        // Delivers the picked item with the picker's own result code and extra key.
        shadowOf(camera).receiveResult(album.intent, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));

        // Confirm passes the picked path on to the count screen as picUrl.
        camera.findViewById(R.id.tv_confirm).performClick();
        Intent create = shadowOf(camera).getNextStartedActivity();
        assertEquals(PhotoCountCreatActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/meeting.jpg", create.getStringExtra("picUrl"));
    }
}
