/*
 * Drives CreateTicketActivity under Robolectric against a FakeBackend that answers the priority,
 * category, region, attachment-upload and ticket-creation calls. Each test builds the screen,
 * feeds it picks through its result callbacks or view clicks, then polls with waitFor until the
 * backend has recorded the ticket POST and reads that request's JSON body. Static state outlives a
 * single activity: the BitmapUtils picture lists, the stored area id and FileProvider's root
 * cache. That state is reset around every test so one test's pictures or camera roots never reach
 * the next.
 */
package com.meltavel.sc.ui.ticket.create;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.settle;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavel.sc.R;
import com.meltavel.sc.entity.CreateTicketEntity;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.BackendHost;
import com.meltavel.sc.entity.ImageItem;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.sc.ui.ticket.video.JCameRaViewActivity;
import com.meltavel.sc.utils.BitmapUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Creating a ticket: the screen loads the priorities and categories, allows sending only with a
 * description or a picture, uploads the pictures first and sends the ticket with the standard
 * priority when none was picked.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateTicketActivityTest {
    /**
     * The first entry has id 5 and the second id 3, so the later assertion that 3 is sent cannot
     * pass just by taking the first entry of the list.
     */
    private static final String PRIORITIES = "[{\"priorityId\":\"5\",\"priorityName\":\"紧急\"},{\"priorityId\":\"3\",\"priorityName\":\"标准\"}]";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        // The picture lists are static and read by the screen at creation, so a leftover entry
        // would make submit clickable or trigger an upload in an unrelated test.
        BitmapUtils.pathList.clear();
        BitmapUtils.compssvideoList.clear();
        // The area id "12" is checked both as the areaId query of the priority request and as the
        // areaId field of the sent ticket.
        SharedPreferenceHelper.setAreaId("12");
        // Routes are registered before any activity is built, because the screen fires its loading
        // requests as soon as it is set up.
        backend = new FakeBackend().start();
        backend.on("GET", "/pro_app_api/work_ticket_priorities", PRIORITIES)
                .on("GET", "/pro_app_api/work_ticket_categories", "[]")
                .on("GET", "/pro_app_api/regions", "{\"regions\":[]}")
                .on("POST", "/pro_app_api/attachments", "{\"data\":[{\"type\":\"IMAGE\",\"url\":\"http://files/1.jpg\",\"thumbnails\":\"\"}]}")
                .on("POST", "/pro_app_api/work_tickets", "{\"ticketId\":\"88\"}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        // The photo and camera tests add to the shared list, so it is emptied here as well as in
        // setUp.
        BitmapUtils.pathList.clear();
        // FileProvider keeps each authority's roots for the process, but every test has its own
        // files folder: the camera's roots must not outlive this test.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static map, so it needs setAccessible and is read with a null
        // receiver.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private static JsonObject body(RecordedRequest request) {
        // readUtf8 consumes the recorded body buffer, so each request's body can be parsed only
        // once.
        return JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
    }

    @Test
    public void aDescribedTicketIsSentWithTheStandardPriority() throws Exception {
        CreateTicketActivity activity = Robolectric.buildActivity(CreateTicketActivity.class).setup().get();
        waitFor(() -> backend.requests("GET", "/pro_app_api/work_ticket_priorities").size() == 1);
        assertEquals("12", backend.requests("GET", "/pro_app_api/work_ticket_priorities").get(0).getRequestUrl().queryParameter("areaId"));
        // Submitting only after both priorities are parsed lets the screen resolve the default
        // priority from the loaded list.
        waitFor(() -> activity.mPriorityList != null && activity.mPriorityList.size() == 2);

        Button submit = activity.findViewById(R.id.btn_submit);
        // With no description and no picture the button is not clickable; typing text alone is
        // enough to enable it, so the screen reacts to text changes.
        assertFalse("nothing to report yet", submit.isClickable());
        ((EditText) activity.findViewById(R.id.et_content)).setText("门口灯坏了");
        assertTrue(submit.isClickable());

        submit.performClick();
        waitFor(() -> backend.requests("POST", "/pro_app_api/work_tickets").size() == 1);
        RecordedRequest sent = backend.requests("POST", "/pro_app_api/work_tickets").get(0);
        // draft=0 marks a real submission rather than a saved draft.
        assertEquals("0", sent.getRequestUrl().queryParameter("draft"));
        JsonObject ticket = body(sent);
        assertEquals("门口灯坏了", ticket.get("submitContent").getAsString());
        // No priority was picked, so the sent id is 3, the second entry of PRIORITIES.
        assertEquals(3, ticket.get("ticketPriorityId").getAsInt());
        assertEquals(12, ticket.get("areaId").getAsInt());
        // No pictures were added, so no upload request may precede the ticket.
        assertTrue(backend.requests("POST", "/pro_app_api/attachments").isEmpty());
        waitFor(activity::isFinishing);
    }

    @Test
    public void aPhotoIsUploadedFirstAndTheTicketCarriesTheServersResource() throws Exception {
        // The three bytes only make the file non-empty; the checks look at the multipart form's
        // upload type and file name, not the content.
        File photo = File.createTempFile("ticket", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        ImageItem item = new ImageItem();
        item.path = photo.getAbsolutePath();
        // The picture enters the shared list before the activity is built, because the screen
        // reads it at creation to enable submit without any text.
        BitmapUtils.pathList.add(item);
        CreateTicketActivity activity = Robolectric.buildActivity(CreateTicketActivity.class).setup().get();
        Button submit = activity.findViewById(R.id.btn_submit);
        assertTrue("a photo alone is enough", submit.isClickable());

        submit.performClick();
        waitFor(() -> backend.requests("POST", "/pro_app_api/work_tickets").size() == 1);
        RecordedRequest upload = backend.requests("POST", "/pro_app_api/attachments").get(0);
        String form = upload.getBody().readUtf8();
        assertTrue(form.contains("PROPERTY_COMPLAINT_IMG_OR_VIDEO"));
        assertTrue(form.contains(photo.getName()));
        JsonObject ticket = body(backend.requests("POST", "/pro_app_api/work_tickets").get(0));
        // The resource URL comes from the attachments stub response, which shows the upload
        // finishes before the ticket is built.
        assertEquals("http://files/1.jpg", ticket.getAsJsonArray("resources").get(0).getAsJsonObject().get("url").getAsString());
        waitFor(activity::isFinishing);
        assertTrue("the shared pictures are emptied after creating", BitmapUtils.pathList.isEmpty());
    }

    @Test
    public void theDeepestPickedCategoryAndPlaceGoWithTheTicket() throws Exception {
        CreateTicketActivity activity = Robolectric.buildActivity(CreateTicketActivity.class).setup().get();
        CreateTicketEntity category = new CreateTicketEntity();
        category.mainCategoryId = "3";
        category.subCategoryId = "12";
        category.lastCategoryId = "0";
        activity.onCategoryCheckedResult(category, "维修");
        // The room is "0", so the deepest picked place level is unit 45, giving positionType UNIT
        // with positionId 45.
        CreateTicketEntity place = new CreateTicketEntity();
        place.reportAreaId = "5";
        place.buildId = "20";
        place.unitId = "45";
        place.roomId = "0";
        activity.onLocationCheckedResult(place, "1栋2单元");
        ((EditText) activity.findViewById(R.id.et_content)).setText("楼道灯坏了");

        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> backend.requests("POST", "/pro_app_api/work_tickets").size() == 1);
        JsonObject ticket = body(backend.requests("POST", "/pro_app_api/work_tickets").get(0));
        // an unpicked level ("0") falls back to the one above it
        assertEquals(12, ticket.get("ticketCategoryId").getAsInt());
        assertEquals("UNIT", ticket.getAsJsonObject("position").get("positionType").getAsString());
        assertEquals(45, ticket.getAsJsonObject("position").get("positionId").getAsInt());
    }

    @Test
    public void theScreenStaysOpenWhenTheServerCannotBeReached() throws Exception {
        // The address of a stopped server is kept and installed as the backend host, so every
        // request the screen makes fails to connect.
        String closed = backend.url();
        backend.stop();
        System.setProperty(BackendHost.PROPERTY, closed);
        CreateTicketActivity activity = Robolectric.buildActivity(CreateTicketActivity.class).setup().get();
        CreateTicketEntity place = new CreateTicketEntity();
        place.roomId = "7";
        activity.onLocationCheckedResult(place, "1栋2单元701");
        // Five settle rounds give the failed callbacks time to run before the button is checked.
        for (int i = 0; i < 5; i++) {
            settle();
        }
        ((EditText) activity.findViewById(R.id.et_content)).setText("门口灯坏了");
        // The failed loads must not leave submitting disabled once a description is typed.
        assertTrue(activity.findViewById(R.id.btn_submit).isClickable());
    }

    @Test
    public void theOfferedTimeIsBookedWhenConfirmedAsItIs() throws Exception {
        CreateTicketActivity activity = Robolectric.buildActivity(CreateTicketActivity.class).setup().get();
        activity.findViewById(R.id.rl_time).performClick();
        // Confirming the picker without touching it must book the time it offered.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        String booked = ((TextView) activity.findViewById(R.id.tv_report_time)).getText().toString();
        long at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(booked).getTime();
        // The booked text is parsed as "yyyy-MM-dd HH:mm:ss" and must lie within 600000 ms (10
        // minutes) of now.
        assertTrue(booked, Math.abs(at - System.currentTimeMillis()) < 10 * 60 * 1000);
    }

    @Test
    public void aPhotoTakenWhileTheCameraScreenWasRecreatedJoinsTheTicket() throws Exception {
        ActivityController<JCameRaViewActivity> camera = Robolectric.buildActivity(JCameRaViewActivity.class).setup();
        ViewGroup buttons = camera.get().findViewById(android.R.id.content);
        ((ViewGroup) buttons.getChildAt(0)).getChildAt(0).performClick();
        int request = shadowOf(camera.get()).getNextStartedActivityForResult().requestCode;
        // Recreating the camera screen before the result arrives checks that the pending capture
        // survives the screen being rebuilt.
        camera.recreate();
        // The result carries no intent data, yet one .jpg path must still reach the shared picture
        // list.
        shadowOf(camera.get()).callOnActivityResult(request, Activity.RESULT_OK, null);
        assertEquals(1, BitmapUtils.pathList.size());
        assertTrue(BitmapUtils.pathList.get(0).path.endsWith(".jpg"));
    }

    @Test
    public void anOwnerPickedForOneRoomIsNotSentForAnother() throws Exception {
        // Picking a room in this test can lead the screen to ask for householders, so that route
        // gets an empty answer.
        backend.on("GET", "/pro_app_api/householders", "[]");
        CreateTicketActivity activity = Robolectric.buildActivity(CreateTicketActivity.class).setup().get();
        CreateTicketEntity room = new CreateTicketEntity();
        room.roomId = "301";
        activity.onLocationCheckedResult(room, "1栋301");
        CreateTicketEntity owner = new CreateTicketEntity();
        owner.submitUser = 77;
        owner.submitUserName = "张三";
        activity.onOwnerCheckedResult(owner, "张三");
        CreateTicketEntity otherRoom = new CreateTicketEntity();
        otherRoom.roomId = "302";
        // Changing the room after picking owner 77 must drop that owner, so the sent submitUser is
        // not 77.
        activity.onLocationCheckedResult(otherRoom, "1栋302");
        ((EditText) activity.findViewById(R.id.et_content)).setText("水管漏水");

        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> backend.requests("POST", "/pro_app_api/work_tickets").size() == 1);
        JsonObject ticket = body(backend.requests("POST", "/pro_app_api/work_tickets").get(0));
        assertNotEquals(77, ticket.get("submitUser").getAsInt());
    }
}
