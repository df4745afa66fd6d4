/*
 * Lets the user pick workers from a paged, searchable list for one company and shows the picks in
 * a horizontal strip above it. The company id, type and name start from SharedPreferenceHelper
 * values and are replaced when a "select_company" CommonAction arrives after SelectCompanyActivity
 * is opened. loadWorkers builds the query and calls the presenter, and the answer comes back
 * through showGetSearchWorker or showError. Those callbacks clear the loading flag and either
 * replace or append list data. Both adapters' click handlers keep the checked flags on list items
 * and the entries of selectedList matched by id. Submit posts selectedList as a "select_worker"
 * action and finishes the activity.
 */
package com.meltavel.sc.inspection.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkerListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.view.recyclerview.MultiItemDivider;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.worktask.SelectCompanyActivity;
import com.meltavel.sc.inspection.adpter.SelectPeopleAdapter;
import com.meltavel.sc.inspection.adpter.WorkTaskPeopleListAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.SelectWorkerModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.SelectWorkerPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 选择人员
 */
@BindEventBus
public class WorkTaskSelectWorkerFragement extends MvpBaseFragment<SelectWorkerPresenterImpl, SelectWorkerModelImpl> implements View.OnClickListener, InspectionContract.SelectWorkerView {
    public RecyclerView selectPeopleList;
    public RecyclerView peopleList;
    public TextView companyNameView;
    /**
     * loading stops overlapping requests. refresh records whether the request in flight replaces
     * the list, and the result callbacks read it to choose between setNewData and addData and to
     * decide whether to roll back pageIndex.
     */
    public boolean loading, refresh;
    /**
     * Page number of the last request. It is decremented after a failed load-more so the next
     * onLoadMoreRequested asks for the same page again, for example a failed page 1 sets this back
     * to 0 and the retry asks for 1 again.
     */
    public int pageIndex;
    public String companyType;
    public int companyId;
    public EditText searchInput;
    /**
     * Positions in selectPeopleAdapter's data are used directly as indexes into this list, so the
     * two must stay in the same order.
     */
    public List<TestBean> selectedList = new ArrayList<>();
    public WorkTaskPeopleListAdapter peopleListAdapter;
    public SelectPeopleAdapter selectPeopleAdapter;
    public View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_fragment_select_worker;
    }

    @Override
    public void initData() {
        // Requests page 0 as a refresh, which shows the progress dialog.
        loadWorkers(true, 0);
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        selectPeopleList = view.findViewById(R.id.rv_select_people_list);
        peopleList = view.findViewById(R.id.rv_people_list);
        View company = view.findViewById(R.id.ll_selected_company);
        companyNameView = view.findViewById(R.id.tv_company_name);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView submit = view.findViewById(R.id.tv_submit);
        searchInput = view.findViewById(R.id.et_content);
        emptyView = view.findViewById(R.id.llEmpty);

        company.setOnClickListener(this);
        cancel.setOnClickListener(this);
        submit.setOnClickListener(this);

        setupRecyclerViews();
        // These stored values go into every query until a select_company event replaces them.
        companyId = SharedPreferenceHelper.getCompanyid();
        companyType = SharedPreferenceHelper.getCompanyType();
        companyNameView.setText(SharedPreferenceHelper.getAreaName());

        //搜索
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Every editor action is consumed by returning true, and only the search action
                // can start a request. Input that is blank after trimming shows a toast and sends
                // nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                        showToast("请输入搜索内容");
                        return true;
                    }
                    // Clearing the flag keeps the guard in loadWorkers from dropping the search
                    // while an earlier request is still unanswered.
                    loading = false;
                    //发送搜索请求
                    loadWorkers(true,0);
                    ToolsUtils.hideSoftKeyBoard(getActivity());
                }
                return true;
            }
        });

    }

    public final void setupRecyclerViews() {
        selectPeopleList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        selectPeopleAdapter = new SelectPeopleAdapter();
        selectPeopleList.setAdapter(selectPeopleAdapter);
        selectPeopleList.addItemDecoration(new MultiItemDivider(getActivity(), 0, com.meltavel.sc.baseresource.R.drawable.common_shape_recyclerview_decoration_trans_10dp));

        selectPeopleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is read before the removal, because removing shifts the positions that
                // follow.
                TestBean bean = (TestBean) adapter.getData().get(position);
                selectedList.remove(position);
                adapter.notifyDataSetChanged();
                List<WorkerListRsp.ListDataBean> data = peopleListAdapter.getData();
                // Only the first list item with the same id is unchecked. Items on pages not yet
                // loaded are restored later from selectedList in showGetSearchWorker.
                for (WorkerListRsp.ListDataBean listDataBean : data) {
                    if (listDataBean.getId().equals(bean.getId())) {
                        listDataBean.setChecked(false);
                        break;
                    }
                }
                peopleListAdapter.notifyDataSetChanged();
            }
        });
        selectPeopleAdapter.setNewData(selectedList);

        peopleList.setLayoutManager(new LinearLayoutManager(getActivity()));
        peopleListAdapter = new WorkTaskPeopleListAdapter();
        peopleList.setAdapter(peopleListAdapter);
        peopleListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page number is passed, and loadWorkers stores it as the current page.
                loadWorkers(false, pageIndex + 1);
            }
        }, peopleList);

        peopleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WorkerListRsp.ListDataBean bean = (WorkerListRsp.ListDataBean) adapter.getData().get(position);
                // Toggles the item. Unchecking removes the first matching id found while scanning
                // selectedList from the end.
                bean.setChecked(!bean.isChecked());
                adapter.notifyDataSetChanged();
                if (!bean.isChecked()) {
                    for (int i = selectedList.size() - 1; i >= 0; i--) {
                        if (selectedList.get(i).getId().equals(bean.getId())) {
                            selectedList.remove(i);
                            break;
                        }
                    }
                } else {
                    // Each pick records the company name, id and type shown at the moment it was
                    // picked, so picks from different companies keep their own values.
                    TestBean testBean = new TestBean();
                    testBean.setContent(bean.getRealName());
                    testBean.setId(bean.getId());
                    testBean.setObject(bean);
                    testBean.setType(companyType);
                    testBean.setAddressName(companyNameView.getText().toString());
                    testBean.setCustomData(companyId);
                    selectedList.add(testBean);
                }
                selectPeopleAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_submit) {
            // Sends the selection list itself as the action data, then closes the host activity.
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("select_worker", selectedList));
            getActivity().finish();
        } else if (id == R.id.tv_cancel) {
            getActivity().finish();
        } else if (id == R.id.ll_selected_company) {
            Intent intent = new Intent(getActivity(), SelectCompanyActivity.class);
            intent.putExtra("title", "选择执行人所属");
            intent.putExtra("companyId", companyId);
            intent.putExtra("companyType", companyType);
            // Passes the current company so the picker can start from it.
            intent.putExtra("index",1);
            startActivity(intent);
        }
    }

    /**
     * 所属企业变更后重新加载人员
     */
    @Subscribe
    public void onEvent(CommonAction event) {
        // Only the select_company type is handled, and other action types are ignored.
        if (event.getType().equals("select_company")) {
            TestBean testBean = (TestBean) event.getData();
            companyNameView.setText(testBean.getContent());
            // The id arrives as a string and is parsed, so a non-numeric id throws
            // NumberFormatException.
            companyId = Integer.parseInt(testBean.getId());
            companyType = testBean.getType();
            // Reloads page 0 for the new company. selectedList is kept, so earlier picks stay in
            // the strip.
            loadWorkers(true, 0);
        }
    }

    public final void loadWorkers(boolean refresh, int pageIndex) {
        // While a request is pending, the call is dropped, and loadMoreComplete stops the
        // adapter's load-more spinner so it can trigger again.
        if (loading) {
            peopleListAdapter.loadMoreComplete();
            return;
        }
        loading = true;
        if (refresh) {
            // Turns paging back on after a loadMoreEnd from an earlier query.
            peopleListAdapter.setEnableLoadMore(true);
            DialogHelper.showProgressMD(getActivity(), "请稍等...");
        }
        this.refresh = refresh;
        this.pageIndex = pageIndex;

        // The page size is fixed at 100.
        HashMap queryMap = new HashMap<>();
        queryMap.put("pageIndex", this.pageIndex);
        queryMap.put("pageSize", 100);
        queryMap.put("userCompanyType", companyType);
        queryMap.put("companyId", companyId);
        queryMap.put("status", "ENABLE");
        // The search text is sent untrimmed whenever it is non-empty, including on load-more and
        // on a company reload, so paging and company changes keep the filter.
        if (!TextUtils.isEmpty(searchInput.getText())) {
            queryMap.put("searchContent", searchInput.getText().toString());
        }
        mPresenter.getSearchWorker(queryMap);
    }

    public final void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        peopleList.setVisibility(View.GONE);
    }

    public final void showList() {
        emptyView.setVisibility(View.GONE);
        peopleList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(ApiException exception) {
        loading = false;
        DialogHelper.stopProgressMD();
        // Only a failed load-more rolls back pageIndex and marks the footer as failed. A failed
        // refresh just shows the error.
        if (!refresh) {
            pageIndex--;
            peopleListAdapter.loadMoreFail();
        }
        showToast(exception.errorInfo.error);
    }

    @Override
    public void showGetSearchWorker(WorkerListRsp searchWorkerRsp) {
        loading = false;
        DialogHelper.stopProgressMD();
        // A response that reports failure is handled like a request error, and the list is left
        // unchanged.
        if (!searchWorkerRsp.isSuccess()) {
            if (!refresh) {
                pageIndex--;
                peopleListAdapter.loadMoreFail();
            }
            showToast(searchWorkerRsp.getErrorMsg());
            return;
        }
        // An empty page ends paging. The empty view appears only for page 0, so an empty later
        // page keeps the rows already shown.
        if (ArrayUtil.isEmpty(searchWorkerRsp.getListData())) {
            peopleListAdapter.loadMoreEnd();
            if (pageIndex == 0) {
                showEmpty();
            }
            return;
        }
        showList();
        int size = searchWorkerRsp.getListData().size();
        // Marks items already in selectedList as checked by id, so a new search or company keeps
        // earlier picks ticked.
        for (WorkerListRsp.ListDataBean item : searchWorkerRsp.getListData()) {
            for (TestBean selected : selectedList) {
                if (selected.getId().equals(item.getId())) {
                    item.setChecked(true);
                    break;
                }
            }
        }
        peopleListAdapter.loadMoreComplete();
        // A refresh replaces the list, and a load-more appends to it.
        if (refresh) {
            peopleListAdapter.setNewData(searchWorkerRsp.getListData());
        } else {
            peopleListAdapter.addData(searchWorkerRsp.getListData());
        }
    }
}
