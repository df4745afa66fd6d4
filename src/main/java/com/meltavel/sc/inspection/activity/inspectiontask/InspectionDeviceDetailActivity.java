/*
 * Shows one inspection point of a patrol task (a device, equipment room, building, unit, position,
 * floor or room) as a read-only detail screen. initView(Bundle) binds the views, then
 * getIntentParms reads the extras and asks the presenter for data, either by task item id or by
 * card number. The presenter answers through the InspectionContract callbacks.
 * showGetPatrolTaskDeviceDetail stores deviceDetail and hands it to showUi, which fills the
 * header, photos and item list, and may request a linked order whose result showGetBusinessDetail
 * puts into businessDetail and the abnormal-handling section. The dial buttons, the audio player
 * and the photo adapters read that shared state later, so they rely on those responses having
 * arrived first.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.smart_sdk.utils.GsonUtil;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.ImageOssEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceDetailRequestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskDeviceDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDeviceDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.ResourceBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.PhoneInfoUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.oacomponent.adapter.ImagePickerAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.DeviceDetailModelIml;
import com.meltavel.sc.inspection.mvp.presenter.DeviceDetailPresenterIml;
import com.meltavel.sc.inspection.popupwindow.BottomDialog;
import com.meltavel.sc.componentservice.utils.glide.GlideImageLoader;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * ARouter registers this activity under this path, so other modules open it by the string instead
 * of by class reference.
 */
@Route(path = "/inspection/InspectionDeviceDetailActivity")
public class InspectionDeviceDetailActivity extends MvpBaseActivity<DeviceDetailPresenterIml, DeviceDetailModelIml> implements InspectionContract.DeviceDetailView, View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Position value that onItemClick and onItemDeleteClick compare against: for it onItemClick
     * opens the picker instead of the preview, and onItemDeleteClick ignores the delete.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Scratch holder for the last list returned by the picker or preview screen; its contents are
     * copied into devicePhotos, which is the list the adapters show.
     */
    public ArrayList<ImageItem> selectedImages = null;
    /**
     * One request bean per inspection item, filled in showUi in the same order as data.getItems(),
     * so bindData can fetch the bean for a row with itemBeans.get(position).
     */
    public List<DeviceDetailRequestBean.ItemsBean> itemBeans = new ArrayList<>();
    public Button nextButton;
    public RecyclerView devicePhotoList;
    public TextView uploadImgText;
    /**
     * Backing list shared by imagePickerAdapter in write mode and devicePhotoAdapter in read mode;
     * showUi appends the server image URLs to it without clearing it first.
     */
    public ArrayList<ImageItem> devicePhotos = new ArrayList<>();
    public BaseRecyclerAdapter<ImageItem> abnormalPhotoAdapter;
    /**
     * Photos of the accepted handling result, cleared and rebuilt from the accepted resources on
     * each successful business-detail response.
     */
    public ArrayList<ImageItem> abnormalPhotos = new ArrayList<>();
    /**
     * Upper bound on device photos, also used as the photo grid's column count and the spacing
     * decoration's column count. With 1 photo already present, passPermissions sets the picker
     * limit to 4 - 1 = 3.
     */
    public int maxImageCount = 4;
    /**
     * Picker result: onActivityResult appends the returned items to devicePhotos.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Preview-with-delete result: onActivityResult replaces devicePhotos with the returned list.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    public TextView deviceListInfoText;
    public RecyclerView deviceListView;
    public TextView deviceCategoryText;
    public TextView devicePositionText;
    public TextView deviceTypeText;
    public TextView deviceTitleText;
    /**
     * Task id, card number, task item id and end time all come from intent extras in
     * getIntentParms; endTime is parsed as epoch milliseconds in showUi.
     */
    public String taskId;
    public String taskItemId;
    public String cardNumber;
    public String endTime;
    public View overDateLayout;
    public TextView inspectionTimeText;
    public ImageView callImage;
    public TextView inspectionPersonText;
    public TextView responsiblePersonText;
    public ImageView callResponsiblePersonImage;
    public TextView positionClaimText;
    public View designatePersonLayout;
    public TextView designatePersonText;
    public View designateCallView;
    public View abnormalLayout;
    public TextView abnormalContentText;
    public TextView orderFinishedText;
    public RecyclerView abnormalPhotoList;
    public View abnormalPersonLayout;
    public TextView abnormalPersonText;
    public View abnormalCallView;
    public TextView abnormalTimeText;
    public View emptyImage;
    public View emptyDescText;
    /**
     * Used for the read-only preview launched from both photo adapters; onActivityResult has no
     * branch for it, so returning from that preview leaves the lists as they are.
     */
    public static final int REQUEST_CODE_PREVIEW_READ = 102;
    /**
     * Set only by a successful detail response with non-null data; setAddressAndIcon and two of
     * the dial buttons read it.
     */
    public PatrolTaskDeviceDetailRsp.DataBean deviceDetail;
    public ImageView deviceImage;
    /**
     * Created on the first dial tap and reused by all four dial buttons; each tap replaces its
     * data and item listener.
     */
    public BottomDialog bottomDialog;
    /**
     * Holds the numbers for the dial dialog that is open; cleared and refilled before each show,
     * and the item listener indexes into it by the tapped position.
     */
    public List<String> phoneNumbers = new ArrayList<>();
    /**
     * Assigned on every successful business-detail response, even when its data is null; the
     * abnormal, designate and record handlers read it.
     */
    public BusinessDetailRsp.DataBean businessDetail;
    public ImagePickerAdapter imagePickerAdapter;
    public BaseRecyclerAdapter<ImageItem> devicePhotoAdapter;
    public View recordLayout;
    public ImageView playIcon;
    public ImageView recordDeleteImage;
    public TextView recordNameText;
    public TextView recordDateText;
    public ImageView recordPlayImage;
    /**
     * Created lazily on the first tap of the record view, stopped in onPause and released in
     * onDestroy.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Chooses which lookup to run. A non-empty taskItemId asks for the patrol task item detail.
     * Otherwise a non-empty cardNumber asks for the detail by card number and taskId. When both
     * are empty or null, no request is made and the screen keeps its layout defaults. It uses
     * mPresenter, so it must run after the base class has created the presenter.
     */
    public void getIntentParms() {
        if (getIntent() != null) {
            taskId = getIntent().getStringExtra("task_id");
            cardNumber = getIntent().getStringExtra("card_number");
            taskItemId = getIntent().getStringExtra("task_item_id");
            endTime = getIntent().getStringExtra("endTime");

            getIntent().getBooleanExtra("adminType", false);
            getIntent().getBooleanExtra("showAbnormalResult", false);

            // The empty-string and null checks treat both forms of a missing task item id the same
            // way.
            if (("").equals(taskItemId) || taskItemId == null) {
                if (!("").equals(cardNumber) && cardNumber != null) {
                    mPresenter.getDeviceQRDetailData(cardNumber, taskId);
                }
            } else {
                mPresenter.getPatrolTaskDeviceDetail(taskItemId);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_device_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar titleBar = findViewById(R.id.toolbar);
        titleBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
        getIntentParms();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_ITEMS with the select request adds new picks to the existing photos. RESULT_CODE_BACK
        // with the preview request replaces them with the list returned from preview, which may
        // have had items deleted.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // The cast is unchecked; a missing extra yields null, and the null check below
                // then skips the update.
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectedImages != null) {
                    // Appending stays within maxImageCount because passPermissions limited the
                    // picker to the remaining slots. For example, 2 existing photos plus up to 2
                    // new picks gives at most 4.
                    devicePhotos.addAll(selectedImages);
                    imagePickerAdapter.setImages(devicePhotos);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (selectedImages != null) {
                    // Clearing first is what makes deletions done inside the preview take effect;
                    // adding without clearing would bring removed photos back.
                    devicePhotos.clear();
                    devicePhotos.addAll(selectedImages);
                    imagePickerAdapter.setImages(devicePhotos);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_device_detail_next) {
            // With no device photos it shows a prompt to take a photo; otherwise it shows a
            // waiting progress dialog, which showContent or showError dismisses.
            if (devicePhotos.size() == 0) {
                showToast("请拍照");
            } else {
                DialogHelper.showProgressPayDil(this, "请稍等...");
            }
        } else if(v.getId() == R.id.call_responsible_person){
            if (bottomDialog == null) {
                bottomDialog = new BottomDialog(this);
            }
            bottomDialog.show();
            phoneNumbers.clear();
            // The responsible person's phone comes from deviceDetail, so this button depends on
            // the detail response having arrived.
            phoneNumbers.add(deviceDetail.getDeviceUserPhone());
            bottomDialog.setDialogData(phoneNumbers);
            bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                @Override
                public void viewOnClick(Object position) {
                    int phone_position = (int) position;
                    // ACTION_DIAL opens the dialer with the number filled in and leaves the call
                    // to the user, so no call permission is needed. NEW_TASK puts the dialer in
                    // its own task.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumbers.get(phone_position)));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        } else if(v.getId() == R.id.call){
            if (bottomDialog == null) {
                bottomDialog = new BottomDialog(this);
            }
            bottomDialog.show();
            phoneNumbers.clear();
            // The inspector's phone, the same person whose name showUi writes into
            // inspectionPersonText.
            phoneNumbers.add(deviceDetail.getUserPhone());
            bottomDialog.setDialogData(phoneNumbers);
            bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                @Override
                public void viewOnClick(Object position) {
                    int phone_position = (int) position;
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumbers.get(phone_position)));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        } else if(v.getId() == R.id.call_alnormal){
            if (bottomDialog == null) {
                bottomDialog = new BottomDialog(this);
            }
            bottomDialog.show();
            phoneNumbers.clear();
            // The handler's phone from the accepted info of businessDetail, so this needs the
            // business-detail response to have arrived.
            phoneNumbers.add(businessDetail.getAcceptedBaseInfo().getAcceptedUserPhone());
            bottomDialog.setDialogData(phoneNumbers);
            bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                @Override
                public void viewOnClick(Object position) {
                    int phone_position = (int) position;
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumbers.get(phone_position)));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        } else if(v.getId() == R.id.designate_call){
            if (bottomDialog == null) {
                bottomDialog = new BottomDialog(this);
            }
            bottomDialog.show();
            phoneNumbers.clear();
            // Uses the second-to-last timeline item, the same index showGetBusinessDetail uses for
            // the designated name. With 3 items that is index 1. With fewer than 2 items the list
            // stays empty and the dialog has nothing to dial.
            if(businessDetail.getTimeLineItems()!=null&&businessDetail.getTimeLineItems().size()>=2) {
                phoneNumbers.add(businessDetail.getTimeLineItems().get(businessDetail.getTimeLineItems().size() - 2).getRepairUserPhone());
            }
            bottomDialog.setDialogData(phoneNumbers);
            bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                @Override
                public void viewOnClick(Object position) {
                    int phone_position = (int) position;
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumbers.get(phone_position)));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        } else if (v.getId() == R.id.cl_record_view) {// 录音播放
            // Tapping the record view toggles playback: when idle it prepares the audio URL from
            // businessDetail asynchronously, and when playing it stops.
            if (mediaPlayer ==null){
                mediaPlayer = new MediaPlayer();
            }
            if (!mediaPlayer.isPlaying()){
                try {
                    // reset() returns the player to its idle state, which setDataSource requires,
                    // including after a previous stop() or completion.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(businessDetail.getOrderBaseInfo().getAudioUrl());
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            // Once preparation finishes, playback starts and the row switches to
                            // its playing look: play image shown, name and date hidden.
                            mediaPlayer.start();
                            recordPlayImage.setVisibility(View.VISIBLE);
                            playIcon.setBackgroundResource(R.drawable.play_icon);
                            recordNameText.setVisibility(View.GONE);
                            recordDateText.setVisibility(View.GONE);
                        }
                    });
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // At the end of the audio the row goes back to its idle look, so the
                            // next tap runs the reset-and-prepare path again.
                            mediaPlayer.stop();
                            playIcon.setBackgroundResource(R.drawable.pause_icon);
                            recordPlayImage.setVisibility(View.GONE);
                            recordNameText.setVisibility(View.VISIBLE);
                            recordDateText.setVisibility(View.VISIBLE);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else {
                // Stopping by tap restores the same idle look as natural completion.
                mediaPlayer.stop();
                playIcon.setBackgroundResource(R.drawable.pause_icon);
                recordPlayImage.setVisibility(View.GONE);
                recordNameText.setVisibility(View.VISIBLE);
                recordDateText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The player is stopped and released so its native resources are freed when the screen
        // goes away.
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {
            PermissionsUtils.getInstance().checkPermissions(
                    this,
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    new PermissionsUtils.IPermissionsResult() {
                        @Override
                        public void forbidPermissions() {
                            ToastUtils.showCenterToast("获取权限不通过");
                        }

                        @Override
                        public void passPermissions() {
                            // The limit is recalculated at every launch, because
                            // configureImagePicker set it to the full maxImageCount on the shared
                            // picker instance.
                            ImagePicker.getInstance().setSelectLimit(maxImageCount - devicePhotos.size());
                            Intent intent1 = new Intent(InspectionDeviceDetailActivity.this, ImageGridActivity.class);
                            intent1.putExtra("TAKE", true); // 是否是直接打开相机
                            startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        }
                    }
            );
        } else {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            // The adapter's own list is passed, so the tapped position indexes the same items the
            // preview shows.
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickerAdapter.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    @Override
    public void onItemDeleteClick(View view, int position) {
        // Removes the photo at the tapped index and pushes the shortened list back into the
        // adapter; the add tile position is ignored.
        if (position != IMAGE_ITEM_ADD) {
            devicePhotos.remove(position);
            imagePickerAdapter.setImages(devicePhotos);
        }
    }

    @Override
    public void onPause() {
        // Leaving the screen stops any playback and resets the record row, so coming back shows it
        // stopped rather than in a stale playing state.
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            playIcon.setBackgroundResource(R.drawable.pause_icon);
            recordPlayImage.setVisibility(View.GONE);
            recordNameText.setVisibility(View.VISIBLE);
            recordDateText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to PermissionsUtils is what fires its forbid/pass callbacks; without it the
        // picker in onItemClick would not open after the system permission prompt.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void showContent(Object data) {
        DialogHelper.stopProgressMD();

        showToast("提交成功");
        startActivity(InspectionTodoListDetailActivity.class);
        DataTransmissionProvider.getInstance().sendMessage(new PatrolTaskCommonAction("type_close_and_refresh", ""));

    }

    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        ToastUtils.showNormalShortToast(e.errorInfo.error);
    }

    @Override
    public void showUploadImages(ImageOssEntity imageOssEntity) {
    }

    @Override
    public void showGetBusinessDetail(BusinessDetailRsp businessDetailRsp) {
        if (businessDetailRsp.isSuccess()) {
            businessDetail = businessDetailRsp.getData();
            if (businessDetailRsp.getData() != null && !ArrayUtil.isEmpty(businessDetailRsp.getData().getTimeLineItems())) {
                // The loop stops at the first "Created" item, so only its operation notes are
                // shown as the abnormal description; an empty note leaves the text view hidden.
                for (BusinessDetailRsp.DataBean.TimeLineItemsBean bean : businessDetailRsp.getData().getTimeLineItems()) {
                    // 创建状态（Created）的节点用来放描述
                    if (bean.getAcceptStatus().equals("Created")) {
                        if (!TextUtils.isEmpty(bean.getOperationNotes())) {
                            abnormalContentText.setVisibility(View.VISIBLE);
                            abnormalContentText.setText(bean.getOperationNotes());
                        }
                        break;
                    }
                }
                // For example, with 4 timeline items the designated name comes from index 2; an
                // empty name shows only the label.
                if (businessDetailRsp.getData().getTimeLineItems().size() >= 2) {
                    designatePersonLayout.setVisibility(View.VISIBLE);
                    designatePersonText.setText("指派给："
                            + (TextUtils.isEmpty(businessDetailRsp.getData().getTimeLineItems().get(businessDetailRsp.getData().getTimeLineItems().size() - 2).getRepairUserName()) ? "" : businessDetailRsp.getData().getTimeLineItems().get(businessDetailRsp.getData().getTimeLineItems().size() - 2).getRepairUserName()));
                }
            }
            // Only an accepted order hides the empty placeholder; each field below becomes visible
            // only when its value is non-empty.
            if (businessDetailRsp.getData() != null && businessDetailRsp.getData().getAcceptStatus().equals("Accepted")) {
                emptyImage.setVisibility(View.GONE);
                emptyDescText.setVisibility(View.GONE);
                BusinessDetailRsp.DataBean.AcceptedBaseInfoBean acceptedBaseInfo = businessDetailRsp.getData().getAcceptedBaseInfo();
                if (!TextUtils.isEmpty(acceptedBaseInfo.getAcceptedNotes())) {
                    orderFinishedText.setVisibility(View.VISIBLE);
                    orderFinishedText.setText(acceptedBaseInfo.getAcceptedNotes());
                }
                if (!TextUtils.isEmpty(acceptedBaseInfo.getAcceptedUserName())) {
                    abnormalPersonLayout.setVisibility(View.VISIBLE);
                    abnormalPersonText.setText("处理人：" + acceptedBaseInfo.getAcceptedUserName());
                }
                if (!TextUtils.isEmpty(acceptedBaseInfo.getEndTime())) {
                    abnormalTimeText.setVisibility(View.VISIBLE);
                    // The end time is a millisecond string, formatted as year-month-day
                    // hour:minute.
                    abnormalTimeText.setText("处理完成时间：" + MyDateUtils.getFormatTime(Long.valueOf(acceptedBaseInfo.getEndTime()), "yyyy-MM-dd HH:mm"));
                }

                // Cleared first so that a repeated response does not duplicate the photos; the
                // adapter holds this same list object.
                abnormalPhotos.clear();
                for (ResourceBean bean : acceptedBaseInfo.getResourcesList()) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = bean.getUrl();
                    abnormalPhotos.add(imageItem);
                }
                // The list is shown only when there are photos; updateAbnormalPhotos builds the
                // adapter on first use and refreshes it afterwards.
                if (abnormalPhotos.size() > 0) {
                    abnormalPhotoList.setVisibility(View.VISIBLE);
                    updateAbnormalPhotos();
                } else {
                    abnormalPhotoList.setVisibility(View.GONE);
                }

            }
            if (businessDetailRsp.getData() != null && businessDetailRsp.getData().getOrderBaseInfo() != null) {
                // The record row appears only when an audio URL exists; filtNullString keeps a
                // missing name from showing as text.
                recordLayout.setVisibility(TextUtils.isEmpty(businessDetailRsp.getData().getOrderBaseInfo().getAudioUrl()) ? View.GONE : View.VISIBLE);
                recordNameText.setText(com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(businessDetailRsp.getData().getOrderBaseInfo().getAudioName()));
                if (!TextUtils.isEmpty(businessDetailRsp.getData().getOrderBaseInfo().getCreateTime())) {
                    try {
                        // The create time is parsed as epoch milliseconds; a non-numeric value is
                        // caught and the date text is left as it was.
                        recordDateText.setText(MyDateUtils.getDate2String(Long.parseLong(businessDetailRsp.getData().getOrderBaseInfo().getCreateTime()), "yyyy/MM/dd"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            showToast(businessDetailRsp.getErrorMsg());
        }
    }

    @Override
    public void showPatrolTaskDeviceDetailContent(PatrolTaskDeviceDetailBean patrolTaskDeviceDetailBean) {

    }

    @Override
    public void showGetPatrolTaskDeviceDetail(PatrolTaskDeviceDetailRsp patrolTaskDeviceDetailRsp) {
        DialogHelper.stopProgressMD();
        if (patrolTaskDeviceDetailRsp.isSuccess()) {
            if(patrolTaskDeviceDetailRsp.getData()!=null) {
                deviceDetail = patrolTaskDeviceDetailRsp.getData();
                showUi(deviceDetail);
            }
        } else {
            ToastUtils.showNormalShortToast(patrolTaskDeviceDetailRsp.getErrorMsg());
        }
    }

    /**
     * Needs deviceDetail to be assigned already, because setAddressAndIcon reads the field rather
     * than the argument. It first triggers the optional order request, then fills the header, the
     * photos in read mode, the item rows, the inspector and the overdue state.
     */
    public void showUi(PatrolTaskDeviceDetailRsp.DataBean data) {
        // An order id that is empty or "0" means no linked order; otherwise the section is shown
        // at once and filled later by showGetBusinessDetail.
        if (!TextUtils.isEmpty(data.getOrderId()) && !data.getOrderId().equals("0")) {
            abnormalLayout.setVisibility(View.VISIBLE);
            mPresenter.getBusinessDetail(data.getOrderId());
        } else {
            abnormalLayout.setVisibility(View.GONE);
        }

        configureImagePicker();
        setAddressAndIcon();

        deviceTitleText.setText(data.getName());
        // The label is shown even without a requirement, so the row keeps its heading.
        if (TextUtils.isEmpty(data.getRequirement())) {
            positionClaimText.setText("巡检要求:");
        } else {
            positionClaimText.setText("巡检要求:" + data.getRequirement());
        }

        // Devices show their category and serial number. The other item types hide the number
        // field and show a fixed type label, and an unmatched type leaves the type text as it was.
        if (data.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.DEVICE.toString())) {
            deviceTypeText.setText("类别：" + data.getCategoryName());
            deviceCategoryText.setText("编号：" + data.getSerialNumber());
        } else {
            deviceCategoryText.setVisibility(View.GONE);
            if (data.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.EQUIPMENT_ROOM.toString())) {
                deviceTypeText.setText("类别：设备间");
            } else if (data.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.BUILDING.toString())) {
                deviceTypeText.setText("类别：楼宇");
            } else if (data.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.UNIT.toString())) {
                deviceTypeText.setText("类别：单元");
            } else if (data.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.PATROL_POSITION.toString())) {
                deviceTypeText.setText("类别：位置");
            } else if (data.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.FLOOR_LAYER.toString())) {
                deviceTypeText.setText("类别：楼层");
            } else if (data.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.HOUSE.toString())) {
                deviceTypeText.setText("类别：房间");
            }
        }
        // The responsible person row stays hidden unless a name is present.
        if (!TextUtils.isEmpty(data.getDeviceUserName())) {
            findViewById(R.id.ll_responsible_person).setVisibility(View.VISIBLE);
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(responsiblePersonText, "负责人：" + data.getDeviceUserName());
        }

        // Photos are shown read-only and the next button is hidden. The uploaded-images label
        // stays visible only on SUNMI or L2 devices and only when the server returned at least one
        // image.
        uploadImgText.setText("已上传图片");
        nextButton.setVisibility(View.GONE);
        if (data.getImages() != null) {
            for (String imageUrl : data.getImages()) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = imageUrl;
                devicePhotos.add(imageItem);
            }
        }
        setImageMode("read");
        if (!PhoneInfoUtils.isSUNMI()&&!PhoneInfoUtils.isL2()) {
            nextButton.setVisibility(View.GONE);
            uploadImgText.setVisibility(View.GONE);
        }
        if (data.getImages() == null||data.getImages().size() == 0) {
            uploadImgText.setVisibility(View.GONE);
        }
        //展示设备巡检内容
        if(data.getItems()==null||data.getItems().size()==0){
            deviceListInfoText.setVisibility(View.GONE);
        }else{
            for (int i = 0; i < data.getItems().size(); i++) {
                DeviceDetailRequestBean.ItemsBean itemsBean = new DeviceDetailRequestBean.ItemsBean();
                itemBeans.add(itemsBean);
            }
            deviceListInfoText.setVisibility(View.VISIBLE);
            deviceListView.setAdapter(new BaseRecyclerAdapter<PatrolTaskDeviceDetailRsp.DataBean.ItemsBean>(InspectionDeviceDetailActivity.this, data.getItems()) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_device_detail;
                }
                @Override
                public void bindData(RecyclerViewHolder holder, int position, PatrolTaskDeviceDetailRsp.DataBean.ItemsBean itemBean) {
                    // Only an empty completedTime counts as unfinished and shows input widgets; a
                    // null or any other value takes the filled-in branch that displays recorded
                    // values.
                    if ("".equals(data.getCompletedTime())) {
                        // RADIO rows show the right-hand text view without drawables and hide the
                        // edit and content views.
                        if ("RADIO".equals(itemBean.getPatrolItemType())) {//单选
                            GsonUtil.changeGsonToList(itemBean.getPatrolItemValue(), String.class);
                            holder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.VISIBLE);
                            holder.getTextView(R.id.tv_inspection_item_device_right_edittext).setVisibility(View.GONE);
                            holder.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.GONE);
                            holder.getTextView(R.id.tv_inspection_item_device_left).setText(itemBean.getPatrolItemName());
                            holder.getTextView(R.id.tv_inspection_item_device_right_textview).setCompoundDrawables(null, null, null, null);
                        } else if ("TEXT".equals(itemBean.getPatrolItemType())) {//输入框
                            holder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.GONE);
                            holder.getEditText(R.id.tv_inspection_item_device_right_edittext).setVisibility(View.VISIBLE);
                            holder.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.GONE);
                            holder.getTextView(R.id.tv_inspection_item_device_left).setText(itemBean.getPatrolItemName());
                            // TEXT rows copy the item's id, types, value and name into the
                            // matching request bean. The field is disabled, and the watcher writes
                            // the trimmed text into the bean's value.
                            final DeviceDetailRequestBean.ItemsBean itemsBean = itemBeans.get(position);
                            itemsBean.setPatrol_item_id(itemBean.getPatrolItemId());
                            itemsBean.setPatrol_item_record_type(itemBean.getPatrolItemRecordType());
                            itemsBean.setPatrol_item_type(itemBean.getPatrolItemType());
                            itemsBean.setPatrol_item_value(itemBean.getPatrolItemValue());
                            itemsBean.setPatrol_item_name(itemBean.getPatrolItemName());
                            holder.getEditText(R.id.tv_inspection_item_device_right_edittext).setEnabled(false);
                            holder.getEditText(R.id.tv_inspection_item_device_right_edittext).addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }
                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    LogUtils.e(s.toString().trim());
                                    itemsBean.setValue(s.toString().trim());
                                }
                            });
                        }
                    } else {//已填写
                        holder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.GONE);
                        holder.getTextView(R.id.tv_inspection_item_device_right_edittext).setVisibility(View.GONE);
                        holder.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_inspection_item_device_left).setText(itemBean.getPatrolItemName());
                        holder.getTextView(R.id.tv_inspection_item_device_right_content).setText(itemBean.getValue());

                        // The content width is the measured pixel width of the value text, and the
                        // label takes the rest of a 320dp row. For example, at density 2 the row
                        // is 640px, so a value measuring 100px leaves the label 540px.
                        if (!TextUtils.isEmpty(itemBean.getValue())) {
                            TextView tvContent = holder.getTextView(R.id.tv_inspection_item_device_right_content);
                            int width = (int) tvContent.getPaint().measureText(itemBean.getValue());
                            ViewGroup.LayoutParams layoutParams = holder.getTextView(R.id.tv_inspection_item_device_left).getLayoutParams();
                            layoutParams.width = Utildp.dip2px(mContext, 320) - width;
                            holder.getTextView(R.id.tv_inspection_item_device_left).setLayoutParams(layoutParams);
                            ViewGroup.LayoutParams contentParams = tvContent.getLayoutParams();
                            contentParams.width = width;
                            tvContent.setLayoutParams(contentParams);
                        }
                    }
                    // On devices other than SUNMI or L2 every row ends up read-only showing the
                    // recorded value, overriding whichever branch ran above.
                    if (!PhoneInfoUtils.isSUNMI()&&!PhoneInfoUtils.isL2()) {
                        holder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.GONE);
                        holder.getTextView(R.id.tv_inspection_item_device_right_edittext).setVisibility(View.GONE);
                        holder.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_inspection_item_device_left).setText(itemBean.getPatrolItemName());
                        holder.getTextView(R.id.tv_inspection_item_device_right_content).setText(itemBean.getValue());
                    }
                }
            });
        }


        // The inspection time is shown only together with an inspector name, and is parsed as
        // epoch milliseconds.
        if (!TextUtils.isEmpty(data.getUserName())) {
            inspectionPersonText.setText("巡检人：" + data.getUserName());
            findViewById(R.id.ll_inspection_person).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getCompletedTime())) {
                inspectionTimeText.setText("巡检时间：" + MyDateUtils.getFormatTime(Long.parseLong(data.getCompletedTime()), "yyyy-MM-dd HH:mm"));
                inspectionTimeText.setVisibility(View.VISIBLE);
            }
        }
        // Only when the task's end time has passed. For example, endTime 1000 with the clock at
        // 2000 is past. Then an empty normal value shows the overdue layout, hides the item list
        // and tints the inspector row; a non-empty value keeps the list.
        if (!TextUtils.isEmpty(endTime) && Long.parseLong(endTime) < System.currentTimeMillis()) {
            if (TextUtils.isEmpty(data.getNormal())) {
                overDateLayout.setVisibility(View.VISIBLE);
                deviceListView.setVisibility(View.GONE);
                findViewById(R.id.ll_inspection_person).setBackgroundColor(getResources().getColor(R.color.common_color_activity_bg));
            } else {
                overDateLayout.setVisibility(View.GONE);
                deviceListView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * "read" shows devicePhotos through a plain grid with no add tile or delete. "write" builds
     * the picker adapter with the add tile, limited to maxImageCount, and routes its clicks to
     * this activity. Any other string does nothing.
     */
    public final void setImageMode(String mode) {
        if (TextUtils.equals(mode, "read")) {
            updateDevicePhotos();
        } else if (TextUtils.equals(mode, "write")) {
            imagePickerAdapter = new ImagePickerAdapter(this, devicePhotos, maxImageCount);
            imagePickerAdapter.setOnItemClickListener(this);
            devicePhotoList.setAdapter(imagePickerAdapter);
        }
    }

    /**
     * The first call builds an adapter over the abnormalPhotos list object itself, so later
     * clear-and-refill cycles only need a notify. The refresh is skipped only when the list is
     * both scrolling and computing layout.
     */
    public final void updateAbnormalPhotos() {
        if (abnormalPhotoAdapter == null) {
            abnormalPhotoAdapter = new BaseRecyclerAdapter<ImageItem>(mContext, abnormalPhotos) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_image;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, ImageItem item) {
                    // The delete icon of the shared item layout is hidden because these photos are
                    // read-only.
                    holder.getImageView(R.id.iv_delete_image).setVisibility(View.GONE);
                    // The photo path is a URL loaded by Glide, with the same placeholder shown
                    // while loading and on error.
                    Glide.with(InspectionDeviceDetailActivity.this).load(item.path).placeholder(R.drawable.login_photo_user).error(R.drawable.login_photo_user).into(holder.getImageView(R.id.iv_item_image));
                }
            };
            abnormalPhotoList.setAdapter(abnormalPhotoAdapter);
            abnormalPhotoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Opens the read-only preview at the tapped photo; its result code has no
                    // handling in onActivityResult.
                    Intent intent = new Intent(InspectionDeviceDetailActivity.this, ImagePreviewCommonActivity.class);
                    intent.putExtra("extra_image_items", abnormalPhotos);
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, REQUEST_CODE_PREVIEW_READ);
                }
            });
        } else {
            if (abnormalPhotoList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !abnormalPhotoList.isComputingLayout()) {
                abnormalPhotoList.setAdapter(abnormalPhotoAdapter);
                abnormalPhotoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * ImagePicker is a shared singleton, so these settings persist for every later picker launch.
     * The selection limit set here is narrowed to the free slots in passPermissions before each
     * launch.
     */
    public final void configureImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);    //是否允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImageCount);  //选中数量限制

        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // Sizes are in pixels: an 800x800 rectangular crop frame and 1000x1000 saved output.
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * Same pattern as updateAbnormalPhotos for devicePhotos: build the adapter once over the
     * shared list, then refresh it by re-setting it and notifying. The refresh is skipped only
     * while the list is both scrolling and computing layout.
     */
    public final void updateDevicePhotos() {
        if (devicePhotoAdapter == null) {
            devicePhotoAdapter = new BaseRecyclerAdapter<ImageItem>(mContext, devicePhotos) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_image;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, ImageItem item) {
                    holder.getImageView(R.id.iv_delete_image).setVisibility(View.GONE);
                    Glide.with(InspectionDeviceDetailActivity.this).load(item.path).placeholder(R.drawable.login_photo_user).error(R.drawable.login_photo_user).into(holder.getImageView(R.id.iv_item_image));
                }
            };
            devicePhotoList.setAdapter(devicePhotoAdapter);
            devicePhotoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(InspectionDeviceDetailActivity.this, ImagePreviewCommonActivity.class);
                    intent.putExtra("extra_image_items", devicePhotos);
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, REQUEST_CODE_PREVIEW_READ);

                }
            });
        } else {
            if (devicePhotoList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !devicePhotoList.isComputingLayout()) {
                devicePhotoList.setAdapter(devicePhotoAdapter);
                devicePhotoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Binds every view field and sets up the layout managers and click listeners. It must run
     * before any presenter callback, since the callbacks write to these fields.
     */
    public void initView() {

        deviceImage = findViewById(R.id.iv_device_detail_img);
        deviceTitleText = findViewById(R.id.iv_device_detail_title);
        deviceTypeText = findViewById(R.id.iv_device_detail_type);
        devicePositionText = findViewById(R.id.iv_device_detail_position);
        deviceCategoryText = findViewById(R.id.iv_device_detail_category);
        deviceListInfoText = findViewById(R.id.tv_device_list_info);
        uploadImgText = findViewById(R.id.tv_device_upload_img);
        overDateLayout = findViewById(R.id.ll_over_date);
        deviceListView = findViewById(R.id.rv_device_list_info);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        deviceListView.setLayoutManager(layoutManager);
        devicePhotoList = findViewById(R.id.rv_device_list_photo);
        // The span equals maxImageCount, so all 4 allowed photos fit on one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, maxImageCount, GridLayoutManager.VERTICAL, false);
        devicePhotoList.setLayoutManager(gridLayoutManager);
        nextButton = findViewById(R.id.btn_device_detail_next);
        nextButton.setOnClickListener(this);

        inspectionTimeText = findViewById(R.id.inspection_time);
        callImage = findViewById(R.id.call);
        inspectionPersonText = findViewById(R.id.inspection_person);
        responsiblePersonText = findViewById(R.id.responsible_person);
        callResponsiblePersonImage = findViewById(R.id.call_responsible_person);
        positionClaimText = findViewById(R.id.tv_position_claim);
        designatePersonLayout = findViewById(R.id.ll_designate_person);
        designatePersonText = findViewById(R.id.tv_designate_person);
        designateCallView = findViewById(R.id.designate_call);
        abnormalLayout = findViewById(R.id.ll_abnormal);
        abnormalContentText = findViewById(R.id.tv_abnormal_content);
        orderFinishedText = findViewById(R.id.tv_order_finished_content);
        abnormalPhotoList = findViewById(R.id.rv_abnormal_list_photo);
        abnormalPersonLayout = findViewById(R.id.ll_abnormal_person);
        abnormalPersonText = findViewById(R.id.tv_abnormal_person);
        abnormalCallView = findViewById(R.id.call_alnormal);
        abnormalTimeText = findViewById(R.id.abnormal_time);
        emptyImage = findViewById(R.id.iv_empty);
        emptyDescText = findViewById(R.id.tv_empty_des);
        recordLayout = findViewById(R.id.cl_record_view);
        playIcon = findViewById(R.id.iv_play_icon);
        recordDeleteImage = findViewById(R.id.iv_record_delete);
        recordNameText = findViewById(R.id.tv_record_name);
        recordDateText = findViewById(R.id.tv_record_date);
        recordPlayImage = findViewById(R.id.iv_record_play);

        // All five click targets share the onClick dispatcher, which tells them apart by view id.
        callImage.setOnClickListener(this);
        callResponsiblePersonImage.setOnClickListener(this);
        designateCallView.setOnClickListener(this);
        abnormalCallView.setOnClickListener(this);
        recordLayout.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        abnormalPhotoList.setLayoutManager(linearLayoutManager);
        abnormalPhotoList.setHasFixedSize(true);
        // The spacing decoration uses maxImageCount columns and a 10dp gap converted to pixels,
        // with no spacing on the outer edges.
        abnormalPhotoList.addItemDecoration(new GridSpacingItemDecoration(maxImageCount, Utildp.dip2px(this, 10), false));
    }

    /**
     * Reads deviceDetail, so it must run after that field is set. The icon is looked up by name,
     * "common_vector_" plus the detail's icon value, so an icon "x" looks for the drawable
     * common_vector_x. getIdentifier returns 0 when no such drawable exists, and the default icon
     * is used instead.
     */
    public final void setAddressAndIcon() {
        List<String> addressIdList = new ArrayList<>();
        addressIdList.add(String.valueOf(deviceDetail.getAddressId()));
        devicePositionText.setText("位置：" + deviceDetail.getAddress());
        ApplicationInfo appInfo = this.getApplicationInfo();
        String resName = "common_vector_" + (deviceDetail.getIcon() == null ? "" : deviceDetail.getIcon());
        int resID = getResources().getIdentifier(resName, "drawable", appInfo.packageName);
        if (resID != 0) {
            deviceImage.setImageResource(resID);
        } else {
            deviceImage.setImageResource(R.drawable.common_vector_zidingyi);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
