/*
 * Shows a three-column picker for a category tree of up to three levels and reports the user's
 * choice through SelectedCategoryListener. createDialog builds the window and, through
 * initAdapter, the three lists and their click handlers. setCategoryList must come after
 * createDialog, since it fills the adapters created there, and setSelectedCategoryListener must
 * come before any pick that ends the choice. A click in one column marks that item checked and
 * writes its id and name into the shared selectedCategory. It then either loads the item's
 * children into the next column or, when there are none, sends selectedCategory to the listener
 * and closes the dialog. The subCategories and thirdCategories fields hold the lists the lower
 * columns show, so each handler reads the level the user sees.
 */
package com.meltavel.sc.workorder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.componentservice.dialog.BaseDialog;
import com.meltavel.sc.workorder.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 工单分类选择Dialog
 */
public class WorkOrderCategoryDetailDialog extends BaseDialog {

    public Context context;
    public Dialog dialog;

    public TextView cancelView;

    public RecyclerView firstRecycler;
    public MyAdapter1 categoryAdapter;
    public RecyclerView secondRecycler;
    public MyAdapter2 subCategoryAdapter;
    public RecyclerView thirdRecycler;
    public MyAdapter3 thirdCategoryAdapter;

    public SelectedCategoryListener selectedCategoryListener;
    /**
     * Top level of the tree, set by setCategoryList and read by the first column's click handler,
     * which calls size() on it, so it must be set before the user can click there.
     */
    public List<BusinessTypeRsp.DataBean> categories;
    /**
     * Replaced rather than filled whenever a new level is shown; they start as empty lists so the
     * size checks in the second and third handlers see zero instead of null.
     */
    public List<BusinessTypeRsp.DataBean.SubTypeListBeanX> subCategories = new ArrayList<>();
    public List<BusinessTypeRsp.DataBean.SubTypeListBeanX.SubTypeListBean> thirdCategories = new ArrayList<>();

    /**
     * One object reused for every pick and passed to the listener each time. The first, second and
     * third flags tell which levels hold a current value, because an id or name from an earlier,
     * deeper pick is not cleared when a shallower pick ends the choice.
     */
    public BusinessTypeBean selectedCategory = new BusinessTypeBean();


    public WorkOrderCategoryDetailDialog(Context context) {
        this.context = context;
    }


    /**
     * Builds the dialog without showing it; showDialog does that afterwards. The three list
     * lookups must run before initAdapter, which attaches layout managers and adapters to them.
     */
    public void createDialog() {
        dialog = new Dialog(context, R.style.custom_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.dialog_taskworkorder_category, null);
        cancelView = view.findViewById(R.id.tvCancel);
        firstRecycler = view.findViewById(R.id.recyclerview1);
        secondRecycler = view.findViewById(R.id.recyclerview2);
        thirdRecycler = view.findViewById(R.id.recyclerview3);
        initAdapter();
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        // The base-class helpers run first; the window attributes below then widen the dialog to
        // the full screen width.
        setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle);
        setDialogWidth(dialog, context, 0, 80);
        Window window = dialog.getWindow();
        // Clearing the decor padding, setting MATCH_PARENT and a minimum width equal to the
        // display width stretches the dialog edge to edge, and the transparent background lets the
        // inflated layout supply its own look.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.horizontalMargin = 0f;
        window.setAttributes(layoutParams);
        window.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);


    }

    /**
     * Does nothing when createDialog has not run or the dialog is already hidden, so every handler
     * can call it without checking first.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Receives the shared selectedCategory object itself, once the user reaches an item with no
     * deeper level.
     */
    public interface SelectedCategoryListener {
        void selectedCategory(BusinessTypeBean selectedCategory);
    }

    public SelectedCategoryListener getSelectedCategoryListener() {
        return selectedCategoryListener;
    }

    /**
     * Gives each column a vertical list and its adapter, then wires the three click handlers that
     * drive the cascade from column to column.
     */
    public void initAdapter() {
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(context);
        linearLayoutManager3.setOrientation(RecyclerView.VERTICAL);
        firstRecycler.setLayoutManager(linearLayoutManager1);
        secondRecycler.setLayoutManager(linearLayoutManager2);
        thirdRecycler.setLayoutManager(linearLayoutManager3);
        categoryAdapter = new MyAdapter1();
        subCategoryAdapter = new MyAdapter2();
        thirdCategoryAdapter = new MyAdapter3();
        firstRecycler.setAdapter(categoryAdapter);
        secondRecycler.setAdapter(subCategoryAdapter);
        thirdRecycler.setAdapter(thirdCategoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: only the clicked item keeps checked true, and
                // notifyDataSetChanged redraws every row's check mark.
                for (int i = 0; i < categories.size(); i++) {
                    if (i == position) {
                        categories.get(position).setChecked(true);
                    } else {
                        categories.get(i).setChecked(false);
                    }
                }
                categoryAdapter.notifyDataSetChanged();
                BusinessTypeRsp.DataBean selected = categories.get(position);

                // Example: list [A, B], where A has no children and B has B1 and B2. Clicking A at
                // position 0 stores A's id and name, empties both lower columns, sets the second
                // and third flags false, reports and closes. Clicking B instead shows B1 and B2,
                // both unchecked, in the second column and keeps the dialog open.
                selectedCategory.setFirst(true);
                selectedCategory.setFirstId(selected.getId());
                selectedCategory.setFirstType(selected.getTypeName());

                if (categories.get(position).getSubTypeList() == null || categories.get(position).getSubTypeList().size() <= 0) {
                    clearSubCategories();
                    clearThirdCategories();
                    selectedCategory.setSecond(false);
                    selectedCategory.setThrid(false);
                    selectedCategoryListener.selectedCategory(selectedCategory);
                    dismissDialog();
                } else {
                    // Child checks are reset so a mark left from an earlier visit to this branch
                    // does not show.
                    subCategories = categories.get(position).getSubTypeList();
                    for (int i = 0; i < subCategories.size(); i++) {
                        if (subCategories.get(i) != null) {
                            subCategories.get(i).setChecked(false);
                        }
                    }
                    subCategoryAdapter.setNewData(subCategories);

                }

                // Runs on both paths, so third-level items from the previous top pick never stay
                // visible under a new one.
                clearThirdCategories();
            }
        });

        subCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes into subCategories, the list last loaded into the second
                // column.
                if (subCategories.size() > 0) {
                    for (int i = 0; i < subCategories.size(); i++) {
                        if (subCategories.get(position) != null) {
                            if (i == position) {
                                subCategories.get(position).setChecked(true);
                            } else {
                                subCategories.get(i).setChecked(false);
                            }
                        }
                    }
                    subCategoryAdapter.notifyDataSetChanged();
                    // Only the second-level fields change here; the first-level values from the
                    // earlier top click stay in selectedCategory.
                    selectedCategory.setSecond(true);
                    selectedCategory.setSecondId(subCategories.get(position).getId());
                    selectedCategory.setSecondType(subCategories.get(position).getTypeName());
                    // A second-level item without children ends the choice at this point; one with
                    // children becomes the source of thirdCategories, and the third column shows
                    // those children with every check cleared.
                    if (subCategories.get(position).getSubTypeList() == null || subCategories.get(position).getSubTypeList().size() <= 0) {
                        selectedCategory.setThrid(false);
                        selectedCategoryListener.selectedCategory(selectedCategory);
                        dismissDialog();
                        clearThirdCategories();
                    } else {
                        thirdCategories = subCategories.get(position).getSubTypeList();
                        for (int i = 0; i < thirdCategories.size(); i++) {
                            thirdCategories.get(i).setChecked(false);
                        }
                        thirdCategoryAdapter.setNewData(thirdCategories);
                    }
                }
            }
        });

        thirdCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (thirdCategories.size() > 0) {
                    for (int i = 0; i < thirdCategories.size(); i++) {
                        if (i == position) {
                            thirdCategories.get(position).setChecked(true);
                        } else {
                            thirdCategories.get(i).setChecked(false);
                        }
                    }
                    thirdCategoryAdapter.notifyDataSetChanged();
                    BusinessTypeRsp.DataBean.SubTypeListBeanX.SubTypeListBean selected = thirdCategories.get(position);
                    // A click in this column always reports the choice and closes the dialog,
                    // since no deeper column exists.
                    selectedCategory.setThrid(true);
                    selectedCategory.setThirdId(selected.getId());
                    selectedCategory.setThirdType(selected.getTypeName());
                    selectedCategoryListener.selectedCategory(selectedCategory);
                    dismissDialog();
                }
            }
        });
    }

    /**
     * Redraws the first column from its current items and empties the lower two. It returns at
     * once if createDialog has not yet made the adapters.
     */
    public void refreshData() {
        if (categoryAdapter == null || subCategoryAdapter == null || thirdCategoryAdapter == null) {
            return;
        }
        categoryAdapter.notifyDataSetChanged();
        subCategoryAdapter.setNewData(null);
        thirdCategoryAdapter.setNewData(null);
    }

    /**
     * Stores the list for the click handlers and hands it to setData, so the handlers index the
     * same list the first column shows.
     */
    public void setCategoryList(List<BusinessTypeRsp.DataBean> categories) {
        this.categories = categories;
        setData(categories);
    }

    /**
     * Restores an earlier choice from checked flags already present in the data. It shows the top
     * level, then the children of a checked top item, then the children of that item's checked
     * child. Expects a non-null list; an empty one leaves all three columns untouched.
     */
    public final void setData(List<BusinessTypeRsp.DataBean> categories) {

        if (categories.size() > 0) {
            categoryAdapter.setNewData(categories);
            cycle1:
            {
                for (BusinessTypeRsp.DataBean topCategory : categories) {
                    if (topCategory.isChecked()) {
                        // The subCategories and thirdCategories fields follow the adapters' data,
                        // so the click handlers read the lists that are shown.
                        subCategoryAdapter.setNewData(topCategory.getSubTypeList());
                        subCategories = subCategoryAdapter.getData();
                        // break cycle1 leaves the whole top-level loop, not just this item, when
                        // the checked top item has no children.
                        if (ArrayUtil.isEmpty(topCategory.getSubTypeList())) {
                            break cycle1;
                        }
                        cycle2:
                        {
                            // Only the first checked child is shown, because break cycle2 ends the
                            // search there, while the outer loop goes on to later top items.
                            for (BusinessTypeRsp.DataBean.SubTypeListBeanX level3Category : topCategory.getSubTypeList()) {
                                if (level3Category.isChecked()) {
                                    thirdCategoryAdapter.setNewData(level3Category.getSubTypeList());
                                    thirdCategories = thirdCategoryAdapter.getData();
                                    break cycle2;
                                }
                            }
                        }


                    }
                }
            }


        }

    }

    public void setSelectedCategoryListener(SelectedCategoryListener selectedCategoryListener) {
        this.selectedCategoryListener = selectedCategoryListener;
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }


    public class MyAdapter1 extends BaseQuickAdapter<BusinessTypeRsp.DataBean, BaseViewHolder> {

        /**
         * All three adapters share one row layout; only the item type and the text shown differ.
         */
        public MyAdapter1() {
            super(R.layout.dialog_taskworkorder_category_item);
        }

        @Override
        public void convert(BaseViewHolder helper, BusinessTypeRsp.DataBean item) {
            TextView textView = helper.getView(R.id.tvName);
            ImageView imageView = helper.getView(R.id.imageViewCheckMark);
            // Top-level rows show the item's full path, while the two lower columns show the type
            // name.
            TextUtils.filtNull(textView, item.getFullPath());
            // A checked row shows the check mark and disables its text view, so the enabled state
            // marks the current pick.
            if (item.isChecked()) {
                imageView.setVisibility(View.VISIBLE);
                textView.setEnabled(false);
            } else {
                imageView.setVisibility(View.GONE);
                textView.setEnabled(true);
            }

        }
    }

    public class MyAdapter2 extends BaseQuickAdapter<BusinessTypeRsp.DataBean.SubTypeListBeanX, BaseViewHolder> {

        public MyAdapter2() {
            super(R.layout.dialog_taskworkorder_category_item);
        }

        @Override
        public void convert(BaseViewHolder helper, BusinessTypeRsp.DataBean.SubTypeListBeanX item) {
            TextView textView = helper.getView(R.id.tvName);
            TextUtils.filtNull(textView, item.getTypeName());
            ImageView imageView = helper.getView(R.id.imageViewCheckMark);
            if (item.isChecked()) {
                imageView.setVisibility(View.VISIBLE);
                textView.setEnabled(false);
            } else {
                imageView.setVisibility(View.GONE);
                textView.setEnabled(true);
            }
        }
    }

    public class MyAdapter3 extends BaseQuickAdapter<BusinessTypeRsp.DataBean.SubTypeListBeanX.SubTypeListBean, BaseViewHolder> {

        public MyAdapter3() {
            super(R.layout.dialog_taskworkorder_category_item);
        }

        @Override
        public void convert(BaseViewHolder helper, BusinessTypeRsp.DataBean.SubTypeListBeanX.SubTypeListBean item) {
            TextView textView = helper.getView(R.id.tvName);
            TextUtils.filtNull(textView, item.getTypeName());
            ImageView imageView = helper.getView(R.id.imageViewCheckMark);
            if (item.isChecked()) {
                imageView.setVisibility(View.VISIBLE);
                textView.setEnabled(false);
            } else {
                imageView.setVisibility(View.GONE);
                textView.setEnabled(true);
            }
        }
    }

    /**
     * Empties the second column by giving its adapter a new empty list.
     */
    public void clearSubCategories() {
        ArrayList<BusinessTypeRsp.DataBean.SubTypeListBeanX> emptyList = new ArrayList<>();
        subCategoryAdapter.setNewData(emptyList);
    }

    public void clearThirdCategories() {
        ArrayList<BusinessTypeRsp.DataBean.SubTypeListBeanX.SubTypeListBean> emptyList = new ArrayList<>();
        thirdCategoryAdapter.setNewData(emptyList);
    }
}
