/*
 * Shows a centered dialog that lists departments, their own persons and their subgroups as a
 * three-level expandable list, from which the user picks one person. setData clears every fold and
 * selection flag in the department tree, records the resource user ids with their open ids, and
 * hands the top-level departments to the first adapter. Expanding a department or group rebuilds
 * its nested list: persons appear there only if their account id is among the recorded ids, while
 * subgroups are listed regardless. Tapping a person toggles its selection flag, passes its open id
 * and name to the SelectedCategoryListener, and dismisses the dialog. createDialog must run before
 * setData, setContent and bindCancelListener, because it creates the views and the first adapter
 * they use.
 */
package com.meltavel.sc.inspection.popupwindow;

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
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.LocalModuleBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.QualityChoosePersonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCheckRsp;
import com.meltavel.sc.componentservice.dialog.BaseDialog;
import com.meltavel.sc.inspection.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QualityCacheChooseWorkerDialog extends BaseDialog {
    /**
     * Ids from the resource user list given to setData; they filter which persons the nested lists
     * show, with a match on account id. Cleared and refilled on each setData call.
     */
    public List<String> selectedAccountIds = new ArrayList<>();
    /**
     * Maps each resource user id to its user open id, and is refilled together with
     * selectedAccountIds. getOpenId reads it when a person is picked.
     */
    public HashMap<String, String> openIdMap = new HashMap<>();
    public  TextView titleView;
    public  TextView confirmView;
    public  TextView  cancelView;
    public  Dialog dialog;
    public  RecyclerView staffRecyclerView;
    public SelectedCategoryListener selectedCategoryListener;
    /**
     * Assigned as a side effect inside resetSelectState's condition and again in setData; it holds
     * the person tree of the last data set.
     */
    public  DownloadCheckRsp.DataBean.PersonImagesBean personImages;
    public Context context;
    public  DownloadCheckRsp.DataBean dataBean;
    public StaffAdapterFirst firstAdapter;
    public QualityCacheChooseWorkerDialog(Context context) {
        this.context = context;
    }

    /**
     * Builds the dialog and its content views; initViews runs before setContentView so that the
     * recycler and its adapter exist before any data arrives.
     */
    public void createDialog() {
        dialog = new Dialog(context, R.style.custom_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.inspection_dialog_choose_worker, null);
        initViews(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle);
        setDialogWidth(dialog, context, 0, 80);

        // After the BaseDialog helpers run, the window is forced to full width with no padding or
        // margin, and its minimum width is the screen width in pixels; the background colour 0
        // makes the decor view transparent so only the inflated layout is drawn.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.horizontalMargin = 0;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        dialogWindow.getDecorView().setBackgroundColor(0);

        // Needs cancelView, which initViews set above.
        bindCancelListener();

    }

    /**
     * Safe to call repeatedly or before createDialog; it does nothing unless a shown dialog
     * exists.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Static accessor used by the inner adapters to reach the outer instance's listener. It
     * returns whatever was set, so a person tap before setSelectedCategoryListener would call a
     * method on null.
     */
    public static SelectedCategoryListener getCategoryListener(QualityCacheChooseWorkerDialog dialog){
        return dialog.selectedCategoryListener;
    }

    public SelectedCategoryListener getSelectedCategoryListener() {
        return selectedCategoryListener;
    }

    /**
     * Requires createDialog first, because titleView is assigned in initViews.
     */
    public void setContent(String content) {
        titleView.setText(content);
    }

    /**
     * Replaces the dialog's content with the given data. Calling it before createDialog fails at
     * firstAdapter, if the department list is non-empty.
     */
    public void setData (DownloadCheckRsp.DataBean  dataBean){
        this.dataBean = dataBean;
        // Collapses all departments and groups and unselects all persons, so earlier picks stored
        // on the beans do not show again.
        resetSelectState(dataBean);
        // Both collections are cleared before refilling, so ids from a previous call never leak
        // into the filter.
        selectedAccountIds.clear();
        openIdMap.clear();
        // For each resource user, its id becomes a visible-person filter entry and the key to its
        // open id; for example, a user with id "a1" and open id "o1" adds "a1" to the list and
        // "a1"→"o1" to the map.
        if (!ArrayUtil.isEmpty(dataBean.getResourceUserList())){
               for (int i = 0; i < dataBean.getResourceUserList().size(); i++) {
                    selectedAccountIds.add(dataBean.getResourceUserList().get(i).getId());
                   openIdMap.put(dataBean.getResourceUserList().get(i).getId(),dataBean.getResourceUserList().get(i).getUserOpenId());
                    }//需要带着原数据进来的选中部门联系人
        }
        //设置配置人
        if (dataBean.getPersonImages()==null){
            // With no person tree the method stops here, and the first adapter is not given new
            // data.
            return;
        }
        personImages = dataBean.getPersonImages();
        if (ArrayUtil.isEmpty(personImages.getDepartments())){
            // An empty or null department list also returns before the adapter is updated.
            return;
        }
        List<DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean>departmentsList = personImages.getDepartments();
        // Top-level departments go to the first adapter; all arrive collapsed because
        // resetSelectState just cleared their fold flags.
        firstAdapter.setNewData(departmentsList);
    }



    public void setSelectedCategoryListener(SelectedCategoryListener selectedCategoryListener) {
        this.selectedCategoryListener = selectedCategoryListener;
    }



    /**
     * Callback for a single picked person; the LocalModuleBean carries the open id as its id and
     * the account name as its name.
     */
    public interface SelectedCategoryListener {
        void selectedCategory(LocalModuleBean selectedModule);
    }


    /**
     * Does nothing before createDialog or while the dialog is already showing.
     */
    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Binds the layout's views and attaches the top-level adapter, which setData later fills.
     */
    public void initViews(View view) {
        titleView = view.findViewById(R.id.tvTitle);
        confirmView = view.findViewById(R.id.tvConfirm);
        cancelView = view.findViewById(R.id.tvCancel);
        staffRecyclerView = view.findViewById(R.id.recyclerviewChooseStaff);
        staffRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        firstAdapter = new StaffAdapterFirst();
        staffRecyclerView.setAdapter(firstAdapter);
    }
    //获取openId
    public  String getOpenId (String id){
        // A linear scan of the keys, giving the same result as a direct lookup: a stored open id,
        // or "" when the id has no entry or maps to null. Example: with {"a1"→"o1"}, "a1" gives
        // "o1" and "b2" gives "". A null id throws at equals when the map is non-empty.
        for (String key : openIdMap.keySet()) {
                if (id.equals(key))
                    return openIdMap.get(key) != null ? openIdMap.get(key) : "";
               }
        return "";
        }
    /**
     * Walks departments, their direct persons, their groups and the groups' persons, setting every
     * fold flag to false and every select flag to false. Nothing happens when there is no person
     * tree or the department list is empty.
     */
    public void resetSelectState(DownloadCheckRsp.DataBean dataBean){
            //重置状态
            if (dataBean.getPersonImages() != null && (personImages = dataBean.getPersonImages()).getDepartments() != null
                    && personImages.getDepartments().size() > 0)
            {
                int departmentsSize =personImages.getDepartments().size();
                List<DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean>repairDepartments = personImages.getDepartments();
                for (int i = 0; i < departmentsSize; i++) {
                    DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean repairdep = repairDepartments.get(i);
                    // A false fold flag is drawn as collapsed, with a right arrow, by the adapters
                    // below.
                    repairdep.setFold(false);
                    if (!ArrayUtil.isEmpty(repairdep.getPersonDataList())){
                        int personDataListSize = repairdep.getPersonDataList().size();
                        for (int j = 0; j < personDataListSize; j++) {
                            repairdep.getPersonDataList().get(j).setSelect(false);
                        }
                    }
                    // Group fold flags and the persons inside groups are reset too, so nested
                    // expansion does not survive a new setData.
                    if (!ArrayUtil.isEmpty(repairdep.getDepartmentGroupList())){
                        int departmentGroupListSize =repairdep.getDepartmentGroupList().size();
                        for (int k = 0; k < departmentGroupListSize ; k++) {
                            repairdep.getDepartmentGroupList().get(k).setFold(false);
                            if (!ArrayUtil.isEmpty(repairdep.getDepartmentGroupList().get(k).getPersonDataList())){
                                List<DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean.DepartmentGroupListBean.PersonDataListBean> subPersonList = repairdep.getDepartmentGroupList().get(k).getPersonDataList();
                                for (int l = 0; l < subPersonList.size(); l++) {
                                    subPersonList.get(l).setSelect(false);
                                }
                            }
                        }
                    }

                }
            }
    }

    /**
     * Top-level rows: one per department, each with its own nested RecyclerView for persons and
     * groups.
     */
    public class StaffAdapterFirst extends BaseQuickAdapter <DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean,BaseViewHolder>{
        public StaffAdapterFirst() {
            super(R.layout.inspection_dialog_quality_add_staff_first_item);
        }
        /**
         * Each bind creates a fresh second-level adapter, so a collapsed department shows an empty
         * nested list, and an expanded one rebuilds its list from the beans on each refresh.
         */
        @Override
        public void convert(BaseViewHolder holder, final DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean department) {
            final ImageView arrowImage = holder.getView(R.id.ivFirst);
            RelativeLayout item = holder.getView(R.id.rlItem);
            TextView departmentName = holder.getView(R.id.tvName);
            RecyclerView recyclerView = holder.getView(R.id.recyclerviewStaffSecond);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            final StaffAdapterSecondAdapter secondAdapter = new StaffAdapterSecondAdapter();
            recyclerView.setAdapter(secondAdapter);
            departmentName.setText(department.getDepartmentName());
            // A true fold flag means expanded here: the down arrow is shown and the nested list is
            // filled.
            if (department.isFold()) {
                arrowImage.setImageResource(R.drawable.inspect_quality_blue_down_arrow);
                // Direct persons come first, filtered by selectedAccountIds on account id; for
                // example, persons "a1" and "c3" with only "a1" recorded give one person row.
                // Every group is then appended after them without filtering.
                List<QualityChoosePersonBean>secondDepartList= new ArrayList<>();
                List<DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean.PersonDataListBeanX>personDataList = department.getPersonDataList();
                //先加person  数据
                if (personDataList !=null&&department.getPersonDataList().size()>0){
                    for (int i = 0; i < department.getPersonDataList().size(); i++) {
                        if (selectedAccountIds.contains(department.getPersonDataList().get(i).getAccountId())){
                            QualityChoosePersonBean qualityChoosePersonBean = new QualityChoosePersonBean();
                            qualityChoosePersonBean.setSubDepartmentListBean(department.getPersonDataList().get(i));
                            qualityChoosePersonBean.setSubDepartment(false);
                            secondDepartList.add(qualityChoosePersonBean);
                        }

                    }
                }
                //再加部门数据
                if (department.getDepartmentGroupList()!=null&&department.getDepartmentGroupList().size()>0)
                {
                    for (int i = 0; i < department.getDepartmentGroupList().size(); i++) {
                        QualityChoosePersonBean qualityChoosePersonBean = new QualityChoosePersonBean();
                        qualityChoosePersonBean.setDepartmentGroupListBean(department.getDepartmentGroupList().get(i));
                        qualityChoosePersonBean.setSubDepartment(true);
                        secondDepartList.add(qualityChoosePersonBean);
                    }
                }
                // Leaving this branch unrun keeps the new adapter empty, which is how collapsing
                // hides the rows.
                secondAdapter.setNewData(secondDepartList);
            } else {
                arrowImage.setImageResource(R.drawable.inspect_quality_blue_right_arrow);
            }

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag lives on the department bean, so it survives the full rebind that
                    // notifyDataSetChanged triggers on all top-level rows.
                    department.setFold(!department.isFold());
                    notifyDataSetChanged();
                }
            });
        }
    }
    /**
     * Second-level rows mix two kinds, told apart by isSubDepartment: a group row with an arrow
     * and its own nested list, or a person row with a check circle.
     */
    public class StaffAdapterSecondAdapter extends BaseQuickAdapter<QualityChoosePersonBean,BaseViewHolder>{

        public StaffAdapterSecondAdapter() {
            super(R.layout.inspection_dialog_quality_add_staff_second_item);
        }

        @Override
        public void convert(BaseViewHolder holder, final QualityChoosePersonBean item) {

                RelativeLayout rlItem = holder.getView(R.id.rlItem);
                ImageView ivSecondAirTro = holder.getView(R.id.ivSecondImage);
                ImageView checkSelect = holder.getView(R.id.checkSecondSelect);
                RelativeLayout rlCircle = holder.getView(R.id.rlSecondCircle);
                TextView departmentName = holder.getView(R.id.tvName);
            RecyclerView recyclerView = holder.getView(R.id.recyclerviewStaffSecond);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            final StaffThirdAdapter thirdAdapter = new StaffThirdAdapter();
            recyclerView.setAdapter(thirdAdapter);
            // Only one of these is set for a given row: the group bean for a group row, the person
            // bean for a person row.
            final DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean.DepartmentGroupListBean groupBean =item.getDepartmentGroupListBean();
            final DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean.PersonDataListBeanX personBean = item.getSubDepartmentListBean();
            boolean isSubDepartment = item.isSubDepartment();
            if (isSubDepartment){
                //部门项
                rlCircle.setVisibility(View.GONE);
                ivSecondAirTro.setVisibility(View.VISIBLE);
                if (groupBean!=null)
                    departmentName.setText(groupBean.getDepartmentName());
                // The fold flag is read even when groupBean is null, unlike the name above, so a
                // group row needs a group bean.
                if (groupBean.isFold()){
                    ivSecondAirTro.setImageResource(R.drawable.inspect_quality_blue_down_arrow);
                    List<DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean.DepartmentGroupListBean.PersonDataListBean>secondDepartList = new ArrayList<>();
                    // Group persons are filtered by selectedAccountIds the same way as direct
                    // persons; if the group has no persons, the third adapter is left empty.
                    if (groupBean!=null&&groupBean.getPersonDataList()!=null&&groupBean.getPersonDataList().size()>0){
                        int groupPersonDataSize = groupBean.getPersonDataList().size();
                        for (int i = 0; i < groupPersonDataSize; i++) {
                            if (selectedAccountIds.contains(groupBean.getPersonDataList().get(i).getAccountId())){
                                secondDepartList.add(groupBean.getPersonDataList().get(i));
                            }

                        }
                        thirdAdapter.setNewData(secondDepartList);
                    }
                }else {
                    ivSecondAirTro.setImageResource(R.drawable.inspect_quality_blue_right_arrow);
                }
            }else {
                //人员项

                rlCircle.setVisibility(View.VISIBLE);
                ivSecondAirTro.setVisibility(View.GONE);
                // The check drawable mirrors the bean's select flag, which resetSelectState clears
                // on each setData.
                if (personBean !=null) {
                    departmentName.setText(personBean.getAccountName());
                    if (personBean.isSelect()){
                        checkSelect.setBackgroundResource(R.drawable.quality_inspect_check);

                    }else {
                        checkSelect.setBackgroundResource(R.drawable.quality_inspect_uncheck);

                    }
                }
            }

            // Group taps toggle expansion and refresh only this nested list; person taps pick that
            // person.
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isSubDepartment()){
                        groupBean.setFold(!groupBean.isFold());
                        notifyDataSetChanged();
                    }else {
                        // The flag is toggled before the callback, but the dialog closes straight
                        // after, so the change mainly persists on the bean until the next setData
                        // clears it.
                        personBean.setSelect(!personBean.isSelect());
                        notifyDataSetChanged();

                        // The id sent to the listener is the open id from openIdMap, not the
                        // account id; an unmapped account gives "".
                        LocalModuleBean addSecondChooseBean = new LocalModuleBean();
                        addSecondChooseBean.setId(getOpenId(personBean.getAccountId()));
                        addSecondChooseBean.setName(personBean.getAccountName());
                        getCategoryListener(QualityCacheChooseWorkerDialog.this).selectedCategory(addSecondChooseBean);
                        LogUtils.log("-2--name"+personBean.getAccountId()+"-openID-"+getOpenId(personBean.getAccountId()));
                        // One tap is one pick: the dialog closes after notifying the listener.
                        QualityCacheChooseWorkerDialog.this.dismissDialog();
                    }
                }
            });

        }
    }

    /**
     * Third-level rows: persons inside an expanded group, already filtered by the second-level
     * adapter.
     */
    public class StaffThirdAdapter extends BaseQuickAdapter<DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean.DepartmentGroupListBean.PersonDataListBean,BaseViewHolder>{

        public StaffThirdAdapter() {
            super(R.layout.inspection_dialog_quality_add_staff_third_item);
        }

        @Override
        public void convert(BaseViewHolder holder, final DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean.DepartmentGroupListBean.PersonDataListBean item) {
            TextView departmentName = holder.getView(R.id.tvName);
            ImageView checkSelect = holder.getView(R.id.checkSelect);
            RelativeLayout rlItem = holder.getView(R.id.rlItem);
            if (item.isSelect()){
                checkSelect.setBackgroundResource(R.drawable.quality_inspect_check);
            }else {
                checkSelect.setBackgroundResource(R.drawable.quality_inspect_uncheck);
            }
            departmentName.setText(item.getAccountName());
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same pick flow as a person row at the second level: toggle, build the bean
                    // from open id and name, notify the listener, log, then dismiss.
                    item.setSelect(!item.isSelect());
                    notifyDataSetChanged();
                    LocalModuleBean addSecondChooseBean = new LocalModuleBean();
                    addSecondChooseBean.setId(getOpenId(item.getAccountId()));
                    addSecondChooseBean.setName(item.getAccountName());
                    getCategoryListener(QualityCacheChooseWorkerDialog.this).selectedCategory(addSecondChooseBean);
                    LogUtils.log("-3--name"+item.getAccountId()+"-openID-"+getOpenId(item.getAccountId()));

                    QualityCacheChooseWorkerDialog.this.dismissDialog();
                }
            });

        }
    }
    /**
     * The cancel view only closes the dialog; no listener call is made.
     */
    public void bindCancelListener() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QualityCacheChooseWorkerDialog.this.dismissDialog();
            }
        });
    }
}
