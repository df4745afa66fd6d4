/*
 * Shows a centered picker dialog that lists departments as a three-level expandable tree and
 * reports the single user tapped to a listener. createDialog must run first, since it inflates the
 * layout and builds the top-level adapter that setContent and the network callbacks write into.
 * setData checks connectivity and calls loadHandlerUsers, whose success fills selectedUserIds and
 * only then requests the department tree, so the tree is always filtered against a fresh id list.
 * The three adapters share selectedUserIds and categoryListener: users whose open id is not in the
 * list are hidden, and tapping a shown user sends its id and name to the listener and closes the
 * dialog. Expanded and checked state lives in each bean's select flag, so every rebind rebuilds
 * the nested lists from those flags.
 */
package com.meltavel.sc.homecomponent.dialog;

import android.app.Dialog;
import android.content.Context;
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
import com.meltavel.sc.homecomponent.R;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class QualityChooseWorkerDialog extends BaseDialog {
    public Dialog dialog;
    public Context context;
    public TextView titleView,confirmView,cancelView;
    public RecyclerView staffRecyclerView;
    public StaffAdapterFirst staffAdapter;
    /**
     * Called on every user tap without a null check, so it has to be set through
     * setSelectedCategoryListener before the user can pick a row.
     */
    public SelectedCategoryListener categoryListener;
    /**
     * Open ids of the users returned by the handler-user request; first-level direct users and
     * third-level users are shown only if their id is in this list, while sub-departments are
     * listed regardless of it.
     */
    public List<String> selectedUserIds=new ArrayList<>();
    public QualityChooseWorkerDialog (Context context) {
        this.context = context;
    }

    /**
     * Builds the dialog without showing it; initViews runs before setContentView so the views
     * exist, and bindCancelClick runs last because it needs cancelView from initViews. Calling it
     * again makes a new Dialog and a new adapter, replacing the old references.
     */
    public void createDialog() {
        dialog = new Dialog(context, R.style.custom_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.home_dialog_choose_worker, null);
        initViews(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        // The base-class placement and width calls run first; the window attributes set after them
        // make the window span the full screen width with no margin, no decor padding and a
        // transparent background, so only the inflated layout's own backgrounds show.
        setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle);
        setDialogWidth(dialog, context, 0, 80);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0f;
        dialogWindow.setAttributes(lp);
        dialogWindow.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        dialogWindow.getDecorView().setBackgroundColor(0);
        bindCancelClick();
    }

    public void dismissDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Requests the department tree matching word, choosing the app code from isCenter, and hands
     * the list to the top-level adapter on the main thread. Only a successful, non-empty response
     * replaces the rows; an empty list or an error leaves the rows shown before, and the error
     * handler shows nothing.
     */
    public void getDepartmentTree(boolean isCenter,String word){
        String currentApp=isCenter? BaseConstant.currentApp0:BaseConstant.currentApp4;
        RxService.createApi(ApiInterface.class).getDepartmentTree(currentApp, BaseConstant.IS_PROJECT_MODEL,word,"",true).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DepartmentTreeRsp>() {
                    @Override
                    public void call(DepartmentTreeRsp departmentTreeRsp) {
                        if(departmentTreeRsp.isSuccess()&&departmentTreeRsp.getData()!=null&&departmentTreeRsp.getData().size()>0){
                            staffAdapter.setNewData(departmentTreeRsp.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
    /**
     * 设置事件监听
     */
    public interface SelectedCategoryListener{
        void selectedCategory(LocalModuleBean localModuleBean);

    }
    public SelectedCategoryListener getSelectedCategoryListener() {
        return categoryListener;
    }

    public void setSelectedCategoryListener(SelectedCategoryListener listener){
        this.categoryListener=listener;
    }

    /**
     * Needs createDialog first, as titleView is null until initViews has run.
     */
    public void setContent(String title) {
        titleView.setText(title);
    }
    /**
     * Entry point for loading: with no connection it shows a toast and requests nothing, otherwise
     * it starts the two-request chain. Call it after createDialog, because the responses write
     * into staffAdapter.
     */
    public void setData(boolean isCenter, String word) {
        if(!NetUtils.isConnected(context)){
            ToastUtils.showCenterToast("请检查网络连接");
            return;
        }
        loadHandlerUsers(isCenter,word);
    }
    /**
     * Does nothing before createDialog or while the dialog is already on screen.
     */
    public void showDialog() {
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * 初始化控件
     */
    public void initViews(View view) {
        titleView = (TextView) view.findViewById(R.id.tvTitle);
        confirmView = (TextView) view.findViewById(R.id.tvConfirm);
        cancelView = (TextView) view.findViewById(R.id.tvCancel);
        staffRecyclerView=view.findViewById(R.id.recyclerviewChooseStaff);

        staffRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        staffAdapter = new StaffAdapterFirst();
        staffRecyclerView.setAdapter(staffAdapter);


    }
    //获取该层级下的处理人
    public void loadHandlerUsers(boolean isCenter,String word) {
        // Fetches the enabled handler users for the fixed key with app code currentApp0 whatever
        // isCenter is; isCenter and word are only passed on to the tree request. It treats getData
        // as non-null whenever isSuccess is true, and a failure response shows its error message
        // and loads no tree.
        RxService.createApi(ApiInterface.class).getHandlerUserList(
                BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL,"KEY_ROUTING_INSPECT", false,word,"ENABLE")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrderHandlerUserRsp>() {
                    @Override
                    public void call(OrderHandlerUserRsp orderHandlerUserRsp) {
                        if (orderHandlerUserRsp.isSuccess()) {
                            // Clearing first keeps ids from an earlier search out of this one: a
                            // response with users a and b leaves exactly [a, b], and the tree
                            // request is sent only after that so the adapters filter against it.
                            selectedUserIds.clear();
                            for (int i = 0; i <orderHandlerUserRsp.getData().size() ; i++) {
                                selectedUserIds.add(orderHandlerUserRsp.getData().get(i).getUserOpenId());
                            }
                            getDepartmentTree(isCenter,word);

                        }else {
                            ToastUtils.showNormalShortToast(orderHandlerUserRsp.getErrorMsg());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    //取消
    public void bindCancelClick() {
        // Cancel only dismisses; categoryListener is not called, so the caller receives no
        // selection.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
    }


    /**
     * Third level: the users of one expanded sub-department, already filtered by the parent row to
     * ids found in selectedUserIds.
     */
    public class StaffThirdAdapter extends BaseQuickAdapter<DepartmentTreeRsp.DataBean.SubDepartmentListBean.UserAccountItemsBeanX, BaseViewHolder> {

        public StaffThirdAdapter() {
            super(R.layout.home_dialog_quality_add_staff_third_item);

        }
        @Override
        public void convert(BaseViewHolder helper, final DepartmentTreeRsp.DataBean.SubDepartmentListBean.UserAccountItemsBeanX user) {
            TextView tvName=helper.getView(R.id.tvName);
            ImageView checkBox = (ImageView) helper.getView(R.id.checkSelect);
            RelativeLayout root = (RelativeLayout) helper.getView(R.id.rlItem);

            if(user.isSelect()){
                checkBox.setBackgroundResource(R.drawable.quality_inspect_check);

            }else{
                checkBox.setBackgroundResource(R.drawable.quality_inspect_uncheck);
            }
            tvName.setText(user.getName());
            //选择成员
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is flipped and the list redrawn before closing, then the picked
                    // user goes out as a LocalModuleBean with the open id as id and the display
                    // name as name.
                    user.setSelect(!user.isSelect());
                    notifyDataSetChanged();
                    LocalModuleBean localModuleBean=new LocalModuleBean();
                    localModuleBean.setId(user.getUserOpenId());
                    localModuleBean.setName(user.getName());
                    categoryListener.selectedCategory(localModuleBean);
                    dismissDialog();
                }
            });
        }
    }

    /**
     * Second level: a mixed list of wrapper beans, each either a direct user of the expanded top
     * department or a sub-department that can expand into its own users.
     */
    public class StaffAdapterSecondAdapter extends BaseQuickAdapter<DepartmentTreeSecondBean, BaseViewHolder> {

        public StaffAdapterSecondAdapter() {
            super(R.layout.home_dialog_quality_add_staff_second_item);

        }
        @Override
        public void convert(BaseViewHolder helper, final DepartmentTreeSecondBean item) {
            RelativeLayout root = (RelativeLayout) helper.getView(R.id.rlItem);
            ImageView arrowView = (ImageView) helper.getView(R.id.ivSecondImage);
            ImageView checkBox = (ImageView) helper.getView(R.id.checkSecondSelect);
            RelativeLayout rlCircle = (RelativeLayout) helper.getView(R.id.rlSecondCircle);

            TextView title=helper.getView(R.id.tvName);
            RecyclerView staffRecyclerView=helper.getView(R.id.recyclerviewStaffSecond);
            staffRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // A fresh inner adapter is built on every bind, so the expanded content comes only
            // from the beans' flags and is never reused between rows.
            StaffThirdAdapter StaffThirdAdapter = new StaffThirdAdapter();
            staffRecyclerView.setAdapter(StaffThirdAdapter);
            DepartmentTreeRsp.DataBean.SubDepartmentListBean subDepartmentBean = item.getSubDepartmentListBean();
            DepartmentTreeRsp.DataBean.UserAccountItemsBean userBean = item.getUserAccountItemsBean();
            // Sub-department rows hide the check circle and show an arrow; here the select flag
            // means expanded, not checked.
            if(item.isSubDepartment()){//二级标题
                rlCircle.setVisibility(View.GONE);
                if(subDepartmentBean!=null){
                    title.setText(item.getSubDepartmentListBean().getDepartmentName());
                }
                // subDepartmentBean is read here outside the null check above, so a sub-department
                // wrapper has to carry a non-null bean.
                if(subDepartmentBean.isSelect()){
                    arrowView.setImageResource(R.drawable.inspect_quality_blue_down_arrow);
                    // Example: users a, b, c with selectedUserIds [b] give a third list holding
                    // only b; if none match, an empty list is set and the sub-department expands
                    // to no rows.
                    if(subDepartmentBean!=null&& subDepartmentBean.getUserAccountItems()!=null&& subDepartmentBean.getUserAccountItems().size()>0){
                        List<DepartmentTreeRsp.DataBean.SubDepartmentListBean.UserAccountItemsBeanX> UserAccountItemsBeanXListBean = new ArrayList<>();
                        for(int i=0;i< subDepartmentBean.getUserAccountItems().size();i++){
                            if(selectedUserIds.contains( subDepartmentBean.getUserAccountItems().get(i).getUserOpenId())){
                                UserAccountItemsBeanXListBean.add( subDepartmentBean.getUserAccountItems().get(i));
                        }
                        }
                        StaffThirdAdapter.setNewData(UserAccountItemsBeanXListBean);
                    }
                }else {
                    arrowView.setImageResource(R.drawable.inspect_quality_blue_right_arrow);
                }

            }else {
                // User rows show the check circle and hide the arrow; the row is filled only when
                // a user bean is present.
                rlCircle.setVisibility(View.VISIBLE);
                arrowView.setVisibility(View.GONE);
                if(userBean!=null){
                    if(item.getUserAccountItemsBean().isSelect()){
                        checkBox.setBackgroundResource(R.drawable.quality_inspect_check);

                    }else{
                        checkBox.setBackgroundResource(R.drawable.quality_inspect_uncheck);
                    }
                    title.setText(userBean.getName());
                }
            }
            //选择某一项
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A sub-department tap only toggles expansion and redraws this level; a
                        // user tap flips its flag, reports the user and closes, as in the third
                        // level.
                        if(item.isSubDepartment()){
                            subDepartmentBean.setSelect(!subDepartmentBean.isSelect());
                            StaffAdapterSecondAdapter.this.notifyDataSetChanged();
                        }else {
                            item.getUserAccountItemsBean().setSelect(!item.getUserAccountItemsBean().isSelect());
                            StaffAdapterSecondAdapter.this.notifyDataSetChanged();
                            LocalModuleBean localModuleBean=new LocalModuleBean();
                            localModuleBean.setId(item.getUserAccountItemsBean().getUserOpenId());
                            localModuleBean.setName(item.getUserAccountItemsBean().getName());
                            categoryListener.selectedCategory(localModuleBean);
                            dismissDialog();
                        }
                    }
                });
        }
    }


    /**
     * 一级adapter
     */
    public class StaffAdapterFirst extends BaseQuickAdapter<DepartmentTreeRsp.DataBean, BaseViewHolder> {


        public StaffAdapterFirst() {
            super(R.layout.home_dialog_quality_add_staff_first_item);

        }

        @Override
        public void convert(BaseViewHolder helper, final DepartmentTreeRsp.DataBean item) {
            ImageView arrowView = (ImageView) helper.getView(R.id.ivFirst);
            RelativeLayout root = (RelativeLayout) helper.getView(R.id.rlItem);
            TextView title=helper.getView(R.id.tvName);
            RecyclerView staffRecyclerView=helper.getView(R.id.recyclerviewStaffSecond);
            staffRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            StaffAdapterSecondAdapter staffAdapter = new StaffAdapterSecondAdapter();
            staffRecyclerView.setAdapter(staffAdapter);
            title.setText(item.getDepartmentName());
            // Collapsed rows build nothing below them. An expanded row lists the department's
            // direct users first, kept only if their open id is in selectedUserIds, then every
            // sub-department unfiltered; users a and c with ids [a, b] and two sub-departments
            // give three rows: a, then both sub-departments.
            if(item.isSelect()){
                arrowView.setImageResource(R.drawable.inspect_quality_blue_down_arrow);
                List<DepartmentTreeSecondBean>list = new ArrayList<>();
                if(item.getUserAccountItems()!=null&&item.getUserAccountItems().size()>0){
                    for(int i=0;i<item.getUserAccountItems().size();i++){
                        if(selectedUserIds.contains(item.getUserAccountItems().get(i).getUserOpenId())){
                            DepartmentTreeSecondBean bean = new DepartmentTreeSecondBean();
                            bean.setUserAccountItemsBean(item.getUserAccountItems().get(i));
                            bean.setSubDepartment(false);
                            list.add(bean);
                        }
                    }

                }
                if(item.getSubDepartmentList()!=null&&item.getSubDepartmentList().size()>0){
                    for(int i=0;i<item.getSubDepartmentList().size();i++){
                        DepartmentTreeSecondBean bean = new DepartmentTreeSecondBean();
                        bean.setSubDepartmentListBean(item.getSubDepartmentList().get(i));
                        bean.setSubDepartment(true);
                        list.add(bean);

                    }

                }
                staffAdapter.setNewData(list);
            }else {
                arrowView.setImageResource(R.drawable.inspect_quality_blue_right_arrow);

            }
            //选择某一项
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap only flips expansion; notifyDataSetChanged rebinds every top-level
                    // row, which rebuilds each nested adapter from its flags.
                    item.setSelect(!item.isSelect());
                    notifyDataSetChanged();
                }
            });
        }
    }
}
