/*
 * Shows one inspection device's details and, while its task item is still open, collects an answer
 * for each check item plus up to four photos, then submits them. initView reads the intent extras
 * and asks the presenter for the detail, either by task item id or by card number plus task id.
 * The presenter answers through showPatrolTaskDeviceDetailContent, which fills the header, picks
 * read or write mode from the completed time and builds the item list. Pressing next uploads
 * selImageList first; showUploadImages then checks every entry of itemsList, adds the returned
 * URLs and calls patrol_task_items, whose success lands in showContent. itemsList is matched by
 * index to the rows of the item adapter, so both must keep the same order and size.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.smart_sdk.utils.GsonUtil;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.ImageOssEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceDetailRequestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskDeviceDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDeviceDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.HomeDialog;
import com.meltavel.sc.componentservice.utils.PhoneInfoUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.oacomponent.adapter.ImagePickerAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.DeviceDetailModelIml;
import com.meltavel.sc.inspection.mvp.presenter.DeviceDetailPresenterIml;
import com.meltavel.sc.componentservice.utils.glide.GlideImageLoader;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the MVP view for DeviceDetailPresenterIml, as the click listener for the next button,
 * and as the listener for the editable photo grid.
 */
public class InspectionDeviceDetailActivity extends MvpBaseActivity<DeviceDetailPresenterIml, DeviceDetailModelIml> implements
    InspectionContract.DeviceDetailView, View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {

  private ImageView iv_device_detail_img;
  private TextView iv_device_detail_title;
  private TextView iv_device_detail_type;
  private TextView iv_device_detail_position;
  private TextView iv_device_detail_category;
  private TextView tv_device_list_info;
  private TextView tv_device_upload_img;
  private RecyclerView rv_device_list_info;
  private RecyclerView rv_device_list_photo;
  private Button btn_device_detail_next;
  /**
   * Used only for the card-number lookup in initView.
   */
  private String task_id;
  /**
   * Holds one request entry per check item, created in showPatrolTaskDeviceDetailContent and
   * filled as rows are bound or answered; entry i belongs to row i.
   */
  private List<DeviceDetailRequestBean.ItemsBean> itemsList = new ArrayList<>();
  /**
   * Written only by the check loop in showUploadImages.
   */
  private boolean isCanNext = false;
  private String card_number;
  private String task_item_id;
  /**
   * Set once the detail arrives; showUploadImages returns early while it is still null.
   */
  private PatrolTaskDeviceDetailBean patrolTaskDeviceDetailBean;
  /**
   * Built only in write mode. onItemClick, onItemDeleteClick and the result handling all call it,
   * and they are reached from the editable grid.
   */
  private ImagePickerAdapter photoAdapter;

  /**
   * The position that onItemClick and onItemDeleteClick treat as the add tile rather than a photo.
   */
  public static final int IMAGE_ITEM_ADD = -1;
  /**
   * SELECT results are appended to the photos and PREVIEW results replace them; onActivityResult
   * does nothing for PREVIEW_READ.
   */
  public static final int REQUEST_CODE_SELECT = 100;
  public static final int REQUEST_CODE_PREVIEW = 101;
  public static final int REQUEST_CODE_PREVIEW_READ = 102;
  /**
   * Holds the last list returned by a result and is overwritten on each result.
   */
  ArrayList<ImageItem> images = null;
  /**
   * The one photo list behind both grid adapters and the upload; in read mode each item's path is
   * a server URL.
   */
  private ArrayList<ImageItem> selImageList = new ArrayList<>();
  /**
   * Limits how many photos can be picked and also sets the grid's column count, so four photos fit
   * in one row.
   */
  private int maxImgCount = 4;

  @Override public int getLayoutId() {
    return R.layout.inspection_activity_device_detail;
  }
  @Override public void initView(Bundle savedInstanceState) {
    // Any of these extras may be absent and then read as null.
    task_id = this.getIntent().getStringExtra("task_id");
    card_number = this.getIntent().getStringExtra("card_number");
    task_item_id = this.getIntent().getStringExtra("task_item_id");
    FraToolBar toolBar = findViewById(R.id.toolbar);
    toolBar.setBackOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_textImportant));
    // A task item id wins over a card number. With neither extra set, no request is made and the
    // screen stays unfilled.
    if (!"".equals(task_item_id) && task_item_id != null) {
      mPresenter.getDeviceDetailData(task_item_id);
    } else if (!"".equals(card_number) && card_number != null) {
      mPresenter.getDeviceQRDetailData(card_number, task_id);
    }
    iv_device_detail_img = findViewById(R.id.iv_device_detail_img);
    iv_device_detail_title = findViewById(R.id.iv_device_detail_title);
    iv_device_detail_type = findViewById(R.id.iv_device_detail_type);
    iv_device_detail_position = findViewById(R.id.iv_device_detail_position);
    iv_device_detail_category = findViewById(R.id.iv_device_detail_category);
    tv_device_list_info = findViewById(R.id.tv_device_list_info);
    tv_device_upload_img = findViewById(R.id.tv_device_upload_img);
    rv_device_list_info = findViewById(R.id.rv_device_list_info);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rv_device_list_info.setLayoutManager(layoutManager);
    rv_device_list_photo = findViewById(R.id.rv_device_list_photo);
    // The grid gets maxImgCount columns.
    rv_device_list_photo.setLayoutManager(new GridLayoutManager(this, maxImgCount, GridLayoutManager.VERTICAL, false));
    rv_device_list_photo.setHasFixedSize(true);
    btn_device_detail_next = findViewById(R.id.btn_device_detail_next);
    btn_device_detail_next.setOnClickListener(this);
  }

  /**
   * "read" shows the saved photos, and "write" installs the editable picker adapter over
   * selImageList. Any other string leaves the grid unchanged.
   */
  private void initPhotoRecycleView(String type) {
    if (TextUtils.equals(type, "read")) {
      setReadPhotoAdapter();
    } else if (TextUtils.equals(type, "write")) {
      photoAdapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
      photoAdapter.setOnItemClickListener(this);
      rv_device_list_photo.setAdapter(photoAdapter);
    }
  }

  @Override public Context getContext() {
    return this;
  }

  /** This screen asks for no work-order detail. */
  @Override public void showGetBusinessDetail(BusinessDetailRsp businessDetailRsp) {
  }

  /** This screen loads its detail through showPatrolTaskDeviceDetailContent. */
  @Override public void showGetPatrolTaskDeviceDetail(PatrolTaskDeviceDetailRsp patrolTaskDeviceDetailRsp) {
  }

  /**
   * The progress dialog is stopped first so it never outlives a failed call. Only the server's
   * not-found error closes the screen. Its error_message tells apart a device outside this task
   * from a code that is not an inspection point. Any other error just shows its text and keeps the
   * screen open.
   */
  @Override public void showError(ApiException apiException) {
    DialogHelper.stopProgressMD();
    if ("服务器资源未找到，请稍后再试".equals(apiException.errorInfo.error)) {
      if (apiException.errorInfo.error_message != null && "巡检任务项没有找到".equals(apiException.errorInfo.error_message)) {
        showToast("非本次巡检设备，请重新扫描或重新选择巡检任务后扫描");
      } else {
        showToast("非巡检点二维码，请重新扫描");
      }
      finish();
    } else {
      showToast(apiException.errorInfo.error);
    }
  }

  /**
   * Read or write mode depends on the completed time: an empty string means the item is still
   * open.
   */
  @Override public void showPatrolTaskDeviceDetailContent(PatrolTaskDeviceDetailBean patrolTaskDeviceDetailBean) {
    DialogHelper.stopProgressMD();
    this.patrolTaskDeviceDetailBean = patrolTaskDeviceDetailBean;
    // Configures the shared picker again each time a detail arrives, which resets its selection
    // limit to maxImgCount.
    initImagePicker();
    Glide.with(this).load(patrolTaskDeviceDetailBean.getTemplate_icon_url()).into(iv_device_detail_img);
    iv_device_detail_title.setText(patrolTaskDeviceDetailBean.getDevice_name());
    iv_device_detail_type.setText("类别：" + patrolTaskDeviceDetailBean.getDevice_category_name());
    iv_device_detail_position.setText("位置：" + patrolTaskDeviceDetailBean.getPosition());
    iv_device_detail_category.setText("编号：" + patrolTaskDeviceDetailBean.getDevice_serial_number());
    // A null completed time also selects read mode, because "".equals(null) is false.
    if (!"".equals(patrolTaskDeviceDetailBean.getCompleted_time())) {
      tv_device_upload_img.setText("已上传图片");
      btn_device_detail_next.setVisibility(View.GONE);
      // Each saved image URL is wrapped in an ImageItem whose path is the URL, so the grid and the
      // preview load it the way they load a picked file.
      initPhotoRecycleView("read");
      if (patrolTaskDeviceDetailBean.getImages() != null) {
        for (String image : patrolTaskDeviceDetailBean.getImages()) {
          ImageItem imageItem = new ImageItem();
          imageItem.path = image;
          selImageList.add(imageItem);
        }
      }
    } else {
      tv_device_upload_img.setText("上传图片");
      btn_device_detail_next.setVisibility(View.VISIBLE);
      initPhotoRecycleView("write");
    }
    // When isSUNMI() returns false, the next button and the upload label are hidden in both modes,
    // so the screen can only be viewed.
    if (!PhoneInfoUtils.isSUNMI()) {
      btn_device_detail_next.setVisibility(View.GONE);
      tv_device_upload_img.setVisibility(View.GONE);
    }
    // The label is hidden whenever the detail carries no images, whatever the mode.
    if (patrolTaskDeviceDetailBean.getImages() == null || patrolTaskDeviceDetailBean.getImages().size() == 0) {
      tv_device_upload_img.setVisibility(View.GONE);
    }
    if (patrolTaskDeviceDetailBean.getItems() == null || patrolTaskDeviceDetailBean.getItems().size() == 0) {
      tv_device_list_info.setVisibility(View.GONE);
    } else {
      // One empty request bean is added per check item, so the row at position i writes to
      // itemsList.get(i). For example, three items give three beans, and a choice in row 1 fills
      // itemsList.get(1).
      for (int i = 0; i < patrolTaskDeviceDetailBean.getItems().size(); i++) {
        DeviceDetailRequestBean.ItemsBean itemsBeanList = new DeviceDetailRequestBean.ItemsBean();
        itemsList.add(itemsBeanList);
      }
      tv_device_list_info.setVisibility(View.VISIBLE);
      rv_device_list_info.setAdapter(new BaseRecyclerAdapter<PatrolTaskDeviceDetailBean.ItemsBean>(this, patrolTaskDeviceDetailBean.getItems()) {
        @Override public int getItemLayoutId(int viewType) {
          return R.layout.inspection_item_device_detail;
        }

        // In open items, RADIO rows get a tap-to-choose text and TEXT rows get an edit box. Any
        // other type keeps the layout's default visibility. Completed items show the recorded
        // value.
        @Override public void bindData(final RecyclerViewHolder holder, final int position, final PatrolTaskDeviceDetailBean.ItemsBean item) {
          if ("".equals(patrolTaskDeviceDetailBean.getCompleted_time())) {
            if ("RADIO".equals(item.getItem_type())) {
              // item_value is parsed as a JSON list of option strings; for example, a two-string
              // array gives a two-choice dialog.
              final List<String> itemTypeList = GsonUtil.changeGsonToList(item.getItem_value(), String.class);
              holder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.VISIBLE);
              holder.getTextView(R.id.tv_inspection_item_device_right_edittext).setVisibility(View.GONE);
              holder.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.GONE);
              holder.getTextView(R.id.tv_inspection_item_device_left).setText(
                  item.getName());
              holder.getTextView(R.id.tv_inspection_item_device_right_textview).setOnClickListener(
                  new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                      HomeDialog homeDialog = new HomeDialog(InspectionDeviceDetailActivity.this);
                      // The options are copied into an array so the dialog's index maps straight
                      // back to the chosen text.
                      final String[] photoKey = new String[itemTypeList.size()];
                      for (int i = 0; i < itemTypeList.size(); i++) {
                        photoKey[i] = itemTypeList.get(i);
                      }
                      homeDialog.initDialog(photoKey, new HomeDialog.HomeDialogOnClickListener() {
                        @Override
                        public void onClickBackListener(View view, int which, long tag) {
                          // A which of -1 is ignored, so the row and its bean keep their earlier
                          // state.
                          if (which != -1) {
                            String value = photoKey[which];
                            holder.getTextView(R.id.tv_inspection_item_device_right_textview).setText(value);
                            // A RADIO bean is filled only when a choice is made. An unanswered
                            // RADIO row keeps a null value, which showUploadImages rejects.
                            DeviceDetailRequestBean.ItemsBean itemsBean = itemsList.get(position);
                            itemsBean.setPatrol_item_id(item.getPatrol_item_id());
                            itemsBean.setPatrol_item_name(item.getName());
                            itemsBean.setPatrol_item_value(item.getItem_value());
                            itemsBean.setPatrol_item_record_type(item.getRecord_type());
                            itemsBean.setPatrol_item_type(item.getItem_type());
                            itemsBean.setValue(value);
                          }
                        }
                      }, true);
                      homeDialog.showSexDialog();
                    }
                  });
            } else if ("TEXT".equals(item.getItem_type())) {
              holder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.GONE);
              holder.getEditText(R.id.tv_inspection_item_device_right_edittext).setVisibility(View.VISIBLE);
              holder.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.GONE);
              holder.getTextView(R.id.tv_inspection_item_device_left).setText(
                  item.getName());
              // A TEXT bean gets its metadata at bind time; its value comes from the watcher and
              // from text restored below.
              final DeviceDetailRequestBean.ItemsBean itemsBean = itemsList.get(position);
              itemsBean.setPatrol_item_id(item.getPatrol_item_id());
              itemsBean.setPatrol_item_record_type(item.getRecord_type());
              itemsBean.setPatrol_item_type(item.getItem_type());
              itemsBean.setPatrol_item_value(item.getItem_value());
              itemsBean.setPatrol_item_name(item.getName());
              // A recycled holder still carries the watcher of the row it showed before. Removing
              // it, before setText runs, keeps this row's text from being written into another
              // row's bean.
              Object oldWatcher = holder.getEditText(R.id.tv_inspection_item_device_right_edittext).getTag(R.id.tv_inspection_item_device_right_edittext);
              if (oldWatcher instanceof TextWatcher) {
                holder.getEditText(R.id.tv_inspection_item_device_right_edittext).removeTextChangedListener((TextWatcher) oldWatcher);
              }
              // Restores the typed value when a row is bound again after scrolling.
              holder.getEditText(R.id.tv_inspection_item_device_right_edittext).setText(itemsBean.getValue());
              TextWatcher textWatcher = new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override public void afterTextChanged(Editable editable) {
                  // The value is trimmed, so input of only spaces becomes "" and fails the check
                  // in showUploadImages.
                  LogUtils.e(editable.toString().trim());
                  itemsBean.setValue(editable.toString().trim());
                }
              };
              holder.getEditText(R.id.tv_inspection_item_device_right_edittext).addTextChangedListener(textWatcher);
              // Keeps the watcher on the view under its own id so the next bind can remove it.
              holder.getEditText(R.id.tv_inspection_item_device_right_edittext).setTag(R.id.tv_inspection_item_device_right_edittext, textWatcher);
            }
          } else {
            // Completed items show the recorded value as plain text.
            holder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_inspection_item_device_right_edittext).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_inspection_item_device_left).setText(
                item.getName());
            holder.getTextView(R.id.tv_inspection_item_device_right_content).setText(item.getValue());
          }
          // When isSUNMI() returns false, every row becomes read-only display, overriding the
          // open-item controls set above.
          if (!PhoneInfoUtils.isSUNMI()) {
            holder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_inspection_item_device_right_edittext).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_inspection_item_device_left).setText(
                item.getName());
            holder.getTextView(R.id.tv_inspection_item_device_right_content).setText(item.getValue());
          }
        }
      });
    }
  }

  /**
   * Sets up the shared picker: a camera entry, rectangular crop with an 800 by 800 px frame, 1000
   * by 1000 px saved output, and up to maxImgCount picks. onItemClick later lowers that limit.
   */
  private void initImagePicker() {
    ImagePicker imagePicker = ImagePicker.getInstance();
    imagePicker.setImageLoader(new GlideImageLoader());
    imagePicker.setShowCamera(true);  //显示拍照按钮
    imagePicker.setCrop(true);        //允许裁剪（单选才有效）
    imagePicker.setSaveRectangle(true); //是否按矩形区域保存
    imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
    imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
    imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
    imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
    imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
    imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
  }

  /**
   * Runs when the submission succeeds. It opens the to-do list detail and broadcasts a
   * close-and-refresh action to other screens.
   */
  @Override public void showContent(Object o) {
    DialogHelper.stopProgressMD();
    showToast("提交成功");
    startActivity(InspectionTodoListDetailActivity.class);
    DataTransmissionProvider.getInstance().sendMessage(new PatrolTaskCommonAction("type_close_and_refresh", ""));
  }

  /**
   * Runs after the photos are uploaded and builds the request from the ids in the loaded detail.
   */
  @Override public void showUploadImages(ImageOssEntity imageOssEntity) {
    DialogHelper.stopProgressMD();
    // The progress dialog is stopped before this guard, so an early return leaves no dialog
    // showing.
    if (imageOssEntity == null || patrolTaskDeviceDetailBean == null) {
      return;
    }
    DeviceDetailRequestBean deviceDetailRequestBean = new DeviceDetailRequestBean();
    deviceDetailRequestBean.setTask_item_id(patrolTaskDeviceDetailBean.getTask_item_id());
    deviceDetailRequestBean.setTask_id(patrolTaskDeviceDetailBean.getTask_id());
    deviceDetailRequestBean.setTemplate_id(patrolTaskDeviceDetailBean.getTemplate_id());
    deviceDetailRequestBean.setDevice_serial_number(patrolTaskDeviceDetailBean.getDevice_serial_number());
    deviceDetailRequestBean.setUser_open_id(patrolTaskDeviceDetailBean.getUser_open_id());
    // Stops at the first empty or null value. For example, values "a", "", "b" leave isCanNext
    // false at index 1.
    for (int i = 0; i < itemsList.size(); i++) {
      if (itemsList.get(i).getValue() == null || "".equals(itemsList.get(i).getValue())) {
        isCanNext = false;
        break;
      }
      isCanNext = true;
    }
    if (!isCanNext) {
      // The check runs only after the upload has returned, so pressing next again repeats the
      // upload.
      showToast("请输入内容");
      return;
    }
    deviceDetailRequestBean.setItems(itemsList);
    ArrayList<String> urlList = new ArrayList<>();
    // Image URLs go into the request in the order the upload response lists them.
    for (ImageOssEntity.DataBean bean : imageOssEntity.getData()) {
      urlList.add(bean.getUrl());
    }
    deviceDetailRequestBean.setImages(urlList);
    // This dialog is closed by showContent or showError.
    DialogHelper.showProgressMD(this, "请稍等...");
    mPresenter.patrol_task_items(deviceDetailRequestBean);
    LogUtils.e(GsonUtil.toJson(deviceDetailRequestBean));
  }

  /**
   * Created on first use and reused on later read-mode calls.
   */
  private BaseRecyclerAdapter<ImageItem> readPhotoAdapter;

  private void setReadPhotoAdapter() {
    if (readPhotoAdapter == null) {
      readPhotoAdapter = new BaseRecyclerAdapter<ImageItem>(mContext, selImageList) {

        @Override public int getItemLayoutId(int viewType) {
          return R.layout.inspection_item_image;
        }

        @Override public void bindData(RecyclerViewHolder holder, int position, ImageItem item) {
          // The delete icon is hidden because saved photos cannot be removed here.
          holder.getImageView(R.id.iv_delete_image).setVisibility(View.GONE);
          Glide.with(InspectionDeviceDetailActivity.this)
              .load(item.path)
              .placeholder(R.drawable.login_photo_user)
              .error(R.drawable.login_photo_user)
              .into(holder.getImageView(R.id.iv_item_image));
        }
      };
      rv_device_list_photo.setAdapter(readPhotoAdapter);
      // Tapping a photo opens the preview at that position with the whole list.
      readPhotoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
        @Override public void onItemClick(View itemView, int pos) {
          Intent intentPreview = new Intent(InspectionDeviceDetailActivity.this, ImagePreviewCommonActivity.class);
          intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, selImageList);
          intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, pos);
          intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
          startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW_READ);
        }
      });
    } else {
      // On reuse, a data refresh is skipped while the list is scrolling and computing layout.
      // RecyclerView throws if notified during a layout pass.
      if (rv_device_list_photo.getScrollState() != RecyclerView.SCROLL_STATE_IDLE
          && rv_device_list_photo.isComputingLayout()) {
        return;
      }
      rv_device_list_photo.setAdapter(readPhotoAdapter);
      readPhotoAdapter.notifyDataSetChanged();
    }
  }

  /**
   * At least one photo is required. The upload result reaches showUploadImages, where the answers
   * are then checked.
   */
  @Override public void onClick(View view) {
    if (view.getId() == R.id.btn_device_detail_next) {
      if (selImageList.size() == 0) {
        showToast("请拍照");
      } else {
        DialogHelper.showProgressMD(this, "请稍等...");
        mPresenter.uploadImages(selImageList);
      }
    }
  }

  /**
   * The add tile lowers the pick limit to the slots left; for example, with one photo already
   * chosen the limit becomes 3. Any other tile opens the preview-with-delete screen on the
   * adapter's images.
   */
  @Override public void onItemClick(View view, int position) {
    if (position == IMAGE_ITEM_ADD) {
      ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
      Intent intent = new Intent(this, ImageGridActivity.class);
      intent.putExtra("TAKE", true);
      startActivityForResult(intent, REQUEST_CODE_SELECT);
    } else {
      Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
      intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList) photoAdapter.getImages());
      intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
      intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
      startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
    }
  }

  /**
   * Removes the photo at that index and refreshes the editable grid; the add tile is ignored.
   */
  @Override public void onItemDeleteClick(View view, int position) {
    if (position != IMAGE_ITEM_ADD) {
      selImageList.remove(position);
      photoAdapter.setImages(selImageList);
    }
  }

  /**
   * Both branches act only on a non-null intent with the matching request code.
   */
  @Override public void onActivityResult(int reqeustCode, int resultCode, Intent intent) {
    super.onActivityResult(reqeustCode, resultCode, intent);
    if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
      //选择图片返回，取出新选中的图片追加到集合
      if (intent != null && reqeustCode == REQUEST_CODE_SELECT) {
        images = (ArrayList<ImageItem>) intent.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        if (images != null) {
          // New picks are appended after the existing ones; for example, two kept and two new give
          // four.
          selImageList.addAll(images);
          photoAdapter.setImages(selImageList);
        }
      }
    } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
      //预览删除界面返回，需要取出更新的显示图片集合
      if (intent != null && reqeustCode == REQUEST_CODE_PREVIEW) {
        images = (ArrayList<ImageItem>) intent.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (images != null) {
          // Clearing and refilling keeps the same list object that the adapters and the upload
          // share.
          selImageList.clear();
          selImageList.addAll(images);
          photoAdapter.setImages(selImageList);
        }
      }
    }
  }
}
