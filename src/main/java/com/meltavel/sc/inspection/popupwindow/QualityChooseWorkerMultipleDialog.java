/*
 * Shows a multi-select picker that lists people inside a collapsible department tree. setData
 * checks the network and then calls loadHandlerUsers, which fetches the eligible users and stores
 * their open ids in userOpenIds. Only on success does it call getDepartmentTree, whose result
 * fills the top-level adapter. Three nested adapters draw departments, sub-departments and people,
 * and show a person only if their open id is in userOpenIds. Tapping a person adds or removes an
 * entry in selectedWorkers, and the confirm button passes that list to the listener. createDialog
 * must run before setData, setContent or showDialog, because it creates the views and adapter that
 * those calls and the network callbacks use.
 */
package com.meltavel.sc.inspection.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.LocalModuleBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DepartmentTreeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DepartmentTreeSecondBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderHandlerUserRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.dialog.BaseDialog;
import com.meltavel.sc.inspection.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 选择执行人弹框
 */
public class QualityChooseWorkerMultipleDialog extends BaseDialog {

    /**
     * Used to inflate the layout, build the dialog, read the screen width and check connectivity.
     */
    public Context context;
    public Dialog dialog;
    public TextView titleView, confirmView, cancelView;

    public RecyclerView staffRecyclerView;
    public StaffAdapterFirst staffAdapter;
    public RelativeLayout titleLayout;
    /**
     * Created anew in initViews, so each createDialog call starts with no one selected; the nested
     * adapters' click handlers add and remove entries here.
     */
    public List<LocalModuleBean> selectedWorkers;
    //顶部的选择人标题
    public RelativeLayout multipleTitleLayout;
    public TextView multipleTitleView, multipleConfirmView, multipleCancelView;
    //记录搜索到的人员的openid
    public List<String> userOpenIds = new ArrayList<>();
    /**
     * Called from the multiple-confirm button without a null check, so it must be set before the
     * user can confirm.
     */
    public SelectedCategoryListener selectedCategoryListener;

    /**
     * Stores only the context; no view or dialog exists until createDialog is called.
     */
    public QualityChooseWorkerMultipleDialog(Context context) {
        this.context = context;
    }

    /**
     * setListeners runs last because it attaches handlers to views that initViews has just looked
     * up; calling it earlier would hit null fields.
     */
    public void createDialog() {
        dialog = new Dialog(context, R.style.custom_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.inspection_dialog_choose_worker, null);
        initViews(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle);
        setDialogWidth(dialog, context, 0, 80);
        //去掉dialog自身的padding
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // These attributes are applied after setDialogWidth, so for this window they are the last
        // width values set here: full width, no margin, and a minimum width equal to the screen
        // width in pixels.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0;
        window.setAttributes(lp);
        window.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        // A transparent decor view means only the inflated layout's own background is visible.
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        setListeners();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The flag chooses between two company ids from BaseConstant, and name is forwarded as the
     * search text; the response replaces the top-level adapter's data.
     */
    public void getDepartmentTree(boolean isCurrentApp,String name) {
        String virtualCompanyId;
        if(isCurrentApp){
            virtualCompanyId = BaseConstant.currentApp0;
        }else {
            virtualCompanyId = BaseConstant.currentApp4;
        }

        // The request runs on a new thread, and results are delivered on the main thread so the
        // adapter can be updated directly.
        RxService.createApi(ApiInterface.class).getDepartmentTree(virtualCompanyId, BaseConstant.IS_PROJECT_MODEL,name,"",true)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DepartmentTreeRsp>() {
                    @Override
                    public void call(DepartmentTreeRsp departmentTreeRsp) {
                        if (departmentTreeRsp.isSuccess()) {
                            // When the response is successful but the list is null or empty, the
                            // adapter is not touched, so rows from an earlier load stay on screen.
                            if (departmentTreeRsp.getData() != null && departmentTreeRsp.getData().size() > 0) {
                                staffAdapter.setNewData(departmentTreeRsp.getData());

                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // Network errors are dropped with no message, and the list is left as it was.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    public SelectedCategoryListener getSelectedCategoryListener() {
        return selectedCategoryListener;
    }

    /**
     * Sets both the single-select and multi-select titles, so it needs the views created by
     * createDialog.
     */
    public void setContent(String content) {
        titleView.setText(content);
        multipleTitleView.setText(content);
    }

    public void setData(boolean isWorkPlace, String name) {
        // With no connection it shows a toast and returns, and neither request is sent.
        if (!NetUtils.isConnected(context)) {
            ToastUtils.showCenterToast("请检查网络连接");
            return;

        }
        loadHandlerUsers(isWorkPlace, name);
    }

    public void setSelectedCategoryListener(SelectedCategoryListener selectedCategoryListener) {
        this.selectedCategoryListener = selectedCategoryListener;
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Called once per createDialog; it resets selectedWorkers and builds a new top-level adapter.
     */
    public void initViews(View view) {
        selectedWorkers = new ArrayList<>();
        titleView = view.findViewById(R.id.tvTitle);
        confirmView = view.findViewById(R.id.tvConfirm);
        cancelView = view.findViewById(R.id.tvCancel);

        staffRecyclerView = view.findViewById(R.id.recyclerviewChooseStaff);

        staffRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        staffAdapter = new StaffAdapterFirst();
        staffRecyclerView.setAdapter(staffAdapter);

        multipleTitleLayout = view.findViewById(R.id.rlMultipleTitle);
        titleLayout = view.findViewById(R.id.rlTitle);
        // Hides the single-select title bar and shows the multi-select one, which holds the
        // confirm and cancel buttons that setListeners wires.
        titleLayout.setVisibility(View.GONE);
        multipleTitleLayout.setVisibility(View.VISIBLE);

        multipleConfirmView = view.findViewById(R.id.tvMultipleConfirm);
        multipleCancelView = view.findViewById(R.id.tvMultipleCancel);
        multipleTitleView = view.findViewById(R.id.tvMultipleTitle);
    }

    /**
     * 获取受理人接口数据
     *  @param isCurrentApp
     * @param name
     */
    public void loadHandlerUsers(boolean isCurrentApp, String name){
        // The company id is always currentApp0 here; isCurrentApp affects only the later
        // getDepartmentTree call.
        RxService.createApi(ApiInterface.class).getHandlerUserList(BaseConstant.currentApp0,
                BaseConstant.IS_PROJECT_MODEL, "KEY-QUALITY-INSPECTION-LIST,KEY-GROUP-QUALITY-INSPECTION", false,
                name, "ENABLE")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrderHandlerUserRsp>() {
                    @Override
                    public void call(OrderHandlerUserRsp orderHandlerUserRsp) {
                        if( orderHandlerUserRsp.isSuccess()){
                            // The list is cleared before refilling so that ids from an earlier
                            // search do not keep people visible in a new result.
                            userOpenIds.clear();
                            for(int i=0;i<orderHandlerUserRsp.getData().size();i++){
                                userOpenIds.add(orderHandlerUserRsp.getData().get(i).getUserOpenId());
                            }
                            // The tree is requested only after userOpenIds is filled, because the
                            // adapters filter people against it while binding rows.
                            getDepartmentTree(isCurrentApp,name);
                        }else{
                            // On a failed response the server's message is shown, and the tree is
                            // not requested.
                            ToastUtils.showNormalShortToast(orderHandlerUserRsp.getErrorMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors are ignored, so neither the ids nor the tree change.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }


    /**
     * Each row is a top-level department that toggles open or closed; when open, it nests a
     * StaffAdapterSecondAdapter built from that department's data.
     */
    public class StaffAdapterFirst extends BaseQuickAdapter<DepartmentTreeRsp.DataBean, BaseViewHolder>{

        public StaffAdapterFirst() {
            super(R.layout.inspection_dialog_quality_add_staff_first_item);
        }

        @Override
        public void convert(BaseViewHolder helper, DepartmentTreeRsp.DataBean item) {
            ImageView ivFirst = helper.getView(R.id.ivFirst);
            RelativeLayout rlItem = helper.getView(R.id.rlItem);
            TextView textView = helper.getView(R.id.tvName);
            RecyclerView recycleView = helper.getView(R.id.recyclerviewStaffSecond);
            // A new child adapter is created on every bind, so child rows are rebuilt from the
            // bean's data each time the row is drawn.
            recycleView.setLayoutManager(new LinearLayoutManager(mContext));
            StaffAdapterSecondAdapter adapterSecond = new StaffAdapterSecondAdapter();
            recycleView.setAdapter(adapterSecond);
            textView.setText(item.getDepartmentName());
            if (item.isSelect()) {
                ivFirst.setImageResource(R.drawable.inspect_quality_blue_down_arrow);
                List<DepartmentTreeSecondBean> list = new ArrayList<>();
                // Expanded rows list eligible direct members first and sub-departments after them;
                // for example, users A and B with only B's id in userOpenIds, plus two
                // sub-departments, gives three rows: B, then the two sub-departments.
                if(item.getUserAccountItems() != null && item.getUserAccountItems().size()>0) {
                    for(int i=0;i<item.getUserAccountItems().size();i++){
                        if(userOpenIds.contains(item.getUserAccountItems().get(i).getUserOpenId())) {
                            DepartmentTreeSecondBean secondBean = new DepartmentTreeSecondBean();
                            secondBean.setUserAccountItemsBean(item.getUserAccountItems().get(i));
                            secondBean.setSubDepartment(false);
                            list.add(secondBean);
                        }
                    }
                }

                if(item.getSubDepartmentList() != null && item.getSubDepartmentList().size()>0){
                    for(int i=0;i<item.getSubDepartmentList().size();i++){
                        DepartmentTreeSecondBean secondBean = new DepartmentTreeSecondBean();
                        secondBean.setSubDepartmentListBean(item.getSubDepartmentList().get(i));
                        secondBean.setSubDepartment(true);
                        list.add(secondBean);
                    }
                }
                adapterSecond.setNewData(list);
            } else {
                // A collapsed row leaves its new child adapter empty, so no nested rows show.
                ivFirst.setImageResource(R.drawable.inspect_quality_blue_right_arrow);
            }
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The open or closed state is stored on the data bean, and a full rebind
                    // redraws every department row, which rebuilds its child list.
                    item.setSelect(!item.isSelect());
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Each row is either a person or a sub-department, as set by isSubDepartment;
     * StaffAdapterFirst fills only the bean that matches that kind.
     */
    public class StaffAdapterSecondAdapter extends BaseQuickAdapter<DepartmentTreeSecondBean, BaseViewHolder>{

        public StaffAdapterSecondAdapter() {
            super(R.layout.inspection_dialog_quality_add_staff_second_item);
        }

        @Override
        public void convert(BaseViewHolder helper, DepartmentTreeSecondBean item) {
            RelativeLayout rlItem = helper.getView(R.id.rlItem);
            ImageView ivSecondImage = helper.getView(R.id.ivSecondImage);
            ImageView ivSecond = helper.getView(R.id.checkSecondSelect);
            RelativeLayout rlSecondCircle = helper.getView(R.id.rlSecondCircle);
            TextView textView = helper.getView(R.id.tvName);

            RecyclerView recyclerviewStaffSecond = helper.getView(R.id.recyclerviewStaffSecond);
            recyclerviewStaffSecond.setLayoutManager(new LinearLayoutManager(mContext));
            StaffThirdAdapter adapterThird = new StaffThirdAdapter();
            recyclerviewStaffSecond.setAdapter(adapterThird);

            DepartmentTreeRsp.DataBean.SubDepartmentListBean subDepartmentBean = item.getSubDepartmentListBean();
            DepartmentTreeRsp.DataBean.UserAccountItemsBean userItemBean = item.getUserAccountItemsBean();

            // Sub-department rows hide the check circle and use the arrow to show open or closed;
            // when open, eligible members go into a third-level list.
            if (item.isSubDepartment()) {
                rlSecondCircle.setVisibility(View.GONE);
                if(subDepartmentBean != null) {
                    textView.setText(item.getSubDepartmentListBean().getDepartmentName());
                }

                if (subDepartmentBean.isSelect()) {
                    ivSecondImage.setImageResource(R.drawable.inspect_quality_blue_down_arrow);
                    // If the open sub-department has no users, setNewData is never called and the
                    // third-level list stays empty.
                    if(subDepartmentBean != null && subDepartmentBean.getUserAccountItems() != null && subDepartmentBean.getUserAccountItems().size()>0){
                        List<DepartmentTreeRsp.DataBean.SubDepartmentListBean.UserAccountItemsBeanX> thirdList = new ArrayList<>();
                        for(int i=0;i<subDepartmentBean.getUserAccountItems().size();i++){
                            if(userOpenIds.contains(subDepartmentBean.getUserAccountItems().get(i).getUserOpenId())) {
                                thirdList.add(subDepartmentBean.getUserAccountItems().get(i));
                            }
                        }
                        adapterThird.setNewData(thirdList);
                    }
                } else {
                    ivSecondImage.setImageResource(R.drawable.inspect_quality_blue_right_arrow);
                }
            } else {
                // Person rows hide the arrow and show a check state read from the bean's select
                // flag.
                rlSecondCircle.setVisibility(View.VISIBLE);
                ivSecondImage.setVisibility(View.GONE);
                if(userItemBean != null) {
                    if (item.getUserAccountItemsBean().isSelect()) {
                        ivSecond.setBackgroundResource(R.drawable.quality_inspect_check);
                    } else {
                        ivSecond.setBackgroundResource(R.drawable.quality_inspect_uncheck);
                    }

                    textView.setText(userItemBean.getName());
                }
            }

            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isSubDepartment()) {
                        // A sub-department tap only flips open or closed and rebinds this level;
                        // selectedWorkers is unchanged.
                        subDepartmentBean.setSelect(!subDepartmentBean.isSelect());
                        notifyDataSetChanged();
                    } else {
                        // The flag is flipped first, and its new value decides whether to add the
                        // person or remove every entry with their open id. Because the flag lives
                        // on the tree bean, it still shows after collapsing and reopening, until
                        // the tree data is replaced.
                        userItemBean.setSelect(!item.getUserAccountItemsBean().isSelect());
                        if(item.getUserAccountItemsBean().isSelect()) {
                            LocalModuleBean selectedWorker = new LocalModuleBean();
                            selectedWorker.setId(item.getUserAccountItemsBean().getUserOpenId());
                            selectedWorker.setName(item.getUserAccountItemsBean().getName());
                            selectedWorkers.add(selectedWorker);
                        }else{
                            removeWorker(item.getUserAccountItemsBean().getUserOpenId());
                        }


                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Each row is a person inside an open sub-department and shows a check state; taps update
     * selectedWorkers in the same way as person rows in the second level.
     */
    public class StaffThirdAdapter extends BaseQuickAdapter<DepartmentTreeRsp.DataBean.SubDepartmentListBean.UserAccountItemsBeanX, BaseViewHolder>{

        public StaffThirdAdapter() {
            super(R.layout.inspection_dialog_quality_add_staff_third_item);
        }

        @Override
        public void convert(BaseViewHolder helper, DepartmentTreeRsp.DataBean.SubDepartmentListBean.UserAccountItemsBeanX item) {
            TextView textView = helper.getView(R.id.tvName);
            ImageView ivSecond = helper.getView(R.id.checkSelect);
            RelativeLayout rlItem = helper.getView(R.id.rlItem);

            if(item.isSelect()){
                ivSecond.setBackgroundResource(R.drawable.quality_inspect_check);
            }else{
                ivSecond.setBackgroundResource(R.drawable.quality_inspect_uncheck);
            }

            textView.setText(item.getName());
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setSelect(!item.isSelect());
                    if(item.isSelect()) {
                        LocalModuleBean selectedWorker = new LocalModuleBean();
                        selectedWorker.setId(item.getUserOpenId());
                        selectedWorker.setName(item.getName());
                        selectedWorkers.add(selectedWorker);
                    }else{
                        removeWorker(item.getUserOpenId());
                    }

                    // Only this third-level list is rebound, which is enough to redraw the changed
                    // check mark.
                    StaffThirdAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }


    public void setListeners() {
        // Both cancel buttons close the dialog without calling the listener, and selectedWorkers
        // keeps its current contents.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        multipleCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        multipleConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, a toast is shown and the dialog stays open.
                if (!ArrayUtil.isEmpty(selectedWorkers)) {
                        // The listener receives the dialog's own selectedWorkers list rather than
                        // a copy.
                        selectedCategoryListener.selectedCategory(selectedWorkers);
                        dismissDialog();
                } else {
                    ToastUtils.showNormalShortToast("请选择人员");
                }
            }
        });

    }

    /**
     * 移除已选择的人员
     * @param workerOpenKey
     */
    public void removeWorker(String workerOpenKey){
        // Uses the iterator's remove so that entries can be deleted during the loop, and removes
        // every entry whose id matches, not only the first.
        Iterator<LocalModuleBean> it = selectedWorkers.iterator();
        while(it.hasNext()){
            LocalModuleBean worker = it.next();
            if(worker.getId().equals(workerOpenKey)){
                it.remove();
            }
        }
    }

    /**
     * Invoked once per successful confirm, just before the dialog is dismissed.
     */
    public interface SelectedCategoryListener {
        void selectedCategory(List<LocalModuleBean> workers);
    }

}
