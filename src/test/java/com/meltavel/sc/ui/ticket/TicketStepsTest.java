/*
 * Covers the ticket screens that follow the detail view: the progress list, closing a ticket,
 * material costs and the signature with its rating dialog. The fake backend and the static shared
 * state in MaterialCostsActivity.mList and BitmapUtils are reset before and after each test,
 * because static fields keep their values between tests. Ticket screens get ticketId 31 from one
 * helper, which matches the stubbed paths. The rating tests advance the main looper by set times
 * to run the dialog's delayed steps.
 */
package com.meltavel.sc.ui.ticket;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.meltavel.sc.R;
import com.meltavel.sc.basenetworkframe.bean.app.CommentEntity;
import com.meltavel.sc.entity.ImageItem;
import com.meltavel.sc.entity.MaterialEntity;
import com.meltavel.sc.manager.Constant;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.sc.utils.BitmapUtils;
import com.meltavel.sc.componentservice.view.StarBarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The steps of a ticket after its detail: its progress record, closing it, the material costs and
 * the signature with its rating.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketStepsTest {
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        // Static fields outlive a single test, so the materials list and the signature bitmap are
        // cleared on both sides of every test.
        MaterialCostsActivity.mList.clear();
        BitmapUtils.signBitmap = null;
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        MaterialCostsActivity.mList.clear();
        BitmapUtils.signBitmap = null;
    }

    /**
     * Ticket id 31 has to match the paths stubbed in each test.
     */
    private static Intent forTicket(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("ticketId", "31");
    }

    @Test
    public void theProgressRecordListsEachStepOfTheTicket() throws Exception {
        // A ticket with two flow steps: an unassigned creation step and an assigned step that has
        // a handling user.
        backend.on("GET", "/pro_app_api/work_tickets/31", "{\"ticketId\":\"31\",\"submitContent\":\"门口灯坏了\",\"flow\":["
                + "{\"ticketState\":\"NOTASSIGNED\",\"createdTime\":\"2026-12-01 10:00\"},"
                + "{\"ticketState\":\"ASSIGNED\",\"createdTime\":\"2026-12-01 11:00\",\"processUser\":{\"name\":\"王五\",\"phone\":\"13900000000\",\"deptName\":\"工程部\"}}]}");
        TicketProgressActivity activity = Robolectric.buildActivity(TicketProgressActivity.class, forTicket(TicketProgressActivity.class)).setup().get();
        ListView list = activity.findViewById(R.id.workOrder_recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // A null convertView makes the adapter inflate a fresh row for position 0.
        View created = list.getAdapter().getView(0, null, list);
        // The creation step shows its state label together with the ticket's submitted content.
        assertEquals("创建工单", ((TextView) created.findViewById(R.id.tv_state_name)).getText().toString());
        assertEquals("门口灯坏了", ((TextView) created.findViewById(R.id.tv_content)).getText().toString());
        View assigned = list.getAdapter().getView(1, null, list);
        // The name and the phone number are joined with no separator between them.
        assertEquals("处理人: 王五13900000000", ((TextView) assigned.findViewById(R.id.tv_stateUser)).getText().toString());
        assertEquals("工程部", ((TextView) assigned.findViewById(R.id.tv_areaAddress)).getText().toString());
    }

    @Test
    public void closingNeedsARemarkOrMediaAndSendsTheClosedState() throws Exception {
        backend.on("POST", "/pro_app_api/work_tickets/31/process", "{}");
        CloseTicketActivity activity = Robolectric.buildActivity(CloseTicketActivity.class, forTicket(CloseTicketActivity.class)).setup().get();
        // With no remark and no media, the click must only show the toast and send no request of
        // any kind.
        activity.findViewById(R.id.btn_close_ticket).performClick();
        assertEquals("请完善处理图片或备注信息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.requests().size());

        ((EditText) activity.findViewById(R.id.et_content)).setText("业主已自行修好");
        activity.findViewById(R.id.btn_close_ticket).performClick();
        // The screen finishing is taken as the sign that the close request has completed.
        waitFor(activity::isFinishing);
        String body = backend.requests("POST", "/pro_app_api/work_tickets/31/process").get(0).getBody().readUtf8();
        // Passing the body as the message prints it if the loose check for the state and the
        // remark fails.
        assertTrue(body, body.contains("CLOSED") && body.contains("业主已自行修好"));
    }

    @Test
    public void aPhotoSentWithTheCloseIsNotLeftForTheNextTicket() throws Exception {
        backend.on("POST", "/pro_app_api/attachments", "{\"data\":[{\"type\":\"IMAGE\",\"url\":\"http://files/1.jpg\"}]}")
                .on("POST", "/pro_app_api/work_tickets/31/process", "{}");
        File photo = File.createTempFile("close", ".jpg");
        ImageItem item = new ImageItem();
        item.path = photo.getAbsolutePath();
        // The shared static path list is emptied first, so only this one photo is in it.
        BitmapUtils.pathList.clear();
        BitmapUtils.pathList.add(item);
        // the picker fills the shared list, and the screen reads it back when it shows again
        ActivityController<CloseTicketActivity> controller = Robolectric.buildActivity(CloseTicketActivity.class, forTicket(CloseTicketActivity.class)).setup();
        // The pause, stop and restart cycle sends the screen through its return-to-front steps,
        // where it reads the shared list.
        controller.pause().stop().restart().start().resume();
        CloseTicketActivity activity = controller.get();

        activity.findViewById(R.id.btn_close_ticket).performClick();
        waitFor(activity::isFinishing);
        // Exactly one upload is expected for the one photo.
        assertEquals(1, backend.requests("POST", "/pro_app_api/attachments").size());
        // The list must be empty after the close, or the next ticket's close screen would pick up
        // this photo again.
        assertTrue(BitmapUtils.pathList.isEmpty());
    }

    @Test
    public void materialCostsAddUpAndGoBackToTheTicket() throws Exception {
        MaterialCostsActivity activity = Robolectric.buildActivity(MaterialCostsActivity.class).setup().get();
        // Opens the input form for a new material entry.
        activity.findViewById(R.id.tv_edit_my_optional).performClick();
        activity.nameEdit.setText("水管");
        // A price of 0 is rejected with a toast, and nothing is added to the list.
        activity.priceEdit.setText("0");
        activity.saveButton.performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MaterialCostsActivity.mList.size());

        activity.priceEdit.setText("12.5");
        activity.saveButton.performClick();
        activity.findViewById(R.id.tv_edit_my_optional).performClick();
        activity.nameEdit.setText("阀门");
        activity.priceEdit.setText("3");
        activity.saveButton.performClick();
        // 12.5 + 3 = 15.5, shown with two decimals after the currency sign.
        assertEquals("￥15.50", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
        // After two entries, the index label shows the next number, 3.
        assertEquals("3.", activity.indexView.getText().toString());

        // Going back sets RESULT_OK with the total and the serialized list of materials.
        activity.findViewById(R.id.tv_back_btn).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(15.5, result.getDoubleExtra(Constant.MATERIAL_TOTAL_PRICE, 0), 0.001);
        @SuppressWarnings("unchecked")
        ArrayList<MaterialEntity> materials = (ArrayList<MaterialEntity>) result.getSerializableExtra("MaterialList");
        assertEquals(2, materials.size());
    }

    @Test
    public void anAmountTakesNoSecondDotAndATypedDigitReplacesTheSelection() throws Exception {
        MaterialCostsActivity activity = Robolectric.buildActivity(MaterialCostsActivity.class).setup().get();
        activity.priceEdit.setText("1.5");
        // Appending "2.5" would put a second dot into "1.5", so the whole inserted text is
        // dropped, not only its dot.
        activity.priceEdit.getText().append("2.5");
        assertEquals("1.5", activity.priceEdit.getText().toString());

        activity.priceEdit.setText("123");
        // Replacing the selected "2" with "5" is accepted, so "123" becomes "153".
        activity.priceEdit.getText().replace(1, 2, "5");
        assertEquals("153", activity.priceEdit.getText().toString());
    }

    @Test
    public void aSignatureIsRatedThenHandedBack() throws Exception {
        SignatureActivity activity = Robolectric.buildActivity(SignatureActivity.class).setup().get();
        // Rating with an empty pad only shows the "not signed" toast.
        activity.findViewById(R.id.tv_comment).performClick();
        assertEquals("您还没签名", ShadowToast.getTextOfLatestToast());

        SignaturePad pad = activity.findViewById(R.id.signature_pad);
        // The pad needs a size from measure and layout before it can take touch events.
        pad.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 600, 300);
        long t = SystemClock.uptimeMillis();
        // One down, two moves and one up make a stroke, which leaves the pad non-empty.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 150, 120, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, 250, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 300, 150, 0));
        assertFalse(pad.isEmpty());

        activity.findViewById(R.id.tv_comment).performClick();
        EvaluationDialog dialog = (EvaluationDialog) ShadowDialog.getLatestDialog();
        StarBarView stars = dialog.findViewById(R.id.tv_StarBarView);
        // Four stars are set, and the click on the star bar submits the rating.
        stars.setStarMark(4);
        stars.performClick();
        // the score shows for half a second, the thanks for another half, then it is submitted
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CommentEntity comment = (CommentEntity) shadowOf(activity).getResultIntent().getSerializableExtra(SignatureActivity.SIGN_STAR_NUM);
        // Four stars give the score "4" as a string, together with the matching stock comment
        // text.
        assertEquals("4", comment.starts);
        assertEquals("比较满意，再接再厉", comment.content);
        assertFalse(comment.isClose);
        // The signature is handed on through the static BitmapUtils.signBitmap field rather than
        // through the result intent.
        assertNotNull(BitmapUtils.signBitmap);
    }

    @Test
    public void aSecondTapOnTheStarsSubmitsTheRatingOnce() throws Exception {
        SignatureActivity activity = Robolectric.buildActivity(SignatureActivity.class).setup().get();
        // The dialog is built directly, and its back listener collects every entity it submits.
        EvaluationDialog dialog = new EvaluationDialog(activity, 0);
        final ArrayList<CommentEntity> submitted = new ArrayList<>();
        dialog.setOnBackClickListener(new EvaluationDialog.OnBackClickListener() {
            @Override
            public void onBackClick(CommentEntity entity) {
                submitted.add(entity);
            }
        });
        dialog.show();
        dialog.starBarView.setStarMark(5);
        dialog.starBarView.performClick();
        // At 300 ms the first submission is still pending, so the second tap falls inside it.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        dialog.starBarView.performClick();
        // 300 + 1500 ms gives both taps' delayed steps time to run, yet only one submission may be
        // recorded.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(1, submitted.size());
    }
}
