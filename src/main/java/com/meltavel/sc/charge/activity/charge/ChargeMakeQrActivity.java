/*
 * Shows a payment QR code and the amount due for a code-pay response handed over in the launching
 * intent. CreatIntent stores the response under the key "codePayRsp", and initView calls init,
 * which reads it back. init wires the toolbar back button, keeps the order number, draws the code
 * URL as a 500-pixel QR bitmap and shows the amount with two decimals.
 */
package com.meltavel.sc.charge.activity.charge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CodePayRsp;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.utils.QrCodeUtils;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.text.DecimalFormat;

public class ChargeMakeQrActivity extends MvpBaseActivity {

	public FraToolBar toolbar;

	public DecimalFormat priceFormat;

	public String orderNumber;

	public CodePayRsp payRsp;

	public ImageView qrImageView;

	public TextView priceView;

	/**
	 * The extra key used here must match the one init reads back with getParcelableExtra.
	 */
	public static Intent CreatIntent(Context context, CodePayRsp codePayRsp) {
		Intent intent = new Intent(context, ChargeMakeQrActivity.class);
		intent.putExtra("codePayRsp",codePayRsp);
		return intent;
	}
	@Override
	public int getLayoutId() {
		return R.layout.charge_activity_charge_make_qr;
	}

	public void init(){
		priceFormat = new DecimalFormat("0.00");
		toolbar = (FraToolBar) findViewById(R.id.toolbar);
		toolbar.setLeftIcon(R.drawable.back_black);
		toolbar.setBackOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		qrImageView = (ImageView) findViewById(R.id.ivQrcode);

		priceView=(TextView) findViewById(R.id.tvPrice);

		if (getIntent()==null){
			return;
		}

		payRsp = getIntent().getParcelableExtra("codePayRsp");
		// Without response data, the QR and price views keep their layout defaults.
		if (payRsp.getData()==null){
			return;
		}

		orderNumber = payRsp.getData().getOrderNumber();

		if (!TextUtils.isEmpty(payRsp.getData().getCodeUrl())){
			qrImageView.setVisibility(View.VISIBLE);
			Bitmap bitmap;
			try {
				// If encoding fails, the image view is set INVISIBLE, so it keeps its space in the
				// layout.
				bitmap = QrCodeUtils.createQRCode(payRsp.getData().getCodeUrl(),500);
				qrImageView.setImageBitmap(bitmap);
			} catch (WriterException e) {
				LogUtils.e("二维码生成错误",e);
				qrImageView.setVisibility(View.INVISIBLE);
				e.printStackTrace();
			}

		}

		if (!TextUtils.isEmpty(payRsp.getData().getPayAmount())){
			// The amount string is parsed and formatted with "0.00", so "12.5" shows as "12.50"
			// and "3" as "3.00".
			float price = Float.parseFloat(payRsp.getData().getPayAmount());
			priceView.setText(priceFormat.format(price));
		}

	}

	@Override
	public void initView(Bundle savedInstanceState) {
		init();
	}

}
