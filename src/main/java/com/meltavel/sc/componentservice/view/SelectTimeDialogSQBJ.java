/*
 * Bottom dialog where the user picks a date, hour and minute and gets back a "yyyy年MM月dd日 HH:mm"
 * string. onCreate inflates the layout, then findViews wires the pickers and buttons, then
 * initData fills the date, hour and minute lists and selects the middle entry of each as the
 * default. The picker listeners keep selectedDate, selectedHour and selectedMinute current. The OK
 * handler checks the combined time against the open/close range and, for reservations, against the
 * current time. Only after those checks pass does it notify the listener, the bound TextView and
 * the callback and dismiss. Methods that touch views only work once onCreate has run.
 */
package com.meltavel.sc.componentservice.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavel.sc.baselibrary.utils.DateUtil;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.componentservice.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class SelectTimeDialogSQBJ extends Dialog {

    private Context context;
    /**
     * Optional target that receives the chosen time text after a valid OK; a null value is
     * skipped.
     */
    private TextView selectedTextView;//自身的TextView
    private SelectTimeListener timeListener;//接口
    /**
     * Invoked with okButton as its view after a valid pick, once timeListener and the TextView
     * have been updated.
     */
    View.OnClickListener callback;//接口
    private ArrayList<String> dateList = new ArrayList<String>();
    private ArrayList<String> hourList = new ArrayList<String>();
    private ArrayList<String> minuteList = new ArrayList<String>();

    /**
     * Maps each short "MM月dd日" label shown in the month picker to its full "yyyy年MM月dd日" date, so
     * the assembled time string carries the year that parsing needs.
     */
    private Map<String,String> dateMap = new HashMap<>();

    private PickerViewSQBJ monthPicker;
    private PickerViewSQBJ hourPicker;
    private PickerViewSQBJ minutePicker;
    private TextView titleView;
    /**
     * Open and close times as "HH:mm". initData and isInTimeRange slice them by character
     * position, so the hour must be two digits.
     */
    private String startTime;
    private String endTime;
    /**
     * Overwritten by isInTimeRange on each check with the substrings it parsed last.
     */
    private String rangeStartHour;
    private String rangeEndHour;
    private String rangeStartMinute;
    private String rangeEndMinute;

    private Button okButton, cancelButton;
    private View emptyView;
    /**
     * Hour numbers parsed from startTime and endTime in initData; they bound the hour picker.
     */
    private int startHour;
    private int endHour;
    private boolean reservation;//是否是预约

    private String okText;//日期确定键名称


    private String selectedDate;//选择的日期
    private String selectedHour;//选择的时
    private String selectedMinute;//选择的分

    /**
     * Set only by the full constructor. When true, touching outside the dialog or the empty area
     * closes it.
     */
    private boolean cancelable = false;

    /**
     * Shared by OK, cancel and the empty area; a click on any other view does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == okButton) {
                // Built in the same pattern as formatStr, so the picked time and the current time
                // can be parsed with one pattern.
                String time = selectedDate + " " + selectedHour + ":" + selectedMinute;
                LogUtils.log("选择的时间：:" + time);
                String nowtime=DateUtil.getInstance().getDateString();
                String formatStr = "yyyy年MM月dd日 HH:mm";

                // Reformatting to the minute pattern drops the seconds, so the current time
                // compares with the pick at minute precision.
                nowtime = DateUtil.getInstance().convertStringDateToFormatString(nowtime, "yyyy-MM-dd HH:mm:ss", formatStr);

                long nowMillis = DateUtil.getInstance().formatDateStringToLong(nowtime, formatStr);
                long millis = DateUtil.getInstance().formatDateStringToLong(time, formatStr);
                // The range check runs first in both modes. An out-of-range pick only shows a
                // toast and leaves the dialog open.
                if (!isInTimeRange(millis, startTime, endTime)){
                    ToastUtils.showNormalShortToast("非法时间,请选择预约时间内时间");
                }else {
                    if (reservation) {//预约时所选时间必须晚于当前时间
                        // Strictly later: picking the current minute gives a difference of zero
                        // and is rejected.
                        if ((millis - nowMillis) > 0) {
                            //确定按钮点击事件--->点击确定关闭当前dialog
                            if (timeListener != null) {
                                timeListener.selectTime(time);
                            }
                            if (selectedTextView != null) {
                                selectedTextView.setText(time);
                            }
                            if (callback != null) {
                                callback.onClick(okButton);
                            }
                            dismiss();
                        } else {
                            Toast.makeText(context, "非法时间,请选择大于当前的时间", Toast.LENGTH_SHORT).show();
                        }
                    } else {//非预约，只需要判断是否在开门和关门之内即可
                        if (timeListener != null) {
                            timeListener.selectTime(time);
                        }
                        if (selectedTextView != null) {
                            selectedTextView.setText(time);
                        }
                        if (callback != null) {
                            callback.onClick(okButton);
                        }
                        dismiss();
                    }
                }

            }
            // Kept as a separate if because OK never matches these views. emptyView only reaches
            // here when the dialog is cancelable, since only then does it get the listener.
            if (v == cancelButton || v == emptyView) {
                //点击取消按钮之后关闭当前dialog
                dismiss();
            }
        }
    };

    public SelectTimeDialogSQBJ(Context context) {
        this(context,null);
    }

    /**
     * reservation and cancelable keep their false defaults, so the title reads as a closing-time
     * pick and an outside touch does not close the dialog.
     */
    public SelectTimeDialogSQBJ(Context context,
                                TextView selectedTextView) {
        super(context, R.style.common_base_BottomDialogStyle);
        this.context = context;
        this.selectedTextView = selectedTextView;
        // Without an open and close time the whole day can be picked.
        this.startTime = "00:00";
        this.endTime = "23:59";
        this.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Consumes back events with repeat count 0, so back does not close this form of
                // the dialog; repeated key events fall through to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false; // 默认返回 false
                }
            }
        });
    }


    /**
     * openTime and closeTime must be "HH:mm". reservation offers the next 30 days and requires a
     * future time. cancel governs the back key, outside touches and the empty area.
     */
    public SelectTimeDialogSQBJ(Context context,
                                TextView selectedTextView,
                                View.OnClickListener callback,
                                final String openTime,
                                final String closeTime, boolean reservation,
                                final boolean cancel) {
        super(context, R.style.common_base_BottomDialogStyle);
        this.context = context;
        this.selectedTextView = selectedTextView;
        this.callback = callback;
        this.cancelable = cancel;
        this.startTime = openTime;
        this.endTime = closeTime;
        this.reservation = reservation;
        this.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    // 可取消时交给默认处理，否则拦截返回键
                    return !cancel;
                } else {
                    return false; // 默认返回 false
                }
            }
        });
    }

    /**
     * Every lookup reads the inflated layout, so this must run after setContentView. onCreate
     * calls it before initData so the pickers exist when their data is set.
     */
    public void findViews() {
        titleView = findViewById(R.id.tvTitle);
        monthPicker = findViewById(R.id.month_pv);
        hourPicker = findViewById(R.id.hour_pv);
        minutePicker = findViewById(R.id.minute_pv);
        okButton = findViewById(R.id.dialogExpdt_ok_button);
        cancelButton = findViewById(R.id.dialogExpdt_cancel_button);
        emptyView = findViewById(R.id.msg_null);
        if (reservation) {
            titleView.setText("选择预约时间" + "(" + startTime + "-" + endTime + ")");
        } else {
            titleView.setText("选择结单时间(" + startTime + "-" + endTime + ")");
        }
        if (cancelable) {
            this.setCanceledOnTouchOutside(true);
            emptyView.setOnClickListener(clickListener);
        } else {
            this.setCanceledOnTouchOutside(false);
        }
        okButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        // When okText is empty, the layout's own label stays.
        if (!TextUtils.isEmpty(okText)) {
            okButton.setText(okText);
        }
        monthPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // The picker reports the short label; dateMap turns it back into the full date.
                selectedDate =  dateMap.get(text);
            }
        });
        hourPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedHour =text;
            }
        });
        minutePicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedMinute = text;
            }
        });
    }

    public SelectTimeListener getSelectTimeListener() {
        return timeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because the framework only accepts window features
        // before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题框
        Display display = ((WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Stretches the dialog to the full display width.
        p.width = display.getWidth(); // 宽度填充屏幕
        getWindow().setAttributes(p); // 设置生效
        this.setContentView(R.layout.dialog_select_time_sqbj);

        //查找控件资源
        findViews();

        //初始化数据
        initData();
    }

    public void setSelectTimeListener(SelectTimeListener timeListener) {
        this.timeListener = timeListener;
    }


    //设置日期默认选中时间
    public void setSelectedMonthCurrent(int index){
        // Before onCreate dateList is empty, so the call is ignored; an index past the end is
        // ignored as well.
        if (dateList.size()>index){
            String selectDate = dateList.get(index);
            monthPicker.setSelectedNew(index);
            selectedDate =  dateMap.get(selectDate);
        }
    }


    /**
     * 设置标题，后面附带可选时间范围
     *
     * @param titleStr
     */
    public void setTvTitle(String titleStr) {
        // titleView is assigned in findViews, so this must be called after onCreate.
        titleView.setText(titleStr + "(" + startTime + "-" + endTime + ")");
    }

    //初始化
    private void initData() {
        String dateStr = null;
        if (reservation) {
            // Reservation dates run from today through the next 29 days.
            for (int i = 0; i < 30; i++) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, i);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                dateStr = sdf.format(calendar.getTime());
                LogUtils.log("time:" + dateStr);
                String resultTime =  DateUtil.getInstance().convertStringDateToFormatString(dateStr,"yyyy年MM月dd日","MM月dd日" );
                dateMap.put(resultTime,dateStr);
                dateList.add(resultTime);
            }
        }
        else {//非预约，日期需要修改

            // Fourteen days, from seven days back to six days ahead, with today at index 7.
            for (int i = -7; i < 7; i++) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, i);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                dateStr = sdf.format(calendar.getTime());
                LogUtils.log("time:" + dateStr);
                String resultTime =  DateUtil.getInstance().convertStringDateToFormatString(dateStr,"yyyy年MM月dd日","MM月dd日" );
                dateMap.put(resultTime,dateStr);
                dateList.add(resultTime);
            }
        }
        // Takes the hour from the first two characters and skips a leading zero: "09:30" parses
        // "9" and "18:00" parses "18".
        if (startTime.startsWith("0")) {
            startHour = Integer.parseInt(startTime.substring(1, 2));
        } else {
            startHour = Integer.parseInt(startTime.substring(0, 2));
        }
        if (endTime.startsWith("0")) {
            endHour = Integer.parseInt(endTime.substring(1, 2));
        } else {
            endHour = Integer.parseInt(endTime.substring(0, 2));
        }
        // Equal start and end hours match neither branch, so hourList stays empty.
        if (startHour < endHour) {

            for (int i = startHour; i <= endHour; i++) {
                if (i < 10) {
                    String timeStr = "0" + String.valueOf(i);
                    hourList.add(timeStr);
                } else {
                    hourList.add(String.valueOf(i));
                }
            }
        } else if (startHour > endHour) {
            // The range crosses midnight, so hours past 23 wrap with a leading zero. With 22 and
            // 06, the loop runs from 22 to 30 and adds 22, 23, then 00 through 06.
            for (int i = startHour; i <= endHour + 24; i++) {
                if (i < 10) {
                    String timeStr = "0" + String.valueOf(i);
                    hourList.add(timeStr);
                } else {
                    if (i >= 24) {
                        String timeStr = "0" + String.valueOf(i - 24);
                        hourList.add(timeStr);
                    } else {
                        hourList.add(String.valueOf(i));
                    }
                }

            }
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                String timeStr = "0" + String.valueOf(i);
                minuteList.add(timeStr);
            } else {
                minuteList.add(String.valueOf(i));
            }
        }

        monthPicker.setData(dateList);
        minutePicker.setData(minuteList);
        // The default date is the middle entry: index 7 (today) for the 14-day window, or index 15
        // for the 30-day list.
        String curMonth = dateList.get(dateList.size()/2);//设置默认日期
        selectedDate = dateMap.get(curMonth);

        // When there are no hours, the hour picker gets no data and selectedHour stays unset.
        if (hourList != null && hourList.size()>0) {
            hourPicker.setData(hourList);
            selectedHour = hourList.get(hourList.size() / 2);
        }
        // Index 30 of 60, so the default minute is "30".
        selectedMinute = minuteList.get(minuteList.size()/2);//设置默认分钟
    }


    //判断当前的时间是否在开始时间和结束时间之间
    public boolean isInTimeRange(long nowMillis, String startTime, String endTime) {
        // Expects "HH:mm": characters 0 to 1 are the hour and everything from index 3 is the
        // minute, so "21:30" gives 21 and 30.
        rangeStartHour = startTime.substring(0, 2);
        rangeStartMinute = startTime.substring(3, startTime.length());
        rangeEndHour = endTime.substring(0, 2);
        rangeEndMinute = endTime.substring(3, endTime.length());
        return DateUtil.isCurrentInTimeScope(nowMillis, Integer.parseInt(rangeStartHour),
                Integer.parseInt(rangeStartMinute), Integer.parseInt(rangeEndHour),
                Integer.parseInt(rangeEndMinute));
    }


    /**
     * Receives the accepted time string only after validation passes.
     */
    public interface SelectTimeListener {
        void selectTime(String time);
    }


}
