/*
 * Shows the full record of one quality-inspection task and lets the user hand the task to another
 * worker. The screen is opened with a task id, a type tag and an area id, which it reads before
 * building its views and asking the presenter for the task details. The details callback fills the
 * page and keeps the record in detailBean. The bottom button then uses that stored record to
 * choose between changing the rectifier and changing the rechecker. A successful change broadcasts
 * the type tag and reloads the details, so the same render path runs again with fresh data.
 */
package com.meltavel.sc.inspection.activity.qualitytask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.PhotoModel;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.LocalModuleBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.SubmitRecordDetailsBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.SubmitRecordListBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.CommonDialog;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.camera.BasePhotoPreviewActivity;
import com.meltavel.sc.inspection.adpter.QualityInspectPhotoAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.SubmitRecordModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.SubmitRecordPresenterImpl;
import com.meltavel.sc.inspection.popupwindow.QualityChooseWorkerDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of the submit-record contract: it calls the presenter and receives results
 * through the show* callbacks.
 */
public class SubmitRecordDetailsActivity extends MvpBaseActivity<SubmitRecordPresenterImpl, SubmitRecordModelImpl>
        implements InspectionContract.SubmitRecordView, View.OnClickListener {

    private FraToolBar toolbar;
    LinearLayout areaNameLayout;//区域名称
    LinearLayout qualityItemNameLayout;//质控项名称
    LinearLayout qualityItemQuestionLayout;//质控项问题
    LinearLayout checkDesLayout;//整改描述
    LinearLayout recheckResultLayout;
    LinearLayout recheckDesLayout;
    LinearLayout bottomLayout;
    TextView checkDesTitleView;

    /**
     * Photo grids for the three groups of images. rectificationPhotoAdapter feeds
     * questionPhotoList, and checkPhotoAdapter holds the question images.
     */
    QualityInspectPhotoAdapter checkPhotoAdapter;
    QualityInspectPhotoAdapter rectificationPhotoAdapter;
    QualityInspectPhotoAdapter recheckPhotoAdapter;

    private RecyclerView checkPhotoList;
    private RecyclerView questionPhotoList;
    private RecyclerView recheckPhotoList;
    /**
     * Task id from the launching intent. It is used to load the details and to transfer the
     * rectifier.
     */
    private String taskId;
    /**
     * Area id from the intent, passed to the worker picker through setData.
     */
    private String areaId;
    Button rectifyUpdateButton;
    /**
     * Last record received from the server; null until the first successful details response
     * arrives.
     */
    private SubmitRecordDetailsBean.DataBean detailBean;
    private CommonDialog commonDialog;
    private QualityChooseWorkerDialog chooseWorkerDialog;
    /**
     * Type tag sent back in the change broadcast after a successful transfer.
     */
    private String currentType;

    TextView areaNameView;
    TextView qualityItemNameView;
    TextView positionView;
    TextView questionDesView;
    TextView timeView;

    TextView checkTitleView;

    TextView rectificationUserView;
    TextView rectificationDesView;

    TextView recheckUserView;
    TextView recheckResultNameView;
    TextView recheckResultTypeView;
    TextView recheckDesView;

    private List<String> checkPhotoLists = new ArrayList<>();

    /**
     * Starts this screen with the three extras that getIntentParms reads back under the same keys,
     * so key names must match in both methods.
     */
    public static void setIntentParms(Context context,
                                      String taskId, String currentType, String areaId) {
        Intent intent = new Intent(context,
                SubmitRecordDetailsActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("currentType", currentType);
        intent.putExtra("areaId", areaId);
        context.startActivity(intent);
    }

    /**
     * Must run before init and initData, because initData sends taskId to the presenter.
     */
    public void getIntentParms() {
        Intent mIntent = getIntent();
        taskId = mIntent.getStringExtra("taskId");
        currentType = mIntent.getStringExtra("currentType");
        areaId = mIntent.getStringExtra("areaId");

    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_submit_record_details;
    }

    /**
     * Binds every view, sets up the three photo grids and the dialogs, then hides the quality item
     * name and question rows, which no later code makes visible again.
     */
    public void init() {

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("详情");
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bottomLayout = findViewById(R.id.llBottom);
        rectifyUpdateButton = findViewById(R.id.btRectifyUpdate);
        areaNameLayout = findViewById(R.id.llAreaName);
        qualityItemNameLayout = findViewById(R.id.llQualityItemName);
        qualityItemQuestionLayout = findViewById(R.id.llQualityItemQuestion);
        checkDesLayout = findViewById(R.id.llCheckDes);
        recheckResultLayout = findViewById(R.id.ll_recheck_result);
        recheckDesLayout = findViewById(R.id.ll_recheck_des);

        areaNameView = findViewById(R.id.tvAreaName);
        qualityItemNameView = findViewById(R.id.tvQualityItemName);
        positionView = findViewById(R.id.tvPosition);
        questionDesView = findViewById(R.id.tvQuestionDes);
        timeView = findViewById(R.id.tvTime);
        checkTitleView = findViewById(R.id.check_title_name);

        rectificationUserView = findViewById(R.id.tvcheckUserName);
        checkDesTitleView = findViewById(R.id.tvCheckDesTitle);
        rectificationDesView = findViewById(R.id.tvCheckDes);

        recheckUserView = findViewById(R.id.tvRecheckUserName);
        recheckResultNameView = findViewById(R.id.recheck_result_name);
        recheckResultTypeView = findViewById(R.id.tvRecheckResultType);
        recheckDesView = findViewById(R.id.tvRecheckDes);

        questionPhotoList = (RecyclerView) findViewById(R.id.recycleViewCheckQuesentPhoto);
        // Used as the GridLayoutManager span count, so each photo grid shows four columns.
        int rowCount = 4;
        questionPhotoList.setLayoutManager(new GridLayoutManager(this, rowCount));
        questionPhotoList.setHasFixedSize(true);

        rectificationPhotoAdapter = new QualityInspectPhotoAdapter(this);
        questionPhotoList.setAdapter(rectificationPhotoAdapter);
        rectificationPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the preview only when the grid holds data, starting at the tapped image.
                // The other two grids use the same handler.
                if (adapter.getData() != null && adapter.getData().size() > 0) {

                    openPhotoPreview( adapter.getData(), position, "TYPE_NET");
                }

            }
        });

        recheckPhotoList = (RecyclerView) findViewById(R.id.recycleViewRecheckPhoto);
        recheckPhotoList.setLayoutManager(new GridLayoutManager(this, rowCount));
        recheckPhotoList.setHasFixedSize(true);

        recheckPhotoAdapter = new QualityInspectPhotoAdapter(this);
        recheckPhotoList.setAdapter(recheckPhotoAdapter);
        recheckPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getData() != null && adapter.getData().size() > 0) {

                    openPhotoPreview( adapter.getData(), position, "TYPE_NET");
                }
            }
        });

        checkPhotoList = findViewById(R.id.recycleViewCheckPhoto);
        checkPhotoList.setLayoutManager(new GridLayoutManager(this, rowCount));
        checkPhotoList.setHasFixedSize(true);

        checkPhotoAdapter = new QualityInspectPhotoAdapter(this);
        checkPhotoList.setAdapter(checkPhotoAdapter);
        checkPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getData() != null && adapter.getData().size() > 0) {

                    openPhotoPreview( adapter.getData(), position, "TYPE_NET");
                }
            }
        });

        initDialogs();
        // Runs after all layouts are bound, since it touches two of them.
        hideQualityItemLayouts();
    }

    /**
     * Requests the details for taskId. It is called again after each successful transfer to
     * refresh the page.
     */
    public void initData() {
        mPresenter.getSubmitItemDetails(taskId);
    }

    @Override
    public void showGetPhotographList(SubmitRecordListBean mSubmitRecord) {

    }

    @Override
    public void showGetSubmitItemDetails(SubmitRecordDetailsBean mSubmitRecordDetails) {
        // Renders the record before storing it. The order does not matter here, because
        // showRecordDetails works only on its argument.
        if (mSubmitRecordDetails.isSuccess()) {
            showRecordDetails(mSubmitRecordDetails.getData());
            detailBean = mSubmitRecordDetails.getData();
        } else {
            showToast(mSubmitRecordDetails.getErrorMsg());
        }
    }

    @Override
    public void showPutRecheckTask(BaseCommonStringBean baseCommonStringBean) {
        if (baseCommonStringBean.isSuccess()) {
            // Sends a change_submit_record_details action carrying currentType so that listeners
            // can refresh, then reloads this page.
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("change_submit_record_details", currentType));
            initData();
        } else {
            showToast(baseCommonStringBean.getErrorMsg());
        }
    }

    @Override
    public void showPutRectificationTask(BaseCommonStringBean baseCommonStringBean) {
        if (baseCommonStringBean.isSuccess()) {
            // Same success handling as the recheck callback; only the error toast helper differs.
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("change_submit_record_details", currentType));
            initData();
        } else {
            ToastUtils.showNormalShortToast(baseCommonStringBean.getErrorMsg());
        }

    }

    @Override
    public void showError(ApiException e) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Wraps each path in a PhotoModel, then starts the preview screen with the list, start index,
     * a save flag of false and the load type.
     */
    private void openPhotoPreview(List<String> photoPaths, int position, String loadType) {
        List<PhotoModel> photoModels = new ArrayList<>();
        for (int i = 0; i < photoPaths.size(); i++) {
            PhotoModel photoModel = new PhotoModel();
            photoModel.setOriginalPath(new File(photoPaths.get(i)).getPath());
            photoModels.add(photoModel);
        }
        Bundle bundle = new Bundle();
        // The ArrayList is cast to Serializable so the Bundle can hold it.
        bundle.putSerializable("photos", (Serializable) photoModels);//图片数据
        bundle.putInt("position", position);//当前图片索引
        bundle.putBoolean("isSave", false);
        bundle.putString("loadType", loadType);//图片加载方式
        BasePhotoPreviewActivity.launchActivity(this, BasePhotoPreviewActivity.class, bundle);
    }


    /**
     * Order matters: the extras must be read before the views are built and listeners set, and the
     * views must exist before data arrives.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        getIntentParms();

        init();
        setListeners();
        initData();
    }

    @Override
    public void onClick(View view) {
        // Works from detailBean, so it depends on a details response having been stored first.
        if (view.getId() == R.id.btRectifyUpdate) {
            final String title;
            if (chooseWorkerDialog != null) {
                // Decides who is being changed. FINISH means the rechecker; any status other than
                // FINISH or EXPIRED means the rectifier. The title string names that role in the
                // dialogs and toasts.
                BeanEnum.RecordType recordType = BeanEnum.RecordType.valueOf(detailBean.getStatus());
                if (recordType.equals(BeanEnum.RecordType.FINISH)) {
                    title = "复检人";
                } else if (recordType.equals(BeanEnum.RecordType.FINISH) || recordType.equals(BeanEnum.RecordType.EXPIRED)) {
                    title = "";

                } else {
                    title = "整改人";
                }
                chooseWorkerDialog.setContent("选择" + title);
                //弹出选择人员的弹窗
                chooseWorkerDialog.setData(false,areaId);
                chooseWorkerDialog.showDialog();

                chooseWorkerDialog.setSelectedCategoryListener(new QualityChooseWorkerDialog.SelectedCategoryListener() {
                    @Override
                    public void selectedCategory(final LocalModuleBean localModuleBean) {
                        final String id = localModuleBean.getId();
                        // Refuses a pick equal to the current holder of the role. For example, in
                        // FINISH status, picking the worker whose id equals getRecheckUserOpenId
                        // shows a toast and stops.
                        if (recordType.equals(BeanEnum.RecordType.FINISH) &&
                                id.equals(detailBean.getRecheckUserOpenId())) {
                            //复检人不能变更为自己
                            ToastUtils.showToastNormal(title + "不能变更给自己");
                            return;
                        } else if (!recordType.equals(BeanEnum.RecordType.FINISH) &&
                                !recordType.equals(BeanEnum.RecordType.EXPIRED) &&
                                id.equals(detailBean.getRectificationUserOpenId())) {
                            //整改人不能变更为自己
                            ToastUtils.showToastNormal(title + "不能变更给自己");
                            return;
                        }
                        // Asks for confirmation, naming the role and the picked worker, before any
                        // request is sent.
                        commonDialog.creataDialog();

                        commonDialog.setContent("是否变更" + title + "为 " + localModuleBean.getName() + "?", "取消", "确定");
                        commonDialog.setCallBack(new CommonDialog.CallBack() {
                            @Override
                            public void confirmCashClick() {
                                // The rechecker transfer needs the recheck item's id. A missing
                                // recheck item stops with an error toast. The rectifier transfer
                                // uses the task id instead.
                                if (recordType.equals(BeanEnum.RecordType.FINISH)) {
                                    //调用变更复检人接口
                                    if (detailBean.getRecheckRecordItemResponse() == null) {
                                        showToast("数据出错");
                                        return;
                                    }
                                    // Joining with an empty string turns the item id into the
                                    // string the presenter call takes.
                                    String itemId = "" + detailBean.getRecheckRecordItemResponse().getId();
                                    mPresenter.putRecheckTransferUser(itemId, id);
                                } else if (!recordType.equals(BeanEnum.RecordType.FINISH) &&
                                        !recordType.equals(BeanEnum.RecordType.EXPIRED)) {
                                    // For other statuses, the rectifier is transferred using the
                                    // task id and the picked worker id.
                                    mPresenter.putRectifyTransferUser(taskId, id);
                                }
                            }

                            @Override
                            public void conCancleClick() {

                            }
                        });

                    }
                });
            }


        }
    }

    public void setListeners() {
        rectifyUpdateButton.setOnClickListener(this);
    }

    private void hideQualityItemLayouts() {
        qualityItemNameLayout.setVisibility(View.GONE);
        qualityItemQuestionLayout.setVisibility(View.GONE);
    }

    /**
     * Both dialogs are created once here and reused on every button press.
     */
    public void initDialogs() {
        commonDialog = new CommonDialog(this);
        chooseWorkerDialog = new QualityChooseWorkerDialog(this);
        chooseWorkerDialog.createDialog();

    }

    /**
     * Sets which sections and bottom actions are visible from the recheck time and status, then
     * fills in the text and photo fields.
     */
    private void showRecordDetails(SubmitRecordDetailsBean.DataBean detailsBean) {
        // A nonzero recheck time means rechecking is done, so the change button is hidden and
        // every section stays visible.
        if (detailsBean.getRecheckTime() != 0) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            // With no recheck yet, the status decides. FINISH shows the rectification part and
            // offers to change the rechecker. EXPIRED hides the actions and everything after the
            // question. Any other status offers to change the rectifier and hides the
            // rectification and recheck parts.
            BeanEnum.RecordType recordType = BeanEnum.RecordType.valueOf(detailsBean.getStatus());
            if (recordType.equals(BeanEnum.RecordType.FINISH)) {
                recheckResultLayout.setVisibility(View.GONE);
                recheckDesLayout.setVisibility(View.GONE);
                rectifyUpdateButton.setText("变更复检人");
                bottomLayout.setVisibility(View.VISIBLE);
            } else if (recordType.equals(BeanEnum.RecordType.EXPIRED)) {
                bottomLayout.setVisibility(View.GONE);
                checkDesTitleView.setVisibility(View.GONE);
                checkDesLayout.setVisibility(View.GONE);
                questionPhotoList.setVisibility(View.GONE);
                recheckResultLayout.setVisibility(View.GONE);
                recheckDesLayout.setVisibility(View.GONE);
            } else {
                rectifyUpdateButton.setText("变更整改人");
                bottomLayout.setVisibility(View.VISIBLE);
                checkDesTitleView.setVisibility(View.GONE);
                checkDesLayout.setVisibility(View.GONE);
                questionPhotoList.setVisibility(View.GONE);
                recheckResultLayout.setVisibility(View.GONE);
                recheckDesLayout.setVisibility(View.GONE);
            }
        }
        // Text fields are set only when the value is non-empty. An empty value leaves the view's
        // current text in place, including text from an earlier load.
        if (!TextUtils.isEmpty(detailsBean.getAreaName())) {
            areaNameView.setText(detailsBean.getAreaName());
        }

        if (!TextUtils.isEmpty(detailsBean.getPosition())) {
            positionView.setText(detailsBean.getPosition());
        }

        if (!TextUtils.isEmpty(detailsBean.getQuestionDes())) {
            questionDesView.setText(detailsBean.getQuestionDes());
        }

        // The photo lists are replaced on every load, unlike the text fields.
        checkPhotoAdapter.setNewData(detailsBean.getQuestionImages());//质控巡检照片

        // Shows the task period as start and end dates, each formatted as yyyyMMdd and joined by "
        // - ".
        timeView.setText(MyDateUtils.formatDateLongToString(detailsBean.getStartTime(), "yyyyMMdd") + " - " +
                MyDateUtils.formatDateLongToString(detailsBean.getEndTime(), "yyyyMMdd"));

        if (!TextUtils.isEmpty(detailsBean.getRectificationUserName())) {
            rectificationUserView.setText(detailsBean.getRectificationUserName());
        }

        if (!TextUtils.isEmpty(detailsBean.getRectificationDes())) {
            rectificationDesView.setText(detailsBean.getRectificationDes());
        }

        rectificationPhotoAdapter.setNewData(detailsBean.getRectificationImages());//整改照片

        if (!TextUtils.isEmpty(detailsBean.getRecheckUserName())) {
            recheckUserView.setText(detailsBean.getRecheckUserName());
        }


        // Recheck description, photos and result come from the nested recheck item and are filled
        // only when that item exists.
        if (detailsBean.getRecheckRecordItemResponse() != null) {
            if (!TextUtils.isEmpty(detailsBean.getRecheckRecordItemResponse().getRecheckDes())) {
                recheckDesView.setText(detailsBean.getRecheckRecordItemResponse().getRecheckDes());
            }


            recheckPhotoAdapter.setNewData(detailsBean.getRecheckRecordItemResponse().getRecheckImages());
            if (!TextUtils.isEmpty(detailsBean.getRecheckRecordItemResponse().getQualityStatus())) {
                // Shows the display value that BeanEnumUtils maps from the recheck quality status
                // code, rather than the raw code.
                recheckResultTypeView.setText(BeanEnumUtils.valueOf(detailsBean.getRecheckRecordItemResponse().getQualityStatus()).getValue());
            }

        }

    }
}
