/*
 * Shows a three-level category picker in a dialog with three vertical lists. Picking an entry in
 * one list fills the next list with that entry's children. Picking an entry that has no children
 * passes the choice to the listener and closes the dialog. All selection state lives in one
 * BusinessTypeBean, which each level's click handler updates in place, along with the lists
 * currently shown at levels two and three. Callers must run createDialog before setCategoryList or
 * showDialog, because the views and adapters are built there. A SelectedCategoryListener must be
 * registered before the user reaches an entry without children.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.BusinessTypeBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.componentservice.dialog.BaseDialog;
import com.meltavel.sc.inspection.R;

import java.util.ArrayList;
import java.util.List;

public class InspectionCategoryDetailDialog extends BaseDialog {
    public Context context;
    public Dialog dialog;
    public SelectedCategoryListener selectedCategoryListener;
    public MyAdapter1 adapter1;
    public MyAdapter2 adapter2;
    public MyAdapter3 adapter3;
    /**
     * First-level entries as held by adapter1, read by the first-level click handler; null until
     * setCategoryList has run.
     */
    public List<BusinessTypeRsp.DataBean> categoryList;

    public TextView categoryTitleView;

    public RecyclerView recyclerView1;
    public RecyclerView recyclerView2;
    public RecyclerView recyclerView3;
    /**
     * Children of the first-level entry last clicked; the second-level handler indexes into it by
     * the clicked position, so it must stay the same list adapter2 is showing.
     */
    public List<BusinessTypeRsp.DataBean.SubTypeListBeanX> subTypeList;
    /**
     * Children of the second-level entry last clicked; the third-level handler indexes into it, so
     * it must match what adapter3 is showing.
     */
    public List<BusinessTypeRsp.DataBean.SubTypeListBeanX.SubTypeListBean> thirdSubTypeList;
    /**
     * One result object reused across picks: handlers overwrite its fields level by level, and
     * this same instance is passed to the listener on every pick.
     */
    public BusinessTypeBean selectedBusinessType;

    public InspectionCategoryDetailDialog(Context context) {
        this.subTypeList = new ArrayList<>();
        this.thirdSubTypeList = new ArrayList<>();
        this.selectedBusinessType = new BusinessTypeBean();
        this.context = context;
    }

    /**
     * Inflates the layout, finds the title view and the three lists, builds the adapters and makes
     * the title view dismiss the dialog on click, then sizes the window. It must run before any
     * other method touches dialog, the views or the adapters.
     */
    public void createDialog() {
        dialog = new Dialog(context, R.style.custom_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.inspection_dialog_taskworkorder_category, null);
        categoryTitleView = contentView.findViewById(R.id.tvCancel);
        recyclerView1 = contentView.findViewById(R.id.recyclerview1);
        recyclerView2 = contentView.findViewById(R.id.recyclerview2);
        recyclerView3 = contentView.findViewById(R.id.recyclerview3);
        initAdapter();
        categoryTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle);
        setDialogWidth(dialog, context, 0, 80);


        // These window settings run after the base-class helpers, so for width they take
        // precedence over whatever those helpers set: zero decor padding, MATCH_PARENT width, a
        // minimum width equal to the screen width in pixels, and a transparent background.
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0f;
        win.setAttributes(lp);
        win.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        win.getDecorView().setBackgroundColor(Color.TRANSPARENT);


    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public SelectedCategoryListener getSelectedCategoryListener() {
        return selectedCategoryListener;
    }

    /**
     * Gives each list its own vertical LinearLayoutManager, because a RecyclerView layout manager
     * can be attached to only one RecyclerView. It then installs the three click handlers that
     * carry the selection down the levels.
     */
    public void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(context);
        layoutManager3.setOrientation(RecyclerView.VERTICAL);
        recyclerView1.setLayoutManager(layoutManager);
        recyclerView2.setLayoutManager(layoutManager2);
        recyclerView3.setLayoutManager(layoutManager3);

        adapter1 = new MyAdapter1();
        adapter2 = new MyAdapter2();
        adapter3 = new MyAdapter3();

        recyclerView1.setAdapter(adapter1);
        recyclerView2.setAdapter(adapter2);
        recyclerView3.setAdapter(adapter3);

        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Marks only the clicked entry as checked so MyAdapter1 draws a single check mark;
                // clicking position 2 of 4 leaves entries 0, 1 and 3 unchecked.
                for (int i = 0; i < categoryList.size(); i++) {
                    if (i == position) {
                        categoryList.get(position).setChecked(true);
                    } else {
                        categoryList.get(i).setChecked(false);
                    }
                }
                adapter1.notifyDataSetChanged();
                BusinessTypeRsp.DataBean fisrtType = categoryList.get(position);
                // Records level one; the second and third fields keep their old values until a
                // deeper pick, or the branch below, resets their flags.
                selectedBusinessType.setFirst(true);
                selectedBusinessType.setFirstId(fisrtType.getId());
                selectedBusinessType.setFirstType(fisrtType.getTypeName());

                // If the entry has children, their check flags are reset and they are shown at
                // level two, and the dialog stays open. If it has none, both lower lists are
                // emptied, the second and third flags are cleared, and the pick is reported as a
                // one-level choice.
                if (categoryList.get(position).getSubTypeList() != null && categoryList.get(position).getSubTypeList().size() > 0) {
                    subTypeList = categoryList.get(position).getSubTypeList();
                    for (int i = 0; i < subTypeList.size(); i++) {
                        if (subTypeList.get(i) != null) {
                            subTypeList.get(i).setChecked(false);
                        }
                    }
                    adapter2.setNewData(subTypeList);

                } else {
                    clearSecondLevel();
                    clearThirdLevel();
                    selectedBusinessType.setSecond(false);
                    selectedBusinessType.setThrid(false);
                    selectedCategoryListener.selectedCategory(selectedBusinessType);
                    dismissDialog();
                }
                // Runs on both branches, so any new first-level pick empties level three.
                clearThirdLevel();
            }
        });


        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Mirrors the first-level handler one level down: it checks only the clicked entry
                // and records it as level two. It then either shows that entry's children at level
                // three or reports a two-level choice and closes.
                if (subTypeList.size() > 0) {
                    for (int i = 0; i < subTypeList.size(); i++) {
                        if (subTypeList.get(position) != null) {
                            if (i == position) {
                                subTypeList.get(position).setChecked(true);
                            } else {
                                subTypeList.get(i).setChecked(false);
                            }
                        }
                    }
                    adapter2.notifyDataSetChanged();

                    selectedBusinessType.setSecond(true);
                    selectedBusinessType.setSecondId(subTypeList.get(position).getId());
                    selectedBusinessType.setSecondType(subTypeList.get(position).getTypeName());
                    if (subTypeList.get(position).getSubTypeList() != null && subTypeList.get(position).getSubTypeList().size() > 0) {
                        thirdSubTypeList = subTypeList.get(position).getSubTypeList();
                        for (int i = 0; i < thirdSubTypeList.size(); i++) {
                            thirdSubTypeList.get(i).setChecked(false);
                        }
                        adapter3.setNewData(thirdSubTypeList);
                    } else {
                        // Because selectedBusinessType is reused, clearing the third flag stops a
                        // third level from an earlier pick from being reported with this two-level
                        // choice.
                        selectedBusinessType.setThrid(false);
                        selectedCategoryListener.selectedCategory(selectedBusinessType);
                        dismissDialog();
                        clearThirdLevel();
                    }
                }

            }
        });

        adapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A third-level entry has no deeper list, so clicking it always completes a
                // three-level choice, reports it and closes the dialog.
                if (thirdSubTypeList.size() > 0) {
                    for (int i = 0; i < thirdSubTypeList.size(); i++) {
                        if (i == position) {
                            thirdSubTypeList.get(position).setChecked(true);
                        } else {
                            thirdSubTypeList.get(i).setChecked(false);
                        }
                    }
                    adapter3.notifyDataSetChanged();

                    BusinessTypeRsp.DataBean.SubTypeListBeanX.SubTypeListBean thirdType = thirdSubTypeList.get(position);
                    selectedBusinessType.setThrid(true);
                    selectedBusinessType.setThirdId(thirdType.getId());
                    selectedBusinessType.setThirdType(thirdType.getTypeName());
                    selectedCategoryListener.selectedCategory(selectedBusinessType);
                    dismissDialog();
                }
            }
        });
    }

    /**
     * Draws first-level rows from getFullPath, while the other two adapters use getTypeName; a
     * checked row shows the check mark and disables its name view.
     */
    public class MyAdapter1 extends BaseQuickAdapter<BusinessTypeRsp.DataBean, BaseViewHolder> {

        public MyAdapter1() {
            super(R.layout.inspection_dialog_taskworkorder_category_item);
        }

        @Override
        public void convert(BaseViewHolder helper, BusinessTypeRsp.DataBean item) {
            TextView nameView = helper.getView(R.id.tvName);
            ImageView cheakView = helper.getView(R.id.imageViewCheckMark);
            TextUtils.filtNull(nameView, item.getFullPath());

            if (item.isChecked()) {
                cheakView.setVisibility(View.VISIBLE);
                nameView.setEnabled(false);
            } else {
                cheakView.setVisibility(View.GONE);
                nameView.setEnabled(true);
            }

        }
    }

    /**
     * Same row layout and check-mark rule as MyAdapter1, showing each entry's type name.
     */
    public class MyAdapter2 extends BaseQuickAdapter<BusinessTypeRsp.DataBean.SubTypeListBeanX, BaseViewHolder> {


        public MyAdapter2() {
            super(R.layout.inspection_dialog_taskworkorder_category_item);
        }

        @Override
        public void convert(BaseViewHolder helper, BusinessTypeRsp.DataBean.SubTypeListBeanX item) {
            TextView nameView = helper.getView(R.id.tvName);
            TextUtils.filtNull(nameView, item.getTypeName());
            ImageView cheakView = helper.getView(R.id.imageViewCheckMark);
            if (item.isChecked()) {
                cheakView.setVisibility(View.VISIBLE);
                nameView.setEnabled(false);
            } else {
                cheakView.setVisibility(View.GONE);
                nameView.setEnabled(true);
            }
        }
    }

    /**
     * Same row layout and check-mark rule as the other adapters, for third-level entries.
     */
    public class MyAdapter3 extends BaseQuickAdapter<BusinessTypeRsp.DataBean.SubTypeListBeanX.SubTypeListBean, BaseViewHolder> {

        public MyAdapter3() {
            super(R.layout.inspection_dialog_taskworkorder_category_item);
        }

        @Override
        public void convert(BaseViewHolder helper, BusinessTypeRsp.DataBean.SubTypeListBeanX.SubTypeListBean item) {
            TextView nameView = helper.getView(R.id.tvName);
            TextUtils.filtNull(nameView, item.getTypeName());
            ImageView cheakView = helper.getView(R.id.imageViewCheckMark);

            if (item.isChecked()) {
                cheakView.setVisibility(View.VISIBLE);
                nameView.setEnabled(false);
            } else {
                cheakView.setVisibility(View.GONE);
                nameView.setEnabled(true);
            }

        }
    }

    /**
     * Displays the list and keeps the displayed one for the first-level click handler. It needs
     * createDialog to have run, because adapter1 is created there.
     */
    public void setCategoryList(List<BusinessTypeRsp.DataBean> categoryList) {
        // Reading the list back from adapter1 makes categoryList whatever the adapter holds, so
        // the check flags set in the click handler appear on the next notify.
        setData(categoryList);
        this.categoryList = adapter1.getData();
    }

    /**
     * Replaces adapter1's data only for a non-empty list. On empty input the adapter keeps its
     * previous entries, and setCategoryList then points categoryList at those.
     */
    public final void setData(List<BusinessTypeRsp.DataBean> categoryList) {
        if (categoryList.size() > 0) {
            adapter1.setNewData(categoryList);
        }
    }

    public void setSelectedCategoryListener(SelectedCategoryListener selectedCategoryListener) {
        this.selectedCategoryListener = selectedCategoryListener;
    }

    /**
     * Does nothing before createDialog has run or while the dialog is already showing.
     */
    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Shows a fresh empty list at level two; subTypeList itself keeps its previous contents.
     */
    public void clearSecondLevel() {
        List<BusinessTypeRsp.DataBean.SubTypeListBeanX> subTypeListBeanXES = new ArrayList<>();
        adapter2.setNewData(subTypeListBeanXES);
    }

    public void clearThirdLevel() {
        List<BusinessTypeRsp.DataBean.SubTypeListBeanX.SubTypeListBean> subTypeListBeans = new ArrayList<>();
        adapter3.setNewData(subTypeListBeans);
    }

    /**
     * Receives the shared selection; its first, second and third flags tell how many levels were
     * picked.
     */
    public interface SelectedCategoryListener {
        void selectedCategory(BusinessTypeBean selectedBusinessType);
    }
}
