/*
 * Screen for closing a business order: the user picks one close reason from a server list, may
 * type a reason, attaches photos and submits. initView binds the views, sets up the reason tags
 * and the photo strip, then initData asks the presenter for the reasons, which arrive in
 * showGetOrderCloseReasons. Each photo returned by the image picker starts uploading at once, and
 * pendingImages and uploadedImages track which uploads are still owed. On submit, commit first
 * uploads any still-pending photo one at a time, then sends a BusinessCloseReq built from the
 * selected reason, the text and the uploaded URLs. submitEnabled blocks repeat submits and is set
 * back to true on each failure path.
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.ImageBean;
import com.meltavel.sc.basenetworkframe.bean.app.ResourcesEntity;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessCloseReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderCloseRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.utils.ChooseImageUtils;
import com.meltavel.sc.componentservice.utils.FileCompressUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.cameraview.ScreenShot;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.VideoImageActivity;
import com.meltavel.sc.workorder.adapter.ChooseImageAdapter;
import com.meltavel.sc.workorder.adapter.FlowTextAdapter;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.WorkOrderCloseModelIml;
import com.meltavel.sc.workorder.mvp.presenter.WorkOrderClosePresenterIml;
import com.meltavel.sc.componentservice.view.FlowLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 关闭业务页面
 */
public class WorkOrderCloseActivity extends MvpBaseActivity<WorkOrderClosePresenterIml, WorkOrderCloseModelIml> implements WorkorderContract.WorkOrderCloseView, View.OnClickListener, ChooseImageAdapter.ChooseImageInterface {
    public FraToolBar toolBar;
    public RecyclerView reasonRecyclerView;
    public LinearLayout editLayout;
    public EditText reasonEditText;
    public RecyclerView photoRecyclerView;
    public TextView cancelButton;
    public TextView submitButton;
    /**
     * ImagePicker is a library singleton, so the limits set in initImagePicker and choosePic stay
     * on it between picker launches.
     */
    public ImagePicker imagePicker = ImagePicker.getInstance();;
    public FlowTextAdapter reasonAdapter;
    /**
     * onActivityResult accepts a picker result only when it carries this request code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Backs the photo strip: the picked photos plus, while there is room, one placeholder entry
     * (type true, index 100) that acts as the add button.
     */
    public ArrayList<ImageBean> images;
    /**
     * Incremented once per picked photo in onActivityResult and never reset.
     */
    public int imageIndex;
    public ChooseImageAdapter photoAdapter;
    /**
     * Compared against images.size(), which includes the placeholder. With 4, two photos plus the
     * placeholder give a size of 3, so tapping the placeholder still opens the picker.
     */
    public int selectLimit=4;
    /**
     * Gets each picked photo's uri string in onActivityResult and loses it again in onDelete.
     */
    public ArrayList uriList=new ArrayList();
    /**
     * Cleared when a submit begins and set back to true by every failure callback so the user can
     * retry.
     */
    public boolean submitEnabled=true;
    /**
     * pendingImages holds photos whose upload has not yet succeeded; uploadedImages holds those
     * that have a server URL. Only uploadedImages goes into the close request.
     */
    public ArrayList<ImageBean> uploadedImages, pendingImages;
    public List<WorkOrderCloseRsp.Data> reasons = new ArrayList<>();
    /**
     * -1 means no reason tag has been tapped, and submit refuses until one is.
     */
    public int selectedReasonIndex = -1;
    public int uploadingCount=0;

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_close;
    }

    @Override
    public Context getContext() {
        return null;
    }


    /**
     * Must run after initView has bound photoRecyclerView. It creates the photo lists and adapter
     * and seeds the strip with the placeholder alone.
     */
    public void choosePicInit() {

        images = new ArrayList<>();
        pendingImages = new ArrayList<>();
        uploadedImages = new ArrayList<>();
        photoAdapter = new ChooseImageAdapter(WorkOrderCloseActivity.this);
        initImagePicker(selectLimit,photoAdapter.getItemCount());

        ImageBean imageBean = new ImageBean();
        imageBean.setType(true);
        imageBean.setIndex(100);
        images.add(imageBean);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoRecyclerView.setLayoutManager(layoutManager);
        photoRecyclerView.setAdapter(photoAdapter);
        photoAdapter.setNewData(images);
        photoAdapter.setChoosePicInterface(this);
        // Below the limit, tapping the placeholder opens the picker and tapping a photo opens the
        // preview. At the limit, a photo tap does nothing and a placeholder tap only shows the
        // limit toast.
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception from the position lookup or the launch is printed and the tap is
                // ignored.
                try {
                    if (images.size() < selectLimit) {
                        if (images.get(position).isType()) {
                            choosePic();
                        } else {
                            startImagePreview(images, position);
                        }
                    } else {

                        if (images.get(position).isType()) {
                            ToastUtils.showNormalShortToast("最多只能选择" + selectLimit + "张照片");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });

    }


    /**
     * Lets the picker return only the free slots: selectLimit minus the adapter's item count,
     * placeholder included. With 4 and two photos plus the placeholder, the picker allows 1 more.
     */
    public void choosePic() {
        imagePicker.setSelectLimit(selectLimit-photoAdapter.getItemCount());
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);

    }

    public final void initData(){
        // The progress dialog is closed by showGetOrderCloseReasons or by showError.
        DialogHelper.showProgressMD(this, "请稍后...");
        mPresenter.getOrderCloseReasons();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolBar = (FraToolBar) findViewById(R.id.toolbar);
        reasonRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_reason);
        editLayout = (LinearLayout) findViewById(R.id.edit_ll);
        reasonEditText = (EditText) findViewById(R.id.edit_text);
        photoRecyclerView = findViewById(R.id.recycleViewPhoto);
        cancelButton = (TextView) findViewById(R.id.cancel_bt);
        submitButton = (TextView) findViewById(R.id.submit_bt);

        // The toolbar back button and the cancel button both just close the screen without saving
        // anything.
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        reasonRecyclerView.setLayoutManager(new FlowLayoutManager());
        reasonAdapter=new FlowTextAdapter(this);
        reasonRecyclerView.setAdapter(reasonAdapter);
        // Single selection: tapping the tag that is already selected does nothing. Otherwise only
        // the tapped entry is marked and its index is kept for submit.
        reasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(reasons.get(position).isSelect()){
                    return;
                }

                selectedReasonIndex = position;
                for (int i = 0 ;i<reasons.size();i++){
                    if(position==i){
                        reasons.get(i).setSelect(true);
                    }else {
                        reasons.get(i).setSelect(false);
                    }
                }
                reasonAdapter.notifyDataSetChanged();
            }
        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_trans));
        reasonRecyclerView.addItemDecoration(dividerItemDecoration);

        // Tapping anywhere in the edit area moves focus to the text box and opens the soft
        // keyboard.
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonEditText.requestFocus();
                FraCommUtil.showInput(WorkOrderCloseActivity.this);
            }
        });


        // The photo strip is built before the reason request is sent.
        choosePicInit();
        initData();
    }

    /**
     * Sets up the shared picker with the camera button on, cropping off, and a selection limit of
     * maxSize minus nowSize.
     */
    public void initImagePicker(int maxSize, int nowSize) {
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                        //不裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxSize - nowSize );              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other sources are ignored. A picker result with no data or a different
        // request code shows a failure toast.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Each picked path becomes an ImageBean, goes into the strip and starts its own
                // upload at once with commitAfter false, so it is listed as pending until that
                // upload succeeds.
                for (int i = 0; i < selectedImages.size(); i++) {
                    ImageBean imageBean = new ImageBean();
                    imageBean.setType(false);
                    imageBean.setFile(new File(selectedImages.get(i).path.toString()));
                    imageBean.setIndex(imageIndex);
                    imageBean.setUri(Uri.fromFile(new File(selectedImages.get(i).path.toString())).toString());
                    uriList.add(imageBean.getUri());
                    images.add(imageBean);
                    imageIndex++;
                    //已达到数量上限时，移除添加按钮的缺省图
                    if (images.size()>=selectLimit){
                        for (int j = 0; j < images.size(); j++) {
                            if (images.get(j).isType()) {
                                images.remove(images.get(j));
                            }
                        }
                    }
                    ChooseImageUtils.collection(images);
                    photoAdapter.setNewData(images);
                    // Uploads run in parallel with the user's editing, so most photos are already
                    // uploaded by the time submit is tapped.
                    uploadImage(imageBean, false);
                }

            } else {
                ToastUtils.showNormalShortToast("图片选择失败");
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The cancel button finishes the screen; the submit button validates the form before
        // committing.
        int viewId = v.getId();
        if(viewId == R.id.cancel_bt){
            finish();
        }else if(viewId == R.id.submit_bt){
            //1、提交之前，需要判断是否完整提交了，否则提示用户
            if(selectedReasonIndex==-1){
                showToast("请选择关闭原因");
                return;
            }
            // Only the reason whose key is "others" needs typed text; any other reason may be sent
            // with an empty text.
            if(reasons.size()>0 && reasons.get(selectedReasonIndex).getReasonKey().equals("others")){
                if(TextUtils.isEmpty(reasonEditText.getText())){
                    showToast("请输入关闭原因");
                    return;
                }
            }


            // Ignores further submit taps until a failure callback sets the flag back to true, or
            // the screen closes on success.
            if (submitEnabled) {
                submitEnabled=false;
                commit();
            }
        }
    }

    /**
     * Requires the launching intent to carry extras with "orderId". Without them, the flag is
     * reset and the user is told to re-enter the page.
     */
    public final void commit(){
        //2、若完整提交了，则先上传图片，然后再做提交
        if(getIntent()!= null && getIntent().getExtras() != null){
            // With two pending photos, the first commit uploads one, its success re-enters commit
            // and uploads the other, and the third call sends the request. The button stays
            // disabled while the upload runs. If an upload is already running, submit is refused.
            if (pendingImages.size() > 0) {
                if (uploadingCount > 0) {
                    submitEnabled=true;
                    showToast("图片上传中，请稍后再提交");
                    return;
                }
                // Uses commitAfter true so the photo is not listed as pending a second time. Its
                // success callback calls commit again.
                uploadImage(pendingImages.get(0), true);
                return;
            }
            // Reached only when no photo is pending. The typed text is trimmed, and the reason key
            // comes from the tapped tag.
            BusinessCloseReq businessCloseReq = new BusinessCloseReq();
            businessCloseReq.setBusinessOrderId(getIntent().getExtras().getString("orderId"));
            businessCloseReq.setCloseReason(reasonEditText.getText().toString().trim());
            businessCloseReq.setCloseReasonKey(reasons.get(selectedReasonIndex).getReasonKey());
            // Each uploaded photo becomes an IMAGE resource with CLOSE biz type, and its server
            // URL serves as both url and thumbnail.
            if(uploadedImages != null && uploadedImages.size() > 0){
                List<BusinessCloseReq.ResourcesListBean> resourcesList = new ArrayList<>();
                for (int i = 0 ; i<uploadedImages.size();i++){
                    BusinessCloseReq.ResourcesListBean resourcesListBean = new BusinessCloseReq.ResourcesListBean();
                    resourcesListBean.setUrl(uploadedImages.get(i).getUrl());
                    resourcesListBean.setThumbnails(uploadedImages.get(i).getUrl());
                    resourcesListBean.setType("IMAGE");
                    resourcesListBean.setBizType(BeanEnum.BizTypeEnum.CLOSE.toString());
                    resourcesList.add(resourcesListBean);
                }
                businessCloseReq.setResourcesList(resourcesList);
            }
            // Closed by showPutBusinessClose or showError.
            DialogHelper.showProgressMD(this, "请稍后...");
            mPresenter.putBusinessClose(businessCloseReq);
        }else{
            submitEnabled=true;
            showToast("页面数据丢失，请返回上级也页面重新进入");
        }
    }

    @Override
    public void onDelete(ImageBean position) {
        images.remove(position);
        uriList.remove(position.getUri());
        ChooseImageUtils.removeListItem(pendingImages,position);
        ChooseImageUtils.removeListItem(uploadedImages,position);

        ChooseImageUtils.collection(images);
        //如果还未达到数量上限，则在图片后面添加+号；
        if (images.size() > 0 && images.size() < selectLimit&&!ChooseImageUtils.isHasDefault(images)) {
            //添加默认的 缺省图
            ImageBean imageBean = new ImageBean();
            imageBean.setType(true);
            imageBean.setIndex(100);
            images.add(imageBean);
        }
        photoAdapter.setNewData(images);

    }

    /**
     * Compresses the photo into a temporary file and posts it as a multipart form with resource,
     * objectType and usageType parts. The request runs on a new thread and the callbacks run on
     * the main thread. When commitAfter is false, the photo is first added to pendingImages.
     */
    public final void uploadImage(final ImageBean imageBean, final boolean commitAfter) {
        if (!commitAfter) {
            pendingImages.add(imageBean);
        }
        final File compressed = FileCompressUtils.compressWithCompressor(this, imageBean.getFile());
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), compressed);
        builder.addFormDataPart("resource", compressed.getName(), body);
        builder.addFormDataPart("objectType", BeanEnum.ObjectTypeEnum.PROPERTY.toString());
        builder.addFormDataPart( "usageType", BeanEnum.UsageTypeEnum.REPAIR.toString());

        List<MultipartBody.Part> parts = builder.build().parts();
        // uploadingCount is the number of uploads in flight. Only the first one swaps any open
        // progress dialog for the upload dialog, and each callback closes it when the count
        // returns to zero.
        uploadingCount++;

        if (uploadingCount == 1) {
            DialogHelper.stopProgressMD();

            DialogHelper.showProgressPayDil(WorkOrderCloseActivity.this, "请稍等...");
        }

        RxService.createApi(ApiInterface.class)
                .postUpload(BaseConstant.currentApp0, BaseConstant.NO, parts)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCommonStringBean>() {
                    @Override
                    public void call(BaseCommonStringBean baseCommonStringBean) {
                            //删除掉压缩过程中生成的临时压缩文件
                        ScreenShot.deleteFile(WorkOrderCloseActivity.this, compressed);
                        uploadingCount--;

                        if (uploadingCount == 0) {
                            DialogHelper.stopProgressMD();
                        }
                        // The response data is the server URL, which is stored on the photo. The
                        // photo then moves from pending to uploaded, and commit resumes the submit
                        // if this upload came from it.
                        if (baseCommonStringBean.isSuccess()) {
                            imageBean.setUrl(baseCommonStringBean.getData());
                            uploadedImages.add(imageBean);
                            ChooseImageUtils.removeListItem(pendingImages,imageBean);
                            if (commitAfter) {
                                commit();
                            }
                        } else {
                            submitEnabled=true;
                            if (commitAfter) {
                                pendingImages.add(imageBean);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A transport error frees the temp file, re-enables submit and shows the
                        // error message. It does not change either upload list.
                        ScreenShot.deleteFile(WorkOrderCloseActivity.this, compressed);
                        uploadingCount--;
                        if (uploadingCount == 0) {
                            DialogHelper.stopProgressMD();
                        }
                        submitEnabled=true;
                        ToastUtils.showNormalShortToast( throwable.getMessage());
                    }
                });
    }


    /**
     * Builds a preview list from the non-placeholder entries using each entry's url, which is only
     * set once its upload has succeeded. It then opens VideoImageActivity with that list and the
     * tapped position.
     */
    public final void startImagePreview(List<ImageBean> images, int position) {
        ArrayList<ResourcesEntity> imageList = new ArrayList<> ();
        for (int i = 0; i < images.size(); i++) {
            if(!this.images.get(i).isType()) {
                ResourcesEntity image = new ResourcesEntity();
                image.url = images.get(i).getUrl();
                image.type = "IMAGE";
                imageList.add(image);
            }
        }
        Intent intent = new Intent(this, VideoImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("VideoImageActivity", imageList);
        bundle.putSerializable("position", position);
        intent.putExtras(bundle);
        startActivity(intent);
    }



    @Override
    public void showGetOrderCloseReasons(WorkOrderCloseRsp result) {
        // A successful response with no reasons leaves the list empty, so submit stays blocked at
        // the "choose a reason" check.
        DialogHelper.stopProgressMD();
        if (result.isSuccess()) {
            if (ArrayUtil.isEmpty(result.getData())) {
                return;
            }
            // The adapter is given this same list, so adapter positions match the indexes used by
            // the tag click handler and by commit.
            reasons.addAll(result.getData());
            //适配器显示原因列表

            reasonAdapter.setNewData(reasons);
        } else {
            showToast(result.getErrorMsg());
        }

    }

    @Override
    public void showPutBusinessClose(BaseCommonStringBean result) {
        // On success it sends a CommonAction tagged "task_order_list" through
        // DataTransmissionProvider and closes the screen. On failure it re-enables submit and
        // shows the server message.
        DialogHelper.stopProgressMD();
        if (result.isSuccess()) {
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("task_order_list",null));
            finish();
        } else {
            submitEnabled=true;
            showToast(result.getErrorMsg());
        }
    }

    @Override
    public void showError(ApiException error) {
        DialogHelper.stopProgressMD();
        submitEnabled=true;
        showToast(error.errorInfo.error);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
