/*
 * Runs a form for creating, saving or submitting a points application. It first loads the project
 * list and the points type tree through the presenter. It then either loads the application whose
 * id came in the intent, or looks up one unsubmitted application for the first project and offers
 * it through the "use last data" switch. The user's choices come back by three routes: project and
 * event choices arrive as EventBus `Action` events in `onEvent`; the chosen person arrives through
 * `onActivityResult` with request 12; camera and gallery images arrive with requests 200 and 300.
 * All of these write into shared fields (`areaId`, `typeId`, `eventId`, `eventTime`, `rewardList`
 * and the photo adapter's data), which `fillOrResetForm` clears or refills. `submitApply` reads
 * those fields, uploads any attached images, and then asks the presenter to create or edit
 * depending on whether the request carries a `pointApplyId`.
 */
package com.meltavel.sc.oacomponent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kyleduo.switchbutton.SwitchButton;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralApplyDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralApplyListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralIncidentRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralTypeTreeRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.req.EditIntegralApplyReq;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.Action;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;
import com.meltavel.sc.componentservice.dialog.TwoListPercentageDialog;
import com.meltavel.sc.componentservice.utils.SoftKeyBoardListener;
import com.meltavel.sc.componentservice.utils.UplodeImageUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.pickerview.TimePickerView;
import com.meltavel.sc.oacomponent.R;
import com.meltavel.sc.oacomponent.adapter.OAApplyFileItemAdapter;
import com.meltavel.sc.oacomponent.adapter.OAPeopleListAdapter;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;
import com.meltavel.sc.oacomponent.mvp.model.OAIntegralApplyModelImpl;
import com.meltavel.sc.oacomponent.mvp.presenter.OAIntegralApplyPresenterImpl;
import com.meltavel.sc.oacomponent.utils.GlideImageLoader;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Project and event choices made on other screens come back through the `onEvent` subscriber
 * below, on the main thread. The public fields hold the live form state that `submitApply` reads
 * when building the request.
 */
@BindEventBus
public class OAIntegralApplyActivity extends MvpBaseActivity<OAIntegralApplyPresenterImpl, OAIntegralApplyModelImpl> implements View.OnClickListener, AppContract.OAIntegralApplyView {
    /**
     * Holds the name of the chosen area. It is set from the first tenant in `showGetTenantList`,
     * from an area-chooser event, or from a loaded application detail.
     */
    public TextView projectName;//项目名称
    public TextView dateText;//日期
    public TextView typeNameText;//分类名称
    public TextView dataNameText;//事件名称
    /**
     * `setScoreRange` rewrites this label and the max label below so they match the seek bar's
     * ends.
     */
    public TextView minNumberText;//小值
    public TextView maxNumberText;//大值
    public TextView applyNameText;//申请人名称
    /**
     * Shows the remark length as "n/50". The watcher only updates the count; it does not cut the
     * text.
     */
    public TextView contentSizeText;//限制长度
    /**
     * Holds the score text. It is kept in step with the seek bar in both directions, and its text
     * is copied into the score label of every person row.
     */
    public EditText numberEdit;//实际分值
    public EditText contentEdit;//申请内容

    public SeekBar scoreSeekBar;//分值滚动条
    public RecyclerView peopleList;//人员汇总列表
    public RecyclerView photoList;//照片列表
    /**
     * When checked, the form shows the loaded draft (`applyDetail`); when unchecked, the form is
     * reset. It is enabled only when a draft was found for the chosen area.
     */
    public SwitchButton infoSwitch;//是否使用上次数据
    /**
     * Shows whether the score is fixed or variable. The choice follows the `pointForm` of the
     * event or the loaded detail.
     */
    public TextView changeNumberText;//是否可变分值
    public View contentLayout;//整体页面布局
    public ScrollView scrollView;//页面布局
    /**
     * Visible only while `isFile` is 1, meaning the chosen event needs attachments.
     */
    public View tipView;

    /**
     * Read once from the intent and copied into every request, whether or not it is null.
     */
    public String workflowId;
    /**
     * Read from the intent, then overwritten by `fillOrResetForm(false)` with the loaded detail's
     * id. An empty value makes `showGetTenantList` look up a draft instead of loading a detail.
     */
    public String pointApplyId;

    /**
     * Full timestamp in "yyyy-MM-dd HH:mm:ss" form from the date picker; `dateText` shows only the
     * day part.
     */
    public String eventTime;//积分时间
    public String areaId;//项目ID
    public String typeId;//分类ID
    public String eventId;//事件ID
    /**
     * Empty means no filter on staff type. It becomes "0" or "1" when the chosen event allows only
     * one type, and it is passed to the worker chooser.
     */
    public String staffType = "";//人员类型
    /**
     * 1 means the submit check demands at least one image; 0 means images are optional.
     */
    public int isFile = 0;//是否上传照片
    /**
     * The detail last loaded from the server. `fillOrResetForm(false)` does nothing while it is
     * null.
     */
    public IntegralApplyDetailRsp.DataBean applyDetail;

    /**
     * Built on the first tap of the type row and reused afterwards, so its selection state carries
     * over between openings.
     */
    public TwoListPercentageDialog typeDialog;//分类选择
    /**
     * A two-level tree built in `showGetPointTypeTree`: each parent `TestBean` keeps its child
     * list in `object`. It stays null until that response arrives with data.
     */
    public ArrayList<TestBean> typeItems;
    /**
     * Built once on the first date tap, so its allowed range is fixed from that moment.
     */
    public TimePickerView timePicker;

    /**
     * Filled from the tenant response and handed to the area chooser.
     */
    public ArrayList<BaseTempBean> areaList = new ArrayList<>();//项目列表
    /**
     * One `TestBean` per chosen person: `content` is "area-name", `name2` is the score label, `id`
     * is the staff id, and `object` optionally holds an `ArrayList<String>` of post names.
     */
    public ArrayList<TestBean> rewardList = new ArrayList<>();//人员列表
    public OAPeopleListAdapter peopleAdapter;

    /**
     * Caps the total number of attached images, counting camera shots, gallery picks and loaded
     * files together.
     */
    public int selectLimit = 6;
    public OAApplyFileItemAdapter fileAdapter;
    public ImagePicker imagePicker;

    /**
     * Counter for the ids of newly attached local images; it starts at 20 and only grows. In
     * `submitApply` these ids set the upload order and become `fileSort`.
     */
    public int imageId = 20;

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolbar = (FraToolBar) findViewById(R.id.toolbar);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.ll_project).setOnClickListener(this);
        findViewById(R.id.ll_date).setOnClickListener(this);
        findViewById(R.id.ll_type).setOnClickListener(this);
        findViewById(R.id.ll_data).setOnClickListener(this);
        findViewById(R.id.ll_people).setOnClickListener(this);

        findViewById(R.id.iv_camera).setOnClickListener(this);
        findViewById(R.id.iv_image).setOnClickListener(this);

        findViewById(R.id.tv_save).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        scrollView = findViewById(R.id.scrollview);
        projectName = findViewById(R.id.tv_project_name);
        dateText = findViewById(R.id.tv_date);
        typeNameText = findViewById(R.id.tv_type_name);
        dataNameText = findViewById(R.id.tv_data_name);

        minNumberText = findViewById(R.id.tv_min_number);
        maxNumberText = findViewById(R.id.tv_max_number);
        applyNameText = findViewById(R.id.tv_apply_name);
        contentSizeText = findViewById(R.id.tv_content_size);
        numberEdit = findViewById(R.id.ed_number);
        contentEdit = findViewById(R.id.et_content);
        scoreSeekBar = findViewById(R.id.seekbar);
        peopleList = findViewById(R.id.rv_people_list);
        photoList = findViewById(R.id.rv_photo);
        infoSwitch = findViewById(R.id.sb_info);
        changeNumberText = findViewById(R.id.tv_can_change_number);
        contentLayout = findViewById(R.id.rl_content);
        tipView = findViewById(R.id.tv_view);

        // The applicant is always the logged-in user, taken from stored user info; it is not
        // editable here.
        applyNameText.setText(SharedPreferenceHelper.getUserInfo().getRealName());

        //分值滚动条监听
        scoreSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Fires on user drags and also on `setProgress` from the score watcher.
                // `setProgress` with an unchanged value does not call back, which stops the two
                // listeners from feeding each other forever.
                numberEdit.setText(i + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //问题描述输入监听
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters after each edit; for example, 12 typed characters show
                // "12/50".
                contentSizeText.setText(TextUtils.isEmpty(s) ? "0/50" : s.toString().length() + "/50");
            }
        });

        //人员汇总列表小分数输入
        numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //遍历设置所有人员列表
                for (TestBean item : rewardList) {
                    // Every row gets the same score label built from the current text; typing 15
                    // makes every row read "分值：15". Each person therefore carries the one shared
                    // score.
                    item.setName2("分值：" + s.toString());
                }

                // Passes the same list again so the adapter redraws the changed labels.
                peopleAdapter.setNewData(rewardList);
                // Text that is not a whole number, such as a lone "-" typed at the start of a
                // negative score, makes `parseInt` throw. The exception is caught and printed, and
                // the seek bar keeps its previous position.
                try {
                    if (TextUtils.isEmpty(s)) {
                        scoreSeekBar.setProgress(0);
                    } else {
                        scoreSeekBar.setProgress(Integer.parseInt(s.toString()));
                        // Keeps the cursor after the last digit, so text written by the seek bar
                        // can be edited from its end.
                        numberEdit.setSelection(s.length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //监听键盘上升,下降事件
        SoftKeyBoardListener.setListener(OAIntegralApplyActivity.this,
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                        // The scroll is posted so it runs after the layout has changed for the
                        // keyboard; scrolling at once would use the old size.
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Scrolls to the bottom of the content block so the input fields
                                // near it stay visible above the keyboard.
                                scrollView.smoothScrollTo(0, contentLayout.getBottom());
                            }
                        });
                    }

                    @Override
                    public void keyBoardHide(int height) {

                    }
                });

        //是否使用上次数据监听
        infoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked calls `fillOrResetForm(false)`, which fills from `applyDetail`;
                // unchecked calls `fillOrResetForm(true)`, which resets. A `setChecked` from code
                // also triggers this, but only when the state actually changes.
                fillOrResetForm(!isChecked);
            }
        });

        // Both extras may be absent. A non-empty `pointApplyId` means this screen edits that
        // specific application.
        workflowId = getIntent().getStringExtra("workflowId");
        pointApplyId = getIntent().getStringExtra("pointApplyId");

        //初始化ImagePicker
        initImagePicker();
        //初始化数据
        initData();
        //初始化Adapter
        initAdapters();

        // Starts the score at 0. Through the watcher this also moves the seek bar to 0.
        numberEdit.setText("0");

        //初始化事件时间
        eventTime = MyDateUtils.getCurrentTime();
        dateText.setText(MyDateUtils.getCurrentStringDay());
    }

    @Override
    public int getLayoutId() {
        return R.layout.oa_activity_integral_apply;
    }

    /**
     * Static accessors hand this activity's fields to other code. Each returns the field as it is
     * at the moment of the call.
     */
    public static Context getActivityContext(OAIntegralApplyActivity target){
        return target.mContext;
    }

    public static ScrollView getScrollView(OAIntegralApplyActivity target){
        return target.scrollView;
    }

    public static SeekBar getScoreSeekBar(OAIntegralApplyActivity target){
        return target.scoreSeekBar;
    }

    public static ArrayList getRewardList(OAIntegralApplyActivity target){
        return target.rewardList;
    }

    public static EditText getNumberEdit(OAIntegralApplyActivity target){
        return target.numberEdit;
    }

    public static OAPeopleListAdapter getPeopleAdapter(OAIntegralApplyActivity target){
        return target.peopleAdapter;
    }

    public static View getContentLayout(OAIntegralApplyActivity target){
        return target.contentLayout;
    }

    /**
     * Forwards to `fillOrResetForm`: `true` resets the form, `false` refills it from
     * `applyDetail`.
     */
    public static void refreshForm(OAIntegralApplyActivity target,boolean b){
        target.fillOrResetForm(b);
    }

    @Override
    public Context getContext() {
        return null;
    }

    public static Context getPreviewContext(OAIntegralApplyActivity target){
        return target.mContext;
    }

    public static OAApplyFileItemAdapter getFileAdapter(OAIntegralApplyActivity target){
        return target.fileAdapter;
    }

    public static int getSelectLimit(OAIntegralApplyActivity target){
        return target.selectLimit;
    }

    public static ImagePicker getImagePicker(OAIntegralApplyActivity target){
        return target.imagePicker;
    }

    public static TextView getDateText(OAIntegralApplyActivity target){
        return target.dateText;
    }

    public static TwoListPercentageDialog getTypeDialog(OAIntegralApplyActivity target){
        return target.typeDialog;
    }

    public static TextView getDataNameText(OAIntegralApplyActivity target){
        return target.dataNameText;
    }

    public static String getTypeId(OAIntegralApplyActivity target){
        return target.typeId;
    }

    public static TextView getTypeNameText(OAIntegralApplyActivity target){
        return target.typeNameText;
    }

    public static TextView getContentSizeText(OAIntegralApplyActivity target){
        return target.contentSizeText;
    }

    /**
     * Each of these setters stores the new value on the target and returns that same value.
     */
    public static String setEventTime(OAIntegralApplyActivity target,String s){
        target.eventTime = s;
        return target.eventTime;
    }

    public static String setEventId(OAIntegralApplyActivity target,String s){
        target.eventId = s;
        return target.eventId;
    }

    public static String setTypeId(OAIntegralApplyActivity target,String s){
        target.typeId = s;
        return target.typeId;
    }

    /**
     * Opens the loading dialog and starts two requests at once. The dialog is closed later by the
     * tenant, list or detail callbacks. The type-tree callback never closes it.
     */
    public final void initData() {
        showLoadDialog();
        HashMap<String, Object> tenantMap = new HashMap<>();
        // `companyId` is sent as a string, while `companyType` is sent as stored.
        tenantMap.put("companyType", SharedPreferenceHelper.getCompanyType());
        tenantMap.put("companyId", SharedPreferenceHelper.getCompanyid() + "");
        mPresenter.getTenantList(tenantMap);

        //获取分类树
        mPresenter.getPointTypeTree();

    }

    /**
     * Sets up the people list and the photo list, and their click handlers. It must run before
     * anything calls `peopleAdapter` or `fileAdapter`.
     */
    public final void initAdapters() {
        //奖惩人员汇总
        peopleList.setLayoutManager(new LinearLayoutManager(mContext));
        peopleAdapter = new OAPeopleListAdapter();
        peopleList.setAdapter(peopleAdapter);

        // The divider is added only when none exists yet, so running this setup again does not
        // stack gaps.
        if (peopleList.getItemDecorationCount() <= 0) {
            DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            divider.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.common_shape_recyclerview_decoration_trans_10dp));
            peopleList.addItemDecoration(divider);
        }

        // The delete button on a row removes that position from the adapter's data and redraws the
        // whole list.
        peopleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //删除人员行
                peopleAdapter.getData().remove(position);
                peopleAdapter.notifyDataSetChanged();
            }
        });

        //照片
        photoList.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data. Images are later added by editing `getData()` in place and then
        // calling `notifyDataSetChanged`.
        fileAdapter = new OAApplyFileItemAdapter(mContext, null);
        photoList.setAdapter(fileAdapter);

        if (photoList.getItemDecorationCount() <= 0) {
            DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            divider.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.common_shape_recyclerview_decoration_trans_10dp));
            photoList.addItemDecoration(divider);
        }

        //设置照片点击事件
        fileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //打开预览界面
                ArrayList<ImageItem> list = new ArrayList<ImageItem>();
                int index = 0;
                for (ImageItem item : fileAdapter.getData()) {
                    list.add(item);
                    if (fileAdapter.getData().get(position).equals(item))
                        //因为吧所有的图片展现了，所以打开预览页面要处理好当前选中的位置
                        index = list.size() - 1;
                }

                Intent intent = new Intent(mContext, ImagePreviewCommonActivity.class);
                // The preview screen reads these extra keys. The position lets it open on the
                // tapped image.
                intent.putExtra("extra_image_items", list);
                intent.putExtra("selected_image_position", index);
                intent.putExtra("extra_from_items", true);
                mContext.startActivity(intent);
            }
        });

        //设置照片内按钮事件
        fileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon inside a row is handled; other child views are ignored.
                if (view.getId() == R.id.iv_delete_image) {
                    //如果删除的图片是照相新添加的照片,则删除本地缓存的图片
                    if (fileAdapter.getData().get(position).path.contains(getExternalCacheDir().getAbsolutePath() + File.separator + "file")) {
                        File file = new File(fileAdapter.getData().get(position).path);
                        file.delete();
                    }
                    fileAdapter.getData().remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * `ImagePicker` is a single shared instance, so these settings apply to every screen that uses
     * it. The select limit set here is later lowered to the remaining free slots before the
     * gallery opens.
     */
    public final void initImagePicker() {

        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                  //显示拍照按钮
        imagePicker.setCrop(false);                        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);               //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                     //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                     //保存文件的高度。单位像素
        imagePicker.setSelectLimit(selectLimit);              //选中数量限制
    }

    /**
     * `isSubmit` 0 saves a draft without checks; 1 is sent after the submit button's checks pass.
     * Only fields that have a value are set on the request, so empty choices are left out.
     */
    public final void submitApply(int isSubmit) {
        EditIntegralApplyReq req = new EditIntegralApplyReq();
        req.setWorkflowId(workflowId);
        if (!TextUtils.isEmpty(contentEdit.getText())){
            req.setRemark(contentEdit.getText().toString());
        }

        req.setIsSubmit(isSubmit);
        if (!TextUtils.isEmpty(areaId))
            req.setAreaId(areaId);

        if (!TextUtils.isEmpty(typeId))
            req.setPointTypeId(typeId);

        if (!TextUtils.isEmpty(eventId))
            req.setPointEventId(eventId);

        if (!TextUtils.isEmpty(numberEdit.getText()))
            req.setScore(numberEdit.getText().toString());


        // The shown day only decides whether to send a time. The value sent is the full
        // `eventTime` timestamp.
        if (!TextUtils.isEmpty(dateText.getText()))
            req.setEventTime(eventTime);

        // An application opened by id from the intent is always edited, whatever the switch shows.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("pointApplyId"))) {
            req.setPointApplyId(pointApplyId);
        }

        // A draft found for the chosen area is edited only while the switch is on. With the switch
        // off the request has no id, and `submitApply` creates a new application.
        if (!TextUtils.isEmpty(pointApplyId) && infoSwitch.isChecked()) {
            req.setPointApplyId(pointApplyId);
        }

        // All chosen people go under one reward object that carries the current `areaId`, each
        // with their staff id and optional post names.
        if (!ArrayUtil.isEmpty(rewardList)) {
            ArrayList<EditIntegralApplyReq.RewardObjectDtoListBean> rewardObjectDtoListBeans = new ArrayList<>();
            EditIntegralApplyReq.RewardObjectDtoListBean rewardObjectDtoListBean = new EditIntegralApplyReq.RewardObjectDtoListBean();
            ArrayList<EditIntegralApplyReq.RewardObjectDtoListBean.StaffVoListBean> staffVoListBeans = new ArrayList<>();
            rewardObjectDtoListBean.setAreaId(areaId);
            rewardObjectDtoListBeans.add(rewardObjectDtoListBean);
            for (int i = 0; i < rewardList.size(); i++) {
                EditIntegralApplyReq.RewardObjectDtoListBean.StaffVoListBean staffVoListBean = new EditIntegralApplyReq.RewardObjectDtoListBean.StaffVoListBean();
                staffVoListBean.setStaffId(rewardList.get(i).getId());
                if (rewardList.get(i).getObject() != null) {
                    // `object` holds the post-name list that `fillOrResetForm` or the
                    // people-chooser result stored; rows without posts leave it null.
                    staffVoListBean.setPostNameList((ArrayList<String>) rewardList.get(i).getObject());
                }
                staffVoListBeans.add(staffVoListBean);
            }
            rewardObjectDtoListBean.setStaffVoList(staffVoListBeans);
            req.setRewardObjectDtoList(rewardObjectDtoListBeans);
        }

        // From here on, the dialog is closed by an upload failure or by the presenter's callbacks.
        showLoadDialog();
        if (!ArrayUtil.isEmpty(fileAdapter.getData())){
            // The whole image list, local files and server URLs alike, is passed to the uploader.
            // Its JSON result is parsed back into items.
            new UplodeImageUtils().uploadFileToOssObj(this, toImageItemBeans(fileAdapter.getData()), new ServiceCallback() {
                @Override
                public void onSuccess(String result) {
                    ArrayList<ImageItemBean> imageBeans = (ArrayList<ImageItemBean>) JSON.parseArray(result, ImageItemBean.class);

                    // Sorts by id so file order follows the order in which images were added, or
                    // their saved `fileSort`. For example, ids 21, 23, 22 become 21, 22, 23.
                    Collections.sort(imageBeans, new Comparator<ImageItemBean>() {
                        @Override
                        public int compare(ImageItemBean o1, ImageItemBean o2) {
                            return o1.id - o2.id;
                        }
                    });

                    ArrayList<EditIntegralApplyReq.FileVoListBean> fileList = new ArrayList<>();
                    for (ImageItemBean itemBean : imageBeans) {
                        // Only items whose path now starts with "http" are treated as uploaded and
                        // added to the file list.
                        if (itemBean.path.startsWith("http")) {
                            EditIntegralApplyReq.FileVoListBean fileVoListBean = new EditIntegralApplyReq.FileVoListBean();
                            fileVoListBean.setFileName(itemBean.name);
                            fileVoListBean.setOssUrl(itemBean.path);
                            fileVoListBean.setFileSort(itemBean.id);
                            fileList.add(fileVoListBean);
                        }
                    }
                    // The request is sent only when every image passed. Otherwise the loading
                    // dialog closes and the user is asked to pick the images again.
                    if (imageBeans.size() == fileList.size()) {
                        req.setFileVoList(fileList);
                        // The presence of a point application id on the request decides between
                        // create and edit.
                        if (TextUtils.isEmpty(req.getPointApplyId())) {
                            //添加积分申请
                            mPresenter.postCreatPointApply(req);
                        } else {
                            //修改某条积分申请
                            mPresenter.postEditPointApply(req);
                        }
                    } else {
                        stopLoadDialog();
                        showToast("部分图片上传失败，请重新选择图片");
                    }
                }
                @Override
                public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException apiException) {
                    stopLoadDialog();
                    showToast("图片上传失败，请重试");
                }
                @Override
                public void onInvalid() {
                    stopLoadDialog();
                    showToast("图片上传失败，请重试");
                }
            });
        }else {
            // With no images, the upload is skipped and the request is sent at once by the same
            // create-or-edit rule.
            if (TextUtils.isEmpty(req.getPointApplyId())) {
                //添加积分申请
                mPresenter.postCreatPointApply(req);
            } else {
                //修改某条积分申请
                mPresenter.postEditPointApply(req);
            }
        }
    }

    /**
     * `true` clears the event, type, date, people, images, score and attachment rule, but keeps
     * the area, `pointApplyId`, `staffType` and the score range. `false` copies everything from
     * `applyDetail`, including its area and id.
     */
    public final void fillOrResetForm(boolean isInit) {
        if (isInit) {
            eventTime = MyDateUtils.getCurrentTime();
            dateText.setText(MyDateUtils.getCurrentStringDay());
            typeNameText.setText("");
            dataNameText.setText("");
            contentEdit.setText("");
            rewardList.clear();
            peopleAdapter.setNewData(rewardList);
            fileAdapter.getData().clear();
            fileAdapter.notifyDataSetChanged();
            // Setting the text to "0" also moves the seek bar to 0 through the watcher; the people
            // rows were already cleared above.
            numberEdit.setText("0");
            changeNumberText.setText("");
            typeId = "";
            eventId = "";
            isFile = 0;
            // The tip is hidden because `isFile` has just been reset to 0.
            tipView.setVisibility(View.INVISIBLE);
        } else {
            if (applyDetail == null)
                return;
            areaId = applyDetail.getAreaId();
            projectName.setText(applyDetail.getAreaName());
            eventTime = com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(applyDetail.getEventTime());
            // Shows only the part before the first space of the stored time. A missing time is
            // filtered to a string first, so the split has text to work on.
            dateText.setText(com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(applyDetail.getEventTime()).split(" ")[0]);
            typeNameText.setText(com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(applyDetail.getPointTypeName()));
            dataNameText.setText(com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(applyDetail.getEventContent()));
            contentEdit.setText(com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(applyDetail.getRemark()));

            rewardList.clear();
            if (!ArrayUtil.isEmpty(applyDetail.getRewardObjectVoList())) {
                for (IntegralApplyDetailRsp.DataBean.RewardObjectVoListBean bean : applyDetail.getRewardObjectVoList()) {
                    TestBean testBean = new TestBean();
                    // Rebuilds each row in the same shape as a newly chosen person, with the saved
                    // score in its label.
                    testBean.setContent(bean.getAreaName() + "-" + bean.getStaffName());
                    testBean.setName2("分值：" + bean.getScore());
                    testBean.setId(bean.getStaffId());
                    // A single post name is wrapped in a list so `submitApply` can cast `object`
                    // the same way for every row.
                    if (!TextUtils.isEmpty(bean.getPostName())) {
                        ArrayList<String> strings = new ArrayList<>();
                        strings.add(bean.getPostName());
                        testBean.setObject(strings);
                    }
                    rewardList.add(testBean);
                }
            }

            peopleAdapter.setNewData(rewardList);

            fileAdapter.getData().clear();
            if (!ArrayUtil.isEmpty(applyDetail.getFileVoList())) {
                for (IntegralApplyDetailRsp.DataBean.FileVoListBean fileVoListBean : applyDetail.getFileVoList()) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = fileVoListBean.getOssUrl();
                    imageItem.name = fileVoListBean.getFileName();
                    imageItem.mimeType = "image";
                    // `fileSort` becomes the item id, so the sort in `submitApply` keeps the saved
                    // file order.
                    imageItem.id = fileVoListBean.getFileSort();
                    fileAdapter.getData().add(imageItem);
                }
            }
            fileAdapter.notifyDataSetChanged();
            numberEdit.setText(applyDetail.getScore() + "");

            // The sign of the saved score picks the range: 0 or above gives 0..100, and a negative
            // score such as -5 gives -100..0.
            if (applyDetail.getScore() >= 0) {
                setScoreRange(0, 100);
            } else {
                setScoreRange( -100,0);
            }

            typeId = applyDetail.getPointTypeId();
            eventId = applyDetail.getPointEventId();
            pointApplyId = applyDetail.getPointApplyId();
            // `pointForm` 0 means a fixed score: the seek bar and the text box are both locked.
            if (applyDetail.getPointForm() == 0) {
                scoreSeekBar.setEnabled(false);
                numberEdit.setEnabled(false);
                changeNumberText.setText("固定积分");
            } else {
                scoreSeekBar.setEnabled(true);
                numberEdit.setEnabled(true);
                changeNumberText.setText("可变积分");
            }
            isFile = applyDetail.getIsFile();
            // Shows the attachment tip by the same rule the submit check uses.
            tipView.setVisibility(isFile == 0 ? View.INVISIBLE : View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        // Each row or button is dispatched by view id. Choices made on other screens come back
        // through `onEvent` or `onActivityResult`, not here.
        int vId = v.getId();
        if (vId == R.id.ll_project) {
            //  项目选择
            ARouter.getInstance().build("/workorder/WorkOrderSearchChooseAreaActivity").withParcelableArrayList("AREALIST", areaList).navigation();
        } else if (vId == R.id.ll_date) {
            // 日期选择
            if (timePicker == null) {
                Calendar startDate = Calendar.getInstance();
                // Allows only the last seven days up to today. A lenient `Calendar` rolls a
                // negative day back into the previous month; for example, day 3 minus 6 lands
                // three days before the month start.
                startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH) - 6);

                Calendar endDate = Calendar.getInstance();
                endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));

                timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String dateName = MyDateUtils.getDate2String3(date);
                        dismissDialog();
                        // Stores the picked day as a full timestamp for the request, while the
                        // label shows the formatted day.
                        eventTime = MyDateUtils.getDate2String(date, "yyyy-MM-dd HH:mm:ss");
                        dateText.setText(dateName);
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setTitleText("请选择日期")
                        .setCancelText("取消")
                        .setSubmitText("完成")
                        .setTitleSize(16)
                        .setSubCalSize(14)
                        .setContentSize(15)
                        .setOutSideCancelable(true)
                        .isCyclic(false)
                        .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))//设置选中项的颜色
                        .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))//设置没有被选中项的颜色
                        .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))//标题文字颜色
                        .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))//确定按钮文字颜色
                        .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))//取消按钮文字颜色
                        .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))//标题背景颜色 Night mode
                        .setBgColor(mContext.getResources().getColor(R.color.common_color_white))//滚轮背景颜色 Night mode
                        .setRangDate(startDate, endDate)//设置能开始时间到能结束时间
                        .setDate(Calendar.getInstance())//指定当前时间
                        .setLineSpacingMultiplier((float) 10.0)//设置条目间的间距
                        .gravity(Gravity.CENTER)//年月日等的文字对其方式 Gravity - align style
                        .isCenterLabel(false)//是否只显示中间的label
                        .build();
            }
            timePicker.show();
        } else if (vId == R.id.ll_type) {
            // 类型选择
            if (typeDialog == null) {
                // Built once, after which later taps reopen the same dialog with its previous
                // selection.
                typeDialog = new TwoListPercentageDialog(this);
                typeDialog.setContentCallBack(new TwoListPercentageDialog.CommitContent() {
                    @Override
                    public void setViewClick(View v) {
                        // Finds the first selected parent, then its first selected child, and
                        // stops looking after that.
                        List<TestBean> list = typeDialog.getDialogData();
                        StringBuilder contentString = new StringBuilder();
                        for (TestBean testBean : list) {
                            if (testBean.isSelect()) {
                                List<TestBean> itemData = (List<TestBean>) testBean.getObject();
                                if (!ArrayUtil.isEmpty(itemData)) {
                                    for (TestBean childBean : itemData) {
                                        if (childBean.isSelect()) {
                                            //如果切换了类型,则清空已选事件
                                            if (!childBean.getId().equals(typeId)) {
                                                dataNameText.setText("");
                                                eventId = "";
                                            }
                                            typeId = childBean.getId();
                                            // The child's name goes into the label only when its
                                            // id differs from its parent's id.
                                            if (!childBean.getId().equals(testBean.getId()))
                                                contentString.append(childBean.getContent());
                                            break;
                                        }
                                    }
                                } else {
                                    //没有子分类时,清空事件和分类
                                    dataNameText.setText("");
                                    eventId = "";
                                    typeId = "";
                                }
                                break;
                            }
                        }
                        // The label is empty when nothing is selected or when no child was chosen.
                        typeNameText.setText(contentString);
                    }
                });
                typeDialog.createDialog();
                // The data is set after `createDialog`. `typeItems` is still null if the type tree
                // has not loaded yet.
                typeDialog.setDialogData(typeItems);
            } else {
                //使用旧有加载方法
                typeDialog.createDialog();
            }
        } else if (vId == R.id.ll_data) {
            // 事件选择
            if (TextUtils.isEmpty(typeId)) {
                showToast("请选择分类");
                return;
            }
            Intent intent = new Intent(this, OAIntegralIncidentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("typeId", typeId);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (vId == R.id.ll_people) {
            // 选人
            if (TextUtils.isEmpty(eventId)) {
                // An event must be chosen before people, because the event sets `staffType`, which
                // filters the worker chooser.
                showToast("请先选择积分事件");
                return;
            }
            if (!TextUtils.isEmpty(areaId)) {
                ARouter.getInstance()
                        .build("/workorder/WorkOrderChooseWorkerNewActivity")
                        .withString("titleName", "选择奖扣对象")
                        .withInt("areaId", Integer.parseInt(TextUtils.isEmpty(areaId) ? "0" : areaId))
                        .withString("staffType", staffType)
                        .navigation(this, 12);
            } else {
                showToast("请选择项目");
            }
        } else if (vId == R.id.iv_camera) {
            // 拍照
            PermissionsUtils.getInstance().checkPermissions(this, new String[]{
                            "android.permission.CAMERA",
                            "android.permission.WRITE_EXTERNAL_STORAGE",

                            "android.permission.READ_EXTERNAL_STORAGE",
                    }
                    , new PermissionsUtils.IPermissionsResult() {
                @Override
                public void passPermissions() {
                    //权限校验通过过后调拍照接口
                    if (fileAdapter.getData() != null && fileAdapter.getData().size() >= selectLimit) {
                        showToast("最多只能选择" + selectLimit + "张");
                        return;
                    }
                    // The camera answers with request code 200, and the file is then read from
                    // `getTakeImageFile`.
                    imagePicker.takePicture(OAIntegralApplyActivity.this, 200); //打开相机
                }

                @Override
                public void forbidPermissions() {
                    showToast("获取权限不通过");
                }
            });
        } else if (vId == R.id.iv_image) {
            // 相册
            PermissionsUtils.getInstance().checkPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}
                    , new PermissionsUtils.IPermissionsResult() {
                @Override
                public void passPermissions() {
                    //权限校验通过后打开相册
                    if (fileAdapter.getData() != null && fileAdapter.getData().size() >= selectLimit) {
                        showToast("最多只能选择" + selectLimit + "张");
                        return;
                    }

                    //可选数量限制为剩余张数
                    ImagePicker.getInstance().setSelectLimit(selectLimit - fileAdapter.getData().size());
                    Intent intent = new Intent(OAIntegralApplyActivity.this, ImageGridActivity.class);
                    // The result is read only for request 300 with RESULT_CODE_ITEMS.
                    startActivityForResult(intent, 300);
                }

                @Override
                public void forbidPermissions() {
                    showToast("获取权限不通过");
                }
            });
        } else if (vId == R.id.tv_save) {
            // 保存
            submitApply(0);
        } else if (vId == R.id.tv_submit) {
            // 提交
            if (TextUtils.isEmpty(areaId)) {
                showToast("请选择项目");
                return;
            }

            if (TextUtils.isEmpty(typeId)) {
                showToast("请选择积分分类");
                return;
            }
            if (TextUtils.isEmpty(eventId)) {
                showToast("请选择积分事件");
                return;
            }
            if (TextUtils.isEmpty(numberEdit.getText())) {
                showToast("请填写积分分值");
                return;
            }
            if (ArrayUtil.isEmpty(rewardList)) {
                showToast("请选择奖扣对象");
                return;
            }
            // Images are required only when the chosen event or loaded detail set `isFile` to 1.
            if (isFile == 1 && ArrayUtil.isEmpty(fileAdapter.getData()) ){
                showToast("请选择附件");
                return;
            }
            submitApply(1);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Action action) {
        if (action != null && TextUtils.equals(action.getType(), "workorder_search_choosearea")) {
            BaseTempBean baseTempBean = (BaseTempBean) action.getData();
            //项目更换
            if (!baseTempBean.getId().equals(areaId)) {
                projectName.setText(baseTempBean.getName());
                areaId = baseTempBean.getId();
                // The reset runs before the lookup so the old area's type, event and people are
                // not carried over. The reset also keeps the new `areaId`.
                fillOrResetForm(true);
                showLoadDialog();
                //按areaId查询最近一条未提交的申请
                HashMap<String, Object> paramMap = new HashMap<>();
                // Requests the first page of size one of unsubmitted applications for this area.
                // `showGetPointApplyList` then loads its detail or disables the switch.
                paramMap.put("isSubmit", 0);
                paramMap.put("pageIndex", 0);
                paramMap.put("pageSize", 1);
                paramMap.put("areaId", areaId);
                mPresenter.getPointApplyList(paramMap);
            }
        }else if (action != null && TextUtils.equals(action.getType(), "oa_choose_integral_incident")){
            IntegralIncidentRsp.ListDataBean eventData = (IntegralIncidentRsp.ListDataBean) action.getData();
            // The chosen event sets the attachment rule, the event id, the score range, the
            // default score and whether the score is fixed.
            isFile = eventData.getIsFile();
            tipView.setVisibility(isFile == 1 ? View.VISIBLE : View.INVISIBLE);
            dataNameText.setText(eventData.getEventContent());
            eventId = eventData.getPointEventId();
            // `scoreType` 0 gives 0..100; any other value gives -100..0.
            if (eventData.getScoreType() == 0) {
                setScoreRange(0,100);
            } else {
                setScoreRange(-100,0);
            }
            // The default score is written before the people list is cleared at the end of this
            // branch.
            numberEdit.setText(eventData.getScore() + "");
            if (eventData.getPointForm() == 0) {
                scoreSeekBar.setEnabled(false);
                numberEdit.setEnabled(false);
                changeNumberText.setText("固定积分");
            } else {
                scoreSeekBar.setEnabled(true);
                numberEdit.setEnabled(true);
                changeNumberText.setText("可变积分");
            }
            // A fit-staff-type string containing both "0" and "1", such as "0,1", means no filter.
            // One containing only "1" gives "1". Anything without either digit also means no
            // filter.
            if (!TextUtils.isEmpty(eventData.getFitStaffType())) {
                if (eventData.getFitStaffType().contains("0") && eventData.getFitStaffType().contains("1")) {
                    staffType = "";
                } else if (eventData.getFitStaffType().contains("0")) {
                    staffType = "0";
                } else if (eventData.getFitStaffType().contains("1")) {
                    staffType = "1";
                } else {
                    staffType = "";
                }
            } else {
                staffType = "";
            }
            // People chosen for the previous event are dropped, since the staff-type filter may
            // have changed.
            rewardList.clear();
            peopleAdapter.setNewData(rewardList);
        }
    }

    /**
     * Copies each picker item into the uploader's bean type, keeping id, name and type. A null or
     * empty path becomes "".
     */
    public final List<ImageItemBean> toImageItemBeans(List<ImageItem> imageItemList) {
        ArrayList<ImageItemBean> imageItemBeans = new ArrayList<>();
        for (ImageItem itemBean : imageItemList) {
            ImageItemBean imageItem = new ImageItemBean();
            if (TextUtils.isEmpty(itemBean.path))
                imageItem.path = "";
            else
                imageItem.path = itemBean.path;

            imageItem.mimeType = itemBean.mimeType;
            imageItem.id = itemBean.id;
            imageItem.name = itemBean.name;
            imageItemBeans.add(imageItem);
        }
        return imageItemBeans;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Grows on every result, including cancelled ones; ids only need to keep increasing, not
        // to be consecutive.
        imageId ++;

        if (resultCode == RESULT_OK && requestCode == 200) {
            // The camera file can be null here, in which case the user is asked to choose again.
            if (imagePicker.getTakeImageFile() == null) {
                showToast("请重新选择照片");
            } else {
                String path = imagePicker.getTakeImageFile().getAbsolutePath();
                if (!TextUtils.isEmpty(path)) {
                    // The file name is the last path segment; for example, ".../cache/file123.jpg"
                    // gives "file123.jpg".
                    String[] names = path.split("/");
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = path;
                    imageItem.name = names[names.length - 1];
                    imageItem.mimeType = "image";
                    imageItem.id = imageId;
                    fileAdapter.getData().add(imageItem);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == 300) {
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (int i = 0; i < images.size(); i++) {
                    String[] names = images.get(i).path.split("/");
                    images.get(i).name = names[names.length - 1];
                    images.get(i).mimeType = "image";
                    // Each picked image takes the current counter and then bumps it. For example,
                    // with `imageId` at 22 and three picks, the ids are 22, 23 and 24, and
                    // `imageId` ends at 25.
                    images.get(i).id = imageId++;
                }
                fileAdapter.getData().addAll(images);
                fileAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showNormalShortToast("图片选择失败");
            }
        }else if (resultCode == 11 && requestCode==12){
            if (data!=null){
                //选人
                String name = data.getExtras().getString("userame");
                String id = data.getExtras().getString("id");
                ArrayList<String> postName = data.getExtras().getStringArrayList("postName");
                TestBean testBean = new TestBean();
                // The row label uses the project text and score shown at the time the person is
                // chosen.
                testBean.setContent(projectName.getText().toString() + "-" + name);
                testBean.setName2("分值：" + numberEdit.getText().toString());
                testBean.setId(id);
                if (!ArrayUtil.isEmpty(postName)){
                    testBean.setObject(postName);
                }
                rewardList.add(testBean);
                peopleAdapter.setNewData(rewardList);
            }
        }
    }

    /**
     * The maximum and both labels always change. `setMin` exists only from API 26, so on older
     * devices the bar's minimum stays as it was.
     */
    public final void setScoreRange( int min,int max) {
        this.scoreSeekBar.setMax(max);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            this.scoreSeekBar.setMin(min);
        }
        minNumberText.setText(min + "");
        maxNumberText.setText(max + "");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to `PermissionsUtils` so the pass or forbid callbacks from
        // `onClick` can run.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void showError(ApiException exception) {
        // Any presenter failure closes the loading dialog and shows the server's error text.
        stopLoadDialog();
        showToast(exception.errorInfo.error);
    }

    @Override
    public void showGetPointApplyDetail(IntegralApplyDetailRsp rsp) {
        stopLoadDialog();
        if (rsp.isSuccess()) {
            applyDetail = rsp.getData();
            if (applyDetail == null)
                return;
            // Set before the switch changes, so the attachment rule holds even if the listener
            // resets the form first.
            isFile = applyDetail.getIsFile();

            if (TextUtils.isEmpty(getIntent().getStringExtra("pointApplyId"))) {
                infoSwitch.setChecked(true);
                infoSwitch.setEnabled(true);
            } else {
                infoSwitch.setChecked(false);
                infoSwitch.setEnabled(false);
            }
            fillOrResetForm(false);
        } else {
            showToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showGetPointApplyList(IntegralApplyListRsp rsp) {
        // When a draft with an id is found, its detail is loaded and the dialog stays open.
        // Otherwise the dialog closes and the switch is disabled and unchecked.
        if (rsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(rsp.getListData()) && !TextUtils.isEmpty(rsp.getListData().get(0).getPointApplyId())) {
                mPresenter.getPointApplyDetail(rsp.getListData().get(0).getPointApplyId());
            } else {
                stopLoadDialog();
                infoSwitch.setChecked(false);
                infoSwitch.setEnabled(false);
            }
        } else {
            stopLoadDialog();
            showToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showGetPointTypeTree(IntegralTypeTreeRsp rsp) {
        if (rsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(rsp.getData())) {
                typeItems = new ArrayList<TestBean>();
                for (IntegralTypeTreeRsp.DataBean dataBean : rsp.getData()) {
                    TestBean testBean = new TestBean();
                    testBean.setContent(dataBean.getPointTypeName());
                    // Ids are stored as strings so they compare directly with `typeId`.
                    testBean.setId(dataBean.getPointTypeId() + "");
                    ArrayList<TestBean> testBeans = new ArrayList<>();
                    // The child list is attached to its parent first, then filled, so a parent
                    // with no children still carries an empty list.
                    testBean.setObject(testBeans);
                    typeItems.add(testBean);
                    if (!ArrayUtil.isEmpty(dataBean.getChildPointTypeTreeVoList())) {
                        for (IntegralTypeTreeRsp.DataBean.ChildPointTypeTreeVoListBean vListBean : dataBean.getChildPointTypeTreeVoList()) {
                            TestBean item = new TestBean();
                            item.setContent(vListBean.getPointTypeName());
                            item.setId(vListBean.getPointTypeId() + "");
                            testBeans.add(item);
                        }
                    }
                }
            }
        } else {
            showToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showGetTenantList(GroupTenantListRsp rsp) {
        if (rsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(rsp.getData())) {
                areaList.clear();
                for (int i = 0; i < rsp.getData().size(); i++) {
                    BaseTempBean item = new BaseTempBean();
                    item.setId(rsp.getData().get(i).getId() + "");
                    item.setName(rsp.getData().get(i).getAreaName() + "");
                    areaList.add(item);
                }
                // Here the first area becomes the default project before the draft lookup.
                if (TextUtils.isEmpty(pointApplyId)) {
                    if (areaList.size()>0){
                        areaId = areaList.get(0).getId();
                        projectName.setText(areaList.get(0).getName());
                    }
                    //按areaId查询最近一条未提交的申请
                    HashMap<String, Object> paramMap = new HashMap<>();
                    paramMap.put("isSubmit", 0);
                    paramMap.put("pageIndex", 0);
                    paramMap.put("pageSize", 1);
                    paramMap.put("areaId", areaId);
                    mPresenter.getPointApplyList(paramMap);

                } else {
                    //存在pointApplyId直接查询详情
                    mPresenter.getPointApplyDetail(pointApplyId);
                }
            } else {
                // An empty list ends the chain, so the dialog is closed here.
                stopLoadDialog();
                ToastUtils.showNormalShortToast("暂无数据");
            }
        } else {
            stopLoadDialog();
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showPostCreatPointApply(BaseCommonBean rsp) {
        stopLoadDialog();
        if (rsp.isSuccess()) {
            finish();
        } else {
            showToast(rsp.getErrorMsg());
        }
    }
}
