/*
 * A three-level category picker shown as a centered dialog with three vertical lists side by side
 * in one layout. The caller constructs it, calls createDialog, then setCategoryList and
 * setSelectedCategoryListener, then showDialog. Clicking a first-level item checks it, records it
 * in the shared selectedBusinessType and loads its children into the second list; a second-level
 * click loads the third list the same way. Choosing an item that has no children, at any level,
 * reports selectedBusinessType to the listener and dismisses the dialog. Checked flags are written
 * straight onto the response beans, which the adapters read to draw check marks.
 */
package com.meltavel.sc.componentservice.dialog;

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
import com.meltavel.sc.componentservice.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 三级分类选择
 */

public class CategoryDetailDialog extends BaseDialog {

    public TextView cancelView;

    public RecyclerView firstRecyclerView;

    public RecyclerView secondRecyclerView;

    public RecyclerView thirdRecyclerView;

    public MyAdapter1 categoryAdapter;

    /**
     * The same list object is handed to categoryAdapter, so the click handler's checked flags are
     * seen by the adapter after notifyDataSetChanged.
     */
    public List<BusinessTypeRsp.DataBean> categoryList;//一级分类

    /**
     * Replaced by a reference to the clicked first-level item's own child list, so the flags set
     * here change those response beans.
     */
    public List<BusinessTypeRsp.DataBean.SubTypeListBeanX> subCategoryList=new ArrayList();

    public List<BusinessTypeRsp.DataBean.SubTypeListBeanX.SubTypeListBean> thirdCategoryList=new ArrayList();

    /**
     * One instance is reused across clicks; ids and names from earlier picks stay until
     * overwritten, and the first, second and third flags tell which levels are valid.
     */
    public  BusinessTypeBean selectedBusinessType=new BusinessTypeBean();

    public Context context;

    public MyAdapter2 subCategoryAdapter;

    public MyAdapter3 thirdCategoryAdapter;

    public SelectedCategoryListener selectedCategoryListener;

    /**
     * Null until createDialog runs, so showDialog and dismissDialog do nothing before then.
     */
    public Dialog dialog;

    /**
     * Only stores the context; createDialog must run before setCategoryList, because setData uses
     * categoryAdapter, which initAdapter creates.
     */
    public CategoryDetailDialog(Context context) {
        this.context=context;
    }

    public void createDialog() {
        dialog = new Dialog(context, R.style.custom_dialog);
        final View dialog_view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_taskworkorder_category,null);
        cancelView=dialog_view.findViewById(R.id.tvCancel);
        firstRecyclerView=dialog_view.findViewById(R.id.recyclerview1);
        secondRecyclerView=dialog_view.findViewById(R.id.recyclerview2);
        thirdRecyclerView=dialog_view.findViewById(R.id.recyclerview3);
        // Needs the three RecyclerViews looked up above, since it binds a layout manager and
        // adapter to each.
        initAdapter();

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialog_view);
        // BaseDialog helpers set gravity, animation style and width first; the window settings
        // below then override the width and spacing.
        setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle);
        //设置宽度占比
        setDialogWidth(dialog, context, 0,80);

        // Zero decor padding, MATCH_PARENT width, a minimum width equal to the screen width and a
        // transparent background make the content span the full screen width.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0f;
        window.setAttributes(lp);
        window.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }

    public void dismissDialog() {
        // Guarded so that a dialog that is not yet created or already hidden is left alone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public SelectedCategoryListener getSelectedCategoryListener() {
        return selectedCategoryListener;
    }

    public void initAdapter() {
        //第一级
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //第二级
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        //第三级
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(context);
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);

        firstRecyclerView.setLayoutManager(linearLayoutManager);
        secondRecyclerView.setLayoutManager(linearLayoutManager2);
        thirdRecyclerView.setLayoutManager(linearLayoutManager3);

        categoryAdapter=new MyAdapter1();
        subCategoryAdapter=new MyAdapter2();
        thirdCategoryAdapter=new MyAdapter3();

        firstRecyclerView.setAdapter(categoryAdapter);
        secondRecyclerView.setAdapter(subCategoryAdapter);
        thirdRecyclerView.setAdapter(thirdCategoryAdapter);

        // Must be registered after categoryAdapter is created; categoryList has to be set before
        // any click, since the loop reads its size.
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: only the clicked index ends up checked, so clicking position 1
                // of three items leaves the flags false, true, false.
                for (int i=0;i<categoryList.size();i++){
                    if (i==position){
                        categoryList.get(position).setChecked(true);
                    }else{
                        categoryList.get(i).setChecked(false);
                    }
                }
                categoryAdapter.notifyDataSetChanged();
                BusinessTypeRsp.DataBean temp=categoryList.get(position);
                selectedBusinessType.setFirst(true);
                selectedBusinessType.setFirstId(temp.getId());
                selectedBusinessType.setFirstType(temp.getTypeName());
                // An item with children fills the second list, with every child unchecked so an
                // earlier pick under this parent shows no mark. An item with no children is a
                // final choice: the lower lists are cleared, levels two and three are marked
                // invalid, and the result is sent to the listener.
                if (categoryList.get(position).getSubTypeList()!=null&&categoryList.get(position).getSubTypeList().size()>0){
                    subCategoryList=categoryList.get(position).getSubTypeList();
                    for (int i=0;i<subCategoryList.size();i++){
                        if (subCategoryList.get(i)!=null){
                            subCategoryList.get(i).setChecked(false);
                        }
                    }
                    subCategoryAdapter.setNewData(subCategoryList);
                }else{
                    clearSubCategoryList();
                    clearThirdCategoryList();
                    selectedBusinessType.setSecond(false);
                    selectedBusinessType.setThrid(false);
                    // selectedCategoryListener must be set before this runs, as it is called with
                    // no null check.
                    selectedCategoryListener.selectedCategory(selectedBusinessType);
                    dismissDialog();
                }
                // Runs on both branches, because any earlier third-level list belonged to a
                // second-level choice that no longer applies.
                clearThirdCategoryList();

            }
        });

        // The second-level handler follows the same pattern as the first, but it only acts when
        // the list is non-empty.
        subCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (subCategoryList.size()>0){
                    for (int i=0;i<subCategoryList.size();i++){
                        if (subCategoryList.get(position)!=null){
                            if (i==position){
                                subCategoryList.get(position).setChecked(true);
                            }else{
                                subCategoryList.get(i).setChecked(false);
                            }
                        }
                    }
                    subCategoryAdapter.notifyDataSetChanged();
                    // The first-level fields set earlier stay in place, so the reported bean
                    // carries both levels.
                    selectedBusinessType.setSecond(true);
                    selectedBusinessType.setSecondId(subCategoryList.get(position).getId());
                    selectedBusinessType.setSecondType(subCategoryList.get(position).getTypeName());
                    if (subCategoryList.get(position).getSubTypeList()!=null&& subCategoryList.get(position).getSubTypeList().size()>0){
                        // As with the second level, the child list is shared by reference and its
                        // flags are reset before display.
                        thirdCategoryList=subCategoryList.get(position).getSubTypeList();
                        for (int i=0;i<thirdCategoryList.size();i++){
                                thirdCategoryList.get(i).setChecked(false);
                        }
                        thirdCategoryAdapter.setNewData(thirdCategoryList);
                    }else {
                        // With no third level, this second-level pick completes the selection.
                        selectedBusinessType.setThrid(false);
                        selectedCategoryListener.selectedCategory(selectedBusinessType);
                        dismissDialog();
                        clearThirdCategoryList();
                    }
                }
            }
        });

        // Third-level items are always final: they record the third id and name, report the bean
        // and close the dialog.
        thirdCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (thirdCategoryList.size()>0){
                    for (int i=0;i<thirdCategoryList.size();i++){
                        if (i==position){
                            thirdCategoryList.get(position).setChecked(true);
                        }else{
                            thirdCategoryList.get(i).setChecked(false);
                        }
                    }
                    thirdCategoryAdapter.notifyDataSetChanged();
                    BusinessTypeRsp.DataBean.SubTypeListBeanX.SubTypeListBean temp=thirdCategoryList.get(position);
                    selectedBusinessType.setThrid(true);
                    selectedBusinessType.setThirdId(temp.getId());
                    selectedBusinessType.setThirdType(temp.getTypeName());
                    selectedCategoryListener.selectedCategory(selectedBusinessType);
                    dismissDialog();
                }
            }
        });
    }

    /**
     * Redraws the first list from its current flags and empties the lower two lists.
     * selectedBusinessType is not reset. It does nothing unless all three adapters exist.
     */
    public void refreshData(){
        if (categoryAdapter!=null&&subCategoryAdapter!=null&&thirdCategoryAdapter!=null){
            categoryAdapter.notifyDataSetChanged();
            //先刷数据
            subCategoryAdapter.setNewData(null);
            thirdCategoryAdapter.setNewData(null);

        }
    }

    /**
     * Stores the list for the click handlers, then shows it.
     */
    public void setCategoryList(List<BusinessTypeRsp.DataBean> list) {
        this.categoryList = list;
        setData(categoryList);
    }

    /**
     * 设置一级标题
     */
    public final void setData(List<BusinessTypeRsp.DataBean> list){
        // An empty list is not passed on, so the adapter keeps showing whatever it held before.
        if (list.size()>0){
            categoryAdapter.setNewData(list);
        }
    }

    public void setSelectedCategoryListener(SelectedCategoryListener selectedCategoryListener) {
        this.selectedCategoryListener = selectedCategoryListener;
    }

    public void showDialog() {
        // Skips the call when createDialog has not run or the dialog is already visible.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 一级分类
     */
    public class MyAdapter1 extends BaseQuickAdapter<BusinessTypeRsp.DataBean, BaseViewHolder>{

        /**
         * All three adapters use the same item layout and differ only in bean type and displayed
         * text.
         */
        public MyAdapter1() {
            super(R.layout.dialog_taskworkorder_category_item);
        }

        @Override
        public void convert(BaseViewHolder helper, BusinessTypeRsp.DataBean item) {
            TextView textName= helper.getView(R.id.tvName);
            ImageView checImageView=helper.getView(R.id.imageViewCheckMark);
            // The first level shows the item's fullPath, while levels two and three show typeName.
            TextUtils.filtNull(textName,item.getFullPath());
            // A checked row shows the check mark and disables the name view; an unchecked row
            // hides the mark and re-enables the name, so recycled rows never keep stale state.
            if (item.isChecked()){
                checImageView.setVisibility(View.VISIBLE);
                textName.setEnabled(false);
            }else{
                checImageView.setVisibility(View.GONE);
                textName.setEnabled(true);
            }
        }
    }
    /**
     * 二级分类
     */
    public class MyAdapter2 extends BaseQuickAdapter<BusinessTypeRsp.DataBean.SubTypeListBeanX, BaseViewHolder> {

        public MyAdapter2() {
            super(R.layout.dialog_taskworkorder_category_item);
        }

        @Override
        public void convert(BaseViewHolder helper, BusinessTypeRsp.DataBean.SubTypeListBeanX item) {
            TextView textName= helper.getView(R.id.tvName);
            TextUtils.filtNull(textName,item.getTypeName());
            ImageView checkImageView=helper.getView(R.id.imageViewCheckMark);
            if (item.isChecked()){
                checkImageView.setVisibility(View.VISIBLE);
                textName.setEnabled(false);
            }else{
                checkImageView.setVisibility(View.GONE);
                textName.setEnabled(true);
            }
        }
    }
    /**
     * 三级分类
     */
    public class MyAdapter3 extends BaseQuickAdapter<BusinessTypeRsp.DataBean.SubTypeListBeanX.SubTypeListBean, BaseViewHolder>{

        public MyAdapter3() {
            super(R.layout.dialog_taskworkorder_category_item);
        }

        @Override
        public void convert(BaseViewHolder helper, BusinessTypeRsp.DataBean.SubTypeListBeanX.SubTypeListBean item) {
            TextView textName= helper.getView(R.id.tvName);
            TextUtils.filtNull(textName,item.getTypeName());
            ImageView checkImageView=helper.getView(R.id.imageViewCheckMark);
            if (item.isChecked()){
                checkImageView.setVisibility(View.VISIBLE);
                textName.setEnabled(false);
            }else{
                checkImageView.setVisibility(View.GONE);
                textName.setEnabled(true);
            }
        }
    }


    /**
     * Receives the same BusinessTypeBean instance each time, so a receiver that keeps it will see
     * later selections change it.
     */
    public interface SelectedCategoryListener{
        void selectedCategory(BusinessTypeBean businessType);
    }

    /**
     * Clears the list by passing a new empty list to setNewData rather than null, leaving
     * subCategoryList itself unchanged.
     */
    public void clearSubCategoryList(){
        List<BusinessTypeRsp.DataBean.SubTypeListBeanX> list=new ArrayList<>();
        subCategoryAdapter.setNewData(list);
    }

    public void clearThirdCategoryList(){
        List<BusinessTypeRsp.DataBean.SubTypeListBeanX.SubTypeListBean> list=new ArrayList<>();
        thirdCategoryAdapter.setNewData(list);
    }

}
