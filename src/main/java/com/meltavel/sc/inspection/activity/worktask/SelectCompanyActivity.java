/*
 * Lets the user drill down a company tree fetched through the presenter and pick one node, which
 * is broadcast as a "select_company" action before the screen closes. initView reads the title,
 * companyId and index extras, builds the request and asks the presenter for the tree, and
 * showGetCompanyTree refills rootCompanies for the list adapter. Tapping an item's child view
 * pushes a tab onto navigationStack that holds the list currently shown, then shows that item's
 * sub-companies and areas. Tapping a tab shows its stored list again and pops that tab and every
 * tab after it. Both lists are given to their adapters once in setupLists and later changed in
 * place, each change followed by a refresh.
 */
package com.meltavel.sc.inspection.activity.worktask;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CompanyTreeRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.SelectCompanyListAdapter;
import com.meltavel.sc.inspection.adpter.SelectCompanyTabListAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.SelectCompanyModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.SelectCompanyPresenterImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCompanyActivity extends MvpBaseActivity<SelectCompanyPresenterImpl, SelectCompanyModelImpl> implements InspectionContract.SelectCompanyView {

    private FraToolBar toolBar;
    private EditText contentEditText;
    private RecyclerView listRecyclerView;
    private RecyclerView tabRecyclerView;
    private SelectCompanyTabListAdapter tabAdapter;
    private SelectCompanyListAdapter listAdapter;
    private View lineView;
    /**
     * Defaults to 0 when the extra is absent, and is compared with root company ids and area ids
     * to set each row's select flag.
     */
    private int companyId;  //当前选中的公司ID
    /**
     * An index of 2 requests the tree for the company type and id saved in SharedPreferenceHelper;
     * any other value requests the group tree from company id 0.
     */
    private int index;
    /**
     * Each entry keeps in getObject the list to restore when its tab is tapped; an id of "-1"
     * marks a tab pushed from the top level.
     */
    private List<TestBean> navigationStack = new ArrayList<>();//存储顶部导航栏的对象
    /**
     * Top-level rows, each built from a root DataBean with parentCompanyId -1, so a child click on
     * them takes the top-level branch.
     */
    private List<CompanyTreeRsp.DataBean.SubCompanyBean> rootCompanies = new ArrayList<>();
    /**
     * Set only when drilling into a top-level item and sent as customType on selection, so it
     * stays null if the user picks a row without drilling first.
     */
    private String companyType;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_select_company;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        contentEditText = findViewById(R.id.et_content);
        listRecyclerView = findViewById(R.id.rv_list);
        tabRecyclerView = findViewById(R.id.rv_tab);
        lineView = findViewById(R.id.view_line);
        toolBar = findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupLists();
        String title = getIntent().getStringExtra("title");
        companyId = getIntent().getIntExtra("companyId", 0);
        index = getIntent().getIntExtra("index", 0);
        toolBar.setTitle(title);
        // The dialog is closed again in showGetCompanyTree or showError, whichever the presenter
        // calls back.
        showLoadDialog();
        Map<String, Object> params = new HashMap<>();
        if (index == 2 ){
            params.put("companyType", SharedPreferenceHelper.getCompanyType());
            params.put("companyId", SharedPreferenceHelper.getCompanyid());
        }else {
            params.put("companyType", BeanEnum.CompanyType.GROUP.toString());
            params.put("companyId", 0);
        }
        mPresenter.getCompanyTree(params);
    }

    @Override
    public void showError(ApiException exception) {
        stopLoadDialog();
        showToast(exception.errorInfo.error);
    }

    @Override
    public void showGetCompanyTree(CompanyTreeRsp response) {
        stopLoadDialog();
        if (response.isSuccess()) {
            // Cleared first so a repeated response replaces the rows instead of appending
            // duplicates.
            rootCompanies.clear();
            if (!ArrayUtil.isEmpty(response.getData())) {
                for (CompanyTreeRsp.DataBean rootCompany : response.getData()) {
                    CompanyTreeRsp.DataBean.SubCompanyBean rootTestBean = new CompanyTreeRsp.DataBean.SubCompanyBean();
                    rootTestBean.setCompanyName(rootCompany.getCompanyName());
                    // A root with an empty type is treated as GROUP, which later feeds the type
                    // split in the item click handler.
                    rootTestBean.setCompanyType(TextUtils.isEmpty(rootCompany.getCompanyType()) ? BeanEnum.CompanyType.GROUP.toString() : rootCompany.getCompanyType());
                    rootTestBean.setId(rootCompany.getId());
                    rootTestBean.setParentCompanyId(-1);
                    // Children merge the real sub-companies with the root's area relations, each
                    // area turned into a COMMUNITY-typed SubCompanyBean.
                    List<CompanyTreeRsp.DataBean.SubCompanyBean> childData = new ArrayList<>();
                    if (!ArrayUtil.isEmpty(rootCompany.getSubCompany())){
                        childData.addAll(rootCompany.getSubCompany());
                    }
                    if (!ArrayUtil.isEmpty(rootCompany.getCompanyAreaRelationInfoList())){
                        for (CompanyTreeRsp.DataBean.CompanyAreaRelationInfoListBean node : rootCompany.getCompanyAreaRelationInfoList()) {
                            CompanyTreeRsp.DataBean.SubCompanyBean childNode = new CompanyTreeRsp.DataBean.SubCompanyBean();
                            childNode.setCompanyName(node.getAreaName());
                            childNode.setCompanyType(BeanEnum.CompanyType.COMMUNITY.toString());
                            childNode.setId(node.getAreaId());
                            // Areas directly under a root also get parent -1, so tapping their
                            // child view pushes a top-level tab.
                            childNode.setParentCompanyId(-1);
                            childNode.setSelect(companyId == node.getAreaId());
                            childData.add(childNode);
                        }
                    }
                    rootTestBean.setSubCompany(childData);
                    rootTestBean.setSelect(companyId == rootCompany.getId());
                    rootCompanies.add(rootTestBean);
                }
            }
            // rootCompanies is the list the adapter was given in setupLists, so a refresh is
            // enough to show the new rows.
            listAdapter.notifyDataSetChanged();
        } else {
            showToast(response.getErrorMsg());
        }
    }

    private void setupLists() {
        // Tab list
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new SelectCompanyTabListAdapter();
        tabRecyclerView.setAdapter(tabAdapter);
        tabAdapter.setNewData(navigationStack);
        tabAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The divider is hidden only when returning to the top level, whose tab was stored
                // with id "-1".
                lineView.setVisibility("-1".equals(navigationStack.get(position).getId()) ? View.GONE : View.VISIBLE);
                // The stored object is the list that was on screen when this tab was pushed, so
                // showing it undoes that step.
                List<CompanyTreeRsp.DataBean.SubCompanyBean> subCompanyBeans = (List<CompanyTreeRsp.DataBean.SubCompanyBean>) navigationStack.get(position).getObject();
                listAdapter.setNewData(subCompanyBeans);
                // Removes from the end down to the tapped tab inclusive; with three tabs and
                // position 1, indexes 2 and 1 go and one tab remains, while position 0 empties the
                // stack.
                for (int i = navigationStack.size() - 1; i >= position; i--) {
                    navigationStack.remove(i);
                }
                tabAdapter.notifyDataSetChanged();
            }
        });
        // list
        listRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new SelectCompanyListAdapter();
        listRecyclerView.setAdapter(listAdapter);
        listAdapter.setNewData(rootCompanies);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CompanyTreeRsp.DataBean.SubCompanyBean item = (CompanyTreeRsp.DataBean.SubCompanyBean) adapter.getData().get(position);
                // The chosen row is sent to listeners as a TestBean whose id is the numeric id as
                // text.
                listAdapter.notifyDataSetChanged();
                TestBean testBean = new TestBean();
                testBean.setId(item.getId() + "");
                // Keeps only the text before the first underscore, so "A_B" becomes "A" and a type
                // with no underscore is kept whole.
                testBean.setType(item.getCompanyType().split("_")[0]);
                testBean.setContent(item.getCompanyName());
                testBean.setCustomType(companyType);
                // The result reaches the caller only through this broadcast; finish follows right
                // after.
                DataTransmissionProvider.getInstance().sendMessage((new CommonAction("select_company", testBean)));
                finish();
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The divider is shown on every child click, even when the item has nothing to
                // drill into.
                lineView.setVisibility(View.VISIBLE);
                CompanyTreeRsp.DataBean.SubCompanyBean item = (CompanyTreeRsp.DataBean.SubCompanyBean) adapter.getData().get(position);
                // Only items with sub-companies or area relations open a new level; for any other
                // item the list and tabs stay unchanged.
                if (!ArrayUtil.isEmpty(item.getSubCompany()) || !ArrayUtil.isEmpty(item.getCompanyAreaRelationInfoList())) {
                    TestBean testBean = new TestBean();
                    // The tab that is pushed stores the list currently on screen. For a top-level
                    // item that is rootCompanies, and otherwise it is the list the adapter shows
                    // now, areas included.
                    if (item.getParentCompanyId() == -1) {
                        testBean.setId("-1");
                        testBean.setObject(rootCompanies);
                        companyType = item.getCompanyType();
                    } else {
                        findCompanyNode(testBean, rootCompanies, item.getParentCompanyId());
                        testBean.setObject(adapter.getData());
                    }
                    // The tab shows the name of the item being opened.
                    testBean.setContent(item.getCompanyName());
                    navigationStack.add(testBean);
                    // A fresh list is built so adding the areas does not change the item's own
                    // sub-company list.
                    List<CompanyTreeRsp.DataBean.SubCompanyBean> childData = new ArrayList<>();
                    if (!ArrayUtil.isEmpty(item.getSubCompany())) {
                        childData.addAll(item.getSubCompany());
                    }
                    if (!ArrayUtil.isEmpty(item.getCompanyAreaRelationInfoList())){
                        for (CompanyTreeRsp.DataBean.CompanyAreaRelationInfoListBean node : item.getCompanyAreaRelationInfoList()) {
                            CompanyTreeRsp.DataBean.SubCompanyBean childNode = new CompanyTreeRsp.DataBean.SubCompanyBean();
                            childNode.setCompanyName(node.getAreaName());
                            childNode.setCompanyType(BeanEnum.CompanyType.COMMUNITY.toString());
                            childNode.setId(node.getAreaId());
                            // Unlike areas under a root, these keep the owning company id as
                            // parent, so drilling further from them takes the non-root branch.
                            childNode.setParentCompanyId(node.getCompanyId());
                            childNode.setSelect(companyId == node.getAreaId());
                            childData.add(childNode);
                        }
                    }

                    listAdapter.setNewData(childData);
                }
            }
        });
    }

    /**
     * Depth-first search over sub-company lists only (area relations are not searched); a match
     * copies the node's name and sub-company list into target. The return ends only the current
     * level, so the caller's loop keeps going and a later node with the same id overwrites target.
     */
    private void findCompanyNode(TestBean target, List<CompanyTreeRsp.DataBean.SubCompanyBean> data, int nodeId) {
        for (CompanyTreeRsp.DataBean.SubCompanyBean item : data) {
            if (nodeId == item.getId()) {
                target.setContent(item.getCompanyName());
                target.setObject(item.getSubCompany());
                return;
            }
            if (!ArrayUtil.isEmpty(item.getSubCompany())) {
                findCompanyNode(target, item.getSubCompany(), nodeId);
            }
        }
    }

    @Override
    public Context getContext() {
        return null;
    }
}
