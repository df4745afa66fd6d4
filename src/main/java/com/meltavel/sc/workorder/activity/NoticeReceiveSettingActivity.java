/*
 * Lets the user choose receiving departments and copied staff for an internal notice, whose
 * request and images an earlier screen passes in as JSON extras, then submits the notice as a
 * create or an update. On start it shows a progress dialog and loads the department list, then
 * sends one staff request per department. DepartmentStaffCallback counts the StaffListCallback
 * replies and, once every department has answered, removes duplicate staff by unique id and closes
 * the dialog. Tapping a field opens a chooser screen whose result lists are shown as joined names.
 * Commit fills receivers and copied users into the request, uploads local images first when there
 * are any, appends all image URLs as content and calls the presenter, whose success sends a
 * close-and-refresh action and finishes.
 */
package com.meltavel.sc.workorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.CreateInnerNoticeRequestBean;
import com.meltavel.sc.componentlibrary.eventbus.action.workordercomponent.WorkorderCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.InnerNoticeCreateModelIml;
import com.meltavel.sc.workorder.mvp.presenter.InnerNoticeCreatePresenterIml;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * The presenter and model type parameters supply mPresenter; the view callbacks below are what the
 * presenter calls back on create, update or error.
 */
public class NoticeReceiveSettingActivity extends MvpBaseActivity<InnerNoticeCreatePresenterIml, InnerNoticeCreateModelIml> implements WorkorderContract.InnerNoticeCreateView, View.OnClickListener {

    public TextView tvReceive;
    public TextView tvCopy;
    public Button btnCommit;

    /**
     * Parsed from the "createInnerNoticeRequestBean" extra in initData; on commit its department
     * info, user info and content are overwritten before it is sent.
     */
    public CreateInnerNoticeRequestBean createInnerNoticeRequestBean;
    /**
     * Images chosen on the earlier screen; each path's http or https prefix later decides whether
     * it is reused as a URL or uploaded.
     */
    public List<ImageItem> selDesImageList;
    /**
     * Simple class name of the launching screen, compared in submitNotice to choose create or
     * update; a value matching neither makes submitNotice send nothing.
     */
    public String enter;

    /**
     * Every loaded department, which is the source list for the department chooser, while
     * mCurDepartmentList holds only the departments the chooser returned.
     */
    public List<AreaBasicsBean.DepartmentsBean> mDepartmentList;
    public List<AreaBasicsBean.DepartmentsBean> mCurDepartmentList;

    /**
     * Staff gathered from every department reply; it can hold duplicates until the last reply
     * arrives and onStaffResponse rebuilds it.
     */
    public List<AreaBasicsBean.StaffsBean> mStaffList;
    public List<AreaBasicsBean.StaffsBean> mCurStaffList;

    /**
     * Request codes are matched in onActivityResult to tell which chooser returned.
     */
    public static final int REQUEST_DEPARTMENT_FLAG = 100;
    public static final int RESULT_DEPARTMENT_FLAG = 101;

    public static final int REQUEST_STAFF_FLAG = 200;
    public static final int RESULT_STAFF_FLAG = 201;
    /**
     * Text content items parsed from the incoming bean's content string; submitNotice copies them
     * first and then appends image entries after them.
     */
    public List<CreateInnerNoticeRequestBean.ContentBean> contentBeans;

//    根据部门遍历出人员
    public static class DepartmentStaffCallback implements ServiceCallback {

        /**
         * Back reference whose lists the callbacks fill directly.
         */
        public final NoticeReceiveSettingActivity activity;
        /**
         * Number of staff replies received so far, whether success or error.
         */
        public int count;

        public DepartmentStaffCallback(NoticeReceiveSettingActivity activity) {
            this.activity = activity;
            this.count = 0;
        }

        @Override
        public void onSuccess(String response) {
            // Resets the counter so replies are counted from zero for this round of department
            // requests.
            count = 0;
            AreaBasicsBean areaBasicsBean = JSON.parseObject(response, AreaBasicsBean.class);
            if (areaBasicsBean.getDepartments() != null) {
                activity.mDepartmentList.addAll(areaBasicsBean.getDepartments());
            }
            // Each request gets its own StaffListCallback sharing this instance, so all replies
            // feed one counter; with 3 departments, onStaffResponse is called 3 times and only the
            // third call reaches the finishing branch.
            for (AreaBasicsBean.DepartmentsBean bean : activity.mDepartmentList) {
                SmartSdk.getInstance().getCommonService().getDepartmentAndStaff(String.valueOf(bean.getId()), new StaffListCallback(this));
            }
            // 没有部门时不会有员工回调, 直接关闭进度框
            if (activity.mDepartmentList.isEmpty()) {
                DialogHelper.stopProgressMD();
            }
        }

        @Override
        public void onError(ApiException e) {
            // On failure the lists stay empty, so both choosers would open with nothing to pick.
            DialogHelper.stopProgressMD();
            ToastUtils.showNormalShortToast("部门与员工获取失败");
        }

        @Override
        public void onInvalid() {
        }

        /**
         * total is the department count; because the check is equality, each department request
         * must report exactly once or the dialog never closes.
         */
        public final void onStaffResponse(int total) {
            count = count + 1;
            if (count == total) { // 核心, 把所有数据都加载完了
                // Orders by uniqueId and keeps only the first staff seen per id; for example staff
                // A (id "u2") listed under two departments plus B (id "u1") becomes [B, A].
                TreeSet<AreaBasicsBean.StaffsBean> treeSet = new TreeSet<>(new Comparator<AreaBasicsBean.StaffsBean>() {
                    @Override
                    public int compare(AreaBasicsBean.StaffsBean o1, AreaBasicsBean.StaffsBean o2) {
                        return o1.getUniqueId().compareTo(o2.getUniqueId());
                    }
                });

                treeSet.addAll(activity.mStaffList);

                ArrayList<AreaBasicsBean.StaffsBean> staffsBeans = new ArrayList<>(treeSet);

                // Refills the existing list object rather than assigning a new one, so the list
                // the activity already holds reflects the result.
                activity.mStaffList.clear();
                activity.mStaffList.addAll(staffsBeans);

                DialogHelper.stopProgressMD();
            }
        }
    }

    /**
     * One instance per department request, reporting each reply back to the shared
     * DepartmentStaffCallback.
     */
    public static class StaffListCallback implements ServiceCallback {
        public final DepartmentStaffCallback callback;

        public StaffListCallback(DepartmentStaffCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(String response) {
            AreaBasicsBean staffBasicsBean = JSON.parseObject(response, AreaBasicsBean.class);
            if (staffBasicsBean.getStaffs() != null) {
                // Staff from every department go into one shared list; duplicates are removed
                // later in onStaffResponse.
                callback.activity.mStaffList.addAll(staffBasicsBean.getStaffs());
            }
            // Passes the current department count as the total the counter must reach.
            callback.onStaffResponse(callback.activity.mDepartmentList.size());
        }

        @Override
        public void onError(ApiException e) {
            // Errors still count as a reply so the count can reach the total and close the dialog;
            // that department's staff are simply absent.
            callback.onStaffResponse(callback.activity.mDepartmentList.size());
        }

        @Override
        public void onInvalid() {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_notice_receive_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Runs first because the click handlers and network callbacks read the lists and beans it
        // creates.
        initData();

        FraToolBar fraToolBar = findViewById(R.id.toolbar);
        fraToolBar.getTitleImageView().setVisibility(View.GONE);
        fraToolBar.setTitle("接收设置");
        fraToolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        fraToolBar.setRightTextViewVisible(true);
        fraToolBar.setIvLeftVisable(true);
        fraToolBar.setLeftIcon(R.drawable.back_black);
        fraToolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvReceive = findViewById(R.id.tv_notice_receive_name);
        tvCopy = findViewById(R.id.tv_notice_receive_copy);
        btnCommit = findViewById(R.id.btn_notice_receive_commit);

        tvReceive.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
        btnCommit.setOnClickListener(this);

        //获取所有的部门与员工信息
        DialogHelper.showProgressMD(this,"请稍后...");
        // Passes an empty id for the first call; the departments it returns seed the
        // per-department staff calls in DepartmentStaffCallback.
        SmartSdk.getInstance().getCommonService().getDepartmentAndStaff("", new DepartmentStaffCallback(this));
    }

    /**
     * Reads the launch extras; the request bean's content must be a JSON array string for
     * contentBeans to parse.
     */
    public final void initData() {

        Intent intent = getIntent();
        enter = intent.getStringExtra("enter");
        selDesImageList = JSON.parseArray(intent.getStringExtra("selDesImageList"), ImageItem.class);

        mDepartmentList = new ArrayList<>();
        mCurDepartmentList = new ArrayList<>();

        mStaffList = new ArrayList<>();
        mCurStaffList = new ArrayList<>();

        // Created here but only filled on commit, when selected images are split by path.
        localImageList = new ArrayList<>();
        bianjiImageList = new ArrayList<>();

        String createInnerNotice = intent.getStringExtra("createInnerNoticeRequestBean");
        createInnerNoticeRequestBean = JSON.parseObject(createInnerNotice, CreateInnerNoticeRequestBean.class);
        contentBeans = JSON.parseArray(createInnerNoticeRequestBean.getContent(), CreateInnerNoticeRequestBean.ContentBean.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent infoIntent) {
        // Branches on the request code only, ignoring resultCode, and reads the selection list
        // from the returned intent.
        if (requestCode == REQUEST_DEPARTMENT_FLAG) {
            mCurDepartmentList.clear();
            String mCurDepartmentString = infoIntent.getStringExtra("mCurDepartmentList");
            // Replaces the previous selection rather than merging with it.
            mCurDepartmentList.addAll(JSON.parseArray(mCurDepartmentString, AreaBasicsBean.DepartmentsBean.class));
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mCurDepartmentList.size(); i++) {
                // Each name gets a full-width comma after it, the last included, e.g. departments
                // A and B show as "A，B，".
                stringBuilder.append(mCurDepartmentList.get(i).getName() + "，");
            }
            tvReceive.setText(stringBuilder.toString());
        } else if (requestCode == REQUEST_STAFF_FLAG) {
            mCurStaffList.clear();
            String mCurStaffString = infoIntent.getStringExtra("mCurStaffList");
            mCurStaffList.addAll(JSON.parseArray(mCurStaffString, AreaBasicsBean.StaffsBean.class));
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mCurStaffList.size(); i++) {
                stringBuilder.append(mCurStaffList.get(i).getName() + "，");
            }
            tvCopy.setText(stringBuilder.toString());
        }
        // Forwards to the base class after the local handling.
        super.onActivityResult(requestCode, resultCode, infoIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_notice_receive_name) {
            // Opens the chooser only if the common service grants this permission path; otherwise
            // a no-permission toast is shown.
            if(SmartSdk.getInstance().getCommonService().checkPermission("PMS","ANNOUNCE/RECEIVER/SELECT","")){
                Intent intent = new Intent(NoticeReceiveSettingActivity.this, NoticeReceivePersonActivity.class);
                // Passes both the full list and the current selection as JSON so the chooser can
                // show what is already picked.
                intent.putExtra("mDepartmentList", JSON.toJSONString(mDepartmentList));
                intent.putExtra("mCurDepartmentList", JSON.toJSONString(mCurDepartmentList));
                InvokeStartActivityUtils.startActivityForResult(this, intent, REQUEST_DEPARTMENT_FLAG, false);
            }else {
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
            }
        } else if (v.getId() == R.id.tv_notice_receive_copy) {
            if(SmartSdk.getInstance().getCommonService().checkPermission("PMS","ANNOUNCE/CC/SELECT","")){
                Intent intent = new Intent(NoticeReceiveSettingActivity.this, NoticeCopyPersonActivity.class);
                intent.putExtra("mStaffList", JSON.toJSONString(mStaffList));
                intent.putExtra("mCurStaffList", JSON.toJSONString(mCurStaffList));
                InvokeStartActivityUtils.startActivityForResult(this, intent, REQUEST_STAFF_FLAG, false);
            }else {
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
            }
        } else if (v.getId() == R.id.btn_notice_receive_commit) {//加入内容
            // At least one department or one copied staff must be selected before anything is
            // built or sent.
            if (mCurDepartmentList.size() < 1 && mCurStaffList.size() < 1) {
                ToastUtils.showNormalShortToast("请选择接收方或抄送人");
            } else {
                List<CreateInnerNoticeRequestBean.DeptInfoBean> deptInfoBeanList = new ArrayList<>();
                for (AreaBasicsBean.DepartmentsBean bean : mCurDepartmentList) {
                    CreateInnerNoticeRequestBean.DeptInfoBean deptInfoBean = new CreateInnerNoticeRequestBean.DeptInfoBean();
                    // Each chosen department becomes a department info entry carrying its id and
                    // name.
                    deptInfoBean.setDeptId(bean.getId());
                    deptInfoBean.setDepartmentName(bean.getName());
                    deptInfoBeanList.add(deptInfoBean);
                }
                createInnerNoticeRequestBean.setDeptInfo(deptInfoBeanList);

                List<CreateInnerNoticeRequestBean.UserInfoBean> userInfoBeanList = new ArrayList<>();
                for (AreaBasicsBean.StaffsBean bean : mCurStaffList) {
                    CreateInnerNoticeRequestBean.UserInfoBean userInfoBean = new CreateInnerNoticeRequestBean.UserInfoBean();
                    // The staff unique id is sent as the user's open id.
                    userInfoBean.setOpenId(bean.getUniqueId());
                    userInfoBean.setUserName(bean.getName());
                    userInfoBeanList.add(userInfoBean);
                }
                createInnerNoticeRequestBean.setUserInfo(userInfoBeanList);

                DialogHelper.showProgressMD(NoticeReceiveSettingActivity.this,"请稍等...");
                // Cleared on each commit so repeated taps do not accumulate images from an earlier
                // attempt.
                localImageList.clear();
                bianjiImageList.clear();
                for (ImageItem imageItem : selDesImageList) {
                    String path = imageItem.path;
                    // Paths already starting with http or https are kept as URLs; all others are
                    // treated as local files that must be uploaded first.
                    if (path.startsWith("http://") || path.startsWith("https://")) {
                        bianjiImageList.add(imageItem);
                    } else {
                        localImageList.add(imageItem);
                    }
                }

                if (localImageList.size() > 0) {
                    // The upload reply is parsed as a JSON array of URL strings, and submission is
                    // posted to the UI thread before touching the presenter or dialog.
                    SmartSdk.getInstance().getCommonService().uploadImages(toImageItemBeans(localImageList), new ServiceCallback() {
                        @Override
                        public void onSuccess(final String response) {
                            final List<String> uploadImageUrlList = JSON.parseArray(response, String.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    submitNotice(uploadImageUrlList);
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogHelper.stopProgressMD();
                                    // On upload failure the dialog closes and the notice is not
                                    // sent.
                                    ToastUtils.showNormalShortToast("图片上传失败");
                                }
                            });
                        }

                        @Override
                        public void onInvalid() {

                        }
                    });
                } else {
                    // With no local images there is nothing to upload, so it submits at once with
                    // no uploaded URLs.
                    submitNotice(null);
                }
            }
        }
    }

    /**
     * Content order is original text items, then existing image URLs, then newly uploaded URLs;
     * e.g. 1 text item, 1 existing URL and 2 uploads give 4 entries.
     */
    public final void submitNotice(List<String> uploadImageUrlList) {
        List<CreateInnerNoticeRequestBean.ContentBean> contentList = new ArrayList<>();
        contentList.addAll(contentBeans);
        for (ImageItem imageItem : bianjiImageList) {
            CreateInnerNoticeRequestBean.ContentBean contentBean = new CreateInnerNoticeRequestBean.ContentBean();
            contentBean.setResource(imageItem.path);
            contentList.add(contentBean);
        }

        if (uploadImageUrlList != null) {
            for (String url : uploadImageUrlList) {
                CreateInnerNoticeRequestBean.ContentBean contentBean = new CreateInnerNoticeRequestBean.ContentBean();
                contentBean.setResource(url);

                contentList.add(contentBean);
            }
        }
        // The combined list is written back as a JSON string, replacing the content that came in.
        createInnerNoticeRequestBean.setContent(JSON.toJSONString(contentList));
        // Create or update is chosen by which screen launched this one, as recorded in enter.
        if(TextUtils.equals(enter, InnerNoticeCreateActivity.class.getSimpleName())){
            mPresenter.createInnerNotice(createInnerNoticeRequestBean);
        }else if(TextUtils.equals(enter, InnerNoticeUpdateActivity.class.getSimpleName())){
            mPresenter.updateInnerNotice(createInnerNoticeRequestBean);
        }
    }

    @Override
    public void showCreateInnerNotice(Object data) {
        DialogHelper.stopProgressMD();
        // Sends a close-and-refresh action through DataTransmissionProvider before finishing this
        // screen.
        DataTransmissionProvider.getInstance().sendMessage(new WorkorderCommonAction("type_close_and_refresh", null));
        finish();
    }

    @Override
    public void showUpdateInnerNotice(Object data) {
        DialogHelper.stopProgressMD();
        DataTransmissionProvider.getInstance().sendMessage(new WorkorderCommonAction("type_close_and_refresh", null));
        finish();
    }

    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException e) {
        // Create and update failures show the same message and leave the screen open so the user
        // can retry.
        DialogHelper.stopProgressMD();
        ToastUtils.showNormalShortToast("发布失败");
    }

    @Override
    public Context getContext() {
        return this;
    }


    /**
     * Partition of selDesImageList rebuilt on each commit: local files to upload and already
     * hosted images to reuse.
     */
    public List<ImageItem> localImageList;
    public List<ImageItem> bianjiImageList;


    /**
     * Copies each picker item into the SDK's upload bean field by field; a missing name becomes
     * the current millisecond time followed by a fixed suffix, so unnamed files still get a name.
     */
    public final List<ImageItemBean> toImageItemBeans(List<ImageItem> localImageList) {
        List<ImageItemBean> imageItemBeanList = new ArrayList<>();
        for (ImageItem imageItem : localImageList) {
            ImageItemBean imageItemBean = new ImageItemBean();
            if (TextUtils.isEmpty(imageItem.name)) {
                imageItemBean.name = System.currentTimeMillis() + "zsq.jpg";
            } else {
                imageItemBean.name = imageItem.name;
            }
            imageItemBean.path = imageItem.path;
            imageItemBean.addTime = imageItem.addTime;
            imageItemBean.width = imageItem.width;
            imageItemBean.height = imageItem.height;
            imageItemBean.size = imageItem.size;
            imageItemBean.mimeType = imageItem.mimeType;

            imageItemBeanList.add(imageItemBean);
        }
        return imageItemBeanList;
    }



}
