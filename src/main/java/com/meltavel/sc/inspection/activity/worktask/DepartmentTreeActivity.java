/*
 * Lets the user pick one department from a tree fetched for the area and company type passed in
 * the intent. The full tree is kept in departmentList, and only one level is shown at a time:
 * tapping a department with sub-departments shows them, and tapping a leaf toggles its selection.
 * tabList is a breadcrumb whose first entry, with id "-1", stands for the top level. Each tap
 * appends the tapped department, and tapping a breadcrumb returns to that level and drops the
 * later entries. Submit sends the selected department from the shown level as a select_department
 * action and closes.
 */
package com.meltavel.sc.inspection.activity.worktask;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.TenantDepartmentTreeNewRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.DepartmentTreeAdapter;
import com.meltavel.sc.inspection.adpter.SelectCompanyTabListAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.DepartmentTreeModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.DepartmentTreePresenterIml;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门选择
 */

@Route(path = "/inspection/DepartmentTreeActivity")
public class DepartmentTreeActivity extends MvpBaseActivity<DepartmentTreePresenterIml, DepartmentTreeModelImpl> implements View.OnClickListener, InspectionContract.DepartmentTreeView{

    public RecyclerView tabRecyclerView, departmentRecyclerView;
    public View emptyView,dividerView;
    /**
     * Whole tree from the last successful response; used to restore the top level and to search
     * for a breadcrumb's node.
     */
    public List<TenantDepartmentTreeNewRsp.DataBean> departmentList;
    public SelectCompanyTabListAdapter tabAdapter;
    public DepartmentTreeAdapter departmentAdapter;
    /**
     * Breadcrumb entries: content is the department name, id is its id as text, and number is its
     * parent id. The root entry uses "-1" and -1.
     */
    public List<TestBean> tabList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_department_tree;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolBar = (FraToolBar) findViewById(R.id.toolbar);
        tabRecyclerView = (RecyclerView) findViewById(R.id.rv_tab);
        departmentRecyclerView = (RecyclerView) findViewById(R.id.rv_department_list);
        emptyView = findViewById(R.id.llEmpty);
        dividerView = findViewById(R.id.view_line);
        View cancelTv = findViewById(R.id.tv_cancel);
        View submitTv = findViewById(R.id.tv_submit);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        cancelTv.setOnClickListener(this);
        submitTv.setOnClickListener(this);
        String areaId = getIntent().getStringExtra("areaId");
        String companyType = getIntent().getStringExtra("companyType");
        // setupRecyclerViews must run first, since resetTabs notifies the tab adapter that it
        // creates.
        setupRecyclerViews();
        resetTabs();
        // The loading dialog is closed by showGetTenantDepartmentTree or showError.
        showLoadDialog();
        mPresenter.getTenantDepartmentTree(companyType,areaId);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_submit) {
            //提交
            TenantDepartmentTreeNewRsp.DataBean selectData = null;
            // Only the level currently shown is searched, and the first flagged department wins; a
            // selection made at another level is not found.
            for (int i = 0; i < departmentAdapter.getData().size(); i++) {
                if (departmentAdapter.getData().get(i).isIsDefault()) {
                    selectData = departmentAdapter.getData().get(i);
                    break;
                }
            }
            if (selectData == null) {
                showToast("请选择部门");
                return;
            }
            // The whole selected bean goes out with the action before the screen closes.
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("select_department", selectData));
            finish();
        } else if (id == R.id.tv_cancel) {
            finish();
        }
    }


    /**
     * 重新设置tab
     */
    public final void resetTabs() {
        tabList.clear();
        TestBean testBean = new TestBean();
        testBean.setContent("部门");
        testBean.setId("-1");
        testBean.setNumber(-1);
        tabList.add(testBean);
        tabAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(ApiException e) {
        stopLoadDialog();
        // Closes the dialog opened in initView and shows the error text.
        showToast(e.errorInfo.error);
    }

    @Override
    public void showGetTenantDepartmentTree(TenantDepartmentTreeNewRsp rsp) {
        stopLoadDialog();
        if (rsp.isSuccess()) {
            // Kept as the full tree and shown as the top level; the tabs are left as initView set
            // them.
            departmentList = rsp.getData();
            departmentAdapter.setNewData(departmentList);
        } else {
            showToast(rsp.getErrorMsg());
        }
    }

    @Override
    public Context getContext() {
        return null;
    }




    /**
     * 初始化recyclerview和adapter
     */
    public final void setupRecyclerViews() {
        //设置tab的列表
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new SelectCompanyTabListAdapter();
        tabRecyclerView.setAdapter(tabAdapter);
        tabAdapter.setNewData(tabList);
        tabAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tab tap returns to that tab's level: the root tab restores the top level, and
                // any other tab looks its node up in the full tree by id.
                TestBean testBean = (TestBean) adapter.getData().get(position);
                //把该节点往后的删掉
                if(testBean.getId().equals("-1")){
                    departmentAdapter.setNewData(departmentList);
                }else {
                    findAndExpandDepartment(testBean.getId(),departmentList);
                }
                // Removes every tab after the tapped one, working from the end so indexes stay
                // valid. For example, with tabs [root, A, B, C], tapping A at position 1 removes
                // C, then B, leaving [root, A].
                for (int i = tabList.size() - 1; i > position; i--) {
                    tabList.remove(i);
                }
                tabAdapter.notifyDataSetChanged();
            }
        });
        //设置部门的列表
        departmentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        departmentAdapter = new DepartmentTreeAdapter();
        departmentRecyclerView.setAdapter(departmentAdapter);
        departmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TenantDepartmentTreeNewRsp.DataBean data = departmentAdapter.getData().get(position);
                // A leaf is toggled in place; a node with sub-departments replaces the shown list
                // with its children.
                if (ArrayUtil.isEmpty(data.getSubDepartmentList())) {
                    //切换该item的选中状态 选中时先把其它的设为没有选中
                    clearOtherSelections(data.getId()+"",departmentAdapter.getData());
                    // The tapped node is skipped by clearOtherSelections, so its old flag decides.
                    // If it was selected it becomes unselected; otherwise it becomes the only
                    // selected node in the shown list and its descendants.
                    if (data.isIsDefault()) {
                        data.setIsDefault(false);
                    } else {
                        data.setIsDefault(true);
                    }
                    departmentAdapter.notifyDataSetChanged();
                } else {
                    //展开节点
                    departmentAdapter.setNewData(data.getSubDepartmentList());
                }
                //最后一个tab是同级节点时先移除，再添加当前节点
                TestBean value = tabList.get(tabList.size() - 1);
                // If the last tab holds the tapped department's parent id, the tapped department
                // is a sibling and replaces that tab instead of being stacked. Example: the root
                // tab has -1. Tapping department 10 under parent 0 adds a tab with number 0.
                // Tapping its leaf child 11 adds a tab with number 10. Tapping sibling leaf 12,
                // also under 10, then replaces tab 11 with tab 12.
                if (data.getParentId() == value.getNumber()) {

                    tabList.remove(value);
                }
                TestBean testBean = new TestBean();
                testBean.setContent(data.getDepartmentName());
                testBean.setId(data.getId() + "");
                testBean.setNumber(data.getParentId());
                tabList.add(testBean);
                tabAdapter.notifyDataSetChanged();
            }
        });
        departmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child-view taps only toggle the selection, like a leaf tap, without expanding a
                // level or changing the tabs.
                TenantDepartmentTreeNewRsp.DataBean data = departmentAdapter.getData().get(position);
                    //切换该item的选中状态 选中时先把其它的设为没有选中
                    clearOtherSelections(data.getId()+"",departmentAdapter.getData());
                    if (data.isIsDefault()) {
                        data.setIsDefault(false);
                    } else {
                        data.setIsDefault(true);
                    }
                    departmentAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 根据key去展开该节点
     */
    public final void findAndExpandDepartment(String key, List<TenantDepartmentTreeNewRsp.DataBean> dataList) {
        // Depth-first search. A match at this level shows its children, or this level when it
        // has none, and stops scanning this level.
        for (TenantDepartmentTreeNewRsp.DataBean data : dataList) {
            // Ids are compared as text because tab ids are stored as strings. A match in a deeper
            // call returns only from that call, and the caller keeps scanning its remaining
            // siblings.
            if (key.equals(data.getId()+"")) {
                //找到这个节点了展开
                departmentAdapter.setNewData(ArrayUtil.isEmpty(data.getSubDepartmentList()) ? dataList : data.getSubDepartmentList());
                return;
            }
            // 如果需要遍历子节点
            if (!ArrayUtil.isEmpty(data.getSubDepartmentList())) {
                findAndExpandDepartment(key, data.getSubDepartmentList());
            }
        }
    }

    /**
     * 清除其它的状态 只要选中的objectId
     */
    public final void clearOtherSelections(String objectId,List<TenantDepartmentTreeNewRsp.DataBean> dataList) {
        // Walks the given list and all its descendants, clearing the flag on every node whose id
        // differs from objectId. Nodes outside this subtree keep their flags.
        for (TenantDepartmentTreeNewRsp.DataBean data : dataList) {
            if (!objectId.equals(data.getId()+"")) {
                data.setIsDefault(false);
            }
            // 如果需要遍历子节点
            if (!ArrayUtil.isEmpty(data.getSubDepartmentList())) {
                clearOtherSelections(objectId, data.getSubDepartmentList());
            }
        }
    }


}
