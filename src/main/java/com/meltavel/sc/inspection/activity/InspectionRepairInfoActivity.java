/*
 * Shows one device repair record read-only, with its photos in a grid. initView reads the repair
 * id from the intent, asks the presenter for the detail and looks up the views. The presenter's
 * callback fills the text views and turns the returned image paths into ImageItem objects held in
 * imageItems. It then shows or hides the photo section and calls initViewData, which sets up the
 * ImagePicker singleton and builds or refreshes the grid adapter. Tapping a photo opens the shared
 * preview screen with the whole list and the tapped index.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailRepairDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionRepairInfoModelIml;
import com.meltavel.sc.inspection.mvp.presenter.InspectionRepairInfoPresenterIml;
import com.meltavel.sc.componentservice.utils.glide.GlideImageLoader;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;

import java.util.ArrayList;

public class InspectionRepairInfoActivity extends MvpBaseActivity<InspectionRepairInfoPresenterIml, InspectionRepairInfoModelIml> implements InspectionContract.InspectionRepairInfoView{
    public FraToolBar toolbar;
    public TextView deviceNameView,addressView,modelNameView,repairNameView,repairTimeView,remarkView,imageTitleView;
    /**
     * Taken from the "mId" intent extra and passed as the only argument of the detail request.
     */
    public String repairId;

    public RecyclerView imageList;
    public BaseRecyclerAdapter<ImageItem> imageAdapter;
    /**
     * Used as both the grid's column count and the picker's selection limit; with 4, six photos
     * lay out as a row of 4 and a row of 2.
     */
    public int imageLimit=4;
    /**
     * Null until the first successful response, then rebuilt on each one; read by the adapter and
     * handed to the preview screen through getImageItems.
     */
    public ArrayList<ImageItem> imageItems;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_repair_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        repairId=getIntent().getStringExtra("mId");
        // The callback writes to the view fields looked up below, so it has to arrive after
        // initView has finished those lookups.
        mPresenter.getDeviceDetailRepairDetail(repairId);
        toolbar=findViewById(R.id.toolbar);
        deviceNameView=findViewById(R.id.tv_deviceName);
        addressView=findViewById(R.id.tv_address);
        modelNameView=findViewById(R.id.tv_modelName);
        repairNameView=findViewById(R.id.tv_repairName);
        repairTimeView=findViewById(R.id.tv_repair_time);
        remarkView=findViewById(R.id.tv_repair_remark);
        imageTitleView=findViewById(R.id.tv_repair_image_title);

        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
       imageList=findViewById(R.id.rv_repair_image_list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,imageLimit, RecyclerView.VERTICAL,false);
        imageList.setLayoutManager(gridLayoutManager);
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // relayout of itself on updates.
        imageList.setHasFixedSize(true);
    }

    /**
     * Called only from the success callback, after imageItems has been filled, so the adapter is
     * built over real data.
     */
    public final void initViewData() {
        //图片设置
        configureImagePicker();
        initImageList();
    }

    @Override
    public void showGetDeviceDetailRepairDetail(DeviceDetailRepairDetailRsp mDeviceDetailRepairDetailRsp) {
        // A failed response shows the server's message; a success with null data changes nothing
        // on screen.
        if (mDeviceDetailRepairDetailRsp.isSuccess()) {
            if (mDeviceDetailRepairDetailRsp.getData() != null) {
                DeviceDetailRepairDetailRsp.DataBean data=mDeviceDetailRepairDetailRsp.getData();
                deviceNameView.setText(data.getDeviceName());
                // The address comes from the "device_address" intent extra, not from the response.
                addressView.setText(getIntent().getStringExtra("device_address"));//地址
                modelNameView.setText(data.getDeviceSerialNumber());//序列号
                repairNameView.setText(data.getDeviceRepairTypeName());
                repairTimeView.setText(data.getDeviceRepairTime());
                remarkView.setText(data.getRemark());
                //图片集合
                imageItems=new ArrayList<>();
                // Each path string becomes an ImageItem with only path set, keeping the server's
                // order for the grid and the preview.
                for (int i = 0; i <data.getImages().size() ; i++) {
                    ImageItem item = new ImageItem();
                    item.path =data.getImages().get(i);
                    imageItems.add(item);
                }

                // INVISIBLE rather than GONE keeps the section's space in the layout when there
                // are no photos.
                if (imageItems.size()==0){
                    imageTitleView.setVisibility(View.INVISIBLE);
                    imageList.setVisibility(View.INVISIBLE);
                }
                else{
                    imageTitleView.setVisibility(View.VISIBLE);
                    imageList.setVisibility(View.VISIBLE);
                }
                initViewData();
            }
        } else {
            ToastUtils.showNormalShortToast(mDeviceDetailRepairDetailRsp.getErrorMsg());
        }

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(ApiException e) {

    }
    /**
     * Settings go onto the process-wide ImagePicker instance and stay there for any later use of
     * it: a 800×800 rectangular crop frame, saved at 1000×1000, with at most imageLimit picks.
     */
    public final void configureImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(imageLimit);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }
    public final void initImageList() {
        if (imageAdapter == null) {
            // The adapter is created once, over the imageItems list current at that moment.
            imageAdapter = new BaseRecyclerAdapter<ImageItem>(mContext, imageItems) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_image_repair;
                }

                @Override
                public void bindData(final RecyclerViewHolder holder, int position, final ImageItem item) {
                    // The delete button in the shared item layout is hidden because this screen is
                    // read-only.
                    holder.getImageView(R.id.iv_delete_image).setVisibility(View.GONE);
                    // The same drawable serves as placeholder while loading and as fallback when
                    // the path fails to load.
                    Glide.with(InspectionRepairInfoActivity.this)
                            .load(item.path)
                            .placeholder(R.drawable.login_photo_user)
                            .error(R.drawable.login_photo_user)
                            .into(holder.getImageView(R.id.iv_item_image));
                }
            };
            imageList.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(InspectionRepairInfoActivity.this, ImagePreviewCommonActivity.class);
                    // A raw ArrayList is Serializable, so this resolves to putExtra's Serializable
                    // overload.
                    intent.putExtra("extra_image_items", getImageItems(InspectionRepairInfoActivity.this));
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    InvokeStartActivityUtils.startActivity(InspectionRepairInfoActivity.this, intent, false);
                }
            });
        } else {
            // Reached on the second and later responses; the check fails only when the list is
            // both not idle and computing layout, and in that case the refresh is skipped.
            if (imageList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !imageList.isComputingLayout()) {
                imageList.setAdapter(imageAdapter);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the activity's own list, not a copy.
     */
    public static ArrayList getImageItems(InspectionRepairInfoActivity activity) {
        return activity.imageItems;
    }
}
