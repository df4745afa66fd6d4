/*
 * Lets the user edit a device name and a device number filter, then hands the trimmed values back
 * to the calling screen as an activity result. initView reads the current community and any
 * earlier filter from the launching intent, shows them, and wires both buttons to onClick.
 * initTextWatch has to run after the edit texts are looked up, because it writes into them. Reset
 * clears the fields and keeps the screen open, while commit returns the values and closes it.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;

public class InspectionChoiceDeviceFilterActivity extends MvpBaseActivity implements View.OnClickListener {


    public FraToolBar toolbar;
    public TextView tv_inspection_device_filter_area;
    public EditText et_inspection_device_filter_name;
    public EditText et_inspection_device_filter_num;
    public Button btn_inspection_reset;
    public Button btn_inspection_commit;
    public String communityId;
    public String communityName;
    public String deviceName;
    public String deviceNum;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_device_filter_qr;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        toolbar.getTitleTextView().setText("设备搜索");
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));

        toolbar.setLeftIcon(R.drawable.back_black);
        toolbar.setIvLeftVisable(false);
        toolbar.setBackText("取消");
        toolbar.setBackTextColor(getResources().getColor(R.color.common_color_34));
        // Cancelling calls finish without setResult, so the caller receives the default canceled
        // result and keeps its old filter.
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intentData = getIntent();
        communityId = intentData.getStringExtra("inspection_communityId");
        communityName = intentData.getStringExtra("inspection_communityName");
        deviceName = intentData.getStringExtra("inspection_deviceName");
        deviceNum = intentData.getStringExtra("inspection_deviceNum");

        tv_inspection_device_filter_area = findViewById(R.id.tv_inspection_device_filter_area);
        // When no community name is passed, the area label keeps its layout text.
        if (communityName != null) {
            tv_inspection_device_filter_area.setText("当前小区：" + communityName);
        }
        et_inspection_device_filter_name = findViewById(R.id.et_inspection_device_filter_name);
        et_inspection_device_filter_num = findViewById(R.id.et_inspection_device_filter_num);
        btn_inspection_reset = findViewById(R.id.btn_inspection_reset);
        btn_inspection_commit = findViewById(R.id.btn_inspection_commit);
        btn_inspection_reset.setOnClickListener(this);
        btn_inspection_commit.setOnClickListener(this);

        initTextWatch();
    }

    /**
     * 初始化EditText
     */
    public void initTextWatch() {
        // A filter passed in by the caller is prefilled for editing, and a missing extra shows as
        // an empty field.
        et_inspection_device_filter_name.setText(deviceName == null ? "" : deviceName);
        et_inspection_device_filter_num.setText(deviceNum == null ? "" : deviceNum);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_inspection_reset) {
            // Reset changes only the fields and the in-memory values and returns nothing, so the
            // caller's filter stays unchanged if the user cancels afterwards.
            deviceName = null;
            deviceNum = null;
            et_inspection_device_filter_name.setText("");
            et_inspection_device_filter_num.setText("");
        } else if (v.getId() == R.id.btn_inspection_commit) {
            // Values are trimmed, so input made only of spaces comes back as an empty string,
            // never as null.
            deviceName = et_inspection_device_filter_name.getText().toString().trim();
            deviceNum = et_inspection_device_filter_num.getText().toString().trim();
            Intent intent = new Intent();
            // These result keys differ from the inspection_deviceName and inspection_deviceNum
            // keys read at start, so the caller must read these names under result code 1028.
            intent.putExtra("inspection_et_device_name", deviceName);
            intent.putExtra("inspection_et_device_num", deviceNum);
            setResult(1028, intent);
            finish();
        }
    }


}
