/*
 * Shows one device maintenance record. initView reads the icon name and the record id from the
 * launching Intent, picks a drawable by name, opens a progress dialog and asks the presenter for
 * the record. The view callbacks showGetDeviceDetailMaintenanceDetail and showError both close
 * that dialog. On a successful response that carries data, the text fields are filled, and any
 * image URLs are wrapped as ImageItem objects and shown in a four-column grid. Tapping a grid cell
 * opens a full-screen preview. The adapter is built only after imageItems exists, because the
 * adapter is created from that list.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionMaintenanceModelIml;
import com.meltavel.sc.inspection.mvp.presenter.InspectionMaintenanceDetailPresenterIml;
import com.meltavel.sc.componentservice.utils.glide.GlideImageLoader;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;

import java.util.ArrayList;

/**
 * 巡检详情-保养详情
 *
 */
public class InspectionMaintenanceDetailActivity extends MvpBaseActivity<InspectionMaintenanceDetailPresenterIml, InspectionMaintenanceModelIml> implements InspectionContract.InspectionMaintenanceDetailView {

    public FraToolBar toolBar;//标题栏
    public TextView deviceNameText;
    public ImageView deviceIconView;
    public TextView deviceCategoryText;//关联设备
    public TextView addressText;//位置
    public TextView serialNumberText;//序列号
    public String deviceIcon;//设备图标
    public TextView typeText;//保养分类
    public TextView maintenanceTimeText;//保养时间
    public TextView indicatorsText;//保养指标
    public TextView remarkText;//备注说明

    public TextView imageTitleText;//图片标题
    public RecyclerView imageRecyclerView;
    /**
     * Image URLs taken from the response; imageItems is rebuilt from this whole list each time a
     * response with images arrives.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Stays null until a response with at least one image arrives; initImageAdapter hands this
     * list to the adapter, so it must be filled first.
     */
    public ArrayList<ImageItem> imageItems = null;
    public BaseRecyclerAdapter<ImageItem> imageAdapter;

    /**
     * Runs each time a response with images arrives; getInstance returns one shared picker, so
     * these values remain set for any later user of the picker in the app.
     */
    public final void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(4);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    public final void initImageAdapter() {
        // The adapter and its click listener are created only on the first call; later calls keep
        // the adapter bound to the list it was first given.
        if (imageAdapter == null) {
            imageAdapter = new BaseRecyclerAdapter<ImageItem>(mContext, imageItems) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_image;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, ImageItem item) {
                    // Records are read-only here, so each cell hides its delete button.
                    holder.getImageView(R.id.iv_delete_image).setVisibility(View.GONE);
                    // The path holds the URL from the response; the placeholder shows while
                    // loading and also replaces an image that fails to load.
                    Glide.with(InspectionMaintenanceDetailActivity.this).load(item.path)
                            .placeholder(R.drawable.login_photo_user)
                            .error(R.drawable.login_photo_user)
                            .into(holder.getImageView(R.id.iv_item_image));
                }
            };
            imageRecyclerView.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    Intent intentPreview = new Intent(InspectionMaintenanceDetailActivity.this, ImagePreviewCommonActivity.class);
                    // Sends the whole list plus the tapped index, so the preview opens at that
                    // image; for example, tapping the third cell sends 2.
                    intentPreview.putExtra("extra_image_items", imageItems);
                    intentPreview.putExtra("selected_image_position", pos);
                    intentPreview.putExtra("extra_from_items", true);
                    InvokeStartActivityUtils.startActivity(InspectionMaintenanceDetailActivity.this, intentPreview, false);
                }
            });
        }
    }

    public DeviceDetailMaintenanceDetailRsp.DataBean detailData;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_maintenance_detail;
    }

    public final void initData() {
        // Name suffix for the device drawable; may be null when the caller set no extra.
        deviceIcon = getIntent().getStringExtra("device_icon");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initData();
        toolBar = (FraToolBar) findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        deviceNameText = findViewById(R.id.tv_device_title_name);
        deviceIconView = findViewById(R.id.iv_device_icon);
        deviceCategoryText = findViewById(R.id.tv_manintenance_device);
        addressText = findViewById(R.id.tv_position);
        serialNumberText = findViewById(R.id.tv_device_number);
        typeText = findViewById(R.id.tv_maintenance_classify);
        maintenanceTimeText = findViewById(R.id.tv_maintenance_time);
        indicatorsText = findViewById(R.id.tv_indicators);
        remarkText = findViewById(R.id.tv_content);
        imageTitleText = findViewById(R.id.tv_image_title);
        imageRecyclerView = findViewById(R.id.image_recyclerview);
        //icon设置
        String deviceIconFlagTemp = "common_vector_";
        // For example, an extra of "pump" gives "common_vector_pump", and a null extra gives
        // "common_vector_".
        deviceIconFlagTemp += deviceIcon == null ? "" : deviceIcon;
        ApplicationInfo appInfo = getApplicationInfo();
        // getIdentifier returns 0 when no drawable has that name, so both a missing extra and an
        // unknown name fall back to the default icon.
        int resID = getResources().getIdentifier(deviceIconFlagTemp, "drawable", appInfo.packageName);
        if (resID != 0) {
            deviceIconView.setImageResource(resID);
        } else {
            deviceIconView.setImageResource(R.drawable.common_vector_zidingyi);
        }

        // The dialog stays open until showGetDeviceDetailMaintenanceDetail or showError stops it.
        DialogHelper.showProgressPayDil(this, "正在加载...");
        // The record is looked up by the id in the "mId" extra.
        mPresenter.getDeviceDetailMaintenanceDetail(getIntent().getStringExtra("mId"));

        // Four cells per row, so six images take two rows.
        imageRecyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        imageRecyclerView.setHasFixedSize(true);
    }



    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(ApiException e) {
        // Only closes the dialog; no message is shown and the fields keep their layout defaults.
        DialogHelper.stopProgressMD();
    }

    @Override
    public void showGetDeviceDetailMaintenanceDetail(DeviceDetailMaintenanceDetailRsp deviceDetailMaintenanceDetailRsp) {
        DialogHelper.stopProgressMD();
        if (deviceDetailMaintenanceDetailRsp.isSuccess()) {
            // A successful response with no data closes the dialog and leaves the screen as laid
            // out.
            if (null == deviceDetailMaintenanceDetailRsp.getData()) {

            } else {
                detailData = deviceDetailMaintenanceDetailRsp.getData();
                imageTitleText.setVisibility(View.VISIBLE);
                imageRecyclerView.setVisibility(View.VISIBLE);
                deviceNameText.setText(detailData.getDeviceName());
                deviceCategoryText.setText(detailData.getDeviceCategoryName());
                // The address comes from the launching Intent, not from the response.
                addressText.setText(getIntent().getStringExtra("device_address"));
                serialNumberText.setText(detailData.getDeviceSerialNumber());
                typeText.setText(detailData.getTypeName());
                maintenanceTimeText.setText(detailData.getMaintenanceTime());
                // The three values are joined with no separator; a name "Pressure", a value "5"
                // and a rate "MPa" show as "Pressure5MPa".
                indicatorsText.setText(detailData.getTargetName() + detailData.getTargetValue() + detailData.getTargetRate());
                remarkText.setText(detailData.getRemark());
                // The image title and grid are hidden when the list is null or empty.
                if (detailData.getImages() == null || detailData.getImages().size() <= 0) {
                    imageTitleText.setVisibility(View.GONE);
                    imageRecyclerView.setVisibility(View.GONE);
                } else {
                    imageTitleText.setVisibility(View.VISIBLE);
                    imageRecyclerView.setVisibility(View.VISIBLE);
                    imagePaths.addAll(detailData.getImages());
                    // Each URL serves as both path and name of its ImageItem.
                    imageItems = new ArrayList<>();
                    for (String url : imagePaths) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = url;
                        imageItem.name = url;
                        imageItems.add(imageItem);
                    }
                    initImagePicker();
                    initImageAdapter();
                }
            }
        } else {
            // On failure, the server's error message is shown as a short toast.
            ToastUtils.showNormalShortToast(deviceDetailMaintenanceDetailRsp.getErrorMsg());
        }
    }
}
