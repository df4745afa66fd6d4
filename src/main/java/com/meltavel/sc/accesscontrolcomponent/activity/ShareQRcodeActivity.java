/*
 * Shows a shared door-access QR code with its area, expiry date and the selected doors, and lets
 * the user save a poster of it to the gallery. initView reads the area, expiry and QR path from
 * the intent and lists at most three doors from AccessControlActivity's static selection. It then
 * loads the QR bitmap with Glide; on success displayQrCode shows it and wires the save button. The
 * save handler renders an offscreen layout holding the displayed drawable into a bitmap and writes
 * it out. When the presenter delivers a QRCodeBean, ShowQRCodeContent instead encodes the bean's
 * data locally and wires the same save button.
 */
package com.meltavel.sc.accesscontrolcomponent.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.meltavel.sc.accesscontrolcomponent.R;
import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.sc.accesscontrolcomponent.mvp.model.BuildQRCodeModelIml;
import com.meltavel.sc.accesscontrolcomponent.mvp.presenter.BuildQRCodePresenterIml;
import com.meltavel.sc.accesscontrolcomponent.util.QRcodeUtils;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessRegionsBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.QRCodeBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShareQRcodeActivity extends MvpBaseActivity<BuildQRCodePresenterIml, BuildQRCodeModelIml> implements AccessControlContract.BuildQrCodeView {

    private BaseRecyclerAdapter adapter;

    private String curAreaId;
    /**
     * Area name shown with a suffix on screen and without one in the saved poster.
     */
    private String curArea;

    private RecyclerView recyclerView;
    private TextView areaNameView;
    private TextView expiryDateView;
    private ImageView qrCodeImageView;
    /**
     * Expiry text from the intent, shown on screen and again in the saved poster.
     */
    private String expiryDate;
    /**
     * Path appended to the fixed server base when loading the QR image.
     */
    private String qrcodeUrl;

    @Override
    public int getLayoutId() {
        return R.layout.accesscontrol_activity_share_qrcode;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        List<AccessRegionsBean.ItemsBean> list = new ArrayList<>();
        expiryDate = getIntent().getStringExtra("expiry_date");
        qrcodeUrl = getIntent().getStringExtra("qrcodeUrl");
        qrCodeImageView = findViewById(R.id.iv_accesscontrol_qrcode);
        recyclerView = findViewById(R.id.recyclerView);
        areaNameView = findViewById(R.id.tv_areaName);
        expiryDateView = findViewById(R.id.tv_time);

        curArea = getIntent().getStringExtra("curArea");
        curAreaId = getIntent().getStringExtra("curAreaId");
        areaNameView.setText(curArea + "门禁：");
        expiryDateView.setText("有效期：" + expiryDate);


        List<AccessRegionsBean.ItemsBean> mSelectedDataList = new ArrayList<>();
        // Trims the copy to three rows: with 5 selected doors only indexes 0 to 2 are copied, and
        // with 3 or fewer the whole list is copied.
        if (AccessControlActivity.mSelectedDataList.size() > 3) {
            mSelectedDataList.add(AccessControlActivity.mSelectedDataList.get(0));
            mSelectedDataList.add(AccessControlActivity.mSelectedDataList.get(1));
            mSelectedDataList.add(AccessControlActivity.mSelectedDataList.get(2));
        } else {
            mSelectedDataList.addAll(AccessControlActivity.mSelectedDataList);
        }


        // A one-column vertical grid, which lays the rows out as a plain list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        adapter = new BaseRecyclerAdapter<AccessRegionsBean.ItemsBean>(this, mSelectedDataList) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.accesscontrol_item_share_key;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, AccessRegionsBean.ItemsBean item) {
                // Checks the full static list, not the trimmed copy, so with 5 selected doors the
                // third row reads as its name followed by "等5个门", which shows the true total.
                if (AccessControlActivity.mSelectedDataList.size() > 3) {
                    if (position == 2) {
                        holder.getTextView(R.id.tv_name).setText(item.getName() + "等" + AccessControlActivity.mSelectedDataList.size() + "个门");
                    } else {
                        holder.getTextView(R.id.tv_name).setText(item.getName());
                    }
                } else {
                    holder.getTextView(R.id.tv_name).setText(item.getName());
                }
            }
        };
        recyclerView.setAdapter(adapter);

        //加载二维码图片
        mStateView.showLoading();
        // The loading state is cleared when the bitmap arrives or the load fails; only on arrival
        // is the save button wired in displayQrCode.
        Glide.with(this).load("https://smartapi.qr.example/pro_app_api/" + qrcodeUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            // The save button gets no listener on this path, so nothing can be saved without an
            // image.
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                mStateView.showContent();
                ToastUtils.showCenterToast("二维码加载失败");
            }

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                mStateView.showContent();
                displayQrCode(resource);
            }
        });

    }

    /**
     * 展示二维码
     */
    private void displayQrCode(Bitmap resource) {
        // The button is wired only after the bitmap is set, so a save copies the QR drawable that
        // is actually displayed.
        qrCodeImageView.setImageBitmap(resource);

        //保存二维码
        findViewById(R.id.btn_save_accesscontrol_qrcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveQrCodeToGallery();
            }
        });
    }

/**
 * 保存二维码到相册
 */
    private void saveQrCodeToGallery (){
        // Inflated with no parent and never attached; it exists only to be drawn into the saved
        // bitmap.
        View inflateView = getLayoutInflater().inflate(R.layout.accesscontrol_share_qrcode_view, null, false);
        TextView name = inflateView.findViewById(R.id.tv_areaName);
        TextView tvExpiryDate = inflateView.findViewById(R.id.tv_expiry_date);
        name.setText(curArea);
        tvExpiryDate.setText("有效期：" + expiryDate);

        ImageView imageView = inflateView.findViewById(R.id.qrcodeImageView);
        Drawable drawable = qrCodeImageView.getDrawable();
        // Shares the on-screen drawable instead of reloading the image, so the poster matches what
        // the user sees.
        imageView.setImageDrawable(drawable);

        // Renders the layout at 270 by 365 dp, converted to pixels for this device by
        // FraCommUtil.dip2px.
        Bitmap bitmap = QRcodeUtils.generateImageFromView(inflateView, FraCommUtil.dip2px(getApplicationContext(), 270), FraCommUtil.dip2px(getApplicationContext(), 365));
        boolean b = QRcodeUtils.saveImageToGallery(this, bitmap);
        // The bitmap is used only for the save, so it is recycled as soon as the save returns.
        bitmap.recycle();
        if (b) {
            Toast.makeText(ShareQRcodeActivity.this, "已保存到系统相册！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(ShareQRcodeActivity.this, "保存到系统相册失败！", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 动态生成二维码，展示到界面上
     * @param bean
     */
    @Override
    public void ShowQRCodeContent(QRCodeBean bean) {


        // 动态生成二维码
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Encodes bean.getData() into a 250-pixel QR bitmap; posting to the main looper
                // keeps the ImageView update on the UI thread.
                Bitmap life = QRCodeEncoder.syncEncodeQRCode(bean.getData(), 250);
                qrCodeImageView.setImageBitmap(life);
            }
        });

        // Wired immediately, before the posted encode runs, so a very early tap copies whatever
        // drawable the view holds at that moment.
        findViewById(R.id.btn_save_accesscontrol_qrcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveQrCodeToGallery();
            }
        });

        System.out.println("========"+bean);
        // Ends the loading state that initView started.
        mStateView.showContent();
    }

    @Override
    public void showError(ApiException e) {
        // Ends the loading state before the error message is shown, so the screen does not stay on
        // the spinner.
        mStateView.showContent();
        ToastUtils.showCenterToast(e.getMessage());
    }


    @Override
    public Context getContext() {
        return this;
    }
}
