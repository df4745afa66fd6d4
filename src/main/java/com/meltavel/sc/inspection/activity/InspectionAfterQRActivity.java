/*
 * Shows a hint image and message after a QR scan, chosen from the integer "qr_code_state" extra.
 * initView reads the state, sets up the toolbar and finds the two hint views before it calls
 * fillData, which needs both the state and the views.
 */
package com.meltavel.sc.inspection.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;

/**
 * 扫码后的二维码状态提示页面
 * */
public class InspectionAfterQRActivity extends MvpBaseActivity {

    public FraToolBar toolBar;
    public ImageView hintImageView;
    public TextView hintTextView;
    public int qrCodeState;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_after_qr;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        parseQrCodeState();
        toolBar = (FraToolBar) findViewById(R.id.toolbar);
        toolBar.getTitleTextView().setText("扫一扫");
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        hintImageView = (ImageView) findViewById(R.id.iv_inspection_qr_hint);
        hintTextView = (TextView) findViewById(R.id.tv_inspection_qr_hint);
        fillData();
    }

    public final void parseQrCodeState() {
        // -1 is returned when the extra is missing, so a missing state is shown like an unparsed
        // code.
        qrCodeState = getIntent().getIntExtra("qr_code_state", -1);
    }

    /**
     * States -1 and 2 give the unrecognisable-code text and 1 gives the invalid-code text, all
     * with the same invalid image. State 3 gives the no-permission image and text. Any other value
     * leaves the views as the layout defines them.
     */
    public final void fillData() {
        //未解析到二维码
        if (qrCodeState == -1) {
            hintImageView.setImageResource(R.mipmap.inspection_invalid_qr_code_);
            hintTextView.setText("该设备二维码无法识别");
        }
        if(qrCodeState == 1) {
            hintImageView.setImageResource(R.mipmap.inspection_invalid_qr_code_);
            hintTextView.setText("非有效二维码");
        }
        if(qrCodeState ==2) {
            hintImageView.setImageResource(R.mipmap.inspection_invalid_qr_code_);
            hintTextView.setText("该设备二维码无法识别");
        }
        if(qrCodeState ==3) {
            hintImageView.setImageResource(R.mipmap.inspection_no_permission);
            hintTextView.setText("您暂无查看权限，请联系管理员 开通设备设施应用权限");
        }
    }
}
