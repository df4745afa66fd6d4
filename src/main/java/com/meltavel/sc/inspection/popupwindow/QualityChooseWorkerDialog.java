/*
 * Shows a centered dialog that lists departments as a collapsible tree of up to three levels and
 * lets the user pick one worker. setData checks the network and then calls loadHandlerUsers, which
 * stores the permitted users' open ids in selectedUserIds and only then calls getDepartmentTree to
 * fill the top-level adapter. Each level's adapter shows a user only if that user's open id is in
 * selectedUserIds. Tapping a user row wraps its open id and name in a LocalModuleBean, passes it
 * to the listener and closes the dialog. createDialog must run before setContent, setData or
 * showDialog, because it builds the views and firstAdapter that those calls use.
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
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Wraps a plain Dialog held in the dialog field rather than being shown itself; callers work
 * through createDialog, showDialog and dismissDialog.
 */
public class QualityChooseWorkerDialog extends BaseDialog {

    public Context context;
    public TextView titleView;
    public TextView confirmView;
    public TextView cancelView;
    public RecyclerView staffList;
    public QualityChooseWorkerDialog.StaffAdapterFirst firstAdapter;
    /**
     * Holds the open ids returned by the handler-user request and is refilled on each successful
     * load; all three adapters read it to decide which users appear.
     */
    public List<String> selectedUserIds = new ArrayList<>();
    /**
     * Both user-row click handlers call this without a null check, so it must be set before the
     * user can pick anyone.
     */
    public QualityChooseWorkerDialog.SelectedCategoryListener listener;
    /**
     * Stays null until createDialog runs; showDialog and dismissDialog do nothing while it is
     * null.
     */
    public Dialog dialog;

    public QualityChooseWorkerDialog(Context context) {
        this.context = context;
    }

    public void createDialog() {
        dialog = new Dialog(context,R.style.custom_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.inspection_dialog_choose_worker, null);
        // initViews must run before bindCancel below, which reads cancelView.
        initViews(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        setDialogLocation(dialog  , Gravity.CENTER , R.style.DialogStyle);
        setDialogWidth(dialog, context, 0, 80);


        // These window changes run after the BaseDialog helpers above, so their width and padding
        // values are the ones that end up applied.
        Window dialogWindow = dialog.getWindow();

        // Zero decor padding, MATCH_PARENT width and a minimum width equal to the screen's pixel
        // width together let the content span the full screen width.
        dialogWindow.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0;

        dialogWindow.setAttributes(lp);
        //设置屏幕宽度
        dialogWindow.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        // A transparent decor background lets only the inflated layout's own background show.
        dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        bindCancel();

    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The flag picks between two app codes for the tree request, e.g. true sends currentApp0 and
     * false sends currentApp4. The request runs on a new thread and the result arrives on the main
     * thread so the adapter can be updated directly.
     */
    public void getDepartmentTree(boolean myWorkOrderIndicate, String name) {
        String currentApp = myWorkOrderIndicate ? BaseConstant.currentApp0 : BaseConstant.currentApp4;
        RxService.createApi(ApiInterface.class)
                .getDepartmentTree(currentApp, BaseConstant.IS_PROJECT_MODEL,name,"",true)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DepartmentTreeRsp>() {
                    @Override
                    public void call(DepartmentTreeRsp rsp) {
                        if (rsp.isSuccess()) {
                            // A null or empty tree leaves whatever rows the adapter already had.
                            if (rsp.getData() != null && rsp.getData().size() > 0) {
                                firstAdapter.setNewData(rsp.getData());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // Failures are swallowed, so the list keeps its previous contents and no
                    // message is shown.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

    }

    public SelectedCategoryListener getSelectedCategoryListener() {
        return listener;
    }

    public void setContent(String content) {
        // titleView exists only after createDialog has run.
        titleView.setText(content);
    }

    public void setData(boolean myWorkOrderIndicate, String name) {
        // When offline, a toast is shown and no request is made, so the list is not refreshed.
        if (!NetUtils.isConnected(context)) {
            ToastUtils.showCenterToast("请检查网络连接");
            return;
        }
        loadHandlerUsers(myWorkOrderIndicate,name);
    }

    public void setSelectedCategoryListener(QualityChooseWorkerDialog.SelectedCategoryListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Only the top-level adapter is created here; the nested adapters are created per row inside
     * the adapters' convert methods.
     */
    public void initViews(View rootView) {
        titleView = rootView.findViewById(R.id.tvTitle);
        confirmView = rootView.findViewById(R.id.tvConfirm);
        cancelView = rootView.findViewById(R.id.tvCancel);
        staffList = rootView.findViewById(R.id.recyclerviewChooseStaff);
        LinearLayoutManager llManager = new LinearLayoutManager(context);
        staffList.setLayoutManager(llManager);
        firstAdapter = new QualityChooseWorkerDialog.StaffAdapterFirst();
        staffList.setAdapter(firstAdapter);
    }

    /**
     * The handler-user request always sends currentApp0; myWorkOrderIndicate only affects the
     * follow-up tree request.
     */
    public void loadHandlerUsers(boolean myWorkOrderIndicate, String name) {
        RxService.createApi(ApiInterface.class)
                .getHandlerUserList(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, "KEY_ROUTING_INSPECT", false, name, "ENABLE")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrderHandlerUserRsp>() {
                    @Override
                    public void call(OrderHandlerUserRsp rsp) {
                        if (rsp.isSuccess()) {
                            // Clearing first drops ids from an earlier load, so users permitted
                            // only by a previous request are hidden after this one.
                            selectedUserIds.clear();
                            for (int i = 0; i < rsp.getData().size(); i++) {
                                selectedUserIds.add(rsp.getData().get(i).getUserOpenId());
                            }
                            // The tree is requested only after the ids are stored, so when the
                            // adapters bind rows they filter against the new list rather than a
                            // stale one.
                            getDepartmentTree(myWorkOrderIndicate, name);
                        } else {
                            // On an unsuccessful response the ids are left unchanged and the tree
                            // is not requested.
                            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

    }

    public void bindCancel(){
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    /**
     * Binds one row per top-level department. A row's expanded state is the isSelect flag on its
     * data bean, and tapping the row toggles that flag.
     */
    public class StaffAdapterFirst extends BaseQuickAdapter<DepartmentTreeRsp.DataBean, BaseViewHolder> {

        public StaffAdapterFirst() {
            super(R.layout.inspection_dialog_quality_add_staff_first_item);
        }

        @Override
        public void convert(BaseViewHolder helper, DepartmentTreeRsp.DataBean item) {
            ImageView ivFirst = helper.getView(R.id.ivFirst);
            RelativeLayout rlItem = helper.getView(R.id.rlItem);
            TextView tvName = helper.getView(R.id.tvName);
            RecyclerView staffSecondList = helper.getView(R.id.recyclerviewStaffSecond);
            // A fresh child adapter is built on every bind, so the nested list is always rebuilt
            // from the bean's current state and holds no state of its own.
            LinearLayoutManager llManager = new LinearLayoutManager(mContext);
            staffSecondList.setLayoutManager(llManager);
            BaseQuickAdapter secondAdapter = new QualityChooseWorkerDialog.StaffAdapterSecondAdapter();
            staffSecondList.setAdapter(secondAdapter);
            tvName.setText(item.getDepartmentName());

            // An expanded row lists its permitted direct users first and then all of its
            // sub-departments. For example, with users A, B and C where only A and C are in
            // selectedUserIds, plus sub-departments S1 and S2, the rows are A, C, S1, S2.
            if (item.isSelect()) {
                ivFirst.setImageResource(R.drawable.inspect_quality_blue_down_arrow);
                List<DepartmentTreeSecondBean> allData = new ArrayList<>();
                if (item.getUserAccountItems() != null && item.getUserAccountItems().size() > 0) {
                    for (int i = 0; i < item.getUserAccountItems().size(); i++) {
                        if (selectedUserIds.contains(item.getUserAccountItems().get(i).getUserOpenId())) {
                            DepartmentTreeSecondBean bean = new DepartmentTreeSecondBean();
                            bean.setUserAccountItemsBean(item.getUserAccountItems().get(i));
                            bean.setSubDepartment(false);
                            allData.add(bean);
                        }

                    }
                }

                // Sub-departments are not filtered, so a sub-department can appear even if none of
                // its users are permitted.
                if (item.getSubDepartmentList() != null && item.getSubDepartmentList().size() > 0) {
                    for (int i = 0; i < item.getSubDepartmentList().size(); i++) {
                        DepartmentTreeSecondBean bean = new DepartmentTreeSecondBean();
                        bean.setSubDepartmentListBean(item.getSubDepartmentList().get(i));
                        bean.setSubDepartment(true);
                        allData.add(bean);
                    }
                }

                secondAdapter.setNewData(allData);
            } else {
                ivFirst.setImageResource(R.drawable.inspect_quality_blue_right_arrow);
            }

            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setSelect(!item.isSelect());
                    // Rebinding the whole list runs convert again for every row, which rebuilds
                    // the nested list with the new expanded state.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Binds the mixed second level. The isSubDepartment flag on each wrapper decides whether the
     * row is an expandable sub-department or a selectable user.
     */
    public class StaffAdapterSecondAdapter extends BaseQuickAdapter<DepartmentTreeSecondBean, BaseViewHolder> {

        public StaffAdapterSecondAdapter() {
            super(R.layout.inspection_dialog_quality_add_staff_second_item);
        }

        @Override
        public void convert(BaseViewHolder helper, DepartmentTreeSecondBean item) {

            RelativeLayout rlItem = helper.getView(R.id.rlItem);
            ImageView ivSecondImage = helper.getView(R.id.ivSecondImage);
            ImageView checkSecondSelect = helper.getView(R.id.checkSecondSelect);
            RelativeLayout rlSecondCircle = helper.getView(R.id.rlSecondCircle);
            TextView tvName = helper.getView(R.id.tvName);
            RecyclerView staffThirdList = helper.getView(R.id.recyclerviewStaffSecond);
            LinearLayoutManager llManager = new LinearLayoutManager(mContext);
            staffThirdList.setLayoutManager(llManager);
            BaseQuickAdapter thirdAdapter = new QualityChooseWorkerDialog.StaffThirdAdapter();
            staffThirdList.setAdapter(thirdAdapter);

            DepartmentTreeRsp.DataBean.SubDepartmentListBean subDepartmentBean = item.getSubDepartmentListBean();
            DepartmentTreeRsp.DataBean.UserAccountItemsBean userBean = item.getUserAccountItemsBean();
            if (item.isSubDepartment()) {
                // Sub-department rows hide the check circle and keep the arrow icon.
                rlSecondCircle.setVisibility(View.GONE);
                if (subDepartmentBean != null) {
                    tvName.setText(item.getSubDepartmentListBean().getDepartmentName());
                }

                // When expanded, the third-level list shows only the sub-department's users whose
                // open ids are in selectedUserIds.
                if (subDepartmentBean.isSelect()) {
                    ivSecondImage.setImageResource(R.drawable.inspect_quality_blue_down_arrow);
                    // If the sub-department has no users, the third-level adapter is never given
                    // data and stays empty.
                    if (subDepartmentBean != null && subDepartmentBean.getUserAccountItems() != null && subDepartmentBean.getUserAccountItems().size() > 0) {
                        List<DepartmentTreeRsp.DataBean.SubDepartmentListBean.UserAccountItemsBeanX> thirdData = new ArrayList<>();
                        for (int j = 0; j < subDepartmentBean.getUserAccountItems().size(); j++) {
                            if (selectedUserIds.contains(subDepartmentBean.getUserAccountItems().get(j).getUserOpenId())) {
                                thirdData.add(subDepartmentBean.getUserAccountItems().get(j));
                            }
                        }
                        thirdAdapter.setNewData(thirdData);
                    }
                } else {
                    ivSecondImage.setImageResource(R.drawable.inspect_quality_blue_right_arrow);
                }

            } else {
                // User rows show the check circle and hide the arrow, and the check image follows
                // the user bean's isSelect flag.
                rlSecondCircle.setVisibility(View.VISIBLE);
                ivSecondImage.setVisibility(View.GONE);

                if (userBean != null) {
                    if (item.getUserAccountItemsBean().isSelect()) {
                        checkSecondSelect.setBackgroundResource(R.drawable.quality_inspect_check);
                    } else {
                        checkSecondSelect.setBackgroundResource(R.drawable.quality_inspect_uncheck);
                    }
                    tvName.setText(userBean.getName());
                }
            }

            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On a sub-department row, a tap only toggles expansion. On a user row, a tap
                    // toggles the check, reports the user and closes the dialog.
                    if (item.isSubDepartment()) {
                        subDepartmentBean.setSelect(!subDepartmentBean.isSelect());
                        notifyDataSetChanged();
                    } else {
                        userBean.setSelect(!item.getUserAccountItemsBean().isSelect());
                        notifyDataSetChanged();
                        LocalModuleBean module = new LocalModuleBean();
                        module.setId(item.getUserAccountItemsBean().getUserOpenId());
                        module.setName(item.getUserAccountItemsBean().getName());
                        // The chosen user reaches the caller as a LocalModuleBean whose id is the
                        // open id and whose name is the display name.
                        listener.selectedCategory(module);
                        dismissDialog();
                    }

                }
            });
        }
    }

    /**
     * Binds users inside an expanded sub-department. It receives an already filtered list, so it
     * does no filtering itself.
     */
    public class StaffThirdAdapter extends BaseQuickAdapter<DepartmentTreeRsp.DataBean.SubDepartmentListBean.UserAccountItemsBeanX, BaseViewHolder> {

        public StaffThirdAdapter() {
            super(R.layout.inspection_dialog_quality_add_staff_third_item);
        }

        @Override
        public void convert(BaseViewHolder helper, final DepartmentTreeRsp.DataBean.SubDepartmentListBean.UserAccountItemsBeanX item) {
            TextView tvName= helper.getView(R.id.tvName);
            ImageView checkSelect = helper.getView(R.id.checkSelect);
            RelativeLayout rlItem = helper.getView(R.id.rlItem);
            if (item.isSelect()) {
                checkSelect.setBackgroundResource(R.drawable.quality_inspect_check);
            } else {
                checkSelect.setBackgroundResource(R.drawable.quality_inspect_uncheck);
            }

            tvName.setText(item.getName());
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check flag is toggled on the data bean before the dialog closes, so it
                    // only shows if the same beans are bound again.
                    item.setSelect(!item.isSelect());
                    notifyDataSetChanged();
                    LocalModuleBean module =new LocalModuleBean();
                    module.setId(item.getUserOpenId());
                    module.setName(item.getName());
                    listener.selectedCategory(module);
                    dismissDialog();
                }
            });
        }
    }

    /**
     * This is the single callback through which the dialog reports the picked worker to its
     * caller.
     */
    public interface SelectedCategoryListener {
        void selectedCategory(LocalModuleBean module);
    }

    }
