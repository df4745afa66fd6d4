/*
 * Shows parent device categories with nested children and lets the user create, rename and delete
 * them through a shared text dialog and a confirm dialog. Adapters and click listeners first
 * record the target in this activity's fields through static setters: editMode, parentIndex,
 * childIndex, parentId and childId. The dialog callbacks then read those fields to pick the
 * presenter call. A childIndex of -1 marks a parent-level action. After a create or update the
 * whole list is reloaded from the presenter; a delete removes the entry locally once the presenter
 * reports success.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceCategoryBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceModelCreateBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;
import com.meltavel.sc.componentservice.dialog.EditTextDialog;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.DeviceManageModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.DeviceManagePresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class CategoryManageListActivity extends MvpBaseActivity<DeviceManagePresenterImpl, DeviceManageModelImpl> implements ConfirmDialog.CashFlowIml, View.OnClickListener, EditTextDialog.CommitContent, InspectionContract.DeviceManageView {
    private FraToolBar toolbar;
    private RecyclerView categoryList;
    private DeviceCategoryBean categoryBean;
    private CategoryAdapter categoryAdapter;
    /**
     * Holds this activity; the adapters use it as their context and for their layout managers.
     */
    private Context context = this;
    private TextView addParentText;
    //    新增分类的弹窗
    private EditTextDialog editDialog;
    //  删除的弹窗
    private ConfirmDialog confirmDialog;
    // 删除选中的分类下标
    private int parentIndex, childIndex = -1;
    // 删除选中的分类ID
    private String parentId, childId;
    // 是否是编辑模式
    private boolean editMode = false;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_categoty_manage;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Every typeface getter below returns this one font, so parent and child rows draw their
        // icon glyphs with the same typeface.
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        toolbar = findViewById(R.id.toolbar);
        // The dialogs must exist before any click or presenter result can open them.
        initData();
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        categoryList = findViewById(R.id.rv_category_list);
        categoryList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        categoryList.setHasFixedSize(true);
        addParentText = findViewById(R.id.tv_add_parent);
        addParentText.setOnClickListener(this);

        // Initial load. The result arrives in showDeviceCategoryList, which creates the adapter.
        mPresenter.deviceCategoryList();
    }

    private void initData() {
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setCashFlowIml(this);

        editDialog = new EditTextDialog(this);
        editDialog.setContentCallBack(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add_parent) {
            // Resetting these fields sends the commit down the parent-create path, whatever a
            // previous row click left behind.
            editMode = false;
            childIndex = -1;
            editDialog.createDialog();
            editDialog.setContent("\u65b0\u589e\u5206\u7c7b");
            editDialog.setEditHintContent("\u8bf7\u8f93\u5165\u5206\u7c7b\u540d\u79f0");
        }
    }

    @Override
    public void showDeviceCategoryList(DeviceCategoryBean categoryBean) {
        this.categoryBean = categoryBean;
        if (this.categoryBean != null) {
            // Each parent gets a children list (created when null) and then one extra child with
            // id 0 at its end, which the child adapter treats as its add row. For example, a
            // parent with two real children ends up with three, and position 2 is the add row.
            for (int i = 0; i < this.categoryBean.getData().size(); i++) {
                if (this.categoryBean.getData().get(i).getChildren() == null) {
                    List<DeviceCategoryBean.DataBean.ChildrenBean> childrenBeans = new ArrayList<>();
                    this.categoryBean.getData().get(i).setChildren(childrenBeans);
                }
                DeviceCategoryBean.DataBean.ChildrenBean child = new DeviceCategoryBean.DataBean.ChildrenBean();
                child.setId(0);
                child.setName("\u65b0\u589e\u5b50\u5206\u7c7b");
                this.categoryBean.getData().get(i).getChildren().add(child);
            }
            setCategoryAdapter();
        }
    }

    /**
     * The first call, or any call after categoryAdapter was nulled, builds a new adapter over the
     * current bean's data. Otherwise the existing adapter is told to rebind all rows.
     */
    public void setCategoryAdapter() {
        if (categoryAdapter == null) {
            categoryAdapter = new CategoryAdapter(this, context, categoryBean.getData());
            categoryList.setAdapter(categoryAdapter);
        } else if (categoryList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !categoryList.isComputingLayout()) {
            categoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setCommitContent(String content) {
        // A childIndex of -1 means the dialog was opened for a parent; any other value means the
        // target is a child.
        if (childIndex == -1) {
            DeviceModelCreateBean categoryResult = new DeviceModelCreateBean();
            categoryResult.setName(content);
            if (editMode) {
                // A parent rename sends parentId as the id. A parent create sends only the name,
                // with no parent id.
                categoryResult.setId(parentId);
                mPresenter.updateCategory(categoryResult);
            } else {
                mPresenter.createCategory(categoryResult);
            }
        } else {
//            子分类
            DeviceModelCreateBean categoryResult = new DeviceModelCreateBean();
            categoryResult.setName(content);
            if (editMode) {
                categoryResult.setId(childId);
                mPresenter.updateCategory(categoryResult);
            } else {
                // A new child carries parentId as its parent; AddChildClickListener sets that
                // value from the parent row.
                categoryResult.setParentId(parentId);
                mPresenter.createCategory(categoryResult);
            }
        }
    }

    @Override
    public void confirmCashClick() {
        // The delete target is chosen the same way: parentId for a parent, childId for a child.
        if (childIndex == -1) {
            mPresenter.deleteCategory(parentId);
        } else {
            mPresenter.deleteCategory(childId);
        }
    }

    @Override
    public void showCreateCategory(Object result) {
        // Nulling the adapter makes the reload build a new one against the fresh bean, rather than
        // notifying an adapter that still holds the old list.
        categoryAdapter = null;
        mPresenter.deviceCategoryList();
    }

    @Override
    public void showUpdateCategory(Object result) {
        categoryAdapter = null;
        mPresenter.deviceCategoryList();
    }

    @Override
    public void showDeleteCategory(Object result) {
        // Uses the indexes saved when the delete icon was clicked: the id went to the server, and
        // the index updates the local copy. A new adapter is built so every parent row rebinds its
        // child list.
        if (childIndex == -1) {
            categoryBean.getData().remove(parentIndex);
            categoryAdapter = null;
            setCategoryAdapter();
        } else {
            categoryBean.getData().get(parentIndex).getChildren().remove(childIndex);
            categoryAdapter = null;
            setCategoryAdapter();
        }
    }

    @Override
    public void showError(ApiException apiException) {
        // A toast appears only when errorInfo is present; otherwise the error is dropped.
        if (apiException.errorInfo != null){
            ToastUtils.showToast(this, apiException.errorInfo.error_description);
        }
    }

    /**
     * These static accessors let the package's listeners and adapters read and set this activity's
     * private state. Each setter returns the value it just stored.
     */
    static Context getActivityContext(CategoryManageListActivity activity) {
        return activity.context;
    }

    static EditTextDialog getEditDialog(CategoryManageListActivity activity) {
        return activity.editDialog;
    }

    static DeviceCategoryBean getCategoryBean(CategoryManageListActivity activity) {
        return activity.categoryBean;
    }

    static Typeface getTitleIconfont(CategoryManageListActivity activity) {
        return activity.iconfont;
    }

    static Typeface getParentEditIconfont(CategoryManageListActivity activity) {
        return activity.iconfont;
    }

    static Typeface getParentDeleteIconfont(CategoryManageListActivity activity) {
        return activity.iconfont;
    }

    static String setParentId(CategoryManageListActivity activity, String parentId) {
        activity.parentId = parentId;
        return activity.parentId;
    }

    static int setParentIndex(CategoryManageListActivity activity, int parentIndex) {
        activity.parentIndex = parentIndex;
        return activity.parentIndex;
    }

    static int setChildIndex(CategoryManageListActivity activity, int childIndex) {
        activity.childIndex = childIndex;
        return activity.childIndex;
    }

    static ConfirmDialog getConfirmDialog(CategoryManageListActivity activity) {
        return activity.confirmDialog;
    }

    static boolean setEditMode(CategoryManageListActivity activity, boolean editMode) {
        activity.editMode = editMode;
        return activity.editMode;
    }

    static Typeface getChildEditIconfont(CategoryManageListActivity activity) {
        return activity.iconfont;
    }

    static String setChildId(CategoryManageListActivity activity, String childId) {
        activity.childId = childId;
        return activity.childId;
    }

    static Typeface getChildDeleteIconfont(CategoryManageListActivity activity) {
        return activity.iconfont;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
