/*
 * Lets the user drill from company types to departments to posts and pick posts, then sends the
 * picks back to the caller. loadCompanyTypes fills the main list with company-type rows (number
 * 1). Tapping one asks the presenter for a department tree, which showGetTenantDepartmentTree
 * turns into department rows (number 2). Tapping a department shows its sub-departments and
 * requests its posts, which showGetDepartmentPostList turns into post rows (number 3). Tapping a
 * post toggles it in selectedItems, which feeds the top list. tabItems is a breadcrumb of the
 * tapped levels that tab taps cut back, and submit posts selectedItems on the event bus.
 */
package com.meltavel.sc.inspection.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DepartmentPostListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.TenantDepartmentTreeRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.view.MaxHeightRecyclerView;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.worktask.SelectCompanyActivity;
import com.meltavel.sc.inspection.adpter.JobListAdapter;
import com.meltavel.sc.inspection.adpter.SelectCompanyTabListAdapter;
import com.meltavel.sc.inspection.adpter.SelectJobAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.SelectJobModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.SelectJobPresenterImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@BindEventBus
public class WorkTaskSelectJobFragement extends MvpBaseFragment<SelectJobPresenterImpl, SelectJobModelImpl>
        implements View.OnClickListener, InspectionContract.SelectJobView {
    /**
     * Top list that shows the chosen posts held in selectedItems.
     */
    private MaxHeightRecyclerView selectJobList;
    private RecyclerView jobListView;
    private SelectJobAdapter selectJobAdapter;
    /**
     * Chosen posts, each a new bean holding path text and company data. The handlers change this
     * list in place and then call notifyDataSetChanged on selectJobAdapter instead of passing a
     * new list.
     */
    private List<TestBean> selectedItems = new ArrayList<>();
    private JobListAdapter jobListAdapter;
    private SelectCompanyTabListAdapter tabAdapter;
    /**
     * Breadcrumb of levels. Index 0 is the root entry made by loadCompanyTypes, and later entries
     * are the company type and departments tapped in order. Entries from index 1 on form the path
     * text of a chosen post.
     */
    private List<TestBean> tabItems = new ArrayList<>();
    private TextView companyNameView;
    /**
     * Set from shared preferences in initUI and replaced by a select_company event. It is copied
     * onto every chosen post.
     */
    private int companyId;
    /**
     * Also the cut-off for which company types loadCompanyTypes lists, so it must be set before
     * that method runs.
     */
    private String companyType;
    private View emptyView;
    /**
     * Raw type of the last company type tapped, kept before it is mapped to COMPANY or PROJECT. It
     * is stored on each chosen post as its custom type.
     */
    private String selectedType;
    private View dividerLine;
    private RecyclerView tabView;
    /**
     * Set true when a department tap in the main list sends a post request, and cleared by
     * showGetDepartmentPostList or showError. While it is true, department taps in the main list
     * are ignored. Tab taps neither check nor set it.
     */
    private boolean loading;
    private View entryIconView;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_fragment_select_job;
    }

    @Override
    public void initData() {
        // loadCompanyTypes uses the adapters, views and companyType that initUI sets up, so initUI
        // must have run first.
        loadCompanyTypes();
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        selectJobList = view.findViewById(R.id.rv_select_job_list);
        jobListView = view.findViewById(R.id.rv_job_list);
        tabView = view.findViewById(R.id.rv_tab);
        View companyLy = view.findViewById(R.id.ll_selected_company);
        companyNameView = view.findViewById(R.id.tv_company_name);
        TextView cancelView = view.findViewById(R.id.tv_cancel);
        TextView submitView = view.findViewById(R.id.tv_submit);
        emptyView = view.findViewById(R.id.llEmpty);
        dividerLine = view.findViewById(R.id.view_line);
        entryIconView = view.findViewById(R.id.iv_entry);

        companyLy.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        submitView.setOnClickListener(this);

        initAdapters();

        // Company values come from shared preferences. companyType must be set here because
        // loadCompanyTypes uses it as its cut-off.
        companyId = SharedPreferenceHelper.getCompanyid();
        companyType = SharedPreferenceHelper.getCompanyType();
        companyNameView.setText(SharedPreferenceHelper.getAreaName());
        // For a community company the arrow is hidden, which matches onClick ignoring taps on the
        // company row for that type. Both checks read the preference, not the companyType field.
        if (BeanEnum.CompanyType.COMMUNITY.toString().equals(SharedPreferenceHelper.getCompanyType())) {
            entryIconView.setVisibility(View.GONE);
        }
    }

    private void initAdapters() {
        selectJobList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        selectJobAdapter = new SelectJobAdapter();
        selectJobList.setAdapter(selectJobAdapter);
        // Removing a chosen post drops it from selectedItems by position. It then clears the
        // select flag on the first row in the current main list with the same id, matching by id
        // only. Rows on other levels get their flag back from selectedItems when they are rebuilt.
        selectJobAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TestBean bean = (TestBean) adapter.getData().get(position);
                selectedItems.remove(position);
                adapter.notifyDataSetChanged();

                List<TestBean> dataList = jobListAdapter.getData();
                for (TestBean item : dataList) {
                    if (bean.getId().equals(item.getId())) {
                        item.setSelect(false);
                        break;
                    }
                }
                //刷新全部列表
                jobListAdapter.notifyDataSetChanged();

            }
        });
        selectJobAdapter.setNewData(selectedItems);

        tabView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new SelectCompanyTabListAdapter();
        tabView.setAdapter(tabAdapter);
        tabAdapter.setNewData(tabItems);
        // Tapping a breadcrumb tab reloads that level, then cuts off every later tab.
        tabAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TestBean itemBean = (TestBean) adapter.getData().get(position);
                // Called first so the list is visible again even if the level left behind showed
                // the empty view.
                showList();
                if (itemBean.getNumber() == 0) {
                    tabView.setVisibility(View.GONE);
                    dividerLine.setVisibility(View.GONE);
                    loadCompanyTypes();
                } else if (itemBean.getNumber() == 1) {
                    // BRANCH is requested as COMPANY and COMMUNITY as PROJECT, and other types are
                    // sent unchanged. selectedType keeps the unmapped value.
                    String compyType = itemBean.getType();
                    selectedType = compyType;
                    if (compyType.equals(BeanEnum.CompanyType.BRANCH.toString())) {
                        compyType = "COMPANY";
                    } else if (compyType.equals(BeanEnum.CompanyType.COMMUNITY.toString())) {
                        compyType = "PROJECT";
                    }
                    mPresenter.getTenantDepartmentTree(compyType);
                } else if (itemBean.getNumber() == 2) {
                    if (itemBean.isHasChild()) {
                        // The sub-departments are shown at once, and the request uses addList so
                        // the posts are appended below them. A department with no children uses
                        // newList, which replaces the list with its posts.
                        List<TenantDepartmentTreeRsp.DataBean.SubDepartmentListBean> data
                                = (List<TenantDepartmentTreeRsp.DataBean.SubDepartmentListBean>) itemBean.getObject();
                        List<TestBean> dataList = new ArrayList<>();
                        for (int j = 0; j < data.size(); j++) {
                            TenantDepartmentTreeRsp.DataBean.SubDepartmentListBean itemData = data.get(j);
                            TestBean bean = new TestBean();
                            bean.setContent(itemData.getDepartmentName());
                            bean.setHasChild(itemData.getSubDepartmentList().size() > 0);
                            bean.setObject(itemData.getSubDepartmentList());
                            bean.setNumber(2);
                            bean.setId(String.valueOf(itemData.getId()));
                            dataList.add(bean);
                        }
                        jobListAdapter.setNewData(dataList);
                        // Only pageIndex 0 with pageSize 100 is requested, and no later page is
                        // ever asked for.
                        Map<String, Object> reqMap = new HashMap<>();
                        reqMap.put("pageIndex", 0);
                        reqMap.put("pageSize", 100);
                        reqMap.put("departmentId", itemBean.getId());
                        mPresenter.getDepartmentPostList(reqMap, itemBean.getContent(), "addList");
                    } else {
                        Map<String, Object> reqMap = new HashMap<>();
                        reqMap.put("pageIndex", 0);
                        reqMap.put("pageSize", 100);
                        reqMap.put("departmentId", itemBean.getId());
                        mPresenter.getDepartmentPostList(reqMap, itemBean.getContent(), "newList");
                    }
                    tabAdapter.notifyDataSetChanged();
                }
                // Removing from the end keeps the indexes valid. Example: tabs [root, type, deptA,
                // deptB] and a tap at position 1 removes index 3 then 2, leaving [root, type]. For
                // the root case loadCompanyTypes has already reset the list to one entry, so this
                // loop removes nothing.
                for (int j = tabItems.size() - 1; j > position; j--) {
                    tabItems.remove(j);
                }
                tabAdapter.notifyDataSetChanged();
            }
        });

        jobListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        jobListAdapter = new JobListAdapter();
        jobListView.setAdapter(jobListAdapter);
        jobListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TestBean itemBean = (TestBean) adapter.getData().get(position);
                // number: 1 = company type, 2 = department, otherwise a post
                if (itemBean.getNumber() == 1) {
                    // Same type mapping as the tab handler: BRANCH becomes COMPANY, COMMUNITY
                    // becomes PROJECT, and selectedType keeps the raw type.
                    String compyType = itemBean.getType();
                    selectedType = compyType;
                    if (compyType.equals(BeanEnum.CompanyType.BRANCH.toString())) {
                        compyType = "COMPANY";
                    } else if (compyType.equals(BeanEnum.CompanyType.COMMUNITY.toString())) {
                        compyType = "PROJECT";
                    }
                    mPresenter.getTenantDepartmentTree(compyType);
                    // The type becomes the second breadcrumb entry. The tab row is shown here
                    // because loadCompanyTypes hides it at the root level.
                    tabItems.add(itemBean);
                    tabAdapter.notifyDataSetChanged();
                    tabView.setVisibility(View.VISIBLE);
                    dividerLine.setVisibility(View.VISIBLE);
                } else if (itemBean.getNumber() == 2) {
                    // A department row already flagged as selected does nothing.
                    if (itemBean.isSelect()) {
                        return;
                    }
                    // Blocks a second department tap while a post request is in flight, so two
                    // departments can't be pushed onto the breadcrumb for one pending response.
                    if (loading) {
                        return;
                    }
                    if (itemBean.isHasChild()) {
                        List<TenantDepartmentTreeRsp.DataBean.SubDepartmentListBean> data
                                = (List<TenantDepartmentTreeRsp.DataBean.SubDepartmentListBean>) itemBean.getObject();
                        List<TestBean> dataList = new ArrayList<>();
                        for (int j = 0; j < data.size(); j++) {
                            TenantDepartmentTreeRsp.DataBean.SubDepartmentListBean itemData = data.get(j);
                            TestBean bean = new TestBean();
                            bean.setContent(itemData.getDepartmentName());
                            bean.setHasChild(itemData.getSubDepartmentList().size() > 0);
                            bean.setObject(itemData.getSubDepartmentList());
                            bean.setNumber(2);
                            bean.setId(String.valueOf(itemData.getId()));
                            // A match needs both number and id, so a post and a department that
                            // share an id value do not mark each other.
                            boolean isSelected = false;
                            for (int k = 0; k < selectedItems.size(); k++) {
                                TestBean selItem = selectedItems.get(k);
                                if ((selItem.getNumber() == bean.getNumber()) && selItem.getId().equals(bean.getId())) {
                                    isSelected = true;
                                    break;
                                }
                            }
                            bean.setSelect(isSelected);
                            dataList.add(bean);
                        }
                        jobListAdapter.setNewData(dataList);

                        // Set before the request so quick repeat taps are caught by the guard
                        // above.
                        loading = true;
                        Map<String, Object> reqMap = new HashMap<>();
                        reqMap.put("pageIndex", 0);
                        reqMap.put("pageSize", 100);
                        reqMap.put("departmentId", itemBean.getId());
                        mPresenter.getDepartmentPostList(reqMap, itemBean.getContent(), "addList");
                    } else {
                        loading = true;
                        Map<String, Object> reqMap = new HashMap<>();
                        reqMap.put("pageIndex", 0);
                        reqMap.put("pageSize", 100);
                        reqMap.put("departmentId", itemBean.getId());
                        mPresenter.getDepartmentPostList(reqMap, itemBean.getContent(), "newList");
                    }

                    // Added after the request so the department is on the breadcrumb when its
                    // posts are chosen and their path text is built.
                    tabItems.add(itemBean);

                    tabAdapter.notifyDataSetChanged();
                } else {
                    // Any other number is a post row, which toggles its flag. On deselect, the
                    // chosen list is searched from the end for the same number and id, and only
                    // the first match found is removed.
                    itemBean.setSelect(!itemBean.isSelect());
                    jobListAdapter.notifyDataSetChanged();
                    if (!itemBean.isSelect()) {
                        for (int j = selectedItems.size() - 1; j >= 0; j--) {
                            TestBean item = selectedItems.get(j);
                            if (item.getNumber() == itemBean.getNumber()
                                    && item.getId().equals(itemBean.getId())) {
                                selectedItems.remove(j);
                                break;
                            }
                        }
                    } else {
                        // Builds a new entry instead of storing the row itself. Example: tabs
                        // [root, "Type X", "Dept A"] and post "Engineer" give "Type X - Dept A -
                        // Engineer". The loop starts at 1 so the root label is left out.
                        TestBean bean = new TestBean();
                        StringBuilder contentBuilder = new StringBuilder();
                        for (int j = 1; j < tabItems.size(); j++) {
                            contentBuilder.append(tabItems.get(j).getContent()).append(" - ");
                        }
                        contentBuilder.append(itemBean.getContent());
                        bean.setContent(contentBuilder.toString());
                        bean.setNumber(itemBean.getNumber());
                        bean.setId(itemBean.getId());
                        bean.setDate(itemBean.getDate());
                        // The row is kept as the object. The company type, company name, company
                        // id and selectedType let the receiver tell which company and type the
                        // post came from.
                        bean.setObject(itemBean);
                        bean.setType(companyType);
                        bean.setAddressName(companyNameView.getText().toString());
                        bean.setCustomData(companyId);
                        bean.setCustomType(selectedType);
                        selectedItems.add(bean);
                    }
                    selectJobAdapter.notifyDataSetChanged();
                }
            }
        });

        // Child-view taps toggle the row the same way as the post branch above, but without
        // checking the row's number. This path also copies name2, the department name passed to
        // getDepartmentPostList.
        jobListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TestBean itemBean = (TestBean) adapter.getData().get(position);
                itemBean.setSelect(!itemBean.isSelect());
                jobListAdapter.notifyDataSetChanged();
                if (!itemBean.isSelect()) {
                    for (int j = selectedItems.size() - 1; j >= 0; j--) {
                        TestBean item = selectedItems.get(j);
                        if (item.getNumber() == itemBean.getNumber()
                                && item.getId().equals(itemBean.getId())) {
                            selectedItems.remove(j);
                            break;
                        }
                    }
                } else {
                    TestBean bean = new TestBean();
                    StringBuilder contentBuilder = new StringBuilder();
                    for (int j = 1; j < tabItems.size(); j++) {
                        contentBuilder.append(tabItems.get(j).getContent()).append(" - ");
                    }
                    contentBuilder.append(itemBean.getContent());
                    bean.setContent(contentBuilder.toString());
                    bean.setNumber(itemBean.getNumber());
                    bean.setId(itemBean.getId());
                    bean.setDate(itemBean.getDate());
                    bean.setObject(itemBean);
                    bean.setType(companyType);
                    bean.setAddressName(companyNameView.getText().toString());
                    bean.setCustomData(companyId);
                    bean.setCustomType(selectedType);
                    bean.setName2(itemBean.getName2());
                    selectedItems.add(bean);
                }
                selectJobAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Walks the enum from last to first, adding each value and stopping after the one whose
     * company type equals companyType. Reversing then restores declaration order. Example: values
     * [A, B, C, D] with companyType matching B collect D, C, B, which is reversed to B, C, D. If
     * nothing matches, every value is listed.
     */
    private void loadCompanyTypes() {
        BeanEnum.CompanyType[] companyTypes = BeanEnum.CompanyType.values();
        List<TestBean> companyList = new ArrayList<>();
        for (int i = companyTypes.length - 1; i >= 0; i--) {
            BeanEnum.CompanyType item = companyTypes[i];
            TestBean bean = new TestBean();
            bean.setContent(item.getCompanyName());
            bean.setNumber(1);
            bean.setHasChild(true);
            bean.setType(item.getCompanyType());
            companyList.add(bean);
            if (item.getCompanyType().equals(companyType)) {
                break;
            }
        }
        Collections.reverse(companyList);
        jobListAdapter.setNewData(companyList);

        // The breadcrumb is reset to one root entry that holds the company list. The tab row is
        // hidden because one entry gives nothing to step back to.
        tabItems.clear();
        TestBean bean = new TestBean();
        bean.setContent("岗位");
        bean.setObject(companyList);
        tabItems.add(bean);
        tabAdapter.notifyDataSetChanged();

        tabView.setVisibility(View.GONE);
        dividerLine.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_submit) {
            // Posts the selectedItems list itself under the select_job type on the event bus, then
            // closes the screen.
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("select_job", selectedItems));
            getActivity().finish();
        } else if (id == R.id.tv_cancel) {
            getActivity().finish();
        } else if (id == R.id.ll_selected_company) {
            // Community companies cannot change scope, matching the hidden arrow in initUI.
            if (BeanEnum.CompanyType.COMMUNITY.toString().equals(SharedPreferenceHelper.getCompanyType())) {
                return;
            }
            // Opens the company picker with the current id and type. The result comes back through
            // onEvent as a select_company event, not as an activity result.
            Intent selIntent = new Intent(getActivity(), SelectCompanyActivity.class);
            selIntent.putExtra("title", "选择范围");
            selIntent.putExtra("companyId", companyId);
            selIntent.putExtra("companyType", companyType);
            selIntent.putExtra("index", 2);
            startActivity(selIntent);
        }
    }

    /**
     * Only select_company events are handled, and other types are ignored. The bean id is parsed
     * with Integer.parseInt, so an id that is not a number throws NumberFormatException. The list
     * is rebuilt for the new type cut-off, and all picks are cleared because they carried the old
     * company's data.
     */
    @Subscribe
    public void onEvent(CommonAction event) {
        if (event.getType().equals("select_company")) {
            TestBean companyBean = (TestBean) event.getData();
            companyNameView.setText(companyBean.getContent());
            companyId = Integer.parseInt(companyBean.getId());
            companyType = companyBean.getType();
            loadCompanyTypes();
            selectedItems.clear();
            selectJobAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the list and hides the empty view; showEmpty does the reverse.
     */
    private void showList() {
        emptyView.setVisibility(View.GONE);
        jobListView.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        jobListView.setVisibility(View.GONE);
    }

    @Override
    public void showError(ApiException e) {
        // Clears loading so department taps work again after a failed request, and stops the
        // progress dialog.
        loading = false;
        DialogHelper.stopProgressMD();
        showToast(e.errorInfo.error);
    }

    @Override
    public void showGetTenantDepartmentTree(TenantDepartmentTreeRsp rsp) {
        if (rsp.isSuccess()) {
            if (ArrayUtil.isEmpty(rsp.getData())) {
                showEmpty();
            } else {
                showList();
                List<TestBean> dataList = new ArrayList<>();
                for (int i = 0; i < rsp.getData().size(); i++) {
                    TenantDepartmentTreeRsp.DataBean item = rsp.getData().get(i);
                    TestBean bean = new TestBean();
                    bean.setContent(item.getDepartmentName());
                    bean.setHasChild(item.getSubDepartmentList().size() > 0);
                    bean.setObject(item.getSubDepartmentList());
                    bean.setNumber(2);
                    bean.setId(String.valueOf(item.getId()));

                    boolean isSelected = false;
                    for (int j = 0; j < selectedItems.size(); j++) {
                        TestBean selItem = selectedItems.get(j);
                        if ((selItem.getNumber() == bean.getNumber()) && selItem.getId().equals(bean.getId())) {
                            isSelected = true;
                            break;
                        }
                    }
                    bean.setSelect(isSelected);

                    dataList.add(bean);
                }
                jobListAdapter.setNewData(dataList);
            }
        } else {
            showToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showGetDepartmentPostList(DepartmentPostListRsp rsp, String name, String type) {
        // Cleared before anything else so every reply, success or failure, unblocks department
        // taps.
        loading = false;
        if (rsp.isSuccess()) {
            if (ArrayUtil.isEmpty(rsp.getListData())) {
                // With addList the sub-departments are already on screen, so an empty post list
                // leaves them showing. With newList the empty view is shown.
                if (!type.equals("addList")) {
                    showEmpty();
                }
            } else {
                showList();
                List<TestBean> dataList = new ArrayList<>();
                for (int i = 0; i < rsp.getListData().size(); i++) {
                    DepartmentPostListRsp.ListDataBean item = rsp.getListData().get(i);
                    TestBean bean = new TestBean();
                    // Post rows use number 3. The date field holds the department id as a string,
                    // and name2 holds the department name.
                    bean.setContent(item.getPostName());
                    bean.setNumber(3);
                    bean.setId(String.valueOf(item.getId()));
                    bean.setDate(String.valueOf(item.getDepartmentId()));
                    bean.setName2(name);
                    boolean isSelected = false;
                    for (int j = 0; j < selectedItems.size(); j++) {
                        TestBean selItem = selectedItems.get(j);
                        if ((selItem.getNumber() == bean.getNumber()) && selItem.getId().equals(bean.getId())) {
                            isSelected = true;
                            break;
                        }
                    }
                    bean.setSelect(isSelected);
                    dataList.add(bean);
                }
                // addList appends the posts after the sub-departments already shown, while newList
                // replaces the list.
                if (type.equals("addList")) {
                    jobListAdapter.addData(dataList);
                } else {
                    jobListAdapter.setNewData(dataList);
                }
            }
        } else {
            showToast(rsp.getErrorMsg());
        }
    }
}
