/*
 * Android screen for closing an alarm: the user picks a result from a list loaded through the
 * presenter, types a remark, attaches up to five images, then submits. initView wires the views,
 * builds the image grid adapter and requests the result options; showGetPlugEnum fills resultEnums
 * and builds the picker, whose choice is stored in result. On submit, any images are first
 * uploaded through SmartSdk and the returned URLs go with the remark and result into
 * createDeviceRepair, which posts them for alarmId. selectedImages is the one list shared by the
 * adapter, the picker callbacks and the submit path, and showGetAlarmMsgHandle broadcasts a
 * refresh and closes the screen once the post succeeds.
 */
package com.meltavel.sc.inspection.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmDetailLogResBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanGradeListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PlugEnumBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentlibrary.eventbus.action.message.MessageAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.pickerview.OptionsPickerView;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.ImagePickerForRepairCreateAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.AlarmHandleModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.AlarmHandlePresenterImpl;
import com.meltavel.sc.componentservice.utils.glide.GlideImageLoader;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 告警处理Activity
 */
@Route(path = "/inspection/InspectionAlarmCompleteActivity")
public class InspectionAlarmCompleteActivity extends MvpBaseActivity<AlarmHandlePresenterImpl, AlarmHandleModelImpl> implements ImagePickerForRepairCreateAdapter.OnRecyclerViewItemClickListener,
        InspectionContract.AlarmHandleView {

    public FraToolBar toolbar;

    public EditText remarkEdit;
    public TextView resultText;
    public TextView operatorText;
    public Button submitButton;
    public RecyclerView imageRecyclerView;

    public LinearLayout partLayout;
    public ImagePickerForRepairCreateAdapter imageAdapter;
    /**
     * Picker results append to this list, preview results replace its contents, deletes remove
     * from it, and submit uploads it; setImages is called on the adapter after every change.
     */
    public ArrayList<ImageItem> selectedImages;
    // 结果
    public OptionsPickerView resultPicker;
    /**
     * English code of the chosen option, set in the picker callback and read by
     * createDeviceRepair; it stays null until the user makes a choice.
     */
    public String result;

    @Autowired(name = "paramter")// name 用来和其他 ARouter 附带参数的 Activity 对应起来， 默认是字段名
    public String alarmId;
    /**
     * Holds the list from the last picker or preview result; it is only read inside
     * onActivityResult.
     */
    public ArrayList<ImageItem> returnedImages = null;
    public List<PlugEnumBean> resultEnums = new ArrayList<>();
    /**
     * Total image cap, passed to the adapter and the picker; onItemClick narrows the picker limit
     * to what is left, e.g. 5 - 2 selected = 3.
     */
    public int maxImageCount = 5;
    /**
     * Column count of the image grid.
     */
    public int gridSpanCount = 4;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_alarm_complete;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before anything reads alarmId.
        ARouter.getInstance().inject(this);
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        toolbar = (FraToolBar) findViewById(R.id.toolbar);
        toolbar.getTitleTextView().setTextColor(getResources().getColor(
                R.color.common_color_gray_33));
        toolbar.getTitleTextView().setText("告警解决信息");
        toolbar.setLeftIcon(R.drawable.back_black);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 处理点击事件 ,此处执行返回操作
                Intent intent = new Intent();
                // Back via the toolbar reports result code 1042 with an empty intent, whereas a
                // successful submit finishes without setting a result.
                setResult(1042, intent);
                finish();
            }
        });
        partLayout = (LinearLayout) findViewById(R.id.ll_alarm_complete_part_0);
        remarkEdit = (EditText) findViewById(R.id.et_alarm_complete);
        resultText = (TextView) findViewById(R.id.tv_alarm_result);
        operatorText = (TextView) findViewById(R.id.tv_alarm_operator);
        // The operator shown is always the signed-in user's real name.
        operatorText.setText(SharedPreferenceHelper.getUserInfo().getRealName());
        submitButton = (Button) findViewById(R.id.btn_alarm_complete_c);
        imageRecyclerView = (RecyclerView) findViewById(R.id.rv_alarm_complete_list);

        imageRecyclerView.setLayoutManager(new GridLayoutManager(this, gridSpanCount, GridLayoutManager.VERTICAL, false));
        imageRecyclerView.setHasFixedSize(true);
        bindClickListeners();
        initViewData();
        // The response arrives in showGetPlugEnum; until it brings at least one entry, tapping the
        // result row only shows a toast.
        mPresenter.getPlugEnum("buss_type_eq", "alarm_job_log_result");
    }

    /**
     * 初始化ui数据
     */
    public final void initViewData() {
        // A fresh list whose same instance is handed to the adapter below.
        selectedImages = new ArrayList<>();
        // Resets the shared ImagePicker singleton, including its limit of the full maxImageCount.
        configureImagePicker();
        imageAdapter = new ImagePickerForRepairCreateAdapter(this, selectedImages, maxImageCount);
        imageAdapter.setOnItemClickListener(this);
        imageRecyclerView.setAdapter(imageAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 (grid selection) returns new items under extra_result_items, which are
        // appended; request 101 (preview with delete) returns the remaining items under
        // extra_image_items, which replace the list.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                returnedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (returnedImages != null) {
                    // The limit set in onItemClick keeps the total within the cap: with 2 held, at
                    // most 3 come back, giving 5.
                    selectedImages.addAll(returnedImages);
                    imageAdapter.setImages(selectedImages);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == 101) {
                returnedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (returnedImages != null) {
                    // Clear and refill rather than reassigning, so the list instance the adapter
                    // was built with stays in use.
                    selectedImages.clear();
                    selectedImages.addAll(returnedImages);
                    imageAdapter.setImages(selectedImages);
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter reports the add tile as position -1; any other value is an index into the
        // image list.
        if (position == -1) {
            //添加图片
            PermissionsUtils.getInstance().checkPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsUtils.IPermissionsResult() {
                @Override
                public void passPermissions() {
                    //通过权限
                    //设置最大图片张数
                    ImagePicker.getInstance().setSelectLimit(maxImageCount - selectedImages.size());
                    Intent intent = new Intent(InspectionAlarmCompleteActivity.this, ImageGridActivity.class);
                    intent.putExtra("TAKE", false);
                    //不直接拍照，进入图片选择页
                    startActivityForResult(intent, 100);
                }

                @Override
                public void forbidPermissions() {
                    //拒绝权限
                    ToastUtils.showCenterToast("获取权限不通过");
                }
            });
        } else {
            //查看大图
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            // Request code 101 ties this preview to the RESULT_CODE_BACK branch in
            // onActivityResult.
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageAdapter.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            InvokeStartActivityUtils.startActivityForResult(this, intent, 101, false);
        }

    }

    @Override
    public void onItemDeleteClick(View view, int position) {
        // Ignores the add tile, matching the -1 convention used in onItemClick.
        if (position != -1) {
            //删除图片
            selectedImages.remove(position);
            imageAdapter.setImages(selectedImages);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards grant results so PermissionsUtils can run the passPermissions or
        // forbidPermissions callback set up in onItemClick.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showGetAlarmMsgCreate(Object result) {

    }

    @Override
    public void showGetAlarmMsgUp(Object result) {

    }

    @Override
    public void showGetAlarmMsgHandle(Object result) {
        // Reached after postAlarmMsgHandle succeeds: sends a refresh_view_data message through
        // DataTransmissionProvider, then closes.
        DataTransmissionProvider.getInstance().sendMessage(new MessageAction("refresh_view_data", null));
        finish();
    }

    @Override
    public void showGetAlarmJobMsgUpgrade(List<AlarmPlanGradeListBean> result) {

    }

    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException e) {

    }

    @Override
    public void showGetPlugEnum(List<PlugEnumBean> result) {
        // A null or empty response leaves the picker unbuilt, so the result row keeps showing the
        // no-data toast.
        if (result == null || result.size() == 0) {
            return;
        }
        // Entries are appended, so every response adds to those already held.
        if (resultEnums == null) resultEnums = new ArrayList<>();
        resultEnums.addAll(result);
        initResultPicker();
    }

    public final void initResultPicker() {
        // Two parallel lists by the same index: code_cn holds the labels shown, code_en the values
        // submitted.
        final List<String> code_cn = new ArrayList<>();
        final List<String> code_en = new ArrayList<>();
        for (int i = 0; i < resultEnums.size(); i++) {
            code_cn.add(resultEnums.get(i).getCode_cn());
            code_en.add(resultEnums.get(i).getCode_en());
        }
        // The picker is built only on the first call; later calls just replace its option list.
        if (resultPicker == null) {
            resultPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String index = code_cn.get(options1);
                    resultText.setText(index);
                    result = code_en.get(options1);
                }
            }).setTitleText("提醒条件")
                    .setCancelText("取消")
                    .setSubmitText("完成")
                    .setTitleSize(16)
                    .setSubCalSize(14)
                    .setContentTextSize(15)
                    .setOutSideCancelable(true)
                    .setCyclic(false, false, false)
                    .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))
                    .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setBgColor(mContext.getResources().getColor(R.color.common_color_white)).setSelectOptions(0)
                    .setLineSpacingMultiplier(10)
                    .isCenterLabel(false).build();
            // Preselects the first option when the picker opens.
            resultPicker.setSelectOptions(0);
            resultPicker.setPicker(code_cn);
        } else {
            resultPicker.setPicker(code_cn);
        }

    }

    public final void bindClickListeners() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is shown before either branch runs.
                DialogHelper.showProgressPayDil(InspectionAlarmCompleteActivity.this, "请稍等...");
                // With images, upload them first and submit their URLs; with none, submit an empty
                // URL list at once.
                if (selectedImages.size() > 0) {
                    SmartSdk.getInstance().getCommonService().uploadImages(
                            toImageItemBeans(selectedImages), new ServiceCallback() {
                                @Override
                                public void onSuccess(String data) {
                                    // The upload response is parsed as a JSON array of strings,
                                    // taken as the uploaded image URLs.
                                    final ArrayList<String> urls = (ArrayList<String>) JSON.parseArray(data, String.class);
                                    DialogHelper.stopProgressMD();
                                    // createDeviceRepair reads the EditText, so the call is posted
                                    // to the UI thread.
                                    InspectionAlarmCompleteActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            createDeviceRepair(urls);
                                        }
                                    });
                                }

                                @Override
                                public void onInvalid() {
                                    // On an invalid or failed upload only the dialog is dismissed;
                                    // nothing is submitted and no message is shown.
                                    DialogHelper.stopProgressMD();
                                }

                                @Override
                                public void onError(ApiException exception) {
                                    DialogHelper.stopProgressMD();
                                }
                            });
                } else {
                    createDeviceRepair(new ArrayList<>());
                }
            }
        });
        partLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null until showGetPlugEnum receives a non-empty list.
                if (resultPicker != null) {
                    resultPicker.show();
                } else {
                    ToastUtils.showCenterToast("暂无数据");
                }

            }
        });
    }

    /**
     * 提交告警处理结果
     */
    public final void createDeviceRepair(ArrayList<String> urls) {
        // Payload with status fixed to finish, the chosen result code, the trimmed remark and the
        // image URLs.
        AlarmDetailLogResBean.DataBean dataBean = new AlarmDetailLogResBean.DataBean();
        dataBean.setStatus("finish");
        dataBean.setResult(result);
        dataBean.setRemark(remarkEdit.getText().toString().trim());
        dataBean.setResource_list(urls);
        // On success the presenter answers through showGetAlarmMsgHandle.
        mPresenter.postAlarmMsgHandle(dataBean,alarmId);
    }

    /**
     * Copies each picker item field by field into an upload bean, keeping the input order.
     */
    public final List<ImageItemBean> toImageItemBeans(ArrayList<ImageItem> imageItems) {
        ArrayList<ImageItemBean> imageItemBeans = new ArrayList<>();
        for (ImageItem tImageItem : imageItems) {
            ImageItemBean imageItemBean = new ImageItemBean();
            if (TextUtils.isEmpty(tImageItem.name)) {
                // The long millisecond value and a random int from 0 to 99 are added numerically
                // before the suffix is appended, so 1000 plus 42 gives "1042zsq.jpg".
                imageItemBean.name = System.currentTimeMillis() + new Random().nextInt(100) + "zsq.jpg";
            } else {
                imageItemBean.name = tImageItem.name;
            }
            imageItemBean.path = tImageItem.path;
            imageItemBean.addTime = tImageItem.addTime;
            imageItemBean.width = tImageItem.width;
            imageItemBean.height = tImageItem.height;
            imageItemBean.size = tImageItem.size;
            imageItemBean.mimeType = tImageItem.mimeType;
            imageItemBeans.add(imageItemBean);
        }
        return imageItemBeans;
    }

    public final void configureImagePicker() {
        // Settings made on this singleton apply to every later picker launch until changed again.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        // The full cap is set here; onItemClick narrows it by the number already selected.
        imagePicker.setSelectLimit(maxImageCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }
}
