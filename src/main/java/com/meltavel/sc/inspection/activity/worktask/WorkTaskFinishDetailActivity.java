/*
 * Shows the details of a finished work task and lets the user dial the phone numbers it lists or
 * open its attached files. initView binds the views, configures the shared image picker and both
 * lists, then reads the "id" extra and asks the presenter for the task detail. The presenter
 * answers through showGetWorkTaskItemDetail, which fills the header fields and the attachment
 * list, builds one completion row for the child list, and refills the two phone lists. The dial
 * dialogs read those phone lists, so they stay empty until a successful response arrives. Tapped
 * image files open the in-app preview, and other files go to the system with ACTION_VIEW.
 */
package com.meltavel.sc.inspection.activity.worktask;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskItemDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskMyCreateDetailChildListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.EnumsUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.MultiItemDivider;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.WorkTaskFinishedDetailChildListAdapter;
import com.meltavel.sc.inspection.adpter.WorkTaskItemDetailFileListAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.WorkTaskItemDetailModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.WorkTaskItemDetailPresenterIml;
import com.meltavel.sc.inspection.popupwindow.BottomDialog;
import com.meltavel.sc.componentservice.utils.glide.GlideImageLoader;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of the work task detail contract, so the presenter calls back into
 * showError and showGetWorkTaskItemDetail on this activity; it also handles clicks on the header
 * call button itself.
 */
public class WorkTaskFinishDetailActivity extends MvpBaseActivity<WorkTaskItemDetailPresenterIml, WorkTaskItemDetailModelImpl> implements InspectionContract.WorkTaskItemDetailView, View.OnClickListener {

    private FraToolBar toolBar;
    private TextView typeNameText;

    private TextView titleText;
    private TextView workerNameText;
    private TextView workDateText;
    private TextView workTargetText;
    private View workTargetView;
    private View workerScopeView;
    private TextView workerScopeText;
    private RecyclerView fileListView;
    private View workerView;
    private TextView createWorkerNameText;
    private TextView createDateText;
    private RecyclerView taskListView;
    private WorkTaskItemDetailFileListAdapter fileListAdapter;
    private WorkTaskFinishedDetailChildListAdapter childListAdapter;
    private String taskId;
    private NestedScrollView scrollView;
    private View callView;
    /**
     * Both dialogs are created on the first tap of their call button and then reused, with their
     * data replaced before each show.
     */
    private BottomDialog phoneCallDialog;
    private BottomDialog completeCallDialog;
    /**
     * Filled only by showGetWorkTaskItemDetail, which clears both lists first; each ends up with
     * zero or one number.
     */
    private ArrayList<String> completeAccountPhones = new ArrayList<>();
    private ArrayList<String> phoneNumbers = new ArrayList<>();
    private ImagePicker imagePicker;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_work_task_finish_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        typeNameText = findViewById(R.id.tv_type_name);
        titleText = findViewById(R.id.tv_title_name);
        workerNameText = findViewById(R.id.tv_worker_name);
        workDateText = findViewById(R.id.tv_work_date);
        workTargetText = findViewById(R.id.tv_work_target);
        workTargetView = findViewById(R.id.ll_work_target_view);
        workerScopeView = findViewById(R.id.ll_worker_scope_view);
        workerScopeText = findViewById(R.id.tv_worker_scope);
        fileListView = findViewById(R.id.file_list);
        workerView = findViewById(R.id.ll_worker_view);
        createWorkerNameText = findViewById(R.id.tv_create_worker_name);
        createDateText = findViewById(R.id.tv_create_date);
        taskListView = findViewById(R.id.task_list);
        scrollView = findViewById(R.id.scrollview);
        // The header call button is always made visible, even before any number is loaded; in that
        // case its dialog is shown with an empty list.
        callView = findViewById(R.id.iv_call);
        callView.setOnClickListener(this);
        callView.setVisibility(View.VISIBLE);
        initImagePicker();
        initRecyclerViews();
        // Called with 1 for the single detail request started below; stopLoadDialog is called on
        // both the success and error callbacks.
        setCountDownLathcLoading(1);
        // The caller must pass the task id as the "id" extra, because getExtras() is read without
        // a null check.
        taskId = getIntent().getExtras().getString("id");
        mPresenter.getWorkTaskItemDetail(taskId);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_call) {
            // The listener captures this dialog, so it is attached only once, when the dialog is
            // first built.
            if (phoneCallDialog == null) {
                phoneCallDialog = new BottomDialog(this);
                phoneCallDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                    @Override
                    public void viewOnClick(Object object) {
                        phoneCallDialog.dismissDialog();
                        // Dials the first entry whatever item was chosen; phoneNumbers never holds
                        // more than one number, so that entry is the one the dialog shows.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumbers.get(0)));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
            }
            // Data is reset on every tap so the dialog reflects the latest response rather than
            // the one current when it was created.
            phoneCallDialog.setDialogData(phoneNumbers);
            phoneCallDialog.show();
        }
    }

    private void initRecyclerViews() {
        fileListView.setLayoutManager(new LinearLayoutManager(this));
        fileListAdapter = new WorkTaskItemDetailFileListAdapter();
        fileListView.setAdapter(fileListAdapter);
        // Divider mode 0 with the transparent 10dp drawable spaces out the attachment rows; the
        // child list below uses the gray 1dp drawable.
        MultiItemDivider itemDecoration = new MultiItemDivider(this, 1, R.drawable.common_shape_recyclerview_decoration_trans_10dp);
        itemDecoration.setDividerMode(0);
        fileListView.addItemDecoration(itemDecoration);
        fileListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WorkTaskItemDetailRsp.DataBean.WorkTaskFileListBean fileListBean = (WorkTaskItemDetailRsp.DataBean.WorkTaskFileListBean) adapter.getData().get(position);
                // The suffix test is case-sensitive, so "photo.JPG" or a URL with a query string
                // after ".png" is not treated as an image and goes to ACTION_VIEW instead.
                if (fileListBean.getFileUrl().endsWith(".png") || fileListBean.getFileUrl().endsWith(".jpg") || fileListBean.getFileUrl().endsWith(".jpeg")) {
                    // The preview receives a one-item list opened at position 0, so only the
                    // tapped image is shown, with no paging through the other attachments.
                    ArrayList<ImageItem> imageItems = new ArrayList<>();
                    ImageItem item = new ImageItem();
                    item.path = fileListBean.getFileUrl();
                    imageItems.add(item);
                    Intent intent = new Intent(WorkTaskFinishDetailActivity.this, ImagePreviewCommonActivity.class);
                    intent.putExtra("extra_image_items", imageItems);
                    intent.putExtra("selected_image_position", 0);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, 500);
                } else {
                    // Non-image files are handed to whatever app handles the URL; mContext comes
                    // from the base activity.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(fileListBean.getFileUrl()));
                    mContext.startActivity(intent);
                }
            }
        });

        // A tap on a child view inside an attachment row always opens the URL with ACTION_VIEW,
        // even for images.
        fileListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(((WorkTaskItemDetailRsp.DataBean.WorkTaskFileListBean) adapter.getData().get(position)).getFileUrl()));
                mContext.startActivity(intent);
            }
        });


        taskListView.setLayoutManager(new LinearLayoutManager(this));
        childListAdapter = new WorkTaskFinishedDetailChildListAdapter();
        taskListView.setAdapter(childListAdapter);
        MultiItemDivider recyclerItemDivider = new MultiItemDivider(this, 1, R.drawable.common_recyclerview_driver_1dp_gray);
        recyclerItemDivider.setDividerMode(0);
        taskListView.addItemDecoration(recyclerItemDivider);

        // Handles the call button and the file list area inside a completion row; the list holds
        // the single row built in showGetWorkTaskItemDetail.
        childListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WorkTaskMyCreateDetailChildListRsp.ListDataBean bean = (WorkTaskMyCreateDetailChildListRsp.ListDataBean) adapter.getData().get(position);
                if (view.getId() == R.id.iv_call) {
                    if (completeCallDialog == null) {
                        completeCallDialog = new BottomDialog(WorkTaskFinishDetailActivity.this);
                        completeCallDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                            @Override
                            public void viewOnClick(Object object) {
                                // The dialog passes the index of the chosen entry as an Integer,
                                // and it indexes completeAccountPhones, the same list handed to
                                // setDialogData.
                                int index = (Integer) object;
                                completeCallDialog.dismissDialog();
                                String accountPhone = completeAccountPhones.get(index);
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + accountPhone));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                    }
                    completeCallDialog.setDialogData(completeAccountPhones);
                    completeCallDialog.show();
                } else if (view.getId() == R.id.rv_file_list) {
                    // Keeps only .jpg, .jpeg and .png files in their original order, so the
                    // preview opens at the first image and skips other attachments.
                    ArrayList<WorkTaskMyCreateDetailChildListRsp.ListDataBean.WorkTaskFilesBean> imageFileList = new ArrayList<>();
                    for (int i = 0; i < bean.getWorkTaskFiles().size(); i++) {
                        String fileUrl = bean.getWorkTaskFiles().get(i).getFileUrl();
                        if (fileUrl.endsWith(".jpg") || fileUrl.endsWith(".jpeg") || fileUrl.endsWith(".png")) {
                            imageFileList.add(bean.getWorkTaskFiles().get(i));
                        }
                    }
                    Intent intent = new Intent(WorkTaskFinishDetailActivity.this, ImagePreviewCommonActivity.class);
                    intent.putExtra("extra_image_items", toImageItems(imageFileList));
                    intent.putExtra("selected_image_position", 0);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, 500);
                }
            }
        });
        // This overload takes the adapter's own listener type, which also passes fileIndex, the
        // position of the tapped file within the row's file list.
        childListAdapter.setOnItemChildClickListener(new WorkTaskFinishedDetailChildListAdapter.WorkTaskItemClickListener() {
            @Override
            public void onItemChildClickListener(BaseQuickAdapter adapter, View view, int position, int fileIndex) {
                WorkTaskMyCreateDetailChildListRsp.ListDataBean bean = (WorkTaskMyCreateDetailChildListRsp.ListDataBean) adapter.getData().get(position);
                ArrayList<WorkTaskMyCreateDetailChildListRsp.ListDataBean.WorkTaskFilesBean> imageFileList = new ArrayList<>();
                // imageIndex maps fileIndex into the image-only list: for files [a.pdf, b.jpg,
                // c.png] and fileIndex 2, b.jpg is added first, then c.png sets imageIndex to 1,
                // so the preview opens on c.png.
                int imageIndex = -1;
                for (int i = 0; i < bean.getWorkTaskFiles().size(); i++) {
                    String fileUrl = bean.getWorkTaskFiles().get(i).getFileUrl();
                    if (fileUrl.endsWith(".jpg") || fileUrl.endsWith(".jpeg") || fileUrl.endsWith(".png")) {
                        if (i == fileIndex) {
                            imageIndex = imageFileList.size();
                        }
                        imageFileList.add(bean.getWorkTaskFiles().get(i));
                    } else {
                        // With fileIndex 0 in that example, a.pdf is opened by ACTION_VIEW and the
                        // loop stops; imageIndex stays -1, so no preview is started.
                        if (fileIndex == i) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(fileUrl));
                            mContext.startActivity(intent);
                            break;
                        }
                    }
                }
                // -1 means the tapped file was not an image, or fileIndex matched no file, so
                // nothing more happens.
                if (imageIndex != -1) {
                    Intent intent = new Intent(WorkTaskFinishDetailActivity.this, ImagePreviewCommonActivity.class);
                    intent.putExtra("extra_image_items", toImageItems(imageFileList));
                    intent.putExtra("selected_image_position", imageIndex);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, 500);
                }
            }
        });
    }

    private void initImagePicker() {
        // getInstance returns the library's shared picker, so these settings also apply to any
        // other screen that uses it: no camera entry, no cropping, and at most 9 selections.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
        imagePicker.setSelectLimit(9);
    }

    /**
     * Converts completion files into preview items, copying path and name and setting goneDelete
     * on each; an empty input gives an empty list.
     */
    private ArrayList<ImageItem> toImageItems(List<WorkTaskMyCreateDetailChildListRsp.ListDataBean.WorkTaskFilesBean> imageFileList) {
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        if (!ArrayUtil.isEmpty(imageFileList)) {
            for (WorkTaskMyCreateDetailChildListRsp.ListDataBean.WorkTaskFilesBean bean : imageFileList) {
                ImageItem item = new ImageItem();
                item.path = bean.getFileUrl();
                item.name = bean.getFileName();
                item.goneDelete = true;
                imageItems.add(item);
            }
        }
        return imageItems;
    }

    @Override
    public void showError(ApiException response) {
        stopLoadDialog();
        // Shows the message from errorInfo.error after hiding the loading dialog.
        showToast(response.errorInfo.error);
    }

    @Override
    public void showGetWorkTaskItemDetail(WorkTaskItemDetailRsp response) {
        // The loading dialog is dismissed before the success flag is checked, so it closes on both
        // outcomes.
        stopLoadDialog();
        if (response.isSuccess()) {
            WorkTaskItemDetailRsp.DataBean.WorkTaskBean workTaskBean = response.getData().getWorkTask();
            // For type "SINGLE" the title is only the task content; otherwise the work content is
            // appended, e.g. "Patrol" and "Area B" give "Patrol-Area B". Three ideographic spaces
            // are placed before the text.
            if (workTaskBean.getType().equals("SINGLE")) {
                titleText.setText("\u3000\u3000\u3000" + workTaskBean.getContent());
            } else {
                titleText.setText("\u3000\u3000\u3000" + workTaskBean.getContent().concat("-").concat(response.getData().getWorkContent()));
            }
            // A category missing from InspectionCategoryType falls back to SYNTHESIZE, so a label
            // is always shown.
            this.typeNameText.setText(EnumsUtils.getIfPresent(BeanEnum.InspectionCategoryType.class, response.getData().getCategory()).or(BeanEnum.InspectionCategoryType.SYNTHESIZE).getType());

            StringBuilder worker = new StringBuilder();
            // Names are joined with "、", so [A, B, C] gives "A、B、C"; with no distributions the
            // worker text is left as set in the layout.
            if (!ArrayUtil.isEmpty(response.getData().getWorkTaskDistributions())) {
                for (int i = 0; i < response.getData().getWorkTaskDistributions().size(); i++) {
                    worker.append(response.getData().getWorkTaskDistributions().get(i).getShowName());
                    if (i < response.getData().getWorkTaskDistributions().size() - 1) {
                        worker.append("、");
                    }
                }
                workerNameText.setText(worker.toString());
            }
            // Start and end dates are formatted as yyyy-MM-dd and joined with "至" into one range
            // string.
            workDateText.setText(MyDateUtils.formatDateLongToString(response.getData().getStartTime(), "yyyy-MM-dd").concat("至").concat(MyDateUtils.formatDateLongToString(response.getData().getEndTime(), "yyyy-MM-dd")));
            // The target row is hidden when the target is null or empty, so a blank label never
            // appears.
            if (TextUtils.isEmpty(response.getData().getWorkTask().getTaskTarget())) {
                workTargetView.setVisibility(View.GONE);
            } else {
                workTargetView.setVisibility(View.VISIBLE);
                workTargetText.setText(response.getData().getWorkTask().getTaskTarget());
            }
            fileListAdapter.setNewData(response.getData().getWorkTaskFileList());
            createWorkerNameText.setText(response.getData().getCreateName());
            createDateText.setText(MyDateUtils.formatDateLongToString(response.getData().getCreateTime(), "yyyy-MM-dd HH:mm"));
            // The child list is reused to show the completion result as exactly one row, built
            // from the top-level response fields; setShowHead(false) is passed for that row.
            ArrayList<WorkTaskMyCreateDetailChildListRsp.ListDataBean> listData = new ArrayList<>();
            WorkTaskMyCreateDetailChildListRsp.ListDataBean listDataBean = new WorkTaskMyCreateDetailChildListRsp.ListDataBean();
            listDataBean.setShowHead(false);
            listDataBean.setStatus(response.getData().getStatus());
            listDataBean.setCategory(response.getData().getCategory());
            listDataBean.setWorkContent(response.getData().getWorkContent());
            listDataBean.setCompleteResult(response.getData().getCompleteResult());
            listDataBean.setCompleteAccountName(response.getData().getCompleteAccountName());
            listDataBean.setCompleteAccountPhone(response.getData().getCompleteAccountPhone());
            listDataBean.setCompleteCompanyName(response.getData().getCompleteCompanyName());
            listDataBean.setCompleteTime(response.getData().getCompleteTime());
            ArrayList<WorkTaskMyCreateDetailChildListRsp.ListDataBean.WorkTaskFilesBean> workTaskFile = new ArrayList<>();
            // Completion files arrive as WorkTaskFileListBean and are copied into the child list's
            // file type; sort becomes a String by concatenation, e.g. 3 becomes "3".
            if (!ArrayUtil.isEmpty(response.getData().getWorkTaskFileListSon())) {
                for (WorkTaskItemDetailRsp.DataBean.WorkTaskFileListBean item : response.getData().getWorkTaskFileListSon()) {
                    WorkTaskMyCreateDetailChildListRsp.ListDataBean.WorkTaskFilesBean filesBean = new WorkTaskMyCreateDetailChildListRsp.ListDataBean.WorkTaskFilesBean();
                    filesBean.setFileName(item.getFileName());
                    filesBean.setFileUrl(item.getFileUrl());
                    filesBean.setSort(item.getSort() + "");
                    filesBean.setFileTag(item.getFileTag());
                    workTaskFile.add(filesBean);
                }
            }
            listDataBean.setWorkTaskFiles(workTaskFile);
            listData.add(listDataBean);
            childListAdapter.setNewData(listData);
            // Both lists are cleared before filling, so a repeated response replaces the numbers
            // instead of appending to them; an empty phone leaves its list empty.
            completeAccountPhones.clear();
            phoneNumbers.clear();
            if (!TextUtils.isEmpty(listDataBean.getCompleteAccountPhone())) {
                completeAccountPhones.add(listDataBean.getCompleteAccountPhone());
            }
            if (!TextUtils.isEmpty(response.getData().getPhone())) {
                phoneNumbers.add(response.getData().getPhone());
            }
        } else {
            // On a failed response the fields keep their previous contents and only the server
            // message is shown.
            showToast(response.getErrorMsg());
        }
    }

    @Override
    public void showPutWorkTaskSubmit(BaseCommonBean response) {

    }
}
