/*
 * Walks the record lists of the renting and selling detail screens. The toolbar's right text
 * starts the item form for a result, with one request code for adding and another for editing a
 * tapped row. The form refuses each missing field with a toast in a fixed order, then the date
 * picker dialog fills the date, and the form finishes with a result. Handing that result back to
 * the list makes it toast "added" or "edited" according to which request it answers. The last test
 * only checks that a pull on the selling records ends.
 */
package com.meltavel.sc.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.transaction.activity.RentingHouseDetailActivity;
import com.meltavel.sc.transaction.activity.RentingItemActivity;
import com.meltavel.sc.transaction.activity.RentingRecordActivity;
import com.meltavel.sc.transaction.activity.SellingHouseDetailActivity;
import com.meltavel.sc.transaction.activity.SellingItemActivity;
import com.meltavel.sc.transaction.activity.SellingRecordActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The records of a renting or selling house: the detail screen's lease row lists them, "+" adds
 * one and a row edits one through the item form, which asks for name, phone and date in turn and
 * tells the list whether it added or edited.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseRecordsTest {

    private static <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        from.findViewById(row).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Depth-first search for a TextView whose text equals the label, which is then clicked. A
     * match without a click listener returns false, so the search goes on to later children, and
     * the result is true only when a click was handled.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Commits the form and answers the toast it shows, or null when none is shown. */
    private static String commit(Activity item, int button) {
        // Reset first, so a toast from an earlier commit cannot be mistaken for this one's.
        ShadowToast.reset();
        item.findViewById(button).performClick();
        // Idling lets the toast be shown before it is read.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Each label is pressed in whichever dialog is latest at that moment, so a multi-step picker
     * is walked by passing its buttons in order.
     */
    private static void pick(String... submits) {
        for (String submit : submits) {
            Dialog picker = ShadowDialog.getLatestDialog();
            assertTrue(clickText(picker.getWindow().getDecorView(), submit));
        }
    }

    /** Fills the form step by step, each missing field refused in order, then commits. */
    private static void fillAndCommit(Activity item, int name, int phone, int date, int button, String[] asks, String... submits) {
        // With the form empty, the first ask comes back. Each later commit, after one more field
        // is filled, returns the next ask: name, then phone, then date.
        assertEquals(asks[0], commit(item, button));
        ((EditText) item.findViewById(name)).setText("李四");
        assertEquals(asks[1], commit(item, button));
        ((EditText) item.findViewById(phone)).setText("13800000000");
        assertEquals(asks[2], commit(item, button));
        item.findViewById(date).performClick();
        pick(submits);
        assertTrue(((TextView) item.findViewById(date)).getText().length() > 0);
        // With every field set, the commit is accepted and finishes the form.
        commit(item, button);
        assertTrue(item.isFinishing());
    }

    private static void returnResult(Activity list, Activity item) {
        ShadowActivity shadowItem = shadowOf(item);
        // Clears the form's toasts, so the next read sees only the list's own toast.
        ShadowToast.reset();
        // receiveResult matches the result to the pending request by the form's starting intent,
        // then delivers the form's result code and intent.
        shadowOf(list).receiveResult(item.getIntent(), shadowItem.getResultCode(), shadowItem.getResultIntent());
    }

    /**
     * Checks the started screen and its request code, then builds the screen from the started
     * intent.
     */
    private static <T extends Activity> T startedForResult(Activity list, Class<T> screen, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    private static void tapFirstRow(RecyclerView rows) {
        assertEquals(10, rows.getAdapter().getItemCount());
        // Lays the list out with the applications test's helper so the first row exists before it
        // is tapped.
        HouseApplicationsTest.laidOut(rows).getChildAt(0).performClick();
    }

    @Test
    public void rentingRecordsAreAddedAndEditedThroughTheItemForm() {
        RentingHouseDetailActivity detail = Robolectric.buildActivity(RentingHouseDetailActivity.class).setup().get();
        RentingRecordActivity records = open(detail, R.id.rl_rent_detail_lease, RentingRecordActivity.class);
        String[] asks = {"请输入承租人姓名", "请输入联系电话", "请选择租赁期"};

        ((FraToolBar) records.findViewById(R.id.toolbar)).getRightTextView().performClick();
        // The renting list adds with request code 28673 and edits with 28674.
        RentingItemActivity add = startedForResult(records, RentingItemActivity.class, 28673);
        // The renting date picker needs two presses in turn, and the field then shows a range with
        // "~" between its ends.
        fillAndCommit(add, R.id.et_renting_name_add, R.id.et_renting_phone_add, R.id.tv_renting_data_add, R.id.btn_renting_add_commit, asks, "下一步", "完成");
        assertTrue(((TextView) add.findViewById(R.id.tv_renting_data_add)).getText().toString().contains("~"));
        returnResult(records, add);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        tapFirstRow(records.recyclerView);
        RentingItemActivity edit = startedForResult(records, RentingItemActivity.class, 28674);
        fillAndCommit(edit, R.id.et_renting_name_add, R.id.et_renting_phone_add, R.id.tv_renting_data_add, R.id.btn_renting_add_commit, asks, "下一步", "完成");
        returnResult(records, edit);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sellingRecordsAreAddedAndEditedThroughTheItemForm() {
        SellingHouseDetailActivity detail = Robolectric.buildActivity(SellingHouseDetailActivity.class).setup().get();
        SellingRecordActivity records = open(detail, R.id.rl_sell_detail_lease, SellingRecordActivity.class);
        String[] asks = {"请输入购买人姓名", "请输入联系电话", "请选择成交日期"};

        ((FraToolBar) records.findViewById(R.id.toolbar)).getRightTextView().performClick();
        SellingItemActivity add = startedForResult(records, SellingItemActivity.class, 28677);
        // The selling date picker needs a single press. Selling uses request codes 28677 for
        // adding and 28678 for editing.
        fillAndCommit(add, R.id.et_selling_name_add, R.id.et_selling_phone_add, R.id.tv_selling_data_add, R.id.btn_selling_add_commit, asks, "完成");
        returnResult(records, add);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // Editing starts from the first of the ten listed records.
        tapFirstRow((RecyclerView) records.findViewById(R.id.rv_renting_record));
        SellingItemActivity edit = startedForResult(records, SellingItemActivity.class, 28678);
        fillAndCommit(edit, R.id.et_selling_name_add, R.id.et_selling_phone_add, R.id.tv_selling_data_add, R.id.btn_selling_add_commit, asks, "完成");
        returnResult(records, edit);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullingTheSellingRecordsDownEndsTheRefresh() {
        SellingRecordActivity records = Robolectric.buildActivity(SellingRecordActivity.class).setup().get();
        SmartRefreshLayout refresh = records.findViewById(R.id.refreshLayout);
        // No pull has started yet, so the first call returns true.
        assertTrue(refresh.autoRefresh());
        ShadowLooper.idleMainLooper();
        // only a finished refresh lets the next pull start
        assertTrue(refresh.autoRefresh());
    }
}
