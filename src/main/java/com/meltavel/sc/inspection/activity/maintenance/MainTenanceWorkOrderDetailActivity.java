/*
 * Shows one maintenance work order in read-only form. initView reads the device and item labels
 * and the order id from the launching Intent, fills the header, locks the edit fields and builds
 * two four-column photo grids. It then shows a loading dialog and asks the presenter for the order
 * detail. The presenter answers through showGetBusinessDetail or showError, and both close the
 * dialog. showGetBusinessDetail fills the order notes, type, worker and photos and, when accepted
 * info is present, shows and fills the self-handling notes and photos. Tapping a photo opens
 * ImagePreviewCommonActivity over the whole list of that grid.
 */
package com.meltavel.sc.inspection.activity.maintenance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.MainTenanceWordOrderDetailModelIml;
import com.meltavel.sc.inspection.mvp.presenter.MainTenanceWorkOrderDetailPresenterImpl;
import com.meltavel.sc.componentservice.utils.glide.GlideImageLoader;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;

import java.util.ArrayList;

/**
 * 查看维修工单详情
 */
public class MainTenanceWorkOrderDetailActivity extends MvpBaseActivity<MainTenanceWorkOrderDetailPresenterImpl, MainTenanceWordOrderDetailModelIml> implements InspectionContract.MainTenanceWorkOrderDetailView {
    /**
     * View references are looked up once in initView and stay null until it has run; every later
     * method here relies on them being set.
     */
    public FraToolBar toolBar;
    public Button nextButton;
    public TextView deviceTitleText;
    public TextView devicePositionText;
    public TextView itemNameText;
    public TextView itemDesText;
    public EditText abnormalContentEdit;
    public EditText orderContentEdit;
    public ImageView recordImage;
    public RecyclerView devicePhotoList;
    public LinearLayout orderTypeLayout;
    public LinearLayout workerLayout;
    public TextView orderTypeText;
    public TextView workerNameText;
    public LinearLayout selfFinishLayout;
    public RecyclerView selfFinishPhotoList;

    /**
     * Within this class only REQUEST_CODE_PREVIEW_READ is passed to startActivityForResult, by the
     * click handlers of both photo grids.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_PREVIEW_READ = 102;
    public static final int REQUEST_CODE_SELECT_ORDER = 103;
    public static final int REQUEST_CODE_PREVIEW_ORDER = 104;
    public static final int REQUEST_CODE_TAKE_PIC = 105;
    public static final int REQUEST_CODE_TAKE_ORDER_PIC = 106;
    /**
     * Configured by initImagePicker.
     */
    public ImagePicker imagePicker;
    public BaseRecyclerAdapter<ImageItem> photoAdapter;
    public BaseRecyclerAdapter<ImageItem> acceptedPhotoAdapter;
    /**
     * Backs photoAdapter; showGetBusinessDetail appends the order photos here and the order grid's
     * click handler hands the whole list to the preview screen.
     */
    public ArrayList<ImageItem> imageItems = new ArrayList<>();
    /**
     * Backs acceptedPhotoAdapter in the same way, holding the self-handling result photos.
     */
    public ArrayList<ImageItem> acceptedImageItems = new ArrayList<>();
    /**
     * Serves as the column count of both grids and as the picker's selection limit; for example,
     * six photos lay out as a row of four and a row of two.
     */
    public int spanCount = 4; //图片展示列数

    /**
     * Filled from Intent extras in initView; each stays null when its extra is absent.
     */
    public String titleName;
    public String address;
    public String itemName;
    public String itemDes;
    public String itemId;
    public String taskId;
    public String areaId;
    public String orderId;
    /**
     * Selector arrows beside the order type and worker rows, hidden in initView.
     */
    public View orderTypeIcon;
    public View workerNameIcon;

    @Override
    public int getLayoutId() {
        // The layout also holds a next button and editable fields, which initView hides or
        // disables so the screen only displays data.
        return R.layout.inspection_activity_main_tenance_creat_workorder;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolBar = (FraToolBar) findViewById(R.id.toolbar);
        nextButton = (Button) findViewById(R.id.btn_device_detail_next);
        deviceTitleText = (TextView) findViewById(R.id.tv_device_detail_title);
        devicePositionText = (TextView) findViewById(R.id.tv_device_detail_position);
        itemNameText = (TextView) findViewById(R.id.tv_device_maintenance_item_name);
        itemDesText = (TextView) findViewById(R.id.tv_device_detail_maintenance_item_des);
        abnormalContentEdit = (EditText) findViewById(R.id.ed_abnormal_content);
        orderContentEdit = (EditText) findViewById(R.id.ed_order_content);
        recordImage = (ImageView) findViewById(R.id.iv_record);
        devicePhotoList = (RecyclerView) findViewById(R.id.rv_device_list_photo);
        orderTypeLayout = (LinearLayout) findViewById(R.id.ll_selected_order_type);
        workerLayout = (LinearLayout) findViewById(R.id.ll_selected_worker);
        selfFinishLayout = (LinearLayout) findViewById(R.id.ll_oneself_finish);
        orderTypeText = (TextView) findViewById(R.id.tv_order_type);
        workerNameText = (TextView) findViewById(R.id.tv_worker_name);
        selfFinishPhotoList = (RecyclerView) findViewById(R.id.rv_oneself_finish_list_photo);
        orderTypeIcon = (View) findViewById(R.id.iv_order_type);
        workerNameIcon = (View) findViewById(R.id.iv_worker_name);
        // Hidden because nothing on this screen is submitted.
        nextButton.setVisibility(View.GONE);

        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBar.setTitle("查看工单");
        // getStringExtra returns null for a missing key, so a launch without orderId passes null
        // on to getBusinessDetail.
        if (getIntent() != null) {
            titleName = getIntent().getStringExtra("titleName");
            address = getIntent().getStringExtra("address");
            itemName = getIntent().getStringExtra("itemName");
            itemDes = getIntent().getStringExtra("itemDes");
            itemId = getIntent().getStringExtra("itemId");
            taskId = getIntent().getStringExtra("taskId");
            areaId = getIntent().getStringExtra("areaId");
            orderId = getIntent().getStringExtra("orderId");
        }

        // Each label goes through TextUtils.filtNullString before display, since any of these
        // extras may be null.
        deviceTitleText.setText(TextUtils.filtNullString(titleName));
        devicePositionText.setText(TextUtils.filtNullString(address));
        itemNameText.setText(TextUtils.filtNullString(itemName));
        itemDesText.setText(TextUtils.filtNullString(itemDes));
        // Disabled so the user cannot edit them; showGetBusinessDetail still fills them with
        // setText.
        abnormalContentEdit.setEnabled(false);
        orderContentEdit.setEnabled(false);
        // INVISIBLE rather than GONE hides the arrows but keeps their space, so the row layout
        // does not shift.
        orderTypeIcon.setVisibility(View.INVISIBLE);
        workerNameIcon.setVisibility(View.INVISIBLE);
        // Order matters: both adapters must exist before the request goes out, because
        // showGetBusinessDetail calls notifyDataSetChanged on each of them.
        initImagePicker();
        initPhotoList();
        initAcceptedPhotoList();
        // The dialog is closed in showError or in showGetBusinessDetail, whichever the presenter
        // calls back.
        showLoadDialog();
        mPresenter.getBusinessDetail(orderId);
    }

    @Override
    public void showError(ApiException apiException) {
        // Closes the loading dialog before showing the error text from the exception's errorInfo.
        stopLoadDialog();
        showToast(apiException.errorInfo.error);
    }

    @Override
    public void showGetBusinessDetail(BusinessDetailRsp rsp) {
        // Stopped first, so the dialog closes on both the success and the failure branch.
        stopLoadDialog();
        if (rsp.isSuccess()) {
            BusinessDetailRsp.DataBean data = rsp.getData();
            // The base info and accepted info blocks are independent; when one is null, its fields
            // keep whatever the layout shows by default.
            if (data.getOrderBaseInfo() != null) {//工单基本信息
                orderContentEdit.setText(TextUtils.filtNullString(data.getOrderBaseInfo().getNotes()));
                orderTypeText.setText(TextUtils.filtNullString(data.getOrderBaseInfo().getTypeName()));
                workerNameText.setText(TextUtils.filtNullString(data.getOrderBaseInfo().getOperateUserName()));
                // Only resources with a non-empty URL become images, in list order: three
                // resources with one empty URL give two ImageItems. Items are appended to what
                // imageItems already holds.
                if (!ArrayUtil.isEmpty(data.getOrderBaseInfo().getResourcesList())) {
                    for (int i = 0; i < data.getOrderBaseInfo().getResourcesList().size(); i++) {
                        if (!android.text.TextUtils.isEmpty(data.getOrderBaseInfo().getResourcesList().get(i).getUrl())) {
                            ImageItem image = new ImageItem();
                            image.path = data.getOrderBaseInfo().getResourcesList().get(i).getUrl();
                            imageItems.add(image);
                        }
                    }
                }
                // Redraws the order grid with the newly added items.
                photoAdapter.notifyDataSetChanged();
            }
            if (data.getAcceptedBaseInfo() != null) {//自行处理信息
                // These two views are made visible only when accepted info exists; otherwise they
                // stay as the layout defines them.
                abnormalContentEdit.setVisibility(View.VISIBLE);
                selfFinishPhotoList.setVisibility(View.VISIBLE);
                abnormalContentEdit.setText(TextUtils.filtNullString(data.getAcceptedBaseInfo().getAcceptedNotes()));
                // Same URL filter as the order photos, feeding acceptedImageItems.
                if (!ArrayUtil.isEmpty(data.getAcceptedBaseInfo().getResourcesList())) {
                    for (int i = 0; i < data.getAcceptedBaseInfo().getResourcesList().size(); i++) {
                        if (!android.text.TextUtils.isEmpty(data.getAcceptedBaseInfo().getResourcesList().get(i).getUrl())) {
                            ImageItem image = new ImageItem();
                            image.path = data.getAcceptedBaseInfo().getResourcesList().get(i).getUrl();
                            acceptedImageItems.add(image);
                        }
                    }
                }
                acceptedPhotoAdapter.notifyDataSetChanged();
            }
        } else {
            // On a non-success response nothing is filled and only the error message is shown.
            showToast(rsp.getErrorMsg());
        }
    }

    /**
     * 初始化图片选择环境
     */
    public final void initImagePicker() {
        // getInstance returns the picker's shared instance, so these settings apply wherever that
        // instance is used afterwards.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //不显示拍照按钮
        imagePicker.setCrop(false);                           //不进行裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        // Caps a selection at spanCount, which is four, matching one grid row.
        imagePicker.setSelectLimit(spanCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    /**
     * 工单图片
     */
    public final void initPhotoList() {
        // A vertical grid of spanCount columns, set again on each call.
        devicePhotoList.setLayoutManager(new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false));
        if (photoAdapter == null) {
            // Built only on the first call, around imageItems, which the grid displays.
            photoAdapter = new BaseRecyclerAdapter<ImageItem>(mContext, imageItems) {

                @Override
                public int getItemLayoutId(int i) {
                    return R.layout.inspection_item_image;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, ImageItem item) {
                    // The item layout's delete icon is hidden because photos here cannot be
                    // removed.
                    holder.getImageView(R.id.iv_delete_image).setVisibility(View.GONE);
                    // The user photo drawable shows while a URL loads and stays if loading fails.
                    Glide.with(MainTenanceWorkOrderDetailActivity.this)
                            .load(item.path)
                            .placeholder(R.drawable.login_photo_user)              // 占位图
                            .error(R.drawable.login_photo_user)                    // 错误图
                            .into(holder.getImageView(R.id.iv_item_image));
                }
            };
            devicePhotoList.setAdapter(photoAdapter);
            photoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // The preview receives the whole list and the tapped position, so it opens on
                    // that photo and can page through the rest; EXTRA_FROM_ITEMS is set to true.
                    Intent intent = new Intent(MainTenanceWorkOrderDetailActivity.this, ImagePreviewCommonActivity.class);
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, imageItems);
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivityForResult(intent, REQUEST_CODE_PREVIEW_READ);
                }
            });
        } else {
            // On later calls the existing adapter is reattached and refreshed when the list is
            // idle or not in a layout pass.
            if (devicePhotoList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !devicePhotoList.isComputingLayout()) {
                devicePhotoList.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 自行处理结果图片
     */
    public final void initAcceptedPhotoList() {
        // Mirrors initPhotoList for the self-handling result photos.
        selfFinishPhotoList.setLayoutManager(new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false));
        if (acceptedPhotoAdapter == null) {
            // Built only on the first call, around acceptedImageItems.
            acceptedPhotoAdapter = new BaseRecyclerAdapter<ImageItem>(mContext, acceptedImageItems) {

                @Override
                public int getItemLayoutId(int i) {
                    return R.layout.inspection_item_image;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, ImageItem item) {
                    // The delete icon is hidden here too, keeping this grid view-only.
                    holder.getImageView(R.id.iv_delete_image).setVisibility(View.GONE);
                    Glide.with(MainTenanceWorkOrderDetailActivity.this)
                            .load(item.path)
                            .placeholder(R.drawable.login_photo_user)              // 占位图
                            .error(R.drawable.login_photo_user)                    // 错误图
                            .into(holder.getImageView(R.id.iv_item_image));
                }
            };
            selfFinishPhotoList.setAdapter(acceptedPhotoAdapter);
            acceptedPhotoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    Intent intent = new Intent(MainTenanceWorkOrderDetailActivity.this, ImagePreviewCommonActivity.class);
                    // Passes the accepted list but uses the same request code as the order grid,
                    // so a result alone cannot tell which grid started the preview.
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, acceptedImageItems);
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivityForResult(intent, REQUEST_CODE_PREVIEW_READ);
                }
            });
        } else {
            // The same reattach-and-refresh rule as the order grid, applied to the self-handling
            // list.
            if (selfFinishPhotoList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !selfFinishPhotoList.isComputingLayout()) {
                selfFinishPhotoList.setAdapter(acceptedPhotoAdapter);
                acceptedPhotoAdapter.notifyDataSetChanged();
            }
        }
    }

}
