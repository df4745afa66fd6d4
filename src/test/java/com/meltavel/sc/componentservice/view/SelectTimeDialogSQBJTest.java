/*
 * Two Robolectric checks, one on the time dialog and one on its picker wheel. The dialog is built
 * with only a host activity and a target TextView, shown, and confirmed with its OK button; its
 * text must then start with today's date. The wheel test reads the wheel's items and selectedIndex
 * fields directly after setSelected.
 */
package com.meltavel.sc.componentservice.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.meltavel.sc.componentservice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * The time dialog without open and close times offers the whole day and puts the picked time in its text view; a time
 * wheel set to an item shows that item.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectTimeDialogSQBJTest {

    @Test
    public void aDialogWithoutOpeningHoursPutsThePickedTimeInItsTextView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView target = new TextView(activity);
        SelectTimeDialogSQBJ dialog = new SelectTimeDialogSQBJ(activity, target);
        dialog.show();
        dialog.findViewById(R.id.dialogExpdt_ok_button).performClick();
        // The picked value reaches the TextView through main-looper work, so the looper is drained
        // before the text is read.
        ShadowLooper.idleMainLooper();
        // The expected prefix is today's date in the dialog's year-month-day pattern followed by a
        // space; the time after it is not checked.
        String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        assertTrue(target.getText().toString(), target.getText().toString().startsWith(today + " "));
    }

    @Test
    public void aWheelSetToItsFirstItemShowsThatItem() {
        PickerViewSQBJ wheel = new PickerViewSQBJ(Robolectric.buildActivity(Activity.class).setup().get());
        wheel.setData(new ArrayList<>(Arrays.asList("1月", "2月", "3月", "4月", "5月")));
        // Index 0 is the lowest valid position among the five items.
        wheel.setSelected(0);
        assertEquals("1月", wheel.items.get(wheel.selectedIndex));
    }
}
