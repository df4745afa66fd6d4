/*
 * Runs a three-level category picker inside a full-width dialog, with one vertical list per level.
 * Tapping an entry checks only that entry, stores its id and name in the shared businessType bean,
 * and fills the next list with the entry's children. When the tapped entry has no children, or
 * sits at the third level, the bean goes to selectedCategoryListener and the dialog closes. Call
 * the constructor first, then createDialog, which builds the views and adapters, then
 * setCategoryList, which needs those adapters, then showDialog.
 */
package com.meltavel.sc.workorder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.BusinessTypeBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentCategoryListBean;
import com.meltavel.sc.componentservice.dialog.BaseDialog;
import com.meltavel.sc.workorder.R;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderGovernCategoryDetailDialog extends BaseDialog {
    public Context context;
    public Dialog dialog;

    public TextView cancelButton;
    public RecyclerView firstRecyclerView;
    public RecyclerView secondRecyclerView;
    public RecyclerView thirdRecyclerView;

    public MyAdapter1 firstAdapter;
    public MyAdapter2 secondAdapter;
    public MyAdapter3 thirdAdapter;

    /**
     * First-level data, kept as the same list reference the caller passes to setCategoryList. The
     * click handlers set checked flags on these beans in place, so the caller's objects keep the
     * selection for a later setData.
     */
    public List<WorkOrderGovernmentCategoryListBean.DataBean> categoryList;
    /**
     * Replaced by the children list of the tapped first-level entry, or by secondAdapter.getData()
     * in setData. The second-level handler indexes it by adapter position, so it has to hold
     * exactly the rows secondAdapter shows.
     */
    public List<WorkOrderGovernmentCategoryListBean.DataBean.OrderCategoryListRowVoListBean> secondCategoryList = new ArrayList<>();
    public List<WorkOrderGovernmentCategoryListBean.DataBean.OrderCategoryListRowVoListBean> thirdCategoryList = new ArrayList<>();

    /**
     * One bean is reused for every pick and handed to the listener each time. Only the first,
     * second and third flags are reset, so ids and names from an earlier pick stay set until a new
     * pick overwrites them.
     */
    public BusinessTypeBean businessType=new BusinessTypeBean();

    public interface SelectedCategoryListener {
        void selectedCategory(BusinessTypeBean businessType);
    }

    public SelectedCategoryListener selectedCategoryListener;

    /**
     * Only stores the context; no window, view or adapter exists until createDialog runs.
     */
    public WorkOrderGovernCategoryDetailDialog(Context context) {
        this.context = context;
    }

    public void createDialog() {
        dialog = new Dialog(context, R.style.custom_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_taskworkorder_category, null);

        cancelButton = (TextView) view.findViewById(R.id.tvCancel);
        firstRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview1);
        secondRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview2);
        thirdRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview3);

        // Has to come after the findViewById calls, because initAdapter attaches layout managers
        // and adapters to the three RecyclerViews found above.
        initAdapter();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        // Tapping outside closes the dialog without calling the listener, so the caller gets no
        // selection in that case.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle);
        setDialogWidth(dialog, context, 0, 80);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Together with zero padding, zero horizontal margin and a minimum width of the screen
        // width, MATCH_PARENT makes the window span the whole display. These attributes are set
        // after setDialogWidth.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.horizontalMargin = 0.0f;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        // A fully transparent ARGB colour, so only the inflated layout's own background shows.
        dialogWindow.getDecorView().setBackgroundColor(0x00000000);
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Redraws the first level from its current checked flags and empties the second and third
        // lists. It does nothing until createDialog has built all three adapters.
        if (this.firstAdapter != null && this.secondAdapter != null && this.thirdAdapter != null) {
            this.firstAdapter.notifyDataSetChanged();
            this.secondAdapter.setNewData(null);
            this.thirdAdapter.setNewData(null);
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void dismissDialog() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    public void initAdapter() {
        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager instance
        // can be attached to only one RecyclerView.
        LinearLayoutManager linear = new LinearLayoutManager(this.context);
        linear.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager linear1 = new LinearLayoutManager(this.context);
        linear1.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager linear2 = new LinearLayoutManager(this.context);
        linear2.setOrientation(LinearLayoutManager.VERTICAL);

        this.firstRecyclerView.setLayoutManager(linear);
        this.secondRecyclerView.setLayoutManager(linear1);
        this.thirdRecyclerView.setLayoutManager(linear2);
        firstAdapter = new MyAdapter1();
        secondAdapter = new MyAdapter2();
        thirdAdapter = new MyAdapter3();

        firstRecyclerView.setAdapter(firstAdapter);
        secondRecyclerView.setAdapter(secondAdapter);
        thirdRecyclerView.setAdapter(thirdAdapter);

        /**
         * 第一级别
         */
        firstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //选中check
                for (int j = 0; j < categoryList.size(); j++) {
                    if (j == position) {
                        categoryList.get(position).setChecked(true);
                    } else {
                        categoryList.get(j).setChecked(false);
                    }
                }
                firstAdapter.notifyDataSetChanged();

                WorkOrderGovernmentCategoryListBean.DataBean tmpCategoryBean = categoryList.get(position);
                businessType.setFirst(true);
                businessType.setFirstId(tmpCategoryBean.getOrderCategoryId());
                businessType.setFirstType(tmpCategoryBean.getCategoryName());

                // Entries with children keep the selection open and show the next level. A null or
                // empty child list ends the selection at level one.
                if (categoryList.get(position).getOrderCategoryListRowVoList() != null && categoryList.get(position).getOrderCategoryListRowVoList().size() > 0) {
                    // The second list is the child list itself, so clearing the checks below
                    // writes into the category tree that categoryList holds.
                    secondCategoryList = categoryList.get(position).getOrderCategoryListRowVoList();

                    for (int s = 0; s < secondCategoryList.size(); s++) {
                        WorkOrderGovernmentCategoryListBean.DataBean.OrderCategoryListRowVoListBean bean = secondCategoryList.get(s);
                        if (bean != null) {
                            secondCategoryList.get(s).setChecked(false);
                        }
                    }
                    secondAdapter.setNewData(secondCategoryList);
                } else {
                    //清除第二，第三级别
                    clearSecondAdapter();
                    clearThirdAdapter();
                    businessType.setSecond(false);
                    businessType.setThrid(false);
                    selectedCategoryListener.selectedCategory(businessType);
                    dismissDialog();
                }

                // Runs in both branches, so a new first-level pick always empties the third list,
                // which belonged to the previous second-level entry.
                clearThirdAdapter();
            }
        });

        //第二级别
        secondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //选中check
                if (secondCategoryList.size() > 0) {
                    for (int j = 0; j < secondCategoryList.size(); j++) {
                        WorkOrderGovernmentCategoryListBean.DataBean.OrderCategoryListRowVoListBean bean = secondCategoryList.get(position);
                        if (bean != null) {
                            if (j == position) {
                                secondCategoryList.get(position).setChecked(true);
                            } else {
                                secondCategoryList.get(j).setChecked(false);
                            }
                        }
                    }
                    secondAdapter.notifyDataSetChanged();

                    businessType.setSecond(true);
                    businessType.setSecondId(secondCategoryList.get(position).getOrderCategoryId());
                    businessType.setSecondType(secondCategoryList.get(position).getCategoryName());

                    // Children open the third level with every check cleared. Without children the
                    // selection ends here with second set and third cleared.
                    if (secondCategoryList.get(position).getOrderCategoryListRowVoList() != null && secondCategoryList.get(position).getOrderCategoryListRowVoList().size() > 0) {
                        thirdCategoryList = secondCategoryList.get(position).getOrderCategoryListRowVoList();

                        // Clears marks left from an earlier visit to this same child list, since
                        // the beans are shared.
                        for (int j=0;j<thirdCategoryList.size();j++){
                            thirdCategoryList.get(j).setChecked(false);
                        }
                        thirdAdapter.setNewData(thirdCategoryList);
                    } else {
                        businessType.setThrid(false);
                        selectedCategoryListener.selectedCategory(businessType);
                        dismissDialog();
                        clearThirdAdapter();
                    }
                }
            }
        });

        //第三级别
        thirdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //选中check
                if (thirdCategoryList.size() > 0) {
                    for (int j = 0; j < thirdCategoryList.size(); j++) {
                        if (j == position) {
                            thirdCategoryList.get(position).setChecked(true);
                        } else {
                            thirdCategoryList.get(j).setChecked(false);
                        }
                    }
                    thirdAdapter.notifyDataSetChanged();

                    WorkOrderGovernmentCategoryListBean.DataBean.OrderCategoryListRowVoListBean tmpCategoryBean = thirdCategoryList.get(position);
                    businessType.setThrid(true);
                    businessType.setThirdId(tmpCategoryBean.getOrderCategoryId());
                    businessType.setThirdType(tmpCategoryBean.getCategoryName());

                    selectedCategoryListener.selectedCategory(businessType);
                    dismissDialog();

                }
            }
        });
    }

    /**
     * Binds first-level rows. A checked row shows the check mark and disables its name view. Other
     * rows set the mark to GONE, so it takes no space.
     */
    public class MyAdapter1 extends BaseQuickAdapter<WorkOrderGovernmentCategoryListBean.DataBean, BaseViewHolder> {

        public MyAdapter1() {
            super(R.layout.dialog_taskworkorder_category_item);
        }

        @Override
        public void convert(BaseViewHolder helper, WorkOrderGovernmentCategoryListBean.DataBean item) {
            TextView tvName = (TextView) helper.getView(R.id.tvName);
            ImageView imageCheckMark = (ImageView) helper.getView(R.id.imageViewCheckMark);
            TextUtils.filtNull(tvName, item.getCategoryName());

            if (item.isChecked()) {
                imageCheckMark.setVisibility(View.VISIBLE);
                tvName.setEnabled(false);
            } else {
                imageCheckMark.setVisibility(View.GONE);
                tvName.setEnabled(true);
            }
        }
    }

    /**
     * Binds second-level rows the same way as MyAdapter1, using the same item layout.
     */
    public class MyAdapter2 extends BaseQuickAdapter<WorkOrderGovernmentCategoryListBean.DataBean.OrderCategoryListRowVoListBean, BaseViewHolder> {
        public MyAdapter2() {
            super(R.layout.dialog_taskworkorder_category_item);
        }

        @Override
        public void convert(BaseViewHolder helper, WorkOrderGovernmentCategoryListBean.DataBean.OrderCategoryListRowVoListBean item) {
            TextView tvName = (TextView) helper.getView(R.id.tvName);
            TextUtils.filtNull(tvName, item.getCategoryName());
            ImageView imageCheckMark = (ImageView) helper.getView(R.id.imageViewCheckMark);

            if (item.isChecked()) {
                imageCheckMark.setVisibility(View.VISIBLE);
                tvName.setEnabled(false);
            } else {
                imageCheckMark.setVisibility(View.GONE);
                tvName.setEnabled(true);
            }

        }
    }

    /**
     * Binds third-level rows the same way, using the same item layout.
     */
    public class MyAdapter3 extends BaseQuickAdapter<WorkOrderGovernmentCategoryListBean.DataBean.OrderCategoryListRowVoListBean, BaseViewHolder> {

        public MyAdapter3() {
            super(R.layout.dialog_taskworkorder_category_item);
        }

        @Override
        public void convert(BaseViewHolder helper, WorkOrderGovernmentCategoryListBean.DataBean.OrderCategoryListRowVoListBean item) {
            TextView tvName = (TextView) helper.getView(R.id.tvName);
            TextUtils.filtNull(tvName, item.getCategoryName());
            ImageView imageCheckMark = (ImageView) helper.getView(R.id.imageViewCheckMark);

            if (item.isChecked()) {
                imageCheckMark.setVisibility(View.VISIBLE);
                tvName.setEnabled(false);
            } else {
                imageCheckMark.setVisibility(View.GONE);
                tvName.setEnabled(true);
            }

        }
    }

    /**
     * Keeps the list for the click handlers, then fills the adapters. The adapters must already
     * exist, so createDialog runs first.
     */
    public void setCategoryList(List<WorkOrderGovernmentCategoryListBean.DataBean> dataListBeanList) {
        this.categoryList = dataListBeanList;
        setData(dataListBeanList);
    }

    /**
     * The list must be non-null because size() is called on it; an empty list leaves every adapter
     * unchanged. Each checked first-level entry puts its children into the second list. Inside
     * that, the first checked child puts its own children into the third list.
     */
    public final void setData(List<WorkOrderGovernmentCategoryListBean.DataBean> dataListBean) {
        if (dataListBean.size() > 0) {
            firstAdapter.setNewData(dataListBean);
            for (WorkOrderGovernmentCategoryListBean.DataBean tmpDataListBean : dataListBean) {
                if (tmpDataListBean.isChecked()) {
                    secondAdapter.setNewData(tmpDataListBean.getOrderCategoryListRowVoList());
                    // Reads back the adapter's data so that second-level taps index the same list
                    // that is displayed.
                    secondCategoryList = secondAdapter.getData();
                    if (ArrayUtil.isEmpty(tmpDataListBean.getOrderCategoryListRowVoList())) {
                        // Returns from setData itself, not just this iteration, so first-level
                        // entries after an empty checked one are not examined.
                        return;
                    }
                    for (WorkOrderGovernmentCategoryListBean.DataBean.OrderCategoryListRowVoListBean bean : tmpDataListBean.getOrderCategoryListRowVoList()) {
                        if (bean.isChecked()) {
                            thirdAdapter.setNewData(bean.getOrderCategoryListRowVoList());
                            thirdCategoryList = thirdAdapter.getData();
                            // Only the first checked second-level entry restores a third list.
                            break;
                        }

                    }
                }
            }

        }
    }

    public void setSelectedCategoryListener(SelectedCategoryListener selectedCategoryListener) {
        this.selectedCategoryListener = selectedCategoryListener;
    }

    public SelectedCategoryListener getSelectedCategoryListener() {
        return this.selectedCategoryListener;
    }

    /**
     * Shows the dialog only after createDialog has built it, and only when it is not already
     * visible.
     */
    public void showDialog() {
        if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
        }
    }

    /**
     * Passes a new empty list, so the adapter shows no rows and does not keep its old data list.
     */
    public void clearSecondAdapter() {
        List<WorkOrderGovernmentCategoryListBean.DataBean.OrderCategoryListRowVoListBean> orderCategoryRowVoList = new ArrayList<>();
        secondAdapter.setNewData(orderCategoryRowVoList);
    }

    public void clearThirdAdapter() {
        List<WorkOrderGovernmentCategoryListBean.DataBean.OrderCategoryListRowVoListBean> orderCategoryRowVoList = new ArrayList<>();
        thirdAdapter.setNewData(orderCategoryRowVoList);
    }
}
