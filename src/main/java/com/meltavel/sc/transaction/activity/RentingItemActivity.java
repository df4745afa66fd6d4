/*
 * Form for one rental record: tenant name, phone, and a lease period picked in two steps. Tapping
 * the date field opens a start-date picker, and confirming it calls choiceEndDate. That opens an
 * end-date picker whose lower bound is the chosen start and which writes "start~end" into the
 * field. Commit checks the three fields in order and stops with a toast at the first empty one. It
 * then finishes with result code 28675 when opened in "edit" mode, or 28676 otherwise, and returns
 * an Intent with no extras; RentingRecordActivity turns these codes into toasts.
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

public class RentingItemActivity extends MvpBaseActivity implements View.OnClickListener {

	public EditText nameEditText, phoneEditText;
	public TextView dateTextView;
	public Button commitButton;
	/**
	 * Set from the "renting_function" extra; the callers shown pass either "add" or "edit".
	 */
	public String functionType = "";

	@Override
	public int getLayoutId() {
		return R.layout.transaction_activity_renting_item;
	}

	public final void initData() {
		// Read once during initView and compared only when the form is committed.
		functionType = getIntent().getStringExtra("renting_function");
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		FraToolBar toolbar = (FraToolBar) findViewById(R.id.toolbar);
		toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
		toolbar.setIvLeftVisable(true);
		toolbar.setLeftIcon(R.drawable.back_black);
		toolbar.setBackOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		toolbar.setTitle("出租记录");
		nameEditText = (EditText) findViewById(R.id.et_renting_name_add);
		phoneEditText = (EditText) findViewById(R.id.et_renting_phone_add);
		dateTextView = (TextView) findViewById(R.id.tv_renting_data_add);
		commitButton = (Button) findViewById(R.id.btn_renting_add_commit);
		dateTextView.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		initData();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_renting_data_add) {
			choiceStartDate();
		} else if (v.getId() == R.id.btn_renting_add_commit) {
			// Only emptiness is checked, with no format rules; the first empty field's toast is
			// shown and the form stays open.
			if (nameEditText.getText().length() == 0) {
				ToastUtils.showCenterToast("请输入承租人姓名");
				return;
			}
			if (phoneEditText.getText().length() == 0) {
				ToastUtils.showCenterToast("请输入联系电话");
				return;
			}
			if (dateTextView.getText().length() == 0) {
				ToastUtils.showCenterToast("请选择租赁期");
				return;
			}
			Intent intent = new Intent();
			// Any value other than "edit", including "add", produces the add result code.
			if (functionType.equals("edit")) {
				setResult(28675, intent);
			} else {
				setResult(28676, intent);
			}
			finish();
		}
	}

	public void choiceStartDate() {
		Calendar startDate = Calendar.getInstance();
		Calendar endDate = Calendar.getInstance();
		Calendar selectedDate = Calendar.getInstance();
		startDate.set(2017, 1, 1);//两位数的月份 需要 -1 处理 ，就是月份-1 标识月份
		// The picker therefore opens on today's year, month and day.
		selectedDate.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE));
		// Both pickers cap selection at the date that MyDateUtils.getDateOfLater returns for the
		// current date and 364.
		endDate.setTime(MyDateUtils.getDateOfLater(MyDateUtils.getCurrentDate(), 364));
		//时间选择器
		TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {//选中事件回调
				dismissDialog();
				// The chosen start date becomes both the lower bound and the initial position of
				// the second picker.
				choiceEndDate(date);
			}
		})
		.setType(new boolean[]{true, true, true, false, false, false})
		.setTitleText("起始日期")
		.setCancelText("取消")//取消按钮文字
		.setSubmitText("下一步")//确认按钮文字
		.setTitleSize(16)
		.setSubCalSize(14)
		.setContentSize(15)
		.setOutSideCancelable(true)// default is true
		.isCyclic(false)// 是否循环滚动
		.setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))
		.setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))
		.setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))
		.setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))
		.setCancelColor(mContext.getResources().getColor(R.color.common_color_34))
		.setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))
		.setBgColor(mContext.getResources().getColor(R.color.common_color_white))
		.setRangDate(startDate, endDate)//起始终止年月日设定
		.setLineSpacingMultiplier(10.0f)
		.gravity(Gravity.CENTER)
		.setDate(selectedDate)// 如果不设置的话，默认是系统时间
		.isCenterLabel(false)
		.build();

		pvTime.show();
	}

	public void choiceEndDate(Date date) {
		// Formatted here and made final so the inner listener can join it with the end date once
		// that date is picked.
		final String startText = MyDateUtils.getDate2String4(date);
		Calendar selectedDate = Calendar.getInstance();
		Calendar endDate = Calendar.getInstance();
		selectedDate.setTime(date);
		endDate.setTime(MyDateUtils.getDateOfLater(MyDateUtils.getCurrentDate(), 364));
		//时间选择器
		TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {//选中事件回调
				String endText = MyDateUtils.getDate2String4(date);
				// The field holds only display text; the commit check looks at nothing but its
				// length.
				dateTextView.setText(startText + "~" + endText);
			}
		})
				.setType(new boolean[]{true, true, true, false, false, false})
				.setTitleText("截止日期")
				.setCancelText("取消")//取消按钮文字
				.setSubmitText("完成")//确认按钮文字
				.setTitleSize(16)
				.setSubCalSize(14)
				.setContentSize(15)
				.setOutSideCancelable(true)// default is true
				.isCyclic(false)// 是否循环滚动
				.setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))
				.setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))
				.setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))
				.setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))
				.setCancelColor(mContext.getResources().getColor(R.color.common_color_34))
				.setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))
				.setBgColor(mContext.getResources().getColor(R.color.common_color_white))
				.setRangDate(selectedDate, endDate)//起始终止年月日设定
				.setLineSpacingMultiplier(10.0f)
				.gravity(Gravity.CENTER)
				.setDate(selectedDate)// 如果不设置的话，默认是系统时间
				.isCenterLabel(false)
				.build();

		pvTime.show();
	}
}
