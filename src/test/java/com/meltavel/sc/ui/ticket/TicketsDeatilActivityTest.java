/*
 * Runs TicketsDeatilActivity against a FakeBackend that serves ticket 31 to every test, and each
 * other test adds its own ticket in a different state. The activity starts through createIntent
 * with the ticket id and fills its views once the GET reply arrives. slideOver then sends a
 * process POST whose ticketOperation field is itself a JSON string. It holds the new state and the
 * remark and, when finishing, the rating and the uploaded signature url. The tests wait on the
 * ticket number label to know the reply was applied before they act.
 */
package com.meltavel.sc.ui.ticket;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavel.sc.R;
import com.meltavel.sc.basenetworkframe.bean.app.CommentEntity;
import com.meltavel.sc.utils.BitmapUtils;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * A ticket's detail: loaded by its id and shown with its number, place, priority tag and text;
 * dealing with it sends the remark, finishing it the signature and rating from the signature
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketsDeatilActivityTest {
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new FakeBackend().start();
        // Ticket 31 is NOTASSIGNED with empty resources and flow lists, which is enough for the
        // detail views to fill.
        backend.on("GET", "/pro_app_api/work_tickets/31", "{\"ticketId\":\"31\",\"ticketNumber\":\"T-31\",\"ticketCategoryName\":\"报事报修\","
                + "\"ticketState\":\"NOTASSIGNED\",\"ticketPriorityName\":\"紧急\",\"submitAddress\":\"1栋\",\"submitContent\":\"门口灯坏了\","
                + "\"resources\":[],\"flow\":[]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void theTicketIsLoadedByItsIdAndShown() throws Exception {
        // createIntent puts the id where the activity reads it, and the screen then issues exactly
        // one GET for it.
        TicketsDeatilActivity activity = Robolectric.buildActivity(TicketsDeatilActivity.class,
                TicketsDeatilActivity.createIntent(RuntimeEnvironment.getApplication(), "31")).setup().get();
        TextView number = activity.findViewById(R.id.tv_ticketNum);
        // Waiting on the number label, with its label prefix, ensures the reply was applied before
        // the other fields are read.
        waitFor(() -> "工单编号: T-31".equals(number.getText().toString()));
        assertEquals(1, backend.requests("GET", "/pro_app_api/work_tickets/31").size());
        assertEquals("1栋", ((TextView) activity.findViewById(R.id.tv_area)).getText().toString());
        TextView priority = activity.findViewById(R.id.tv_orderState);
        assertEquals("紧急", priority.getText().toString());
        // The priority tag shows the priority name and is made visible.
        assertEquals(View.VISIBLE, priority.getVisibility());
        assertEquals("门口灯坏了", ((TextView) activity.findViewById(R.id.tv_ticket_content)).getText().toString());
    }

    @Test
    public void finishingSendsTheSignatureAndTheRating() throws Exception {
        // A PROCESSING ticket takes the finishing path: its attachments reply supplies the
        // signature url, and its process route takes the PROCESSED post.
        backend.on("GET", "/pro_app_api/work_tickets/32", "{\"ticketId\":\"32\",\"ticketNumber\":\"T-32\",\"ticketState\":\"PROCESSING\","
                + "\"ticketPriorityName\":\"标准\",\"submitContent\":\"水管漏水\",\"resources\":[],\"flow\":[]}")
                .on("POST", "/pro_app_api/attachments", "{\"data\":[{\"type\":\"IMAGE\",\"url\":\"http://files/sign.jpg\"}]}")
                .on("POST", "/pro_app_api/work_tickets/32/process", "{}");
        TicketsDeatilActivity activity = Robolectric.buildActivity(TicketsDeatilActivity.class,
                TicketsDeatilActivity.createIntent(RuntimeEnvironment.getApplication(), "32")).setup().get();
        TextView number = activity.findViewById(R.id.tv_ticketNum);
        waitFor(() -> "工单编号: T-32".equals(number.getText().toString()));

        // the signature screen hands back the rating; the signed picture stays in BitmapUtils
        activity.findViewById(R.id.fl_report).performClick();
        // The report area starts SignatureActivity for a result, and that start intent is reused
        // below to deliver the result.
        Intent signing = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SignatureActivity.class.getName(), signing.getComponent().getClassName());
        // The picture is placed in the static directly, where SignatureActivity leaves it, because
        // that screen is never run here.
        BitmapUtils.signBitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        CommentEntity rating = new CommentEntity();
        rating.starts = "5";
        rating.content = "非常满意，无可挑剔";
        // receiveResult delivers RESULT_OK and the CommentEntity to the activity's result handler
        // as if SignatureActivity had returned them.
        shadowOf(activity).receiveResult(signing, Activity.RESULT_OK, new Intent().putExtra(SignatureActivity.SIGN_STAR_NUM, rating));
        ((EditText) activity.findViewById(R.id.et_OverInfo_content)).setText("已更换水管");

        // slideOver is called directly instead of performing the slide gesture.
        activity.slideOver();
        waitFor(() -> backend.requests("POST", "/pro_app_api/work_tickets/32/process").size() == 1);
        // By the time the process POST is recorded, exactly one upload must already have happened.
        assertEquals(1, backend.requests("POST", "/pro_app_api/attachments").size());
        JsonObject sent = JsonParser.parseString(backend.requests("POST", "/pro_app_api/work_tickets/32/process").get(0).getBody().readUtf8()).getAsJsonObject();
        // ticketOperation is sent as a JSON string inside the body, so it is parsed a second time.
        JsonObject operation = JsonParser.parseString(sent.get("ticketOperation").getAsString()).getAsJsonObject();
        assertEquals("PROCESSED", operation.get("ticketState").getAsString());
        assertEquals("已更换水管", operation.get("content").getAsString());
        assertEquals("5", operation.getAsJsonObject("comment").get("starts").getAsString());
        // The signature url is the one the attachments reply returned, which ties the upload to
        // the process request.
        assertEquals("http://files/sign.jpg", operation.getAsJsonObject("signature").get("url").getAsString());
        // Cleared here because this class has no tearDown for the static.
        BitmapUtils.signBitmap = null;
    }

    @Test
    public void dealingWithAnAssignedTicketSendsItsRemarkThenReloadsIt() throws Exception {
        // An ASSIGNED ticket takes the dealing path: the remark typed into et_dealWith_content is
        // posted with the state PROCESSING.
        backend.on("GET", "/pro_app_api/work_tickets/33", "{\"ticketId\":\"33\",\"ticketNumber\":\"T-33\",\"ticketState\":\"ASSIGNED\","
                + "\"ticketPriorityName\":\"标准\",\"submitContent\":\"电梯异响\",\"resources\":[],\"flow\":[]}")
                .on("POST", "/pro_app_api/work_tickets/33/process", "{}");
        TicketsDeatilActivity activity = Robolectric.buildActivity(TicketsDeatilActivity.class,
                TicketsDeatilActivity.createIntent(RuntimeEnvironment.getApplication(), "33")).setup().get();
        TextView number = activity.findViewById(R.id.tv_ticketNum);
        waitFor(() -> "工单编号: T-33".equals(number.getText().toString()));
        ((EditText) activity.findViewById(R.id.et_dealWith_content)).setText("已到现场检查");

        activity.slideOver();
        // A second GET for ticket 33 shows the screen reloaded after posting, so the POST is
        // already recorded when it is read below.
        waitFor(() -> backend.requests("GET", "/pro_app_api/work_tickets/33").size() == 2);
        JsonObject sent = JsonParser.parseString(backend.requests("POST", "/pro_app_api/work_tickets/33/process").get(0).getBody().readUtf8()).getAsJsonObject();
        JsonObject operation = JsonParser.parseString(sent.get("ticketOperation").getAsString()).getAsJsonObject();
        assertEquals("PROCESSING", operation.get("ticketState").getAsString());
        assertEquals("已到现场检查", operation.get("content").getAsString());
    }

    @Test
    public void aFinishedTicketWithoutARatingOrPicturesShows() throws Exception {
        // A DONE ticket whose PROCESSED step has content but no comment or pictures, so the
        // finished view must cope with both missing.
        backend.on("GET", "/pro_app_api/work_tickets/34", "{\"ticketId\":\"34\",\"ticketNumber\":\"T-34\",\"ticketState\":\"DONE\","
                + "\"ticketPriorityName\":\"标准\",\"submitContent\":\"灯不亮\",\"resources\":[],\"flow\":["
                + "{\"ticketState\":\"PROCESSED\",\"content\":\"已更换灯泡\"},{\"ticketState\":\"DONE\"}]}");
        TicketsDeatilActivity activity = Robolectric.buildActivity(TicketsDeatilActivity.class,
                TicketsDeatilActivity.createIntent(RuntimeEnvironment.getApplication(), "34")).setup().get();
        EditText overInfo = activity.findViewById(R.id.et_OverInfo_content);
        // The PROCESSED step's content fills the finish remark field, and the comment view stays
        // gone because no step carries a rating.
        waitFor(() -> "已更换灯泡".equals(overInfo.getText().toString()));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_comment_content).getVisibility());

        // the placeholder picture of the step without pictures opens nothing
        RecyclerView pictures = activity.findViewById(R.id.overInfo_recycleView);
        // The RecyclerView is measured and laid out at 1080 by 400 so it creates its first child
        // before the click.
        pictures.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pictures.layout(0, 0, 1080, 400);
        pictures.getChildAt(0).performClick();
        // No activity may be started by that click.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
