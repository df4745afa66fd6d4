/*
 * Shows a paged list of work tasks in three tabs (to-do, done, created by me), with a search popup
 * for filters, a checkbox that narrows the list, and a draggable floating button that opens task
 * creation. On start, initView wires the views, builds both lists and the search window, then asks
 * the presenter for the employer status; that callback sets the checkbox state and makes the first
 * list load. loadWorkTasks builds one request from the shared filter fields and the current
 * tabIndex, and records isRefresh, pageIndex and isLoading. The three list callbacks each ignore
 * results for a tab that is no longer current, and otherwise replace or append rows. The drag
 * fields are shared by the touch listener, moveDragLayout and updateDragBounds.
 */
package com.meltavel.sc.inspection.activity.worktask;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.LocalModuleBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.OrderCommonSearch;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.SelectTimeDialogQuality;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.TabListAdapter;
import com.meltavel.sc.inspection.adpter.WorkTaskListAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.WorkTaskModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.WorkTaskPresenterIml;
import com.meltavel.sc.inspection.popupwindow.InspectionNewSearchWindow;
import com.meltavel.sc.inspection.view.SelectTimeNewDialogQuality;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/inspection/WorkTaskActivity")
@BindEventBus
public class WorkTaskActivity extends MvpBaseActivity<WorkTaskPresenterIml, WorkTaskModelImpl> implements View.OnClickListener, InspectionContract.WorkTaskView {
    /**
     * Tab labels in tabIndex order: 0 to-do, 1 done, 2 created by me; loadWorkTasks, the list
     * callbacks and the row click all branch on that index.
     */
    public String[] tabTitles = {"待办", "已办", "我创建的"};
    public RecyclerView tabRecyclerView;
    public RecyclerView listRecyclerView;
    public LinearLayout dragLayout;
    /**
     * Right and bottom edges of the button captured on ACTION_DOWN and compared on ACTION_UP to
     * tell a tap from a drag; they are reset to 0 after each gesture.
     */
    public int dragRight = 0;
    public int dragBottom = 0;
    /**
     * Press position relative to the button itself, so each move is measured from the point where
     * the finger sits inside the view.
     */
    public int touchDownX = 0;
    public int touchDownY = 0;
    /**
     * Fetched lazily by moveDragLayout, then changed in place and set back on the view for every
     * move.
     */
    public LinearLayout.LayoutParams dragLayoutParams;
    /**
     * Largest margins that keep the button inside contentLayout, set by updateDragBounds; until
     * then they are 0, so moveDragLayout clamps every move to the top-left corner.
     */
    public int maxTopMargin;
    public int maxLeftMargin;
    public int tabIndex;
    public WorkTaskListAdapter listAdapter;
    /**
     * True when the pending request replaces the list and false when it appends a page; the
     * callbacks and showError read it after the response arrives.
     */
    public boolean isRefresh;
    /**
     * Zero-based page of the latest request; load-more asks for pageIndex + 1.
     */
    public int pageIndex;
    /**
     * Set by loadWorkTasks and cleared by any list callback or showError, so overlapping load-more
     * calls are dropped.
     */
    public boolean isLoading;
    /**
     * Size of the last non-empty page; a value under 20 tells the load-more listener that no
     * further page exists. It starts at 0.
     */
    public int pageItemCount;
    public View emptyView;
    public FraToolBar toolBar;
    public InspectionNewSearchWindow searchWindow;
    /**
     * Filter values from the search window; null or empty values are left out of the request.
     */
    public String workTaskStatus;
    public String categoryType;
    /**
     * Day bounds of the end-time filter, already carrying the time-of-day suffixes added by the
     * time dialog.
     */
    public String endTimeStart;
    public String endTimeEnd;
    public String searchContent;
    public SelectTimeNewDialogQuality timeDialog;
    public LinearLayout checkBoxLayout;
    public ImageView checkIcon;
    public TextView checkNameText;
    public LinearLayout contentLayout;
    /**
     * Press time, used to treat only presses shorter than 800 ms as taps.
     */
    public long touchDownTime;
    public boolean thisMonthChecked = true;//本月任务是否选中，默认选中
    public String isMineValue = "YES";//是否我的待办和已办所传值，默认我的待办、已办
    public boolean isMineChecked = false;//是否选中我的待办、已办
    public boolean isEmployer = false;//是否雇主，可选我的待办、已办

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_work_task;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.fratoolBar);
        tabRecyclerView = findViewById(R.id.tab_list);
        listRecyclerView = findViewById(R.id.list);
        contentLayout = findViewById(R.id.ll);
        checkBoxLayout = findViewById(R.id.ll_check_box);
        checkIcon = findViewById(R.id.iv_check);
        dragLayout = findViewById(R.id.abnormal_cl);
        emptyView = findViewById(R.id.llEmpty);
        checkNameText = findViewById(R.id.tv_check_name);
        // searchWindow is created by initSearchWindow later in this method, before the view can
        // receive any click.
        toolBar.setRightIconOnCLickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchWindow.showPopupWindow(toolBar);
            }
        });
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorkTaskActivity.this.finish();
            }
        });
        // This listener only fires through performClick in the touch listener below, because that
        // listener returns true and consumes every touch event.
        dragLayout.setOnClickListener(this);
        checkBoxLayout.setOnClickListener(this);
        // initLists creates listAdapter, which must exist before the employer-status callback
        // calls loadWorkTasks.
        initLists();
        initSearchWindow();
        dragLayout.setOnTouchListener(new View.OnTouchListener() {//触摸监听，拖动
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownTime = System.currentTimeMillis(); //获取按下的时间
                        dragBottom = dragLayout.getBottom(); //底下的坐标不会改变，所以只需要取一次
                        dragRight = dragLayout.getRight();   //有边的坐标也是，所以也只需要取一次
                        // Because coordinates are relative to the moving view, each move adds the
                        // offset from the press point. Example: press at x=30, finger at x=40
                        // gives dx=10, the left margin grows by 10, and the finger is again near
                        // x=30 inside the button.
                        touchDownX = (int) event.getX();
                        touchDownY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        int dx = x - touchDownX;
                        int dy = y - touchDownY;
                        moveDragLayout(dx, dy);
                        break;
                    case MotionEvent.ACTION_UP:
                        int currentBottom = dragLayout.getBottom();
                        int currentRight = dragLayout.getRight();
                        // A tap needs unchanged edges and a press under 800 ms; a 900 ms press
                        // without movement counts as neither, so nothing opens.
                        if (currentBottom - dragBottom == 0 && currentRight - dragRight == 0 && System.currentTimeMillis() - touchDownTime < 800) {
                            //如果坐标一样，我们就认为他是单击事件，不然就是拖动
                            view.performClick();
                        }
                        touchDownX = 0;
                        touchDownY = 0;
                        dragBottom = 0;
                        dragRight = 0;
                        break;
                    default:
                        break;
                }
                // Returning true keeps every event here, including the ones a normal click would
                // use.
                return true;
            }
        });
        // The list is not loaded here; showGetWorkTaskEmployerStatus makes the first load once the
        // status arrives.
        mPresenter.getWorkTaskEmployerStatus();
    }

    //初始化搜索框
    public final void initSearchWindow() {
        searchWindow = new InspectionNewSearchWindow(this);
        searchWindow.setCallBack(new InspectionNewSearchWindow.CallBack() {

            @Override
            public void itemOnclick(int id) {
                // Only the end-time row is handled; other ids do nothing here.
                if (id == R.id.rlEndTime) {
                    // The dialog is built once and reused, so later taps reopen the same instance
                    // with the same listener.
                    if (timeDialog == null) {
                        timeDialog = new SelectTimeNewDialogQuality(WorkTaskActivity.this, searchWindow.getTvEndTimeView(), new SelectTimeDialogQuality.OnSelectedTimeListener() {
                            @Override
                            public void setConfirm(String time1, String time2) {
                                // The suffixes widen the chosen dates to whole days, from the
                                // first second of the start day to the last second of the end day.
                                endTimeStart = time1 + " 00:00:00";
                                endTimeEnd = time2 + " 23:59:59";
                            }
                        });
                        timeDialog.createDialog();
                    }
                    timeDialog.showDialog();
                }
            }

            @Override
            public void confirm(OrderCommonSearch orderCommonSearch) {
                // Confirm keeps any end-time range chosen earlier, while reset below also clears
                // it.
                workTaskStatus = orderCommonSearch.getInspectionStateValue();
                categoryType = orderCommonSearch.getInspectionTypeValue();
                searchContent = orderCommonSearch.getSearchContent();
                loadWorkTasks(true, 0);//刷新数据
            }

            @Override
            public void reset(OrderCommonSearch orderCommonSearch) {
                workTaskStatus = orderCommonSearch.getInspectionStateValue();
                categoryType = orderCommonSearch.getInspectionTypeValue();
                searchContent = orderCommonSearch.getSearchContent();
                // Empty strings make loadWorkTasks skip both end-time parameters.
                endTimeStart = "";
                endTimeEnd = "";
                loadWorkTasks(true, 0);//刷新数据
            }
        });
        // Each option list starts with a preselected "all" entry whose id is empty, so if that id
        // comes back as the filter value, loadWorkTasks sends no filter for it.
        List<LocalModuleBean> inspectionName = new ArrayList<>();
        List<TestBean> inspectionStatus = new ArrayList<>();
        LocalModuleBean beantemp = new LocalModuleBean();
        beantemp.setName("全部");
        beantemp.setId("");
        beantemp.setChoose(true);
        inspectionName.add(beantemp);

        // One option per enum constant: the label comes from getType and the id is the constant
        // name.
        for (BeanEnum.InspectionCategoryType type : BeanEnum.InspectionCategoryType.values()) {
            LocalModuleBean bean = new LocalModuleBean();
            bean.setName(type.getType());
            bean.setId(type.toString());
            bean.setChoose(false);
            inspectionName.add(bean);
        }
        TestBean beantemp1 = new TestBean();
        beantemp1.setContent("全部");
        beantemp1.setId("");
        beantemp1.setSelect(true);
        inspectionStatus.add(beantemp1);
        for (BeanEnum.InspectionState state : BeanEnum.InspectionState.values()) {
            TestBean testBean = new TestBean();
            testBean.setContent(state.getType());
            testBean.setId(state.toString());
            testBean.setSelect(false);
            inspectionStatus.add(testBean);
        }

        searchWindow.setInspectionTypeList(inspectionName, inspectionStatus);
    }

    /**
     * 刷新可拖动范围
     */
    public final void updateDragBounds() {
        // The bounds are parent size minus button size. Example: parent 1000 px tall, button 100
        // px gives maxTopMargin 900.
        int moveLayoutHeight = dragLayout.getHeight();
        int moveLayoutWidth = dragLayout.getWidth();
        int parentLayoutHeight = contentLayout.getHeight();
        int parentLayoutWidth = contentLayout.getWidth();
        maxTopMargin = parentLayoutHeight - moveLayoutHeight;
        maxLeftMargin = parentLayoutWidth - moveLayoutWidth;
        // Adding the full maxima and clamping always puts the button in the bottom-right corner,
        // whatever its earlier position.
        moveDragLayout(maxLeftMargin, maxTopMargin);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain or loss, so the button snaps back to the bottom-right corner
        // each time, for example after returning from another screen.
        updateDragBounds();
    }

    @Override
    public void showError(ApiException e) {
        // isLoading is read before it is cleared to learn whether the failure belongs to a list
        // request or to another call such as a submit.
        boolean listFailed = isLoading;
        isLoading = false;
        stopLoadDialog();
        showToast(e.errorInfo.error);
        // On a failed refresh the empty view is shown; a failed later page keeps the rows already
        // loaded, and its page is asked for again on the next load-more.
        if (isRefresh) {
            showEmptyView();
        } else if (listFailed) {
            pageIndex--;
            listAdapter.loadMoreFail();
        }
    }

    /**
     * The empty view and the list are shown one at a time; showListView reverses this.
     */
    public final void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        listRecyclerView.setVisibility(View.GONE);
    }

    public final void showListView() {
        emptyView.setVisibility(View.GONE);
        listRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showPutWorkTaskSubmit(BaseCommonBean bean, int position) {
        // position is the row index captured when the button was tapped; on success that row is
        // removed locally, without reloading.
        stopLoadDialog();
        if (bean.isSuccess()) {
            showToast("任务已完成");
            // Any exception from the removal, such as an index no longer in range, is printed and
            // swallowed.
            try{
                listAdapter.getData().remove(position);
                listAdapter.notifyDataSetChanged();
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            showToast(bean.getErrorMsg());
        }
    }

    @Override
    public void showGetWorkTaskListToDo(WorkTaskListRsp rsp) {
        // isLoading is cleared before the tab check, so a late response for another tab still
        // releases the loading flag.
        isLoading = false;
        stopLoadDialog();
        if (tabIndex != 0) {//忽略非当前tab的返回结果
            return;
        }
        if (rsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(rsp.getListData())) {
                showListView();
                // Feeds the load-more decision: 20 items means another page may exist.
                pageItemCount = rsp.getListData().size();
                listAdapter.loadMoreComplete();
                // Only to-do rows are marked; rows whose isMine is "YES" get showRight true and
                // all others false.
                for (WorkTaskListRsp.ListDataBean item:rsp.getListData()){
                    if ("YES".equals(item.getIsMine())){//是否我的需按钮
                        item.setShowRight(true);
                    }else {
                        item.setShowRight(false);
                    }
                }
                // A refresh replaces all rows, while a later page is appended.
                if (isRefresh) {
                    listAdapter.setNewData(rsp.getListData());
                } else {
                    listAdapter.addData(rsp.getListData());
                }
            } else {
                // An empty page ends load-more; the empty view appears only when the first page is
                // empty, so an empty page 3 keeps the rows already shown.
                listAdapter.loadMoreEnd();
                if (pageIndex == 0) {
                    showEmptyView();
                }
            }
        } else {
            // A failed refresh shows the empty view, while a failed later page keeps the rows
            // already shown.
            showToast(rsp.getErrorMsg());
            if (isRefresh) {
                showEmptyView();
            }
        }
    }

    @Override
    public void showGetWorkTaskListCreate(WorkTaskListRsp rsp) {
        // Same flow as the to-do callback for tab 2, without the showRight marking.
        isLoading = false;
        stopLoadDialog();
        if (2 != tabIndex) {//忽略非当前tab的返回结果
            return;
        }
        if (rsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(rsp.getListData())) {
                showListView();
                pageItemCount = rsp.getListData().size();
                listAdapter.loadMoreComplete();
                if (isRefresh) {
                    listAdapter.setNewData(rsp.getListData());
                } else {
                    listAdapter.addData(rsp.getListData());
                }
            } else {
                listAdapter.loadMoreEnd();
                if (pageIndex == 0) {
                    showEmptyView();
                }
            }
        } else {
            showToast(rsp.getErrorMsg());
            if (isRefresh) {
                showEmptyView();
            }
        }
    }

    @Override
    public void showGetWorkTaskListComplete(WorkTaskListRsp rsp) {
        // Same flow as the to-do callback for tab 1, without the showRight marking.
        isLoading = false;
        stopLoadDialog();
        if (1 != tabIndex) {//忽略非当前tab的返回结果
            return;
        }
        if (rsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(rsp.getListData())) {
                showListView();
                pageItemCount = rsp.getListData().size();
                listAdapter.loadMoreComplete();
                if (isRefresh) {
                    listAdapter.setNewData(rsp.getListData());
                } else {
                    listAdapter.addData(rsp.getListData());
                }
            } else {
                listAdapter.loadMoreEnd();
                if (pageIndex == 0) {
                    showEmptyView();
                }
            }
        } else {
            showToast(rsp.getErrorMsg());
            if (isRefresh) {
                showEmptyView();
            }
        }
    }

    @Override
    public void showGetWorkTaskEmployerStatus(BaseCommonBooleanBean bean) {
        // On failure only a toast is shown and no list load is made.
        if (bean.isSuccess()) {
            // isData true marks an employer: isMineValue becomes "NO" and the checkbox is shown.
            // Otherwise the value stays "YES" and the checkbox is hidden, so the to-do and done
            // requests always send isMine YES.
            if (!bean.isData()) {
                isMineValue = "YES";
            } else {
                isMineValue = "NO";
            }
            isEmployer = bean.isData();
            //是否雇主，显示我的待办、已办
            if (isEmployer) {
                checkBoxLayout.setVisibility(View.VISIBLE);
                // isMineChecked starts false, so an employer first sees the box unchecked,
                // matching the "NO" value set above.
                checkIcon.setBackgroundResource(isMineChecked ? R.drawable.all_checked_icon : R.drawable.normal_checked_icon);
                if (tabIndex == 0) {
                    checkNameText.setText("我的待办");
                } else if (tabIndex == 1) {
                    checkNameText.setText("我的已办");
                } else if (tabIndex == 2) {
                    checkNameText.setText("本月任务");
                }
            } else {
                checkBoxLayout.setVisibility(View.GONE);
            }
            // First list load, page 0, made only after the employer status is known.
            loadWorkTasks(true, 0);
        } else {
            showToast(bean.getErrorMsg());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_check_box) {
            // On tab 2 the box toggles the this-month filter; on the other tabs it toggles
            // isMineChecked. Example: an employer's first tap sets "YES" and a second tap sets
            // "NO".
            if (tabIndex == 2) {//本月任务，即我创建的
                thisMonthChecked = !thisMonthChecked;
                checkIcon.setBackgroundResource(thisMonthChecked ? R.drawable.all_checked_icon : R.drawable.normal_checked_icon);
            } else {
                isMineChecked = !isMineChecked;
                if (isMineChecked) {
                    isMineValue = "YES";//显示我的
                } else {
                    isMineValue = "NO";//不显示我的
                }
                checkIcon.setBackgroundResource(isMineChecked ? R.drawable.all_checked_icon : R.drawable.normal_checked_icon);
            }
            // Any toggle reloads the current tab from page 0.
            showLoadDialog();
            loadWorkTasks(true, 0);
        } else if (view.getId() == R.id.abnormal_cl) {//创建工单
            startActivity(WorktaskCreateActivity.class);
        }
    }

    /**
     * 创建完成，修改状态，刷新页面，
     *
     * @param action
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction action) {
        // Removes the first row whose id equals the event data; the loop breaks right after
        // removing because continuing a for-each over the list it just changed would throw
        // ConcurrentModificationException.
        if (action.getType().equals("finish_work_task")) {//刪除列表数据
            String data = (String) action.getData();
            for (WorkTaskListRsp.ListDataBean listDataBean : listAdapter.getData()) {
                if (listDataBean.getId().equals(data)) {
                    listAdapter.getData().remove(listDataBean);
                    break;
                }
            }
            listAdapter.notifyDataSetChanged();
        }else if (action.getType().equals("create_work_task")) {//创建工单接口完成
            loadWorkTasks(true, 0);
        }
    }

    public final void loadWorkTasks(boolean isRefresh, final int pageIndex) {
        // A load-more call made while another request is loading is dropped, and the load-more
        // spinner is stopped so it does not hang. A refresh always runs.
        if (isLoading && !isRefresh) {
            listAdapter.loadMoreComplete();
            return;
        }
        isLoading = true;
        if (isRefresh) {
            // Turns load-more back on after an earlier loadMoreEnd, since a refresh starts paging
            // again.
            listAdapter.setEnableLoadMore(true);
            showLoadDialog();
        }
        // Stored in fields so the callbacks and showError know whether to replace or append rows.
        this.isRefresh = isRefresh;
        this.pageIndex = pageIndex;
        // Values are strings, except thisMonth, which is sent as a Boolean.
        HashMap map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        if (!TextUtils.isEmpty(workTaskStatus)) {
            map.put("workTaskStatus", workTaskStatus);
        }
        if (!TextUtils.isEmpty(categoryType)) {//工单分类
            map.put("categoryType", categoryType);
        }
        // Filters are added only when non-empty, so the "all" choices and a reset range send
        // nothing.
        if (!TextUtils.isEmpty(endTimeStart)) {
            map.put("endTimeStart", endTimeStart);
        }
        if (!TextUtils.isEmpty(endTimeStart)) {
            map.put("endTimeEnd", endTimeEnd);
        }
        if (!TextUtils.isEmpty(searchContent)) {
            map.put("content", searchContent);
        }
        // Page size 20 matches the threshold in onLoadMoreRequested that decides whether another
        // page is requested.
        map.put("pageSize", "20");
        //0、待办；1、已办；2、创建的。
        if (tabIndex == 0) {
            map.put("isMine", isMineValue);
            mPresenter.getWorkTaskListToDo(map);
        } else if (tabIndex == 1) {
            map.put("isMine", isMineValue);
            mPresenter.getWorkTaskListComplete(map);
        } else if (tabIndex == 2) {
            map.put("thisMonth", thisMonthChecked);
            mPresenter.getWorkTaskListCreate(map);
        }
    }

    /**
     * 设置drag的View的topMargin和leftMargin值
     *
     * @param dragLeft x轴方向移动距离
     * @param dragTop  y轴方向移动距离
     */
    public final void moveDragLayout(int dragLeft, int dragTop) {
        // The deltas are added to the current margins and each result is clamped to the range 0 to
        // its maximum. Example: leftMargin 50 with dragLeft -80 gives -30, which is stored as 0.
        if (dragLayoutParams == null)
            dragLayoutParams = (LinearLayout.LayoutParams) dragLayout.getLayoutParams();
        int leftMargin = dragLayoutParams.leftMargin + dragLeft;
        if (leftMargin <= 0) {
            dragLayoutParams.leftMargin = 0;
        } else if (leftMargin >= maxLeftMargin) {
            dragLayoutParams.leftMargin = maxLeftMargin;
        } else {
            dragLayoutParams.leftMargin = leftMargin;
        }
        int topMargin = dragLayoutParams.topMargin + dragTop;
        if (topMargin <= 0) {
            dragLayoutParams.topMargin = 0;
        } else if (topMargin >= maxTopMargin) {
            dragLayoutParams.topMargin = maxTopMargin;
        } else {
            dragLayoutParams.topMargin = topMargin;
        }
        // Setting the changed params again makes the view lay out at its new position.
        dragLayout.setLayoutParams(dragLayoutParams);
    }

    public final void initLists() {
        // The tab strip is a three-column grid, one cell per title.
        tabRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        listRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<TestBean> tabBeans = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            TestBean beanTemp = new TestBean();
            beanTemp.setContent(tabTitles[i]);
            // Only the first tab starts selected, matching the default tabIndex of 0.
            if (i == 0) {
                beanTemp.setSelect(true);
            } else {
                beanTemp.setSelect(false);
            }
            tabBeans.add(beanTemp);
        }
        TabListAdapter tabListAdapter = new TabListAdapter(tabBeans);
        tabRecyclerView.setAdapter(tabListAdapter);
        tabListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //0、待办；1、已办；2、创建的。
                tabIndex = position;
                for (int i = 0; i < tabBeans.size(); i++) {
                    if (i == position) {
                        if (tabBeans.get(i).isSelect()) {
                            return;
                        }
                        tabBeans.get(i).setSelect(true);
                    } else {
                        tabBeans.get(i).setSelect(false);
                    }
                }
                tabListAdapter.notifyDataSetChanged();


                // Tab 2 always shows the this-month checkbox; tabs 0 and 1 show the mine checkbox
                // only for employers.
                if (position == 2) {//本月任务
                    checkBoxLayout.setVisibility(View.VISIBLE);
                    checkNameText.setText("本月任务");
                    checkIcon.setBackgroundResource(thisMonthChecked ? R.drawable.all_checked_icon : R.drawable.normal_checked_icon);
                } else if (isEmployer) {
                    checkBoxLayout.setVisibility(View.VISIBLE);
                    checkIcon.setBackgroundResource(isMineChecked ? R.drawable.all_checked_icon : R.drawable.normal_checked_icon);
                    if (position == 0) {
                        checkNameText.setText("我的待办");
                    } else if (position == 1) {
                        checkNameText.setText("我的已办");
                    }
                } else {
                    checkBoxLayout.setVisibility(View.GONE);
                }
                // Posted so the bounds are measured after the layout reflects the checkbox
                // visibility change.
                contentLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        updateDragBounds();
                    }
                });
                loadWorkTasks(true, 0);
            }
        });


        listAdapter = new WorkTaskListAdapter();
        listRecyclerView.setAdapter(listAdapter);
        // The divider drawable spaces the rows apart.
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.common_shape_recyclerview_decoration_trans_15dp));
        listRecyclerView.addItemDecoration(decoration);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //0、待办；1、已办；2、创建的。
                WorkTaskListRsp.ListDataBean beanTemp = (WorkTaskListRsp.ListDataBean) adapter.getData().get(position);
                if (tabIndex == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", beanTemp.getId());
                    startActivity(WorkTaskDetailActivity.class, bundle);
                } else if (tabIndex == 1) {//已办跳转到已办详情
                    Bundle bundle = new Bundle();
                    bundle.putString("id", beanTemp.getId());
                    startActivity(WorkTaskFinishDetailActivity.class, bundle);
                }
                else  if (tabIndex == 2) {//我创建的
                    Bundle bundle = new Bundle();
                    bundle.putString("id", beanTemp.getId());
                    startActivity(WorkTaskMyCreateDetailActivity.class, bundle);
                }
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The submit button completes the task at once, using the company and user details
                // from the saved preferences; position goes along so showPutWorkTaskSubmit can
                // remove that row.
                if (view.getId() == R.id.tv_submit) {
                    WorkTaskListRsp.ListDataBean bean = (WorkTaskListRsp.ListDataBean) adapter.getData().get(position);
                    showLoadDialog();
                    HashMap map = new HashMap<>();
                    map.put("id", bean.getId());
                    map.put("completeResult", "立即完成");
                    map.put("completeCompanyId",  SharedPreferenceHelper.getCompanyid());
                    map.put("completeCompanyType",  SharedPreferenceHelper.getCompanyType());
                    map.put("completeAccountName",  SharedPreferenceHelper.getUserInfo().getRealName());
                    map.put("completeAccountPhone",  SharedPreferenceHelper.getUserInfo().getPhone());
                    mPresenter.putWorkTaskSubmit(map, position);
                }
            }
        });
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: a last page of 20 items asks for page 1 next; a last page of 7 ends
                // load-more. loadWorkTasks stores the new page index once the request is sent.
                if (pageItemCount < 20) {
                    // A short last page means no more data, so load-more is ended instead of
                    // making another request.
                    listAdapter.loadMoreComplete();
                    listAdapter.loadMoreEnd();
                } else {
                    loadWorkTasks(false, pageIndex + 1);
                }
            }
        }, listRecyclerView);
    }
}
