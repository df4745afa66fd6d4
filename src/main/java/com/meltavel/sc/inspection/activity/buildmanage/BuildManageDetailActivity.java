/*
 * Shows one construction-management record whose id comes from the "id" intent extra. initView
 * binds the views, wires the click handlers, creates the flow list and four empty card slots, then
 * initData asks the presenter for the record. showGetBuildDetail fills the header, picks the
 * status icon and toolbar action, builds the flow timeline, and routes attachments either into a
 * grid or into fixed card slots. The imageItems slots are written by the response handler and read
 * by previewImageAt when a card image is tapped. openUrl opens a file by its suffix in an in-app
 * viewer, the image preview, a video screen or a system viewer; a "build_state_refush" event
 * closes the screen.
 */
package com.meltavel.sc.inspection.activity.buildmanage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.app.ResourcesEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.BuildManageDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.adapter.ChooseImageWithNameAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.component.activity.FileOpenActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.camera.util.FileUtil;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.BuildManageDetailFlowAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.BuildManageDetailModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.BuildManageDetailPresenterImpl;
import com.meltavel.sc.componentservice.utils.glide.GlideImageLoader;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ClassDescription:施工管理详情
 */
@BindEventBus
public class BuildManageDetailActivity extends MvpBaseActivity<BuildManageDetailPresenterImpl, BuildManageDetailModelImpl> implements InspectionContract.BuildManageDetailView, View.OnClickListener {

    /**
     * Lowercase extensions compared exactly against the text after the last dot in openUrl, so the
     * match is case-sensitive: "clip.MP4" is not found and goes to FileOpenActivity instead.
     */
    public String[] videoSuffixes = new String[]{"mp4", "3gp", "asf", "avi", "m4u", "m4v", "mov", "mpe", "mpeg", "mpg", "mpg4"};

    public RecyclerView flowRecyclerView;
    public RecyclerView fileRecyclerView;
    /**
     * Created in initFlowList before initData runs, so showGetBuildDetail can always call
     * setNewData on it.
     */
    public BuildManageDetailFlowAdapter flowAdapter;
    /**
     * Assigned only when the response has a company and a non-empty file list; the image branches
     * of openUrl read their list from it.
     */
    public ChooseImageWithNameAdapter fileAdapter;
    public FraToolBar toolBar;
    public View bottomView;
    public TextView tab1Text;
    public TextView tab2Text;
    public TextView tab3Text;
    public View contentView;
    public TextView nameText;
    public TextView submitPeopleNameText;
    public TextView buildDateText;
    public ImageView stateImage;

    public View constructionDetailView;
    public TextView constructionContentText;
    public TextView constructionOtherText;

    public View companyDetailView;
    public TextView companyNameText;
    public TextView dutyPeopleText;
    public TextView dutyPhoneText;
    /**
     * Refuse and pass buttons live in bottomView, which showGetBuildDetail shows only for the
     * SUBMIT build status.
     */
    public TextView refuseView;
    public TextView passView;

    public ImageView cardImage1;
    public ImageView cardImage2;
    public ImageView companyCardImage1;
    public ImageView companyCardImage2;
    /**
     * Four fixed slots: 0 and 1 hold the two ID card sides, 2 the business licence and 3 the
     * certificate. initView fills them with empty items so set(index) and get(index) stay in range
     * before and after the response.
     */
    public ArrayList<ImageItem> imageItems = new ArrayList<>();
    /**
     * Points at the picker's shared single instance once initImagePicker has run.
     */
    public ImagePicker imagePicker;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_build_manage_detail;
    }

    /**
     * A missing or empty id sends no request and opens no loading dialog. Otherwise the dialog
     * stays up until showGetBuildDetail or showError closes it.
     */
    public final void initData() {
        String id = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id)) {
            showLoadDialog();
            mPresenter.getBuildDetail(id);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Every lookup must finish before the listeners and initFlowList below touch these fields.
        toolBar = findViewById(R.id.toolbar);
        bottomView = findViewById(R.id.ll_bottom_view);
        refuseView = findViewById(R.id.tv_refuse);
        passView = findViewById(R.id.tv_pass);

        // Made visible only by a successful response, so a failed or skipped load leaves it as the
        // layout sets it.
        contentView = (View) findViewById(R.id.ll_content);
        nameText = (TextView) findViewById(R.id.tv_name);
        submitPeopleNameText = (TextView) findViewById(R.id.tv_submit_people_name);
        buildDateText = (TextView) findViewById(R.id.tv_build_date);
        stateImage = (ImageView) findViewById(R.id.iv_state);
        tab1Text = (TextView) findViewById(R.id.tab1);
        tab2Text = (TextView) findViewById(R.id.tab2);
        tab3Text = (TextView) findViewById(R.id.tab3);

        flowRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        constructionDetailView = (View) findViewById(R.id.ll_construction_detail);
        constructionContentText = (TextView) findViewById(R.id.tv_construction_content);
        constructionOtherText = (TextView) findViewById(R.id.tv_construction_other);

        fileRecyclerView = (RecyclerView) findViewById(R.id.rv_file_list);

        companyDetailView = (View) findViewById(R.id.ll_company_detail);
        companyNameText = (TextView) findViewById(R.id.tv_company_name);
        dutyPeopleText = (TextView) findViewById(R.id.tv_duty_people);
        dutyPhoneText = (TextView) findViewById(R.id.tv_duty_phone);
        cardImage1 = (ImageView) findViewById(R.id.iv_card1);
        cardImage2 = (ImageView) findViewById(R.id.iv_card2);
        companyCardImage1 = (ImageView) findViewById(R.id.iv_company_card1);
        companyCardImage2 = (ImageView) findViewById(R.id.iv_company_card2);


        // All nine views share onClick, which dispatches on the view id.
        tab1Text.setOnClickListener(this);
        tab2Text.setOnClickListener(this);
        tab3Text.setOnClickListener(this);
        passView.setOnClickListener(this);
        refuseView.setOnClickListener(this);
        cardImage1.setOnClickListener(this);
        cardImage2.setOnClickListener(this);
        companyCardImage1.setOnClickListener(this);
        companyCardImage2.setOnClickListener(this);


        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the close screen for the same record id. Whether this action is visible is decided
        // per status in showGetBuildDetail.
        toolBar.setRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BuildManageDetailActivity.this, BuildManageCloseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", getIntent().getStringExtra("id"));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // The placeholders must exist before the response arrives, because showGetBuildDetail uses
        // set(0..3) and ArrayList.set cannot grow the list.
        for (int i = 0; i < 4; i++) {
            imageItems.add(new ImageItem());
        }
        // Must run before initData, so the adapter exists when the presenter's answer lands.
        initFlowList();
        initData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each tab branch gives its own tab white text on the blue shape and the other two gray
        // text on the light shape. It then shows only its own panel: the flow list, the
        // construction detail or the company detail.
        if (id == R.id.tab1) {
            tab1Text.setTextColor(getResources().getColor(R.color.white));
            tab2Text.setTextColor(getResources().getColor(R.color.gray_66));
            tab3Text.setTextColor(getResources().getColor(R.color.gray_66));
            tab1Text.setBackgroundResource(R.drawable.common_shape_r3_l_r_top_blue);
            tab2Text.setBackgroundResource(R.drawable.common_shape_r3_l_r_top_e8e8f1);
            tab3Text.setBackgroundResource(R.drawable.common_shape_r3_l_r_top_e8e8f1);
            flowRecyclerView.setVisibility(View.VISIBLE);
            constructionDetailView.setVisibility(View.GONE);
            companyDetailView.setVisibility(View.GONE);
        } else if (id == R.id.tab2) {
            tab2Text.setTextColor(getResources().getColor(R.color.white));
            tab1Text.setTextColor(getResources().getColor(R.color.gray_66));
            tab3Text.setTextColor(getResources().getColor(R.color.gray_66));
            tab2Text.setBackgroundResource(R.drawable.common_shape_r3_l_r_top_blue);
            tab1Text.setBackgroundResource(R.drawable.common_shape_r3_l_r_top_e8e8f1);
            tab3Text.setBackgroundResource(R.drawable.common_shape_r3_l_r_top_e8e8f1);
            flowRecyclerView.setVisibility(View.GONE);
            constructionDetailView.setVisibility(View.VISIBLE);
            companyDetailView.setVisibility(View.GONE);
        } else if (id == R.id.tab3) {
            tab3Text.setTextColor(getResources().getColor(R.color.white));
            tab2Text.setTextColor(getResources().getColor(R.color.gray_66));
            tab1Text.setTextColor(getResources().getColor(R.color.gray_66));
            tab3Text.setBackgroundResource(R.drawable.common_shape_r3_l_r_top_blue);
            tab2Text.setBackgroundResource(R.drawable.common_shape_r3_l_r_top_e8e8f1);
            tab1Text.setBackgroundResource(R.drawable.common_shape_r3_l_r_top_e8e8f1);
            flowRecyclerView.setVisibility(View.GONE);
            constructionDetailView.setVisibility(View.GONE);
            companyDetailView.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_refuse) {
            //拒绝施工
            Intent intent = new Intent(BuildManageDetailActivity.this, BuildManageRefuseActivity.class);
            // Passes the same id on to the refuse screen; the pass button below does the same for
            // the agree screen.
            Bundle bundle = new Bundle();
            bundle.putString("id", getIntent().getStringExtra("id"));
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.tv_pass) {
            // Opens the agree screen with the same record id.
            Intent intent = new Intent(BuildManageDetailActivity.this, BuildManageAgreeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", getIntent().getStringExtra("id"));
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.iv_card1) {
            // Card views map to fixed slots: iv_card1 to 0, iv_card2 to 1, iv_company_card1 to 2,
            // iv_company_card2 to 3.
            previewImageAt(0);
        } else if (id == R.id.iv_card2) {
            previewImageAt(1);
        } else if (id == R.id.iv_company_card1) {
            previewImageAt(2);
        } else if (id == R.id.iv_company_card2) {
            previewImageAt(3);
        }
    }


    /**
     * Runs on the main thread. Only the "build_state_refush" type finishes the screen; every other
     * type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction mAction) {
        switch (mAction.getType()) {
            case "build_state_refush":
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void showError(ApiException e) {
        // Closes the loading dialog opened in initData before showing the error text.
        stopLoadDialog();
        showToast(e.errorInfo.error);
    }

    @Override
    public void showGetBuildDetail(BuildManageDetailRsp buildManageDetailRsp) {
        // The dialog is closed first, so it goes away whether or not the response reports success.
        stopLoadDialog();
        if (buildManageDetailRsp.isSuccess()) {
            contentView.setVisibility(View.VISIBLE);
            BuildManageDetailRsp.DataBean dataBean = buildManageDetailRsp.getData();
            // The name line shows the address. The submitter line joins household name and phone
            // with two spaces.
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(nameText, dataBean.getShowAddress());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(submitPeopleNameText, dataBean.getHouseholdName() + "  " + dataBean.getPhone());
            // Both dates must be numeric strings, since Long.valueOf throws on anything else. The
            // result reads as two yyyy/MM/dd dates joined by "-".
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(buildDateText, MyDateUtils.formatDateLongToString(Long.valueOf(dataBean.getStartDate()), "yyyy/MM/dd")
                    + "-" + MyDateUtils.formatDateLongToString(Long.valueOf(dataBean.getEndDate()), "yyyy/MM/dd"));
            // Defaults that the status branches below override: status icon shown, bottom action
            // bar hidden.
            stateImage.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.GONE);
            // checkStatus is tested first, so WAIT_CHECK, COMPLETE_CHECK or COMPLETE_AGAIN_CHECK
            // win whatever buildStatus says. buildStatus is only consulted when checkStatus
            // matches none of them. Example: checkStatus COMPLETE_CHECK with checkResult "YES"
            // shows the up-to-standard icon even if buildStatus is PROCESS.
            if (BeanEnum.BuildManageState.WAIT_CHECK.toString().equals(dataBean.getCheckStatus())) {
                toolBar.setRightTextViewVisible(true);
                Glide.with(mContext).load(R.drawable.wait_for_acceptance_icon).into(stateImage);
            } else if (BeanEnum.BuildManageState.COMPLETE_CHECK.toString().equals(dataBean.getCheckStatus())) {
                toolBar.setRightTextViewVisible(true);
                // checkResult "NO" or "YES" picks the icon; any other value, including null, hides
                // the status image.
                if ("NO".equals(dataBean.getCheckResult())) {
                    Glide.with(mContext).load(R.drawable.below_the_mark_icon).into(stateImage);
                } else if ("YES".equals(dataBean.getCheckResult())) {
                    Glide.with(mContext).load(R.drawable.up_to_standard_icon).into(stateImage);
                } else {
                    stateImage.setVisibility(View.GONE);
                }
            }else if (BeanEnum.BuildManageState.COMPLETE_AGAIN_CHECK.toString().equals(dataBean.getCheckStatus())) {
                toolBar.setRightTextViewVisible(true);
                if ("NO".equals(dataBean.getCheckResult())) {
                    Glide.with(mContext).load(R.drawable.below_the_mark_icon).into(stateImage);
                } else if ("YES".equals(dataBean.getCheckResult())) {
                    Glide.with(mContext).load(R.drawable.up_to_standard_icon).into(stateImage);
                } else {
                    stateImage.setVisibility(View.GONE);
                }
            } else if (BeanEnum.BuildManageState.SAVE.toString().equals(dataBean.getBuildStatus())) {
                toolBar.setRightTextViewVisible(true);
                stateImage.setVisibility(View.GONE);
            }else if (BeanEnum.BuildManageState.SUBMIT.toString().equals(dataBean.getBuildStatus())) {
                toolBar.setRightTextViewVisible(true);
                Glide.with(mContext).load(R.drawable.approvaling_icon).into(stateImage);
                bottomView.setVisibility(View.VISIBLE);
            }else if (BeanEnum.BuildManageState.REFUSE.toString().equals(dataBean.getBuildStatus())) {
                toolBar.setRightTextViewVisible(true);
                stateImage.setVisibility(View.GONE);
            }else if (BeanEnum.BuildManageState.PASS.toString().equals(dataBean.getBuildStatus())) {
                toolBar.setRightTextViewVisible(true);
                stateImage.setVisibility(View.GONE);
            }else if (BeanEnum.BuildManageState.PROCESS.toString().equals(dataBean.getBuildStatus())) {
                toolBar.setRightTextViewVisible(true);
                Glide.with(mContext).load(R.drawable.decoration_icon).into(stateImage);
            }else if (BeanEnum.BuildManageState.COMPLETE.toString().equals(dataBean.getBuildStatus())) {
                toolBar.setRightTextViewVisible(true);
                stateImage.setVisibility(View.GONE);
            }else if (BeanEnum.BuildManageState.CLOSE.toString().equals(dataBean.getBuildStatus())) {
                // CLOSE and any unrecognised status hide the right toolbar action, so the close
                // screen cannot be opened from here.
                toolBar.setRightTextViewVisible(false);
                stateImage.setVisibility(View.GONE);
            }else {
                toolBar.setRightTextViewVisible(false);
                stateImage.setVisibility(View.GONE);
            }

            // Adds title rows to the timeline: one at index 0, and another wherever a nodeType "1"
            // entry is followed by a nodeType "2" entry. The last entry is flagged as the end.
            // Trace: server list [A("1"), B("2")] becomes [title, A, B]. At i=2, A and B match, so
            // a title goes in at index 2, giving [title, A, title, B]. At i=3, B is last and gets
            // end=true.
            if (!ArrayUtil.isEmpty(dataBean.getBuildLogList())) {
                List<BuildManageDetailRsp.DataBean.BuildLogListBean> buildLogListBeans = dataBean.getBuildLogList();
                BuildManageDetailRsp.DataBean.BuildLogListBean first = new BuildManageDetailRsp.DataBean.BuildLogListBean();
                first.setNodeUser("");
                first.setNodeContent("施工申请");
                first.setShowTitle1(true);
                buildLogListBeans.add(0, first);

                // The loop bound is re-read every pass, so an insertion extends it. The new entry
                // now sits at i and the current one moves to i+1, where the next pass compares it
                // with the inserted title.
                for (int i = 1; i < buildLogListBeans.size(); i++) {
                    if (i > 0 && "1".equals(buildLogListBeans.get(i - 1).getNodeType()) && "2".equals(buildLogListBeans.get(i).getNodeType())) {
                        BuildManageDetailRsp.DataBean.BuildLogListBean second = new BuildManageDetailRsp.DataBean.BuildLogListBean();
                        second.setNodeUser("");
                        second.setNodeContent("施工完成");
                        second.setShowTitle1(true);
                        buildLogListBeans.add(i, second);
                    }
                    // The end check uses the size after any insertion in this pass. An entry that
                    // shifts past the last index is flagged on the following pass.
                    if (i == buildLogListBeans.size() - 1) {
                        buildLogListBeans.get(i).setEnd(true);
                    }
                }
            }
            // An empty or null log list skips the decoration above and goes to the adapter
            // unchanged.
            flowAdapter.setNewData(dataBean.getBuildLogList());

            // Without a company, both detail panels keep their layout text and no file grid or
            // card slot is filled, even when fileList has entries.
            if (dataBean.getBuildCompany() != null) {
                BuildManageDetailRsp.DataBean.BuildCompanyBean buildCompanyBean = dataBean.getBuildCompany();
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(constructionContentText, buildCompanyBean.getBuildContent());
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(constructionOtherText, buildCompanyBean.getBuildRemark());
                // The remark line is hidden when the remark is null or empty instead of showing a
                // blank row.
                constructionOtherText.setVisibility(TextUtils.isEmpty(buildCompanyBean.getBuildRemark()) ? View.GONE : View.VISIBLE);
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(companyNameText, buildCompanyBean.getCompanyName());
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(dutyPeopleText, buildCompanyBean.getContractName());
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(dutyPhoneText, buildCompanyBean.getContractPhone());
                if (!ArrayUtil.isEmpty(dataBean.getFileList())) {
                    List<BuildManageDetailRsp.DataBean.FileListBean> list = dataBean.getFileList();
                    ArrayList<ImageItem> imageItemList = new ArrayList<ImageItem>();
                    // Each file is routed by fileType. BLUE_PRINT and OTHER go to the grid with
                    // the delete control hidden. ID_CARD, BUSINESS_LICENSE and CERTIFICATE go to
                    // fixed slots and their card views. Any other type is skipped, and a later
                    // file of a slot type overwrites the earlier one.
                    for (BuildManageDetailRsp.DataBean.FileListBean fileBean : list) {
                        if (BeanEnum.BuildManageFileType.BLUE_PRINT.toString().equals(fileBean.getFileType())
                                || BeanEnum.BuildManageFileType.OTHER.toString().equals(fileBean.getFileType())) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = fileBean.getFileUrl();
                            imageItem.name = fileBean.getFileName();
                            imageItem.goneDelete = true;
                            // mimeType "image" or "file" is what previewImageAt later branches on.
                            if (FileUtil.isImageFile(fileBean.getFileUrl())) {
                                imageItem.mimeType = "image";
                            } else {
                                imageItem.mimeType = "file";
                            }
                            imageItemList.add(imageItem);
                        }
                        if (BeanEnum.BuildManageFileType.ID_CARD.toString().equals(fileBean.getFileType())) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = fileBean.getFileUrl();
                            imageItem.name = fileBean.getFileName();
                            if (FileUtil.isImageFile(fileBean.getFileUrl())) {
                                imageItem.mimeType = "image";
                            } else {
                                imageItem.mimeType = "file";
                            }
                            // "POSITIVE" fills slot 1 and cardImage2. Any other direction, null
                            // included, fills slot 0 and cardImage1.
                            if ( "POSITIVE".equals(fileBean.getDirection())) {
                                Glide.with(this).load(fileBean.getFileUrl())
                                        .error(R.drawable.default_image)
                                        .into(cardImage2);
                                imageItems.set(1, imageItem);
                            } else {
                                Glide.with(this).load(fileBean.getFileUrl())
                                        .error(R.drawable.default_image)
                                        .into(cardImage1);
                                imageItems.set(0, imageItem);
                            }
                        }
                        if (BeanEnum.BuildManageFileType.BUSINESS_LICENSE.toString().equals(fileBean.getFileType())) {
                            // A URL that fails to load leaves the default image in the view, but
                            // the slot still records the file for tapping.
                            Glide.with(this).load(fileBean.getFileUrl())
                                    .error(R.drawable.default_image)
                                    .into(companyCardImage1);
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = fileBean.getFileUrl();
                            imageItem.name = fileBean.getFileName();
                            if (FileUtil.isImageFile(fileBean.getFileUrl())) {
                                imageItem.mimeType = "image";
                            } else {
                                imageItem.mimeType = "file";
                            }
                            imageItems.set(2, imageItem);
                        }
                        if (BeanEnum.BuildManageFileType.CERTIFICATE.toString().equals(fileBean.getFileType())) {
                            Glide.with(this).load(fileBean.getFileUrl())
                                    .error(R.drawable.default_image)
                                    .into(companyCardImage2);
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = fileBean.getFileUrl();
                            imageItem.name = fileBean.getFileName();
                            if (FileUtil.isImageFile(fileBean.getFileUrl())) {
                                imageItem.mimeType = "image";
                            } else {
                                imageItem.mimeType = "file";
                            }
                            imageItems.set(3, imageItem);
                        }
                    }
                    // The picker's select limit equals the number of grid files.
                    initImagePicker(imageItemList.size());
                    // Three columns; the adapter's maximum is the grid size, so the grid holds
                    // exactly these files.
                    fileRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                    fileAdapter = new ChooseImageWithNameAdapter(this, imageItemList, imageItemList.size());
                    fileRecyclerView.setAdapter(fileAdapter);
                    fileAdapter.setOnItemClickListener(new ChooseImageWithNameAdapter.OnRecyclerViewItemClickListener() {

                        @Override
                        public void onItemClick(View view, int position) {
                            // The grid position is passed on as the index that openUrl uses to
                            // find where the image preview starts.
                            List<ImageItem> itemList = fileAdapter.getImages();
                            openUrl(itemList.get(position).path,position);
                        }

                        @Override
                        public void onItemDeleteClick(View view, int position) {

                        }
                    });
                }
            }

        } else {
            // On failure, contentView is not made visible, so only the server's error message
            // appears.
            showToast(buildManageDetailRsp.getErrorMsg());
        }
    }

    @Override
    public void showPostBuildManageClose(BaseCommonBean bean) {

    }

    @Override
    public void showPostBuildManageRefuse(BaseCommonBean bean) {

    }

    @Override
    public void showPostBuildManagePass(BaseCommonBean bean) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    public final void initFlowList() {
        // Vertical list that stays empty until showGetBuildDetail calls setNewData.
        flowRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        flowAdapter = new BuildManageDetailFlowAdapter(R.layout.inspection_item_build_manage_detail_flow);
        flowRecyclerView.setAdapter(flowAdapter);
    }

   /**
    * Settings go to the one shared picker instance. The select limit is the only value that
    * depends on this record.
    */
   public final void initImagePicker(int size) {
        //单例调用，使用GlideImageLoader图片加载器
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setCrop(false);        //不允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存

        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
        imagePicker.setSelectLimit(size);
    }


    /**
     * An "image" slot opens the preview over every slot whose path ends in png, jpg, jpeg or gif;
     * a "file" slot goes to openUrl with the slot index. A slot with any other mimeType does
     * nothing. Example: slot 0 a.jpg, slot 1 empty, slot 2 b.pdf, slot 3 c.png; tapping slot 3
     * previews [a.jpg, c.png] starting at 1.
     */
    public final void previewImageAt(int index) {
        if ("image".equals(imageItems.get(index).mimeType)) {
            ArrayList<ImageItem> imageItemList = new ArrayList<>();
            int newIndex = 0;
            for (int i = 0; i < imageItems.size(); i++) {
                // slots without an uploaded file have no path
                if (imageItems.get(i).path != null
                        && (imageItems.get(i).path.endsWith(".png")
                        || imageItems.get(i).path.endsWith(".jpg")
                        || imageItems.get(i).path.endsWith(".jpeg")
                        || imageItems.get(i).path.endsWith(".gif"))
                        ) {
                    imageItemList.add(imageItems.get(i));
                    // If the tapped slot fails the suffix test, newIndex stays 0 and the preview
                    // opens on the first image.
                    if (i == index) {
                        newIndex = imageItemList.size() - 1;
                    }
                }
            }
            Intent intent = new Intent(BuildManageDetailActivity.this, ImagePreviewCommonActivity.class);
            // These three extras are the keys ImagePreviewCommonActivity reads: the images, the
            // start position and the from-items flag.
            intent.putExtra("extra_image_items", imageItemList);
            intent.putExtra("selected_image_position", newIndex);
            intent.putExtra("extra_from_items", true);
            startActivity(intent);
        } else if ("file".equals(imageItems.get(index).mimeType)) {
            openUrl(imageItems.get(index).path, index);
        }
    }

    public final void openUrl(String url,int index) {
        // The "http" prefix also matches https. Suffix checks below run in order and are
        // case-sensitive.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            Intent intent;
            if (url.endsWith(".pdf")) {//pdf
                // Documents (pdf, txt, doc, docx, ppt, pptx, xls, xlsx) all open in
                // FileOpenActivity with the URL as the only extra.
                intent = new Intent(BuildManageDetailActivity.this, FileOpenActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else if (url.endsWith(".txt")) {//txt文本
                intent = new Intent(BuildManageDetailActivity.this, FileOpenActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else if (url.endsWith(".doc") || url.endsWith(".docx")) {//word
                intent = new Intent(BuildManageDetailActivity.this, FileOpenActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else if (url.endsWith(".zip") || url.endsWith(".rar")) {//压缩包
                // Archives get a plain ACTION_VIEW intent with the URL, so the system picks the
                // app.
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else if (url.endsWith(".ppt") || url.endsWith(".pptx")) {//ppt
                intent = new Intent(BuildManageDetailActivity.this, FileOpenActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else if (url.endsWith(".xls") || url.endsWith(".xlsx")) {//excel
                intent = new Intent(BuildManageDetailActivity.this, FileOpenActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else if (url.endsWith(".png")
                    || url.endsWith(".jpg")
                    || url.endsWith(".jpeg")
                    || url.endsWith(".gif")) {
                // The preview is rebuilt from the grid adapter, not the card slots, so index must
                // be a grid position. Example: grid [a.pdf, b.jpg, c.png]; tapping index 2
                // previews [b.jpg, c.png] starting at 1.
                List<ImageItem> imageItems = fileAdapter.getImages();
                ArrayList<ImageItem> imageItemList = new ArrayList<>();
                int newIndex = 0;
                for (int i = 0; i < imageItems.size(); i++) {
                    if (imageItems.get(i).path.endsWith(".png") || imageItems.get(i).path.endsWith(".jpg") || imageItems.get(i).path.endsWith(".jpeg") || imageItems.get(i).path.endsWith(".gif")) {
                        imageItemList.add(imageItems.get(i));
                        if (i == index) {
                            newIndex = imageItemList.size() - 1;
                        }
                    }
                }
                intent = new Intent(BuildManageDetailActivity.this, ImagePreviewCommonActivity.class);
                intent.putExtra("extra_image_items", imageItemList);
                intent.putExtra("selected_image_position", newIndex);
                intent.putExtra("extra_from_items", true);
                startActivity(intent);
            } else {
                // Splits on a literal dot and takes the last piece as the extension:
                // ".../clip.mp4" gives "mp4". A query string such as "clip.mp4?x=1" gives
                // "mp4?x=1", which matches no suffix and falls to FileOpenActivity.
                String[] s = url.split("\\.");//视频
                if (Arrays.asList(videoSuffixes).contains(s[s.length - 1])) {
                    ArrayList<ResourcesEntity> imagListUrl = new ArrayList<>();
                    ResourcesEntity bean = new ResourcesEntity();
                    bean.type = "VIDEO";
                    bean.url = url;
                    imagListUrl.add(bean);

                    // The video screen gets a one-element list typed VIDEO and a start position of
                    // 0, through the router path.
                    ARouter.getInstance()
                            .build("/workorder/VideoImageActivity")
                            .withSerializable("VideoImageActivity", imagListUrl)
                            .withSerializable("position", 0)
                            .navigation();
                } else {
                    intent = new Intent(mContext, FileOpenActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        } else {
            // Non-http paths are only previewed when they carry an image suffix, again using the
            // grid list and grid index. Anything else shows a toast instead.
            if (url.endsWith(".png")
                    || url.endsWith(".jpg")
                    || url.endsWith(".jpeg")
                    || url.endsWith(".gif")) {
                List<ImageItem> imageItems = fileAdapter.getImages();
                ArrayList<ImageItem> imageItemList = new ArrayList<>();
                int newIndex = 0;
                for (int i = 0; i < imageItems.size(); i++) {
                    if (imageItems.get(i).path.endsWith(".png") || imageItems.get(i).path.endsWith(".jpg") || imageItems.get(i).path.endsWith(".jpeg") || imageItems.get(i).path.endsWith(".gif")) {
                        imageItemList.add(imageItems.get(i));
                        if (i == index) {
                            newIndex = imageItemList.size() - 1;
                        }
                    }
                }
                Intent intent = new Intent(BuildManageDetailActivity.this, ImagePreviewCommonActivity.class);
                intent.putExtra("extra_image_items", imageItemList);
                intent.putExtra("selected_image_position", newIndex);
                intent.putExtra("extra_from_items", true);
                startActivity(intent);
            } else {
                showToast("无法预览");
            }
        }
    }
}
