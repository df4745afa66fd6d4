/*
 * Lets the user fill in a parking charge bill for a station, a start date, an end date, an amount
 * and a remark. initView runs initData, binds every view, fills the defaults for the charge type
 * from the intent in initViewData and only then attaches listeners in setListener, so that order
 * must be kept. The station picker and the two date pickers write into the shared fields
 * selectedStation, startDate and endDate and into the matching TextViews, and each new start date
 * recomputes the end label. The amount field goes through a TextWatcher that clamps it to 0..10000
 * and mirrors it into the payable and total labels.
 */
package com.meltavel.sc.carmanager.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.carmanager.R;
import com.meltavel.sc.carmanager.view.MoneyValueFilter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.pickerview.OptionsPickerView;
import com.meltavel.sc.componentservice.view.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Registered with ARouter under this path so other modules can open it by path; the screen reads
 * an int extra named parkingType that should hold one of the three TYPE constants below.
 */
@Route(path = "/carmanager/ParkingChargeCreateActivity")
public class ParkingChargeCreateActivity extends MvpBaseActivity implements View.OnClickListener {

    /**
     * These values are compared in initViewData and onClick; any other parkingType, including the
     * -1 default when the extra is absent, matches none of the branches there.
     */
    public static final int TYPE_NEW_CHARGE =0;//新车待缴类型
    public static final int TYPE_USING_CHARGE =1;//在用车车辆补缴类型
    public static final int TYPE_OFF_CHARGE =2;//已离场车辆补缴类型

    public FraToolBar toolBar;
    public LinearLayout stationLayout;//选择停车场布局
    public TextView stationText;//停车场名称
    public TextView finishDateText;//完成缴费日期
    public TextView typeText;//缴费类型
    public TextView descText;//下方描述说明文字
    public LinearLayout startDateLayout;//通行开始日期布局
    public TextView startDateText;//通行开始日期
    public ImageView startDateIcon;//通行开始日期右侧箭头图标
    public LinearLayout endDateLayout;//通行结束日期布局
    public TextView endDateText;//通行结束日期
    public EditText moneyInput;//金额输入
    public EditText markInput;//备注信息
    public TextView payNumText;//应付金额
    public TextView totalNumText;//收费合计

    public List<String> stationNames;//停车场列表

    /**
     * Null until the station picker confirms a choice, and initViewData then shows the prompt text
     * instead of a name.
     */
    public String selectedStation;//选中的停车场名称
    /**
     * Written only by the start date picker callback; onClick declares a local Calendar with the
     * same name, which is why the callback qualifies it with ParkingChargeCreateActivity.this.
     */
    public String startDate;//开始日期
    public String endDate;//结束日期
    /**
     * Holds -1 when the intent carries no parkingType extra.
     */
    public int parkingType;//缴费类型
    /**
     * Shown as the previous finish date for the in-use and departed types, and for the in-use type
     * it is the base from which the start date is derived.
     */
    public String presetDate;//通行截止日期


    @Override
    public int getLayoutId() {
        return R.layout.carmanager_activity_parking_charge_create;
    }

    /**
     * Must run before initViewData, which branches on parkingType and reads presetDate.
     */
    public final void initData() {
        parkingType = getIntent().getIntExtra("parkingType",-1);//缴费类型
        // Parses a fixed literal and formats it again with getDate2String3, the same formatter the
        // date picker callbacks use, so presetDate has the same string format as the dates those
        // pickers write.
        presetDate = MyDateUtils.getDate2String3(MyDateUtils.getString2Date2("2018-08-10"));

        //停车场列表数据
        stationNames =new ArrayList<>();
        // The loop runs for i = 1..10 inclusive, so the list holds exactly ten names, and the
        // empty-list toast in onClick is not reached with this data.
        for (int i=1;i<=10;i++){
            stationNames.add("彩虹城"+i+"区地下车库");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initData();

        //设置activity的输入模式,添加此属性后避免输入法遮挡控件
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        toolBar = findViewById(R.id.toolbar);
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_white));
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBar.setTitle("创建账单");

        stationLayout = (LinearLayout) findViewById(R.id.ll_selected_parking_station);//选择停车场布局
        stationText = findViewById(R.id.tv_selected_parking_station);//停车场名称
        finishDateText = findViewById(R.id.tv_parking_finish_date);//完成缴费日期
        typeText = findViewById(R.id.tv_parking_type);//停车类型
        descText = findViewById(R.id.tv_parking_des);//操作说明描述
        startDateLayout = findViewById(R.id.ll_parking_start_date);//通行开始日期布局
        startDateText = findViewById(R.id.tv_parking_start_date);//通行开始日期
        startDateIcon = findViewById(R.id.iv_parking_start_date);//通行开始日期右侧箭头图标
        endDateLayout = findViewById(R.id.ll_parking_end_date);//通行结束日期布局
        endDateText = findViewById(R.id.tv_parking_end_date);//通行结束日期
        moneyInput = findViewById(R.id.et_input_money);//金额输入
        markInput = findViewById(R.id.et_input_mark);//备注信息输入
        payNumText = findViewById(R.id.tv_pay_num);//应付金额
        totalNumText = findViewById(R.id.tv_total_num);//收费合计

        // Needs every view found above; setListener comes afterwards so the TextWatcher is
        // attached only once the input filters are installed.
        initViewData();

        setListener();
    }

    /**
     * 初始化页面显示数据
     */
    public final void initViewData() {
        //选择的停车场名称默认显示
        stationText.setText(TextUtils.isEmpty(selectedStation)?"请选择":selectedStation);
        // New charge: there is no earlier finish date, the start date can be picked and defaults
        // to today's date.
        if (parkingType==TYPE_NEW_CHARGE){//新车待缴
            finishDateText.setText("无");
            typeText.setVisibility(View.GONE);
            descText.setText("请选择当前车辆在本停车场的通行开始及截止日期，此日期等同于计费开始及结束日期");
            startDateLayout.setEnabled(true);
            startDateIcon.setVisibility(View.VISIBLE);
            startDateText.setText(MyDateUtils.getCurrentStringDay());
        }else if (parkingType==TYPE_OFF_CHARGE){//已离场
            finishDateText.setText(presetDate);
            typeText.setVisibility(View.VISIBLE);
            typeText.setText("(已过期)");
            typeText.setTextColor(getResources().getColor(R.color.common_color_red));
            descText.setText("当前车辆在本停车场通行已过期，请选择通行开始及截止日期，此日期等同于计费开始及结束日期");
            startDateLayout.setEnabled(true);
            startDateIcon.setVisibility(View.VISIBLE);
            startDateText.setText(MyDateUtils.getCurrentStringDay());
        }else if (parkingType==TYPE_USING_CHARGE){//在用车
            finishDateText.setText(presetDate);
            typeText.setVisibility(View.VISIBLE);
            typeText.setText("(生效中)");
            typeText.setTextColor(getResources().getColor(R.color.common_color_34));
            descText.setText("当前车辆在本停车场通行仍再有效期按内，请选择通行截止日期。通行开始及截止日期等同于计费开始及结束日期");
            // A disabled view does not fire its OnClickListener, so the start date picker in
            // onClick cannot be opened for this type.
            startDateLayout.setEnabled(false);
            startDateIcon.setVisibility(View.GONE);
            startDateText.setText(MyDateUtils.date2String(MyDateUtils.getDateOfLater(MyDateUtils.getString2Date2(presetDate),1),"yyyy-MM-dd"));
        }

        // The default end date is computed from whatever the start label holds after the branch
        // above, passed through getMonthOfLater with an offset of 1 and formatted as yyyy-MM-dd;
        // the start picker callback repeats this calculation.
        endDateText.setText(MyDateUtils.date2String(MyDateUtils.getMonthOfLater(MyDateUtils.getString2Date2(startDateText.getText().toString().trim()),1), "yyyy-MM-dd"));

        // setFilters replaces any filters declared in the layout, so only this MoneyValueFilter,
        // set to 2 digits, applies to the amount.
        moneyInput.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
        // The remark is capped at 200 characters.
        markInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
    }

    /**
     * Dispatches on the id of the three layouts registered in setListener; clicks on any other
     * view do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_selected_parking_station){//选择停车场
            // A separate copy of stationNames is handed to the picker, while the confirm callback
            // indexes the original list in the same order.
            ArrayList<String> list = new ArrayList<>();
            for (String stationName : stationNames) {
                list.add(stationName);
            }
            if (list.size()==0){
                ToastUtils.showNormalShortToast("没有任何停车场");
                return;
            }
            //默认选中的停车场
            int currentSelectIndex = 0;
            // Until a station is chosen the label shows the prompt, so index 0 stays preselected;
            // after a choice the wheel opens on that station's position.
            if (!TextUtils.equals(stationText.getText().toString(),"请选择")){
                currentSelectIndex=list.indexOf(stationText.getText().toString());
            }
            // options1 is the row picked in the single wheel; both the field and the label are set
            // from it.
            OptionsPickerView pickerView = new OptionsPickerView.Builder(ParkingChargeCreateActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    selectedStation=stationNames.get(options1);
                    stationText.setText(stationNames.get(options1));
                }
            })
                    .setTitleText("选择停车场")
                    .setCancelText("取消")
                    .setSubmitText("完成")
                    .setTitleSize(16)//标题文字大小
                    .setSubCalSize(14)//确定和取消文字大小
                    .setContentTextSize(15)
                    .setOutSideCancelable(true)
                    .setCyclic(false, false, false)//循环与否

                    .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))//设置选中项的颜色
                    .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setBgColor(mContext.getResources().getColor(R.color.common_color_white))

                    .setSelectOptions(currentSelectIndex)//默认选中项
                    .setLineSpacingMultiplier(10)
                    .isCenterLabel(false) //是否只显示中间选中项的label文字
                    .build();
            pickerView.setSelectOptions(currentSelectIndex);
            // setPicker supplies the one-column data after the builder has been built.
            pickerView.setPicker(list);
            pickerView.show();
        }else if (v.getId() == R.id.ll_parking_start_date){//选择通行开始日期
            // 控制时间范围
            // 因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
            Calendar selectedDate = Calendar.getInstance();//系统当前时间
            // The picker opens on the current start label date when it holds one, otherwise on the
            // present moment.
            if (!TextUtils.equals(startDateText.getText().toString(),"请选择")){
                selectedDate.setTime(MyDateUtils.getString2Date2(startDateText.getText().toString()));
            }
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();

            // New and departed charges may start from today up to the same day one year later; for
            // other types both bounds stay at the moment getInstance returned.
            if (parkingType==TYPE_NEW_CHARGE||parkingType==TYPE_OFF_CHARGE) {
                //起始日期设置为本地系统时间
                startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
                //结束日期设置为当前所在年份后一年
                endDate.set(endDate.get(Calendar.YEAR) + 1, endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
            }
            // On confirm, the chosen date is stored as a string, shown, and the end label is
            // recomputed from it, replacing any end date picked before; the endDate field itself
            // is not touched here.
            TimePickerView pickerView = new TimePickerView.Builder(ParkingChargeCreateActivity.this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    //通行开始日期
                    ParkingChargeCreateActivity.this.startDate=MyDateUtils.getDate2String3(date);
                    startDateText.setText(ParkingChargeCreateActivity.this.startDate);
                    endDateText.setText(MyDateUtils.date2String(MyDateUtils.getMonthOfLater(MyDateUtils.getString2Date2(ParkingChargeCreateActivity.this.startDate),1), "yyyy-MM-dd"));
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setTitleText("通行开始日期")
                    .setCancelText("取消")
                    .setSubmitText("完成")
                    .setTitleSize(16)//标题文字大小
                    .setSubCalSize(14)//确定和取消文字大小
                    .setContentSize(15)
                    .setOutSideCancelable(true)
                    .isCyclic(false)//滚轮是否循环滚动

                    .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))//设置选中项的颜色
                    .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setBgColor(mContext.getResources().getColor(R.color.common_color_white))

                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .setLineSpacingMultiplier(10)
                    .gravity(Gravity.CENTER)
                    .setDate(selectedDate)
                    .isCenterLabel(false) //是否只显示中间选中项的label文字

                    .build();

            // The preselected date is set again on the built picker before showing it.
            pickerView.setDate(selectedDate);
            pickerView.show();
        }else if (v.getId() == R.id.ll_parking_end_date){//选择通行截至日期
            // Same rule as the start picker: open on the shown end date, otherwise on the present
            // moment.
            Calendar selectedDate = Calendar.getInstance();//系统当前时间
            if (!TextUtils.equals(endDateText.getText().toString(),"请选择")){
                selectedDate.setTime(MyDateUtils.getString2Date2(endDateText.getText().toString()));
            }
            // 控制时间范围
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            // Both bounds are read from the start label at click time, so after a new start date
            // the allowed range moves with it.
            startDate.setTime(MyDateUtils.getString2Date2(startDateText.getText().toString()));//通行开始时间
            endDate.setTime(MyDateUtils.getYearOfLater1(MyDateUtils.getString2Date2(startDateText.getText().toString()),3));//设置通行开始日算起3年后的日期

            TimePickerView pickerView = new TimePickerView.Builder(ParkingChargeCreateActivity.this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The only place the endDate field is written; cancelling the picker leaves
                    // both the field and the label unchanged.
                    ParkingChargeCreateActivity.this.endDate=MyDateUtils.getDate2String3(date);
                    endDateText.setText(ParkingChargeCreateActivity.this.endDate);
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setTitleText("通行截止日期")
                    .setCancelText("取消")
                    .setSubmitText("完成")
                    .setTitleSize(16)//标题文字大小
                    .setSubCalSize(14)//确定和取消文字大小
                    .setContentSize(15)
                    .setOutSideCancelable(true)
                    .isCyclic(false)//滚轮是否循环滚动

                    .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))//设置选中项的颜色
                    .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setBgColor(mContext.getResources().getColor(R.color.common_color_white))

                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .setLineSpacingMultiplier(10)
                    .gravity(Gravity.CENTER)
                    .setDate(selectedDate)
                    .isCenterLabel(false) //是否只显示中间选中项的label文字

                    .build();
            pickerView.setDate(selectedDate);
            pickerView.show();
        }
    }

    /**
     * 点击事件监听
     */
    public final void setListener() {
        stationLayout.setOnClickListener(this);
        startDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);

        //设置停车收费合计及应付金额的实时联动变化
        setRegion(moneyInput,0,10000);
    }

    /**
     * 动态更改金额的总计及应付
     * @param editText 输入框view
     * @param minValue 最小金额范围
     * @param maxValue 最大金额范围
     */
    public void setRegion(final EditText editText, final double minValue, final double maxValue) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs only when the edit begins after the second character; the text is parsed,
                // pulled back into [minValue, maxValue], and the cursor moved to the end. For
                // example, typing the last digit of 12000 gives 12000 > 10000, so the field
                // becomes "10000.0".
                if (start > 1) {
                    if (minValue != -1 && maxValue != -1) {
                        double value = Double.parseDouble(s.toString());
                        if (value > maxValue) {
                            s = String.valueOf(maxValue);
                            editText.setText(s);
                        } else if (value < minValue) {
                            s = String.valueOf(minValue);
                            editText.setText(s);
                        }
                        // Moves the cursor to the end, since replacing the text with setText would
                        // otherwise move it.
                        editText.setSelection(s.length());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field shows "0元" in both labels.
                if (s == null || s.toString().equals("")) {
                    payNumText.setText("0元");
                    totalNumText.setText("0元");
                } else {
                    if (minValue != -1 && maxValue != -1) {
                        // Text that is not a number, such as a lone ".", is caught, so
                        // currentTotal stays 0 and both labels show "0.0".
                        double currentTotal = 0;
                        try {
                            currentTotal = Double.parseDouble(s.toString());
                        } catch (NumberFormatException e) {
                        }
                        // Over the maximum, the field is rewritten to "10000.0"; that setText
                        // re-enters this watcher with a value equal to the maximum, which then
                        // takes the else branch. A value within range, such as 12.5, is shown as
                        // "12.5" in both labels.
                        if (currentTotal>maxValue){
                            editText.setText(String.valueOf(maxValue));
                            editText.setSelection(String.valueOf(maxValue).length());
                            totalNumText.setText(String.valueOf(maxValue));
                            payNumText.setText(String.valueOf(maxValue));
                        }else {
                            totalNumText.setText(String.valueOf(currentTotal));
                            payNumText.setText(String.valueOf(currentTotal));
                        }

                    }
                }
            }
        });
    }
}
