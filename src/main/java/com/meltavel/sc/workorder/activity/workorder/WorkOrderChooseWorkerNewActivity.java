/*
 * Shows a tree of departments and staff loaded from the server, lets the user narrow it with a
 * search box, and returns the chosen person to the calling screen as an activity result. initView
 * binds the views and wires the search box, reads the titleName and staffType extras, and builds
 * the adapter through init. It then shows a progress dialog and requests the list.
 * getDepartmentList hands a successful response to bindDepartMentList, which folds each top-level
 * item's staff and sub-departments into one second-level list. allItems holds the full tree and
 * filteredItems the search result, and the adapter shows one or the other. Confirming a person
 * from the adapter's callback sets result code 11 and finishes.
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.ProjectDepartmentListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.adapter.WorkOrderChooseWorkerListAdapter;
import com.meltavel.sc.workorder.dialog.ShowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 *
 * @desc  选择指派人界面
 * @package 包名:com.meltavel.sc.workorder.activity.workorder
 */
@Route(path = "/workorder/WorkOrderChooseWorkerNewActivity")
public class WorkOrderChooseWorkerNewActivity extends MvpBaseActivity {
    public RecyclerView recyclerview;
    public EditText etSearch;
    public FraToolBar toolbar;

    /**
     * Full tree as last bound by bindDepartMentList; the search filter reads from it and shows it
     * again when the search text is cleared.
     */
    public List<ProjectDepartmentListRsp.DataBean> allItems = new ArrayList<>();
    /**
     * Rebuilt from scratch on every non-empty search and handed to the adapter as its data.
     */
    public ArrayList<ProjectDepartmentListRsp.DataBean> filteredItems = new ArrayList<>();
    /**
     * Taken from the staffType extra; sent with the request only when it is non-empty.
     */
    public String staffType;

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_choose_worker;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        etSearch = (EditText) findViewById(R.id.et_search);
        toolbar = (FraToolBar) findViewById(R.id.toolbar);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Clearing the search restores the full tree and drops the previous filter result.
                if (TextUtils.isEmpty(s)) {
                    filteredItems.clear();
                    adapter.setNewData(allItems);
                    return;
                }
                filteredItems.clear();
                // Each top-level item is copied into a new collapsed group that keeps only
                // matching children. A second-level person is kept if the text appears in its
                // name, phone or positions joined with "、". A sub-department is copied with only
                // its matching staff and dropped when none match. For example, searching "138"
                // keeps a person whose phone contains 138, and it keeps a sub-department with two
                // staff holding only the one whose phone contains 138.
                for (final ProjectDepartmentListRsp.DataBean dataBean : allItems) {
                    if (dataBean.getList() != null) {
                        ProjectDepartmentListRsp.DataBean filteredGroup = new ProjectDepartmentListRsp.DataBean();
                        ArrayList<ProjectDepartmentListRsp.DataBean.SecondItemsBean> filteredChildren = new ArrayList<>();
                        for (ProjectDepartmentListRsp.DataBean.SecondItemsBean group : dataBean.getList()) {
                            // The name and closed state are set again on every pass over the
                            // children; the group is still discarded below unless some child
                            // matched.
                            filteredGroup.setOpen(false);
                            filteredGroup.setDepartmentName(dataBean.getDepartmentName());
                            if (group.isPeople()) {
                                // contains is a case-sensitive substring test against the raw
                                // search text.
                                if (group.getName().contains(s.toString()) || group.getPhone().contains(s.toString()) || TextUtils.join("、", group.getPostPosition()).contains(s.toString())) {
                                    filteredChildren.add(group);
                                }
                            } else {
                                ProjectDepartmentListRsp.DataBean.SecondItemsBean secondItemsBean = new ProjectDepartmentListRsp.DataBean.SecondItemsBean();
                                secondItemsBean.setOpen(false);
                                secondItemsBean.setDepartmentName(group.getDepartmentName());
                                ArrayList<ProjectDepartmentListRsp.DataBean.SecondItemsBean.UserAccountItemsBean> childUserAccountItems = new ArrayList<>();//最终结点部门（具体员工）
                                if (group.getUserAccountItems() != null) {
                                    for (ProjectDepartmentListRsp.DataBean.SecondItemsBean.UserAccountItemsBean userAccountItemsBean :
                                            group.getUserAccountItems()) {
                                        if (userAccountItemsBean.getName().contains(s.toString()) || userAccountItemsBean.getPhone().contains(s.toString()) || TextUtils.join("、", userAccountItemsBean.getPostPosition()).contains(s.toString())) {
                                            ProjectDepartmentListRsp.DataBean.SecondItemsBean.UserAccountItemsBean userAccountItemsBean1 =
                                                    userAccountItemsBean;
                                            childUserAccountItems.add(userAccountItemsBean1);
                                        }
                                    }

                                }
                                if (childUserAccountItems.size() > 0) {
                                    secondItemsBean.setUserAccountItems(childUserAccountItems);
                                    filteredChildren.add(secondItemsBean);
                                }
                            }
                            // setList is reached only after a match has been collected, and the
                            // check after the loop keeps only groups whose list was set this way.
                            if (filteredChildren.size() > 0) {
                                filteredGroup.setList(filteredChildren);
                            }
                        }
                        if (filteredGroup.getList() != null) {
                            filteredItems.add(filteredGroup);
                        }
                    }
                }
                adapter.setNewData(filteredItems);
            }
        });


        // The toolbar keeps its layout title unless the caller passes a non-empty titleName.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("titleName"))) {
            toolbar.setTitle(getIntent().getStringExtra("titleName"));
        }
        staffType = getIntent().getStringExtra("staffType");
        init();
        // The dialog is closed in both the success and the error callbacks of getDepartmentList.
        DialogHelper.showProgressMD(this, "请稍等...");
        getDepartmentList();
    }

    public WorkOrderChooseWorkerListAdapter adapter;

    /**
     * Must run before getDepartmentList binds data and before any search text arrives, since both
     * use the adapter created here.
     */
    public final void init() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setHasFixedSize(true);

        adapter = new WorkOrderChooseWorkerListAdapter(R.layout.workorder_item_activity_choose_worker);
        recyclerview.setAdapter(adapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_gray_e8e8f1));
        recyclerview.addItemDecoration(dividerItemDecoration);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The data is whichever list was last given to setNewData, either the full tree or
                // the filter result. Tapping a top-level row flips its open flag, and the whole
                // list is redrawn to expand or collapse it.
                List<ProjectDepartmentListRsp.DataBean> data = adapter.getData();
                data.get(position).setOpen(!data.get(position).isOpen());
                //刷新列表
                adapter.notifyDataSetChanged();

            }
        });
        // The adapter reports a chosen person as a TestBean, and this passes it on to the
        // confirmation dialog.
        adapter.setOnItemClickCallBack(new WorkOrderChooseWorkerListAdapter.ItemCallBack() {
                          @Override
                          public void itemCallBack(final TestBean bean) {
                              showConfirmDialog(bean);
                          }
                      }
        );

    }

    public final void getDepartmentList() {
        HashMap<String, Object> map = new HashMap<>();
        // A missing areaId extra is sent as 0.
        map.put("areaId", getIntent().getIntExtra("areaId", 0));
        if (!TextUtils.isEmpty(staffType)) {
            map.put("staffType", staffType);
        }
        // The request runs on a new thread, and its callbacks run on the main thread so they can
        // touch views and the adapter.
        RxService.createApi(ApiInterface.class).getProjectDepartmentList(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, map).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ProjectDepartmentListRsp>() {
                    @Override
                    public void call(ProjectDepartmentListRsp response) {
                        DialogHelper.stopProgressMD();
                        if (response.isSuccess()) {
                            bindDepartMentList(response);
                        } else {
                            // On a non-success response the server's message is shown and the list
                            // is left unbound.
                            showToast(response.getErrorMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast(throwable.getMessage());
                        DialogHelper.stopProgressMD();
                    }
                });


    }

    /**
     * Normalises each top-level item so that the adapter and the search filter only need its list
     * of SecondItemsBean. Direct staff are added first and sub-departments after them. A top-level
     * item with neither keeps whatever list it already had.
     */
    public final void bindDepartMentList(ProjectDepartmentListRsp response) {

        if (!ArrayUtil.isEmpty(response.getData())) {
            for (ProjectDepartmentListRsp.DataBean listBean : response.getData()) {
                if (!ArrayUtil.isEmpty(listBean.getUserAccountItems())
                        || !ArrayUtil.isEmpty(listBean.getSubDepartmentList()))
                {//一级类型下有内容
                    ArrayList<ProjectDepartmentListRsp.DataBean.SecondItemsBean> list = new ArrayList<>();
                    //按子类型添加内容
                    if (!ArrayUtil.isEmpty(listBean.getUserAccountItems())) {
                        //直接在一级下添加员工
                        for (ProjectDepartmentListRsp.DataBean.UserAccountItemsBean bean : listBean.getUserAccountItems()) {
                            // Serialising to JSON and parsing back into SecondItemsBean carries
                            // over every field whose JSON name the two classes share, so staff and
                            // sub-departments become the same second-level type.
                            String json = new Gson().toJson(bean, ProjectDepartmentListRsp.DataBean.UserAccountItemsBean.class);
                            ProjectDepartmentListRsp.DataBean.SecondItemsBean userAccountItemsBean = new Gson().fromJson(json, ProjectDepartmentListRsp.DataBean.SecondItemsBean.class);
                            list.add(userAccountItemsBean);
                        }
                    }
                    if (!ArrayUtil.isEmpty(listBean.getSubDepartmentList())) {
                        //直接在一级下添加二级
                        for (ProjectDepartmentListRsp.DataBean.SubDepartmentListBean bean : listBean.getSubDepartmentList()) {
                            String json = new Gson().toJson(bean, ProjectDepartmentListRsp.DataBean.SubDepartmentListBean.class);
                            ProjectDepartmentListRsp.DataBean.SecondItemsBean secondItemsBean = new Gson().fromJson(json, ProjectDepartmentListRsp.DataBean.SecondItemsBean.class);
                            list.add(secondItemsBean);
                        }
                    }
                    //绑定二级下内容
                    listBean.setList(list);
                }

            }
        }

        // The adapter gets the response's own list, including the beans changed above.
        allItems = response.getData();
        adapter.setNewData(allItems);
    }


    /**
     * Asks the user to confirm the chosen person by name. On confirm it packs the bean's fields
     * into the result: getId as userOpenId, getContent as userame, getDate as phone, getName2 as
     * id and, when present, getObject as postName.
     */
    public final void showConfirmDialog(final TestBean bean) {
        ShowAlertDialog showAlertDialog = new ShowAlertDialog();
        showAlertDialog.showCommenDialog(this, "提示", "确认选择" + bean.getContent() + "？",
                "", "取消", "确认", true, new ShowAlertDialog.CallInterface() {
            @Override
            public void execute() {

                Intent intent = new Intent();
                Bundle bundles = new Bundle();
                bundles.putString("userOpenId", bean.getId());
                bundles.putString("userame", bean.getContent());
                bundles.putString("phone", bean.getDate());
                bundles.putString("id", bean.getName2());
                if (bean.getObject() != null) {
                    try {
                        // If the object is not an ArrayList the cast throws, the exception is
                        // printed, and postName is left out of the result.
                        bundles.putStringArrayList("postName", (ArrayList<String>) bean.getObject());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                intent.putExtras(bundles);
                // userOpenId is also put on the intent directly, besides being in the bundle
                // above.
                intent.putExtra("userOpenId", bean.getId());
                // The caller distinguishes this result by code 11, and the screen closes right
                // after.
                setResult(11, intent);
                finish();
            }
        });
    }

}
