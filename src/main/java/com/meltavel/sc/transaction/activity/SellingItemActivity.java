/*
 * Collects a buyer's name, phone and deal date and returns a result code to the caller with an
 * Intent that carries no extras. initView binds the toolbar and fields, then reads the
 * "selling_function" extra. Tapping the date field opens a year-month-day picker that writes the
 * formatted date back into it. The commit button checks the three fields before setting the result
 * and finishing.
 */
package com.meltavel.sc.transaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.pickerview.TimePickerView;
import com.meltavel.sc.transaction.R;

import java.util.Calendar;
import java.util.Date;

public class SellingItemActivity extends MvpBaseActivity implements View.OnClickListener {
    /**
     * Replaced by the "selling_function" extra in initData; SellingRecordActivity sends "add" or
     * "edit", and it becomes null if the extra is absent.
     */
    private String sellingFunction = "";
    private EditText nameEditText,phoneEditText;
    private TextView dateTextView;
    private Button commitButton;

    @Override
    public int getLayoutId() {
        return R.layout.transaction_activity_selling_item;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolbar.setIvLeftVisable(true);
        toolbar.setLeftIcon(R.drawable.back_black);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("出售记录");
        nameEditText = findViewById(R.id.et_selling_name_add);
        phoneEditText = findViewById(R.id.et_selling_phone_add);
        dateTextView = findViewById(R.id.tv_selling_data_add);
        commitButton = findViewById(R.id.btn_selling_add_commit);

        dateTextView.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        initData();
    }

    private void initData() {
        sellingFunction = getIntent().getStringExtra("selling_function");
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tv_selling_data_add){
            choiceDealDate();
        }else if(v.getId()==R.id.btn_selling_add_commit){
            // Fields are checked in the order name, phone, date; the first empty one shows a toast
            // and returns, so no result is set until all three hold text, and whitespace alone
            // counts as text.
            if(nameEditText.getText().length()==0){
                ToastUtils.showCenterToast("请输入购买人姓名");
                return;
            }
            if(phoneEditText.getText().length()==0){
                ToastUtils.showCenterToast("请输入联系电话");
                return;
            }
            // In this class the date text is only set by onTimeSelect, so this check passes only
            // after a date has been picked.
            if(dateTextView.getText().length()==0){
                ToastUtils.showCenterToast("请选择成交日期");
                return;
            }
            Intent intent = new Intent();
            // Only the exact string "edit" gives 28679; "add", null or anything else gives 28680,
            // which SellingRecordActivity shows as edit and add success respectively.
            if("edit".equals(sellingFunction)){
                setResult(28679,intent);
            }else{
                setResult(28680,intent);
            }
            finish();
        }

    }

    public void choiceDealDate() {
        // The lower bound, the upper bound and the day selected when the picker opens.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectDate = Calendar.getInstance();
        //开始年份
        startDate.set(2017, 1, 1);
        //当前年份
        selectDate.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        //结束年份
        endDate.setTime(MyDateUtils.getDateOfLater(MyDateUtils.getCurrentDate(),364));
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats the picked date with MyDateUtils.getDate2String4 and shows it, which is
                // what lets the commit check on the date pass.
                String newtime = MyDateUtils.getDate2String4(date);
                dateTextView.setText(newtime);
                dismissDialog();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .setTitleText("成交日期")//标题
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleSize(16)//标题文字大小
                .setSubCalSize(14)//确定取消按钮大小
                .setContentSize(15)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))//设置选中项的颜色
                .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))//设置没有被选中项的颜色
                .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))//标题文字颜色
                .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))//取消按钮文字颜色
                .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))//标题背景颜色
                .setBgColor(mContext.getResources().getColor(R.color.common_color_white))//滚轮背景颜色
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLineSpacingMultiplier((float) 10)
                .gravity(Gravity.CENTER)
                .setDate(selectDate)//默认选中当前时间
                .isCenterLabel(false)
                .build();
        pvTime.show();

    }
}
