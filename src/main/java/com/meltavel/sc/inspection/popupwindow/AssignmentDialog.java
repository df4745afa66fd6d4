/*
 * Builds a modal dialog with two wheel pickers for choosing a start and an end slot of a task
 * cycle (months, days of the month, weekdays or hours), and hands the chosen pair to a callback.
 * createDialog inflates the layout, binds the views, wires the listeners and then fills the
 * pickers, in that order, because the listeners and the fill step call methods on the picker
 * fields. showDialog does nothing until createDialog has run. initDataMethod builds the full
 * option lists, then initData or resetStartData narrows what each picker offers. Picking a start
 * refills the end picker so the end never precedes the start, and Confirm passes the current
 * startTime and endTime to the listener.
 */
package com.meltavel.sc.inspection.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DataBean;
import com.meltavel.sc.componentservice.dialog.BaseDialog;
import com.meltavel.sc.componentservice.view.PickerViewSQBJNew;
import com.meltavel.sc.inspection.R;

import java.util.ArrayList;
import java.util.List;

public class AssignmentDialog extends BaseDialog {

    /**
     * Null until createDialog runs, so dismissDialog and showDialog do nothing before then.
     */
    public Dialog dialog;
    public PickerViewSQBJNew startPicker,endPicker;
    //单次开始时间
    public DataBean startTime;
    //单次结束时间
    public DataBean endTime;
    public TextView tvAssignmentConfirm;
    public TextView tvAssignmentCancle;
    /**
     * Full option lists, rebuilt by initDataMethod; every bean is added to both lists, so
     * startTimes and endTimes hold the same instances, and the pickers get filtered copies of
     * them.
     */
    public List<DataBean> startTimes = new ArrayList<>();
    public List<DataBean> endTimes = new ArrayList<>();
    //频率(年度，月度，周度，日常，单次)
    public static final String ANNUALLY = "ANNUALLY";
    public static final String MONTHLY =  "MONTHLY";
    public static final String WEEKLY =  "WEEKLY";
    public static final String DAILY =  "DAILY";
    /**
     * SINGLE_TIME is filled the same way as MONTHLY, with day-of-month labels.
     */
    public static final String SINGLE_TIME =  "SINGLE_TIME";

    public Context context;

    public void setOnSelectedTimeListener(OnSelectedTimeListener onSelectedTimeListener) {
        this.onSelectedTimeListener = onSelectedTimeListener;
    }

    public OnSelectedTimeListener getOnSelectedTimeListener() {
        return onSelectedTimeListener;
    }

    /**
     * Read only by the Confirm click; when it is null, Confirm just closes the dialog.
     */
    public OnSelectedTimeListener onSelectedTimeListener;

    /**
     * Only stores the context and the listener; no window or views exist until createDialog is
     * called.
     */
    public AssignmentDialog(Context context, OnSelectedTimeListener onSelectedTimeListener){
        super();
        this.context = context;
        this.onSelectedTimeListener = onSelectedTimeListener;
    }

    public interface OnSelectedTimeListener{
        /**
         * Receives the start and end items selected when Confirm is tapped; both come from the
         * lists built by initDataMethod.
         */
        void setConfirm(DataBean startTime, DataBean endTime);
    }


    /**
     * setListeners and the fill methods call methods on these fields, so this must run before
     * them.
     */
    public void bindViews(View rootView) {
        startPicker = (PickerViewSQBJNew) rootView.findViewById(R.id.pvStart);
        endPicker = (PickerViewSQBJNew) rootView.findViewById(R.id.pvEnd);
        tvAssignmentConfirm = (TextView) rootView.findViewById(R.id.tvAssignmentConfirm);
        tvAssignmentCancle = (TextView) rootView.findViewById(R.id.tvAssignmentCancle);
    }

    /**
     * 创建Dialog
     * @param taskCycle 任务周期类型(ANNUALLY:年度、MONTHLY:月度、WEEKLY:周度、DAILY:日常、SINGLE_TIME:单次)
     * @param isNew true: 新增  false:分配
     * @param start 任务开始时间
     * @param end 任务结束时间
     */
    public void createDialog(String taskCycle,boolean isNew,int start,int end) {
        // Each call builds a new Dialog and replaces the field, so a window from an earlier call
        // can no longer be reached through dismissDialog.
        dialog = new Dialog(context, R.style.custom_dialog);
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View rootView = mLayoutInflater.inflate(R.layout.inspection_dialog_assignment, null);
        dialog.setCanceledOnTouchOutside(false); // 设置点击屏幕Dialog不消失
        dialog.setContentView(rootView);
        setDialogLocation(dialog, Gravity.CENTER,R.style.DialogStyle);
        setDialogWidth(dialog, context, 0, 80);
        bindViews(rootView);
        setListeners();
        initDataMethod(taskCycle,isNew,start,end);
    }


    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 显示Dialog
     */
    public void showDialog(){
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 加载数据
     * @param taskCycle 任务周期类型
     * @param isNew 是否新增，如果不是新增，本次是分配，那必须有上次的开始时间和结束时间
     * @param start 开始时间  数字月份，数字周，数字几号
     * @param end 结束时间  数字月份，数字周，数字几号
     */
    public final void initDataMethod(String taskCycle,boolean isNew,int start,int end){
        // Clearing first makes repeated calls replace the options rather than append to them.
        startTimes.clear();
        endTimes.clear();

        // The two if chains are independent: the first handles ANNUALLY, MONTHLY and SINGLE_TIME,
        // the second WEEKLY and DAILY. Any other cycle leaves both lists empty, a null taskCycle
        // throws from equals, and start greater than end adds nothing.
        if(taskCycle.equals(ANNUALLY)){ // 年度
            for (int i = start; i <=end ; i++) {
                DataBean timeBean = new DataBean();
                timeBean.setId(i);
                timeBean.setName(getMonthName(i));
                timeBean.setType(ANNUALLY);
                startTimes.add(timeBean);
                endTimes.add(timeBean);
            }
        }else if(taskCycle.equals(MONTHLY) || taskCycle.equals(SINGLE_TIME)){ // 月度任务、单次任务
            // For example, start=3 and end=7 give ids 3 to 7 with day-of-month labels, typed with
            // the cycle passed in.
            for (int i = start; i <=end ; i++) {
                String dayStr = i+"号";
                DataBean timeBean = new DataBean();
                timeBean.setId(i);
                timeBean.setName(dayStr);
                timeBean.setType(taskCycle);
                startTimes.add(timeBean);
                endTimes.add(timeBean);
            }
        }

        if(taskCycle.equals(WEEKLY)){ // 周度
            for (int i = start; i <=end ; i++) {
                String dayStr =  getWeekdayName(i);
                // getWeekdayName returns an empty string outside 2 to 8, so such ids are skipped
                // and a WEEKLY list can be shorter than end-start+1.
                if(!TextUtils.isEmpty(dayStr)){
                    DataBean timeBean = new DataBean();
                    timeBean.setId(i);
                    timeBean.setName(dayStr);
                    timeBean.setType(WEEKLY);
                    startTimes.add(timeBean);
                    endTimes.add(timeBean);
                }
            }
        }else if(taskCycle.equals(DAILY)){ //日常
            // Hour labels use the raw number, so start=8 and end=18 give eleven items with ids 8
            // to 18.
            for (int i = start; i <=end ; i++) {
                DataBean timeBean = new DataBean();
                timeBean.setId(i);
                timeBean.setName(i+"点");
                timeBean.setType(DAILY);
                startTimes.add(timeBean);
                endTimes.add(timeBean);
            }
        }
        // The lists must be filled before the pickers are populated from them.
        initData(isNew,start);
    }


    /**
     * 初始化数据  默认选中（新增时传递true）
     */
    public void initData(boolean isNew,int start){
        // In both branches the filtered list must hold at least one item, or get(0) throws
        // IndexOutOfBoundsException; when isNew is false, this means end must exceed start.
        if(isNew){
            List<DataBean> startDataList = new ArrayList<>();
            for (DataBean bean : startTimes) {
                // The lists already begin at start, so this filter keeps every item; start=3 and
                // end=7 show ids 3 to 7 in both pickers, with 3 preselected as both start and end.
                if(bean.getId() >= start){ // 排除不可点击的选项 用户只可以选择大于等于开始时间段的选择类型
                    startDataList.add(bean);
                }
            }
            startPicker.setData(startDataList);
            startTime = startDataList.get(0);
            startPicker.setSelected(0);

            List<DataBean> endDataList = new ArrayList<>();
            for (DataBean bean : endTimes) {
                if(bean.getId() >= start){ // 排除不可点击的选项 用户只可以选择大于等于开始时间段的选择类型
                    endDataList.add(bean);
                }
            }
            endPicker.setData(endDataList);
            endTime = endDataList.get(0);
            endPicker.setSelected(0);
        }else {
            // For an assignment the choices begin after the previous start: start=3 and end=7 give
            // both pickers ids 4 to 7, with 4 preselected in each.
            resetStartData(start);
        }
    }

    /**
     * 根据分配任务里的开始时间段重置结束时间下拉框的数据
     * @param start  根据分配任务里的开始时间段
     */
    public void resetEndData(int start){
        List<DataBean> dataList = new ArrayList<>();
        for (DataBean bean : endTimes) {
            // Strictly greater, unlike resetEndDataNew, so the given start value itself is not
            // offered as an end.
            if(bean.getId() > start){ // 排除不可点击的选项 用户只可以选择大于开始时间段的选择类型
                dataList.add(bean);
            }
        }
        endPicker.setData(dataList);
        // endTime is reset to the first remaining item, so any earlier end choice is dropped each
        // time the list is rebuilt.
        endTime = dataList.get(0);
        endPicker.setSelected(0);
    }

    /**
     * 根据开始时间值重置结束时间下拉框的数据   用户可以选择和开始时间相同的时间段（所以不用+1）
     * @param start 根据开始时间值
     */
    public void resetEndDataNew(int start){
        List<DataBean> dataList = new ArrayList<>();
        for (DataBean bean : endTimes) {
            // Called by the start picker's listener with the chosen id; choosing 5 from ids 3 to 7
            // leaves 5 to 7 and sets endTime to 5, so the end can equal the start but never
            // precede it.
            if(bean.getId() >= start){ // 排除不可点击的选项 用户只可以选择大于等于开始时间段的选择类型
                dataList.add(bean);
            }
        }
        endPicker.setData(dataList);
        endTime = dataList.get(0);
        endPicker.setSelected(0);
    }


    /**
     * 根据重置开始时间段
     * @param start  根据分配任务里的开始时间段
     */
    public void resetStartData(int start){
        List<DataBean> dataList = new ArrayList<>();
        for (DataBean bean : startTimes) {
            if(bean.getId() > start){ // 排除不可点击的选项 用户只可以选择大于开始时间段的选择类型
                dataList.add(bean);
            }
        }
        startPicker.setData(dataList);
        startTime = dataList.get(0);
        startPicker.setSelected(0);
        // Passes the original start rather than the new startTime, so the end list also begins
        // after start.
        resetEndData(start);
    }



    public void setListeners() {
        // Cancel closes the dialog without notifying the listener; startTime and endTime keep
        // their values.
        tvAssignmentCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        tvAssignmentConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSelectedTimeListener != null){
                    onSelectedTimeListener.setConfirm(startTime,endTime);
                }
                dismissDialog();
            }
        });
        startPicker.setOnSelectListener(new PickerViewSQBJNew.onSelectListener() {
            @Override
            public void onSelect(DataBean item) {
                // endTime is reassigned inside resetEndDataNew, so each start selection discards
                // the user's earlier end choice.
                startTime = item;
                resetEndDataNew(item.getId());
            }
        });

        endPicker.setOnSelectListener(new PickerViewSQBJNew.onSelectListener() {
            @Override
            public void onSelect(DataBean item) {
                // Only the end choice changes here; the start list is left as it is.
                endTime = item;
            }
        });



    }


    /**
     * 根据数字返回星期（2为星期一，8为星期日）
     * @param dayOfWeek 数字
     */
    public  String getWeekdayName(int dayOfWeek) {
        // Maps 2 to 8 onto Monday through Sunday; any other value returns the empty string, which
        // initDataMethod uses to skip it.
        String weekday = "";
        switch (dayOfWeek) {
            case 2:
                weekday = "星期一";
                break;
            case 3:
                weekday = "星期二";
                break;
            case 4:
                weekday = "星期三";
                break;
            case 5:
                weekday = "星期四";
                break;
            case 6:
                weekday = "星期五";
                break;
            case 7:
                weekday = "星期六";
                break;
            case 8:
                weekday = "星期日";
                break;
        }
        return weekday;
    }


    /**
     * 根据月份数获取月份名称
     *
     * @param month 月份数
     * @return 月份名称，不在1到12之间时为空串
     */
    public String getMonthName(int month) {
        // Gives a name only for months 1 to 12; the ANNUALLY loop adds every id without checking
        // the name, so ids outside that range get an empty label.
        String monthName = "";
        switch (month) {
            case 1:
                monthName = "一月";
                break;
            case 2:
                monthName = "二月";
                break;
            case 3:
                monthName = "三月";
                break;
            case 4:
                monthName = "四月";
                break;
            case 5:
                monthName = "五月";
                break;
            case 6:
                monthName = "六月";
                break;
            case 7:
                monthName = "七月";
                break;
            case 8:
                monthName = "八月";
                break;
            case 9:
                monthName = "九月";
                break;
            case 10:
                monthName = "十月";
                break;
            case 11:
                monthName = "十一月";
                break;
            case 12:
                monthName = "十二月";
                break;
        }

        return monthName;
    }
}
