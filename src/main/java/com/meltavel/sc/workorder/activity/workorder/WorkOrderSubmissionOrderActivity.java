/*
 * Turns one image from an inspection task result into a work order and keeps that image's draft in
 * step with the caller. The intent's "data" bean and "index" select one image entry, whose order
 * fields (content, type, worker) hold the draft state that every handler here reads and writes.
 * initView fills the form and asks the presenter for related orders and business types, and the
 * show* callbacks fill in the notice list and the category choices. Submit checks the draft and
 * posts a create request. On destroy, an unsubmitted draft (non-null content) is sent back through
 * DataTransmissionProvider under "submission_order".
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionDynamicListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.BusinessTypeBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessCreateReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.DynamicOrderRelationListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.adapter.WorkOrderSubmissionOrderListAdapter;
import com.meltavel.sc.workorder.dialog.WorkOrderCategoryDetailDialog;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.WorkOrderSubmitModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.WorkOrderSubmitPresenterImpl;
import com.meltavel.sc.workorder.utils.WorkOrderCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 工单提交
 */
@Route(path = "/workorder/WorkOrderSubmissionOrderActivity")
public class WorkOrderSubmissionOrderActivity extends MvpBaseActivity<WorkOrderSubmitPresenterImpl, WorkOrderSubmitModelImpl>
        implements View.OnClickListener,WorkorderContract.WorkOrderSubmitView  {


    public FraToolBar toolBar;
    public TextView cancelView, submitView, orderTypeView, workerNameView, addressView, numberView, clearView;
    public ImageView imageView,openListView;
    /**
     * Holds only the current image URL, so the image viewer always opens a one-element list.
     */
    public ArrayList<String> imageUrlList;
    public View noticeLayout, contentLayout, orderTypeLayout, workerLayout;
    public RecyclerView noticeRecyclerView;
    public EditText contentEditText;
    /**
     * Parcelable bean from the "data" extra, changed in place; the caller must pass it with an
     * image entry at itemIndex, or the first get in initView throws.
     */
    public InspectionDynamicListRsp.ListDataBean listData;
    /**
     * Index into listData.getImageUrls(), taken from the "index" extra with a default of 0.
     */
    public int itemIndex;
    /**
     * False while the notice list is collapsed to 57dp; it starts false, which matches the
     * collapse done in showNoticeList.
     */
    public boolean listExpanded;
    /**
     * Full height of the notice list in pixels, measured after its first layout and reused each
     * time the list is expanded.
     */
    public int listHeight;
    public WorkOrderCategoryDetailDialog categoryDialog;
    /**
     * Filled only with entries whose id is "2", so the category dialog never offers other
     * top-level types.
     */
    public List<BusinessTypeRsp.DataBean> businessTypes = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_submission_order;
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

        cancelView = findViewById(R.id.tv_cancel);
        submitView = findViewById(R.id.tv_submit);
        noticeLayout = findViewById(R.id.cl_order_notice);
        noticeRecyclerView = findViewById(R.id.recyclerview_notice);
        openListView = findViewById(R.id.iv_open_list);
        contentLayout = findViewById(R.id.ll_edittext);
        contentEditText = findViewById(R.id.ed_order_content);
        numberView = findViewById(R.id.tv_number);
        clearView = findViewById(R.id.tv_clearn);
        imageView = findViewById(R.id.iv_image);
        addressView = findViewById(R.id.tv_address_name);
        orderTypeLayout  = findViewById(R.id.ll_selected_order_type);
        orderTypeView = findViewById(R.id.tv_order_type);
        workerLayout = findViewById(R.id.ll_selected_worker);
        workerNameView = findViewById(R.id.tv_worker_name);

        cancelView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        openListView.setOnClickListener(this);
        clearView.setOnClickListener(this);
        orderTypeLayout.setOnClickListener(this);
        workerLayout.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        imageView.setOnClickListener(this);

        // Only shows the length against 200; this watcher does not cut the text, and clearing it
        // shows 0/200.
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(TextUtils.isEmpty(s)){
                    numberView.setText("0/200");
                }else{
                    numberView.setText(s.length()+"/200");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Built once and reused; each tap on the category row reopens it and sets a new listener.
        categoryDialog  = new WorkOrderCategoryDetailDialog(this);
        categoryDialog.createDialog();

        listData = getIntent().getParcelableExtra("data");
        itemIndex = getIntent().getIntExtra("index", 0);
        // Every later step reads and writes this same entry, so choices made on this screen end up
        // in listData.
        InspectionDynamicListRsp.ListDataBean.ImageUrlsBean imageUrlsBean = listData.getImageUrls().get(itemIndex);
        // Null content marks a first visit: the text is prefilled as task name, a fixed phrase,
        // device name and a colon, and the worker defaults to the image's own user. Storing the
        // content makes it non-null, so onDestroy will later broadcast the draft.
        if(imageUrlsBean.getOrderContent() == null){
            contentEditText.setText(listData.getTaskName() + "中发现" + imageUrlsBean.getDeviceName() + "：");
            workerNameView.setText(imageUrlsBean.getUserName());
            imageUrlsBean.setOrderUserOpenId(imageUrlsBean.getUserOpenId());
            imageUrlsBean.setOrderUserName(imageUrlsBean.getUserName());
            imageUrlsBean.setOrderUserPhone(imageUrlsBean.getUserPhone());
            imageUrlsBean.setOrderContent(contentEditText.getText().toString().trim());
        }else{
            // Empty content still gets the template shown, but the entry keeps the empty value
            // until onDestroy saves the field's text.
            if(TextUtils.isEmpty(imageUrlsBean.getOrderContent())){
                contentEditText.setText(listData.getTaskName() + "中发现" + imageUrlsBean.getDeviceName() + "：");
            }else{
                contentEditText.setText(imageUrlsBean.getOrderContent());
            }
            if(!TextUtils.isEmpty(imageUrlsBean.getOrderTypeName())){
                orderTypeView.setText(imageUrlsBean.getOrderTypeName());
            }
            if(!TextUtils.isEmpty(imageUrlsBean.getOrderUserName())){
                workerNameView.setText(imageUrlsBean.getOrderUserName());
            }
        }
        // Puts the cursor after the prefilled text so typing continues it.
        contentEditText.setSelection(contentEditText.getText()==null?0:contentEditText.getText().length());
        Glide.with(this).load(imageUrlsBean.getUrl()).asBitmap().into(imageView);
        imageUrlList = new ArrayList<>();
        imageUrlList.add(imageUrlsBean.getUrl());
        addressView.setText(imageUrlsBean.getAddressName() );

        // Related orders are read as one page of at most 100 items for this task item and image.
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskItemId",imageUrlsBean.getTaskItemId());
        params.put("imageId",imageUrlsBean.getId());
        params.put("pageIndex",0);
        params.put("pageSize",100);
        // Closed by showGetDynamicOrderRelationList or showError; the business-type response does
        // not close it.
        DialogHelper.showProgressMD(this, "请稍等...");
        mPresenter.getDynamicOrderRelationList(params);
        mPresenter.getBusinessType();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must be 11, which matches the launch of the worker chooser. The keys
        // "userOpenId", "userame" and "phone" must match what that screen puts in its result.
        if(requestCode == 11 && resultCode == 11 && data != null){
            // Written into the image entry so the submit check and the request see the chosen
            // worker.
            listData.getImageUrls().get(itemIndex).setOrderUserOpenId(data.getExtras().getString("userOpenId"));
            listData.getImageUrls().get(itemIndex).setOrderUserName(data.getExtras().getString("userame"));
            listData.getImageUrls().get(itemIndex).setOrderUserPhone(data.getExtras().getString("phone"));
            workerNameView.setText(data.getExtras().getString("userame"));
        }
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.tv_cancel){
            finish();
        }else  if(v.getId() == R.id.tv_submit){
            // Checks run in order: content, then category, then worker; the first one missing
            // shows a toast and stops the submit.
            InspectionDynamicListRsp.ListDataBean.ImageUrlsBean imageUrlsBean = listData.getImageUrls().get(itemIndex);
            if(TextUtils.isEmpty(contentEditText.getText().toString().trim())){
                showToast("请填写工单内容");
                return;
            }else if(TextUtils.isEmpty(imageUrlsBean.getOrderTypeId())){
                showToast("请选择工单分类");
                return;
            }else if(TextUtils.isEmpty(imageUrlsBean.getOrderUserOpenId())){
                showToast("请指派处理人");
                return;
            }

            HashMap<String, Object> params = new HashMap<>();
            List<BusinessCreateReq.OrderResourcesBean> orderResources = new ArrayList<>();
            // The single resource uses the image URL as both the full image and the thumbnail.
            BusinessCreateReq.OrderResourcesBean orderResourcesBean = new BusinessCreateReq.OrderResourcesBean();
            orderResourcesBean.setUrl(imageUrlsBean.getUrl());
            orderResourcesBean.setThumbnails(imageUrlsBean.getUrl());
            orderResourcesBean.setType("IMAGE");
            orderResourcesBean.setBizType(BeanEnum.BizTypeEnum.START.toString());
            orderResources.add(orderResourcesBean);

            params.put("taskId",listData.getTaskId());
            params.put("taskItemId",imageUrlsBean.getTaskItemId());
            params.put("areaId",listData.getAreaId());
            params.put("typeId",imageUrlsBean.getOrderTypeId());
            // levelId, receptionModeId and isDeal are fixed values sent the same way on every
            // submit.
            params.put("levelId",1);
            params.put("acceptContent",contentEditText.getText().toString().trim());
            params.put("resourceList",orderResources);
            params.put("receptionModeId",2);
            params.put("address",imageUrlsBean.getAddressName());
            params.put("isDeal","No");
            // The executor is the default from initView or the person chosen in the worker
            // chooser.
            params.put("executorOpenId",imageUrlsBean.getOrderUserOpenId());
            params.put("executorUserName",imageUrlsBean.getOrderUserName());
            params.put("executorUserPhone",imageUrlsBean.getOrderUserPhone());
            params.put("imageId",imageUrlsBean.getId());
            DialogHelper.showProgressMD(this, "请稍等...");
            // The outcome arrives in showPostPatrolTaskItemsOrderCreate or showError, and both
            // close the progress dialog.
            mPresenter.postPatrolTaskItemsOrderCreate(params);

        }else if(v.getId() == R.id.iv_open_list){
            // Switches between 57dp and the measured listHeight and swaps the arrow icon to match;
            // the flag is flipped only after the new height is applied.
            ViewGroup.MarginLayoutParams noticeParams = (ConstraintLayout.LayoutParams) noticeRecyclerView.getLayoutParams();
            if(listExpanded){
                Glide.with(this).load(R.drawable.propertyfee_down_arrow).asBitmap().into(openListView);
                noticeParams.height = Utildp.dip2px(this,57F);
            }else{
                Glide.with(this).load(R.drawable.propertyfee_up_arrow).asBitmap().into(openListView);
                noticeParams.height = listHeight;
            }
            noticeRecyclerView.setLayoutParams(noticeParams);
            listExpanded = !listExpanded;
        }else if(v.getId() == R.id.tv_clearn){
            // Clearing fires the text watcher, so the counter resets to 0/200.
            contentEditText.setText("");
        }else if(v.getId() == R.id.ll_selected_order_type){
            // The dialog opens only after showGetBusinessType has stored at least one matching
            // type; before that, or if none match, a toast is shown.
            if(businessTypes != null && businessTypes.size() > 0){
                if(categoryDialog != null){
                    categoryDialog.showDialog();
                    categoryDialog.setCategoryList(businessTypes);
                    categoryDialog.setSelectedCategoryListener(new WorkOrderCategoryDetailDialog.SelectedCategoryListener() {
                        @Override
                        public void selectedCategory(BusinessTypeBean typeBean) {

                            // Deeper levels override shallower ones: third beats second, which
                            // beats first, and names are joined with "-". For example, first "A"
                            // and second "B" with both flags set give the name "A-B" and the
                            // second id. With no flag set, empty values are stored, and submit
                            // then stops at the category check.
                            String orderTypeId = "";
                            String orderTypeName = "";
                            if(typeBean.isFirst()){
                                orderTypeName = typeBean.getFirstType();
                                orderTypeId = typeBean.getFirstId();
                            }
                            if(typeBean.isSecond()){
                                orderTypeName = typeBean.getFirstType() + "-" + typeBean.getSecondType();
                                orderTypeId = typeBean.getSecondId();
                            }
                            if(typeBean.isThrid()){
                                orderTypeName = typeBean.getFirstType() + "-" + typeBean.getSecondType()+ "-" + typeBean.getThirdType();
                                orderTypeId = typeBean.getThirdId();
                            }
                            // Kept on the image entry so submit and the broadcast in onDestroy
                            // both see the choice.
                            listData.getImageUrls().get(itemIndex).setOrderTypeId(orderTypeId);
                            listData.getImageUrls().get(itemIndex).setOrderTypeName(orderTypeName);
                            orderTypeView.setText(orderTypeName);
                        }
                    });
                }
            }else{
                showToast("工单类型为空");
            }

        }else if(v.getId() == R.id.ll_selected_worker){
            // areaId must be a decimal integer string, or parseInt throws NumberFormatException
            // before the chooser starts.
            Intent intent = new Intent(this,WorkOrderChooseWorkerActivity.class);
            // The chooser reads the area as an int.
            intent.putExtra("areaId", Integer.parseInt(listData.getAreaId()));
            // Request code 11 must stay equal to the check in onActivityResult.
            startActivityForResult(intent,11);
        }else if(v.getId() == R.id.ll_edittext){
            // Tapping anywhere on the content box focuses the field first, so the keyboard opens
            // for it.
            contentEditText.requestFocus();
            FraCommUtil.showInput(this);
        }else if(v.getId() == R.id.iv_image){
            if(!ArrayUtil.isEmpty(imageUrlList)){
                WorkOrderCommonUtils.gotoShowImageActivity(mContext,imageUrlList,0);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Only an unsubmitted draft is sent back: a successful submit sets the content to null
        // first. The field's text is saved untrimmed, and this must run while the views still
        // exist, before super.onDestroy.
        if(listData.getImageUrls().get(itemIndex).getOrderContent() != null){
            listData.getImageUrls().get(itemIndex).setOrderContent(contentEditText.getText().toString());
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("submission_order", listData));
        }
        super.onDestroy();
    }

    @Override
    public void showError(ApiException error) {
        // Closes whichever progress dialog is open, from loading or from submit.
        DialogHelper.stopProgressMD();
        showToast(error.errorInfo.error);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showGetBusinessType(BusinessTypeRsp businessTypeRsp) {
        if(businessTypeRsp.isSuccess()){
            // The list is cleared only when the response has entries, so an empty success keeps
            // any earlier types.
            if(businessTypeRsp.getData() != null && businessTypeRsp.getData().size() > 0){
                businessTypes.clear();
                for (BusinessTypeRsp.DataBean typeBean: businessTypeRsp.getData()) {
                    // Keeps only the top-level type with id "2"; its subtypes come with it for the
                    // dialog.
                    if(typeBean.getId().equals("2")){
                        businessTypes.add(typeBean);
                    }
                }
            }
        }else {
            ToastUtils.showNormalShortToast(businessTypeRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetDynamicOrderRelationList(DynamicOrderRelationListRsp dynamicOrderRelationListRsp) {
        // Closes the dialog opened in initView; an empty successful list leaves the notice layout
        // untouched.
        DialogHelper.stopProgressMD();
        if(dynamicOrderRelationListRsp.isSuccess()){
            if(!ArrayUtil.isEmpty(dynamicOrderRelationListRsp.getListData())){
                showNoticeList(dynamicOrderRelationListRsp.getListData());
            }
        }else {
            showDialog(dynamicOrderRelationListRsp.getErrorMsg());
        }
    }

    @Override
    public void showPostPatrolTaskItemsOrderCreate(BaseCommonBean baseCommonBean) {
        DialogHelper.stopProgressMD();
        if(baseCommonBean.isSuccess()){
            ToastUtils.showNormalShortToast("工单提交成功");
            // Setting the content to null stops onDestroy from broadcasting a draft for an order
            // already created.
            listData.getImageUrls().get(itemIndex).setOrderContent(null);
            finish();
        }else {
            ToastUtils.showNormalShortToast(baseCommonBean.getErrorMsg());
        }
    }


    /**
     * The parameter hides the listData field, so the code below reaches the inspection bean
     * through the qualified this.
     */
    public final void showNoticeList(List<DynamicOrderRelationListRsp.ListDataBean> listData){
        noticeLayout.setVisibility(View.VISIBLE);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        WorkOrderSubmissionOrderListAdapter adapter = new WorkOrderSubmissionOrderListAdapter(R.layout.workorder_submission_order_list_item,listData);
        noticeRecyclerView.setAdapter(adapter);
        // Runs after layout so getHeight gives the full height with all items. For example, at
        // density 2 the collapsed height is 114px; a 300px list is cut to 114px, the toggle
        // appears, and 300 is kept in listHeight for expanding.
        noticeRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                listHeight = noticeRecyclerView.getHeight();
                int initialHeight = Utildp.dip2px(WorkOrderSubmissionOrderActivity.this,57F);
                if(listHeight > initialHeight){
                    //关闭状态
                    ViewGroup.MarginLayoutParams noticeParams = (ConstraintLayout.LayoutParams) noticeRecyclerView.getLayoutParams();
                    noticeParams.height = initialHeight;
                    noticeRecyclerView.setLayoutParams(noticeParams);
                    openListView.setVisibility(View.VISIBLE);
                }else{
                    openListView.setVisibility(View.GONE);
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows with an image id other than empty or "0" open that order's detail page; all
                // other rows open the inspection device detail for this image's task item.
                DynamicOrderRelationListRsp.ListDataBean relationListDataBean   = listData.get(position);
                if(!TextUtils.isEmpty(relationListDataBean.getImageId()) && !relationListDataBean.getImageId().equals("0")){
                    ARouter.getInstance().build("/workorder/WorkOrderDetailAndHistoryActivity")
                            .withString("orderId",""+relationListDataBean.getOrderId())
                            .withBoolean("isMyHandler",true)
                            .withString("areaId", String.valueOf(WorkOrderSubmissionOrderActivity.this.listData.getAreaId()))
                            .withString("positionStr", WorkOrderSubmissionOrderActivity.this.listData.getImageUrls().get(itemIndex).getAddressName())
                            .withString("isPublic", "YES")
                            .navigation();
                }else{
                    ARouter.getInstance().build("/inspection/InspectionDeviceDetailActivity")
                            .withString("task_item_id", WorkOrderSubmissionOrderActivity.this.listData.getImageUrls().get(itemIndex).getTaskItemId())
                            .withBoolean("adminType",true)
                            .withBoolean("showAbnormalResult",true)
                            .navigation();
                }
            }
        });
    }

}
