/*
 * Lets a user turn an inspection item into a maintenance work order. Intent extras fill the
 * header, and the presenter loads the business types that feed the category dialog. The worker
 * chooser returns its choice through onActivityResult. Two photo grids hold the report photos and
 * the self-repair photos, each in its own list. Submitting checks the form and asks for
 * confirmation. It then uploads the report photos, then the self-repair photos, each batch adding
 * entries to workOrderReq, and commit posts it; on success the order id goes back to the caller.
 */
package com.meltavel.sc.inspection.activity.maintenance;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.ImageOssEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.MainTenanceCreatWorkOrderReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.BusinessTypeBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.CategoryDetailDialog;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;
import com.meltavel.sc.componentservice.utils.UplodeImageUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.oacomponent.adapter.ImagePickerAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.MainTenanceCreatWordOrderModelIml;
import com.meltavel.sc.inspection.mvp.presenter.MainTenanceCreatWorkOrderPresenterImpl;
import com.meltavel.sc.inspection.popupwindow.BottomDialog;
import com.meltavel.sc.componentservice.utils.glide.GlideImageLoader;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * An MVP activity wired to its presenter and model through MvpBaseActivity. It handles its own
 * clicks and receives the presenter's results through the InspectionContract view callbacks below.
 */
public class MainTenanceCreatWorkOrderActivity extends MvpBaseActivity<MainTenanceCreatWorkOrderPresenterImpl,MainTenanceCreatWordOrderModelIml> implements View.OnClickListener,InspectionContract.MainTenanceCreatWorkOrderView{
    private FraToolBar toolBar;
    private Button nextButton;
    private TextView titleView;
    private TextView positionView;
    private TextView itemNameView;
    private TextView itemDesView;
    private EditText abnormalContentEdit;
    private EditText orderContentEdit;
    private ImageView recordImage;
    private RecyclerView photoRecycler;//上报异常图片
    private LinearLayout orderTypeLayout;
    private LinearLayout workerLayout;
    private LinearLayout selfFinishLayout;//本人维修布局
    private TextView orderTypeView;
    private TextView workerNameView;
    private RecyclerView selfFinishPhotoRecycler;//本人维修图片
    private CheckBox dealCheckBox;
    private String titleName;
    private String address;
    private String itemName;
    private String itemDes;
    private String itemId;
    private String taskId;
    private String areaId;
    private String patrolItemId;
    /**
     * Holds only the business types that survive the filter in showGetBusinessType. It stays empty
     * until that response arrives, so tapping the type row before then shows the empty-type toast
     * instead of the dialog.
     */
    private List<BusinessTypeRsp.DataBean> categoryList = new ArrayList<>();
    /**
     * Created and built once in initView and reused for every category pick; its listener is
     * replaced on each tap.
     */
    private CategoryDetailDialog categoryDialog;
    /**
     * The three executor fields are set only from the worker chooser's result and are copied into
     * the request by commit.
     */
    private String executorOpenId;
    private String executorUserName;
    private String executorUserPhone;
    /**
     * Id of the deepest category level picked. Each pick resets it to "" first, and submit refuses
     * to proceed while it is empty.
     */
    private String typeId;
    private ImagePickerAdapter photoAdapter;
    private ImagePickerAdapter finishPhotoAdapter;
    private ArrayList<ImageItem> photoItems = new ArrayList<>();//上报异常图片
    private ArrayList<ImageItem> finishPhotoItems = new ArrayList<>();//本人维修图片
    /**
     * Position value the adapter passes to onItemClick when the add tile, not a photo, is tapped.
     */
    public static final int IMAGE_ITEM_ADD = -1;           //第一个添加的按钮
    public static final int REQUEST_CODE_SELECT = 100;    //上报异常选择图片
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_PREVIEW_READ = 102;
    public static final int REQUEST_CODE_SELECT_ORDER = 103;   //本人维修选择图片
    private ImagePicker imagePicker;
    /**
     * Caps each photo list and also sets the grid span count, so one row holds 4 tiles.
     */
    private int maxImageCount = 4; // 图片限制数量
    public static final int REQUEST_CODE_PREVIEW_ORDER = 104;
    public static final int REQUEST_CODE_TAKE_PIC = 105; //上报异常拍照
    public static final int REQUEST_CODE_TAKE_ORDER_PIC = 106; //本人维修拍照
    /**
     * Rebuilt on every confirm. The upload callbacks append to its resource list and commit fills
     * the rest, so it must exist before uploadImages runs.
     */
    private MainTenanceCreatWorkOrderReq workOrderReq;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_main_tenance_creat_workorder;
    }

    /**
     * Binds views and listeners, reads the extras, prepares the dialog and picker, and finally
     * requests the business types.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.toolbar);
        nextButton = findViewById(R.id.btn_device_detail_next);
        titleView = findViewById(R.id.tv_device_detail_title);
        positionView = findViewById(R.id.tv_device_detail_position);
        itemNameView = findViewById(R.id.tv_device_maintenance_item_name);
        itemDesView = findViewById(R.id.tv_device_detail_maintenance_item_des);
        abnormalContentEdit = findViewById(R.id.ed_abnormal_content);
        orderContentEdit = findViewById(R.id.ed_order_content);
        recordImage = findViewById(R.id.iv_record);
        photoRecycler = findViewById(R.id.rv_device_list_photo);
        orderTypeLayout = findViewById(R.id.ll_selected_order_type);
        workerLayout = findViewById(R.id.ll_selected_worker);
        selfFinishLayout = findViewById(R.id.ll_oneself_finish);
        orderTypeView = findViewById(R.id.tv_order_type);
        workerNameView = findViewById(R.id.tv_worker_name);
        selfFinishPhotoRecycler = findViewById(R.id.rv_oneself_finish_list_photo);
        dealCheckBox = findViewById(R.id.check_box);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        orderTypeLayout.setOnClickListener(this);
        workerLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Each extra may be absent and then stays null; filtNullString is used when showing them
        // below.
        if (getIntent() != null){
            titleName = getIntent().getStringExtra("titleName");
            address = getIntent().getStringExtra("address");
            itemName = getIntent().getStringExtra("itemName");
            itemDes = getIntent().getStringExtra("itemDes");
            itemId = getIntent().getStringExtra("itemId");
            taskId = getIntent().getStringExtra("taskId");
            areaId = getIntent().getStringExtra("areaId");
            patrolItemId = getIntent().getStringExtra("patrolItemId");
        }
        categoryDialog = new CategoryDetailDialog(this);
        // createDialog must run before showDialog is called from onClick.
        categoryDialog.createDialog();

        // Checking "handled it myself" reveals both the result text box and the self-repair photo
        // grid; unchecking hides them again.
        dealCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    abnormalContentEdit.setVisibility(View.VISIBLE);
                    selfFinishPhotoRecycler.setVisibility(View.VISIBLE);
                }else {
                    abnormalContentEdit.setVisibility(View.GONE);
                    selfFinishPhotoRecycler.setVisibility(View.GONE);
                }
            }
        });
        titleView.setText(TextUtils.filtNullString(titleName));
        positionView.setText(TextUtils.filtNullString(address));
        itemNameView.setText(TextUtils.filtNullString(itemName));
        itemDesView.setText(TextUtils.filtNullString(itemDes));

        //图片的选择
        initImagePicker();
        initPhotoGrid();
        initFinishPhotoGrid();

        // Asked last so the view is fully set up; the answer arrives in showGetBusinessType or
        // showError.
        mPresenter.getBusinessType();
    }

    /**
     * Each branch matches a pair of request code and result code; unmatched results, such as those
     * from the preview screens, fall through with no effect.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12 is the request code passed to navigation for the worker chooser, and 11 is the result
        // code that screen answers with.
        if (requestCode == 12 && resultCode == 11){
            if (data != null){
                executorOpenId = data.getExtras().getString("userOpenId");
                executorUserName = data.getExtras().getString("userame");
                executorUserPhone = data.getExtras().getString("phone");
                // If the chosen worker is the current user, the self-repair section is shown and
                // labelled "本人". Otherwise it is hidden and the box is unchecked, which also hides
                // the result box and grid through the checkbox listener.
                if (executorOpenId.equals(SharedPreferenceHelper.getUserOpenId())){
                    selfFinishLayout.setVisibility(View.VISIBLE);
                    workerNameView.setText("本人");
                }else {
                    selfFinishLayout.setVisibility(View.GONE);
                    workerNameView.setText(executorUserName);
                    dealCheckBox.setChecked(false);
                }
            }
        }else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_TAKE_PIC) {
            // The camera may return without a file; the user is asked to pick again and nothing is
            // added.
            if (imagePicker.getTakeImageFile() == null) {
                showToast("请重新选择照片");
                return;
            }
            String absolutePath = imagePicker.getTakeImageFile().getAbsolutePath();
            // The last path segment becomes the name, e.g. "/x/y/p.jpg" gives "p.jpg".
            String[] split = absolutePath.split("/");
            if (!android.text.TextUtils.isEmpty(absolutePath)){
                ImageItem item = new ImageItem();
                item.path = absolutePath;
                item.name = split[split.length-1];
                // Marking the item "image" lets the preview code in the grids include it.
                item.mimeType = "image";
                photoItems.add(item);
                photoAdapter.setImages(photoItems);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == REQUEST_CODE_SELECT) {
            if (data != null) {
                // Gallery picks are named via getImageFileName and appended after the photos
                // already in the list, then the grid is redrawn.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i=0; i<images.size();i++){
                    images.get(i).name = getImageFileName(images.get(i).path);
                    images.get(i).mimeType = "image";
                }
                photoItems.addAll(images);
                photoAdapter.setImages(photoItems);
            } else {
                ToastUtils.showNormalShortToast("图片选择失败");
            }
        }else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_TAKE_ORDER_PIC) {
            if (imagePicker.getTakeImageFile() == null) {
                showToast("请重新选择照片");
                return;
            }
            String absolutePath = imagePicker.getTakeImageFile().getAbsolutePath();
            String[] split = absolutePath.split("/");
            if (!android.text.TextUtils.isEmpty(absolutePath)){
                ImageItem item = new ImageItem();
                item.path = absolutePath;
                item.name = split[split.length-1];
                item.mimeType = "image";
                finishPhotoItems.add(item);
                finishPhotoAdapter.setImages(finishPhotoItems);
            }
        }else if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == REQUEST_CODE_SELECT_ORDER) {
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i=0; i<images.size();i++){
                    images.get(i).name = getImageFileName(images.get(i).path);
                    images.get(i).mimeType = "image";
                }
                finishPhotoItems.addAll(images);
                finishPhotoAdapter.setImages(finishPhotoItems);
            } else {
                ToastUtils.showNormalShortToast("图片选择失败");
            }
        }
    }

    /**
     * Dispatches on the tapped view: category row, worker row or submit button.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_selected_order_type) {
            if (categoryList != null && categoryList.size()>0){
                if (categoryDialog!=null){
                    // The dialog is shown first and then given the list and a new listener, so
                    // each tap uses the current categoryList.
                    categoryDialog.showDialog();
                    categoryDialog.setCategoryList(categoryList);
                    categoryDialog.setSelectedCategoryListener(new CategoryDetailDialog.SelectedCategoryListener() {
                        @Override
                        public void selectedCategory(BusinessTypeBean typeBean) {
                            // The checks run from first to third level, so the deepest flag set
                            // wins. For first "A", second "B" and third "C" with isThrid true, the
                            // label is "A-B-C" and typeId is the third id.
                            String typeString = "";
                            typeId = "";
                            if (typeBean.isFirst()){
                                typeString = typeBean.getFirstType();
                                typeId = typeBean.getFirstId();
                            }
                            if (typeBean.isSecond()){
                                typeString = typeBean.getFirstType() + "-" + typeBean.getSecondType();
                                typeId = typeBean.getSecondId();
                            }
                            if (typeBean.isThrid()){
                                typeString = typeBean.getFirstType() + "-" + typeBean.getSecondType() + "-" + typeBean.getThirdType();
                                typeId = typeBean.getThirdId();
                            }
                            orderTypeView.setText(typeString);
                        }
                    });
                }
            }else {
                showToast("工单类型为空");
            }
        } else if (id == R.id.ll_selected_worker) {
            // Opens the worker chooser for this area, with an empty areaId sent as 0. Its answer
            // comes back under request code 12.
            ARouter.getInstance().build("/workorder/WorkOrderChooseWorkerActivity")
                    .withBoolean("isNetData",true)
                    .withInt("areaId", Integer.parseInt(android.text.TextUtils.isEmpty(areaId)?"0":areaId))
                    .navigation(this,12);
        } else if (id == R.id.btn_device_detail_next) {
            // Checks run in order: description, category, worker, then the result text only when
            // the box is checked. The first one missing shows a toast and stops.
            if (android.text.TextUtils.isEmpty(orderContentEdit.getText())){
                showToast("请填写问题描述");
                return;
            }
            if (android.text.TextUtils.isEmpty(typeId)){
                showToast("请选择工单分类");
                return;
            }
            // The worker is judged chosen by the label text, which only the chooser result sets.
            if (android.text.TextUtils.isEmpty(workerNameView.getText())){
                showToast("请选择处理人");
                return;
            }
            if (dealCheckBox.isChecked() && android.text.TextUtils.isEmpty(abnormalContentEdit.getText())){
                showToast("请填写处理结果");
                return;
            }
            // Nothing is sent until the user confirms; the message warns that the order cannot be
            // edited afterwards.
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.creataDialog();
            confirmDialog.setContent("确定提交吗？提交后就无法修改");
            confirmDialog.setCashFlowIml(new ConfirmDialog.CashFlowIml() {
                @Override
                public void confirmCashClick() {
                    // The loading dialog stays up until showError, an upload failure or invalid
                    // callback, or the post response stops it.
                    showLoadDialog();
                    // A new request and resource list per confirm means a retry after a failed
                    // upload does not carry entries from the earlier attempt.
                    workOrderReq = new MainTenanceCreatWorkOrderReq();
                    List<MainTenanceCreatWorkOrderReq.ResourceListBean> resourceList = new ArrayList<>();
                    workOrderReq.setResourceList(resourceList);
                    // Report photos are uploaded first with "1", and their callback chains to the
                    // self-repair photos. If there are only self-repair photos they go with "2",
                    // and with no photos the order is sent at once.
                    if (!ArrayUtil.isEmpty(photoItems)){
                        uploadImages(photoItems,"1");
                    }else if (!ArrayUtil.isEmpty(finishPhotoItems)){
                        uploadImages(finishPhotoItems,"2");
                    }else {
                        commit();
                    }
                }
            });
        }
    }

    @Override
    public void showError(ApiException error) {
        stopLoadDialog();
        showToast(error.errorInfo.error);
    }

    @Override
    public void showGetBusinessType(BusinessTypeRsp data) {
        // On failure only the error message is shown. The list is cleared only when the response
        // has data, so an empty response leaves the previous list in place.
        if (data.isSuccess()){
            if (data.getData() != null && data.getData().size()>0){
                categoryList.clear();
                //只保留id为2的分类
                for (BusinessTypeRsp.DataBean dataBean : data.getData()) {
                        if (dataBean.getId().equals("2")){
                            categoryList.add(dataBean);
                        }
                }
            }

        }else {
            ToastUtils.showNormalShortToast(data.getErrorMsg());
        }
    }

    @Override
    public void showPostMainTenanceCreatWorkOrder(BaseCommonStringBean data) {
        stopLoadDialog();
        if (data.isSuccess()){
            String orderId = data.getData();
            Intent intent = new Intent();
            intent.putExtra("orderId",orderId);
            intent.putExtra("patrolItemId",patrolItemId);
            setResult(RESULT_OK,intent);
            finish();
        }else {
            showToast(data.getErrorMsg());
        }
    }

    @Override
    public void showUploadImages(ImageOssEntity data, String type) {
    }

    /**
     * 初始化imagePicker
     */
    private void initImagePicker() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        // The in-grid camera tile is off because the camera is reached through the bottom dialog
        // instead.
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxImageCount);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }


    /**
     * The adapter is built over photoItems itself, and every change to that list is followed by
     * setImages to redraw.
     */
    private void initPhotoGrid() {
        photoAdapter = new ImagePickerAdapter(this, photoItems, maxImageCount);
        photoAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == IMAGE_ITEM_ADD) {
                    // Camera and storage permission are both requested before either source is
                    // offered; if they are refused, only a toast is shown.
                    PermissionsUtils.getInstance().checkPermissions(MainTenanceCreatWorkOrderActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsUtils.IPermissionsResult() {
                        @Override
                        public void forbidPermissions() {
                            ToastUtils.showCenterToast("获取权限不通过");
                        }

                        @Override
                        public void passPermissions() {
                            BottomDialog bottomDialog = new BottomDialog(MainTenanceCreatWorkOrderActivity.this);
                            // The order of these options fixes the indexes checked in viewOnClick:
                            // 0 is the gallery and 1 is the camera.
                            ArrayList<String> list = new ArrayList<>();
                            list.add("相册");
                            list.add("相机");
                            bottomDialog.setDialogData(list);
                            bottomDialog.show();
                            bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                                @Override
                                public void viewOnClick(Object data) {
                                    int index = (int) data;
                                    if (index == 0) {
                                        // The gallery may only add the free slots, e.g. 4 max with
                                        // 3 photos already gives a limit of 1.
                                        imagePicker.setSelectLimit(maxImageCount - photoItems.size());
                                        Intent intent = new Intent(MainTenanceCreatWorkOrderActivity.this, ImageGridActivity.class);
                                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                                    } else if (index == 1) {
                                        imagePicker.takePicture(MainTenanceCreatWorkOrderActivity.this, REQUEST_CODE_TAKE_PIC);
                                    }
                                    bottomDialog.dismissDialog();
                                }
                            });

                        }
                    });
                } else {
                    // For preview, only "image" items are kept, and the tapped position is mapped
                    // into that filtered list. If the item at 1 were not an image, tapping
                    // position 2 would open preview at index 1.
                    List<ImageItem> images = photoAdapter.getImages();
                    String url = images.get(position).mimeType;
                    if ("image".equals(url)) {
                        List<ImageItem> items = new ArrayList<>();
                        int currentPosition = 0;
                        for (int i = 0; i < images.size(); i++) {
                            if ("image".equals(images.get(i).mimeType)) {
                                items.add(images.get(i));
                                if (i == position) {
                                    currentPosition = items.size() - 1;
                                }
                            }
                        }
                        Intent intent = new Intent(MainTenanceCreatWorkOrderActivity.this, ImagePreviewCommonActivity.class);
                        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) items);
                        intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, currentPosition);
                        intent.putExtra("extra_from_items", true);
                        // Request code 500 has no branch in onActivityResult, so coming back from
                        // preview leaves the list unchanged.
                        startActivityForResult(intent, 500);
                    }
                }
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                deleteCacheFile(photoItems.get(position).path);
                photoItems.remove(position);
                photoAdapter.setImages(photoItems);
            }
        });
        photoRecycler.setLayoutManager(new GridLayoutManager(this, maxImageCount, GridLayoutManager.VERTICAL, false));

        photoRecycler.setAdapter(photoAdapter);
    }

    /**
     * Mirrors initPhotoGrid for the self-repair list. It uses REQUEST_CODE_SELECT_ORDER and
     * REQUEST_CODE_TAKE_ORDER_PIC, and request code 600 for preview.
     */
    private void initFinishPhotoGrid() {
        finishPhotoAdapter = new ImagePickerAdapter(this, finishPhotoItems, maxImageCount);
        finishPhotoAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == IMAGE_ITEM_ADD) {
                    PermissionsUtils.getInstance().checkPermissions(MainTenanceCreatWorkOrderActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsUtils.IPermissionsResult() {
                        @Override
                        public void forbidPermissions() {
                            ToastUtils.showCenterToast("获取权限不通过");
                        }

                        @Override
                        public void passPermissions() {
                            BottomDialog bottomDialog = new BottomDialog(MainTenanceCreatWorkOrderActivity.this);
                            ArrayList<String> list = new ArrayList<>();
                            list.add("相册");
                            list.add("相机");
                            bottomDialog.setDialogData(list);
                            bottomDialog.show();
                            bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                                @Override
                                public void viewOnClick(Object data) {
                                    int index = (int) data;
                                    if (index == 0) {
                                        // Free slots are counted against the self-repair list
                                        // only, so each grid can hold up to 4 photos on its own.
                                        imagePicker.setSelectLimit(maxImageCount - finishPhotoItems.size());
                                        Intent intent = new Intent(MainTenanceCreatWorkOrderActivity.this, ImageGridActivity.class);
                                        startActivityForResult(intent, REQUEST_CODE_SELECT_ORDER);
                                    } else if (index == 1) {
                                        imagePicker.takePicture(MainTenanceCreatWorkOrderActivity.this, REQUEST_CODE_TAKE_ORDER_PIC);
                                    }
                                    bottomDialog.dismissDialog();
                                }
                            });

                        }
                    });
                } else {
                    List<ImageItem> images = finishPhotoAdapter.getImages();
                    String url = images.get(position).mimeType;
                    if ("image".equals(url)) {
                        List<ImageItem> items = new ArrayList<>();
                        int currentPosition = 0;
                        for (int i = 0; i < images.size(); i++) {
                            if ("image".equals(images.get(i).mimeType)) {
                                items.add(images.get(i));
                                if (i == position) {
                                    currentPosition = items.size() - 1;
                                }
                            }
                        }
                        Intent intent = new Intent(MainTenanceCreatWorkOrderActivity.this, ImagePreviewCommonActivity.class);
                        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) items);
                        intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, currentPosition);
                        intent.putExtra("extra_from_items", true);
                        startActivityForResult(intent, 600);
                    }
                }
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                deleteCacheFile(finishPhotoItems.get(position).path);
                finishPhotoItems.remove(position);
                finishPhotoAdapter.setImages(finishPhotoItems);
            }
        });
        selfFinishPhotoRecycler.setLayoutManager(new GridLayoutManager(this, maxImageCount, GridLayoutManager.VERTICAL, false));

        selfFinishPhotoRecycler.setAdapter(finishPhotoAdapter);
    }

    /**
     * Removes only files whose path contains one of the two cache folders, so gallery originals
     * are left on disk. An empty path does nothing, and the delete result is ignored.
     */
    private void deleteCacheFile(String imagePath) {
        if (android.text.TextUtils.isEmpty(imagePath)) {
            return;
        }
        // 只删除缓存目录中的文件
        String cacheUrl = getExternalCacheDir().getAbsolutePath() + File.separator + "file";
        String cacheUrl2 = ImagePicker.getCacheFilePath(this);
        if (imagePath.contains(cacheUrl) || imagePath.contains(cacheUrl2)) {
            File imageFile = new File(imagePath);
            imageFile.delete();
        }
    }

    /**
     * Names a picked file by its last path segment. Names of files inside a cache folder also lose
     * their first 13 characters, e.g. a 20-character name keeps its last 7, and one of 13 or fewer
     * is kept whole.
     */
    private String getImageFileName(String imagePath) {
        String cacheUrl = getExternalCacheDir().getAbsolutePath() + File.separator + "file";
        String cacheUrl2 = ImagePicker.getCacheFilePath(this);
        String[] split = imagePath.split("/");
        if (imagePath.contains(cacheUrl) || imagePath.contains(cacheUrl2)) {
            // 缓存目录中的文件名去掉前13个字符
            if (split[split.length - 1].length() > 13){
                return  split[split.length - 1].substring(13,split[split.length-1].length());
            }else {
                return split[split.length - 1];
            }
        }else {
            return split[split.length - 1];
        }
    }

    /*
    上传图片，bizType为"1"时是上报异常图片，否则是本人维修图片
     */
    private void uploadImages(ArrayList<ImageItem> images, final String bizType) {
        // The items are converted to upload beans, filling in any missing names, before being
        // handed to UplodeImageUtils.
        List<ImageItemBean> beans = toImageItemBeans(images);
        UplodeImageUtils inspectionUplodeImpl = new UplodeImageUtils();
        inspectionUplodeImpl.uploadFileToOssObj(this,beans, new ServiceCallback() {

            // Stops the loader without committing; the user can submit again, which builds a new
            // request.
            @Override
            public void onInvalid() {
                stopLoadDialog();
            }

            @Override
            public void onSuccess(String s) {
                // The callback string is parsed as a JSON array of beans. Only entries whose path
                // starts with "http" become resources, each using that path as both url and
                // thumbnail.
                List<ImageItemBean> imageItemBeans = JSON.parseArray(s, ImageItemBean.class);
                for (ImageItemBean imageItem : imageItemBeans){
                    if (imageItem.path.startsWith("http")){
                        MainTenanceCreatWorkOrderReq.ResourceListBean resourceListBean = new MainTenanceCreatWorkOrderReq.ResourceListBean();
                        resourceListBean.setThumbnails(imageItem.path);
                        resourceListBean.setUrl(imageItem.path);
                        // "1" tags the resource START; any other bizType tags it COMPLETE.
                        if (bizType.equals("1")){//代表上报异常图片
                            resourceListBean.setBizType("START");
                        }else {
                            resourceListBean.setBizType("COMPLETE");
                        }
                        workOrderReq.getResourceList().add(resourceListBean);
                    }
                }
                // After the report batch, the self-repair batch is uploaded if it has photos;
                // otherwise commit runs. After a "2" batch, commit always runs, so one successful
                // chain commits once.
                if (bizType.equals("1") && !ArrayUtil.isEmpty(finishPhotoItems)){//本人维修图片不为空时继续上传
                    uploadImages(finishPhotoItems,"2");
                }else {
                    commit();
                }
            }
            
            @Override
            public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException e) { //上传失败
                stopLoadDialog();
            }
        });

    }

    /**
     * 提交维修工单
     */
    private void commit() {
        workOrderReq.setCreateOpenId(SharedPreferenceHelper.getUserOpenId());
        workOrderReq.setCreateUserName(SharedPreferenceHelper.getUserInfo().getRealName());
        workOrderReq.setCreateUserPhone(SharedPreferenceHelper.getUserInfo().getPhone());
        workOrderReq.setAreaId(areaId);
        workOrderReq.setTaskId(taskId);
        workOrderReq.setTaskItemId(itemId);
        workOrderReq.setPatrolItemId(patrolItemId);
        workOrderReq.setTypeId(typeId);
        workOrderReq.setAcceptContent(orderContentEdit.getText().toString());
        workOrderReq.setAddress(address);
        workOrderReq.setExecutorOpenId(executorOpenId);
        workOrderReq.setExecutorUserName(executorUserName);
        workOrderReq.setExecutorUserPhone(executorUserPhone);
        // The server receives "Yes" or "No" depending on the checkbox, and acceptedNotes is filled
        // only in the "Yes" case.
        String isDeal = dealCheckBox.isChecked() ? "Yes" : "No";
        workOrderReq.setIsDeal(isDeal);
        // Fixed values sent on every order from this screen.
        workOrderReq.setReceptionModeId("2");
        workOrderReq.setLevelId("1");
        if (dealCheckBox.isChecked()){
            workOrderReq.setAcceptedNotes(abnormalContentEdit.getText().toString());
        }
        mPresenter.postMainTenanceCreatWorkOrder(workOrderReq);
    }

    /**
     * 生成图片上传文件的实体类 集合
     */
    private List<ImageItemBean> toImageItemBeans(ArrayList<ImageItem> images) {
        List<ImageItemBean> items = new ArrayList<>();
        for (ImageItem image : images) {
            ImageItemBean item = new ImageItemBean();
            if (android.text.TextUtils.isEmpty(image.name)){
                // A missing name is made from the current time in milliseconds, a dash, a random
                // number from 0 to 99 and a fixed suffix, e.g. millis 1000 and random 7 give
                // "1000-7" followed by the suffix.
                item.name = System.currentTimeMillis()+"-"+new Random().nextInt(100)+"zsq.jpg";
            }else {
                item.name = image.name;
            }
            item.path = image.path;
            item.addTime = image.addTime;
            item.width = image.width;
            item.height = image.height;
            item.size = image.size;
            item.mimeType = image.mimeType;
            items.add(item);
        }
        return items;
    }

    @Override
    public Context getContext() {
        return null;
    }


}
