/*
 * Shows a text passed in by the caller. initView gives the toolbar a black title, a back icon that
 * closes the screen and a fixed title, then fills the content view from the Intent extra "remark".
 */
package com.meltavel.sc.inspection.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;

/**
 *保养说明
 *
 */
public class InspectionMaintenanceInstructionsActivity extends MvpBaseActivity {

    public TextView contentText;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_instruction;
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
        toolbar.setTitle("保养说明");
        contentText = findViewById(R.id.tv_content);
        // getStringExtra returns null when the caller set no "remark", and the TextView then shows
        // empty text.
        contentText.setText(getIntent().getStringExtra("remark"));
    }
}
