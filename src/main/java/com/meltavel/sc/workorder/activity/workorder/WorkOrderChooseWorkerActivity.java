/*
 * Shows a searchable, expandable list of departments and their people for picking who a work order
 * goes to, and returns the picked person to the caller. initView wires the toolbar, search box and
 * list. It then loads data either from the network or from offline storage keyed by the "areaId"
 * extra. Both sources end in processDepartmentData, which merges each department's people and
 * sub-departments into one second-level list and stores the result in departmentList. Each search
 * edit rebuilds filteredList from departmentList, and confirming a person in the dialog finishes
 * with result code 11.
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
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.ProjectDepartmentListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.utils.OffLineDataUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.adapter.WorkOrderChooseWorkerListAdapter;
import com.meltavel.sc.workorder.dialog.ShowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * ARouter opens this screen by this path.
 */
@Route(path = "/workorder/WorkOrderChooseWorkerActivity")
public class WorkOrderChooseWorkerActivity extends MvpBaseActivity {

    public EditText searchEditText;
    public RecyclerView recyclerView;
    public WorkOrderChooseWorkerListAdapter adapter;
    /**
     * Full, unfiltered data; replaced as a whole by processDepartmentData and empty until a load
     * succeeds, so a search before then shows nothing.
     */
    public List<ProjectDepartmentListRsp.DataBean> departmentList = new ArrayList<>();
    public FraToolBar toolBar;
    /**
     * Rebuilt on each non-empty search and shown by the adapter in place of departmentList.
     */
    public ArrayList<ProjectDepartmentListRsp.DataBean> filteredList = new ArrayList<>();

    /**
     * Text placed before the person's name in the confirmation prompt; a non-empty
     * "dialogContentStart" extra replaces it.
     */
    public String confirmPrefix = "确认指派给";

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_choose_worker;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Lets ARouter fill fields from the routing extras.
        ARouter.getInstance().inject(this);
        recyclerView=findViewById(R.id.recyclerview);
        searchEditText=findViewById(R.id.et_search);
        toolBar=findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        //添加搜索框的文本改变监听
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty query restores the full list, and filteredList is cleared so no earlier
                // results remain in it.
                if (TextUtils.isEmpty(s)){
                    filteredList.clear();
                    adapter.setNewData(departmentList);
                }else {
                    filteredList.clear();
                    for (ProjectDepartmentListRsp.DataBean datum:
                            departmentList) {
                        //不为空
                        if (datum.getList()!=null){
                            // A new bean per department holds only the name and the matching
                            // children, so departmentList itself is not narrowed; results start
                            // collapsed.
                            ProjectDepartmentListRsp.DataBean newData = new ProjectDepartmentListRsp.DataBean();
                            ArrayList<ProjectDepartmentListRsp.DataBean.SecondItemsBean> secondItemsBeans = new ArrayList<>();
                            for (ProjectDepartmentListRsp.DataBean.SecondItemsBean secondItemsBean:
                                    datum.getList()) {
                                newData.setOpen(false);
                                newData.setDepartmentName(datum.getDepartmentName());
                                // A person entry is tested directly; any other entry is a
                                // sub-department whose users are filtered one by one.
                                if (secondItemsBean.isPeople()){
                                    // Matching is a case-sensitive substring test on name, phone,
                                    // or positions joined with "、"; for example, query "138"
                                    // matches phone "13800000000".
                                    if (secondItemsBean.getName().contains(s.toString())
                                            ||secondItemsBean.getPhone().contains(s.toString())
                                            ||TextUtils.join("、",secondItemsBean.getPostPosition()).contains(s.toString())){
                                        secondItemsBeans.add(secondItemsBean);
                                    }
                                }else {
                                    // A copy of the sub-department keeps only its name, a closed
                                    // state and the users that matched.
                                    ProjectDepartmentListRsp.DataBean.SecondItemsBean finalData = new ProjectDepartmentListRsp.DataBean.SecondItemsBean();
                                    finalData.setOpen(false);
                                    finalData.setDepartmentName(secondItemsBean.getDepartmentName());
                                    ArrayList<ProjectDepartmentListRsp.DataBean.SecondItemsBean.UserAccountItemsBean> userAccountItemsBeans = new ArrayList<>();
                                    if (secondItemsBean.getUserAccountItems()!=null){
                                        for (ProjectDepartmentListRsp.DataBean.SecondItemsBean.UserAccountItemsBean userAccountItemsBean:
                                                secondItemsBean.getUserAccountItems()) {
                                            if (userAccountItemsBean.getName().contains(s.toString())
                                                    ||userAccountItemsBean.getPhone().contains(s.toString())
                                                    ||TextUtils.join("、",userAccountItemsBean.getPostPosition()).contains(s.toString())){
                                                userAccountItemsBeans.add(userAccountItemsBean);
                                            }
                                        }
                                    }
                                    // A sub-department with no matching user is dropped entirely.
                                    if (userAccountItemsBeans.size()>0){
                                        finalData.setUserAccountItems(userAccountItemsBeans);
                                        secondItemsBeans.add(finalData);
                                    }
                                }

                                // The list is attached only once some child matched, which leaves
                                // getList() null for a department with no match.
                                if (secondItemsBeans.size()>0){
                                    newData.setList(secondItemsBeans);
                                }
                            }
                            // Departments with no match are left out; e.g. children [person "Li",
                            // sub-department with "Wang" and "Zhao"] and query "Wang" keep just
                            // the sub-department holding "Wang".
                            if (newData.getList()!=null){
                                filteredList.add(newData);
                            }

                        }

                    }
                    adapter.setNewData(filteredList);
                }
            }
        });


        // Must run before any load, because processDepartmentData and the search watcher both call
        // the adapter this creates.
        initRecyclerView();

        if (getIntent()!=null&&!TextUtils.isEmpty(getIntent().getStringExtra("dialogContentStart"))){
            confirmPrefix=getIntent().getStringExtra("dialogContentStart");
        }

        //isNetData为true时请求网络数据，否则使用离线数据
        if (getIntent()!=null&&getIntent().getBooleanExtra("isNetData",true)){
            // The progress dialog is closed in both callbacks of requestDepartmentList. isNetData
            // counts as true when the extra is absent.
            DialogHelper.showProgressMD(this, "请稍等...");
            requestDepartmentList();
        }else if (getIntent()!=null&&!getIntent().getBooleanExtra("isNetData",true)){
            //获取离线人员列表数据
            ProjectDepartmentListRsp workerData = OffLineDataUtils.getInstance().getSingleAreaIdWorkerData(String.valueOf(getIntent().getIntExtra("areaId",0)));
            // Null means no stored list for this area (areaId as text, "0" when absent); the
            // network is tried only when connected.
            if (workerData==null){
                if(NetUtils.isConnected()){
                    requestDepartmentList();
                }else {
                    showToast("人员列表未下载，请返回重试");
                }

            }else {
                processDepartmentData(workerData);
            }
        }
    }



    /**
     * Sets up a vertical list with gray dividers, a tap handler for department rows and a callback
     * for a picked person.
     */
    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new WorkOrderChooseWorkerListAdapter(R.layout.workorder_item_activity_choose_worker);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_gray_e8e8f1));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Flips isOpen on the tapped department bean, whichever list it came from, then redraws
        // every row so the change shows.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List data = adapter.getData();
                ((ProjectDepartmentListRsp.DataBean) data.get(position)).setOpen(!((ProjectDepartmentListRsp.DataBean) data.get(position)).isOpen());
                adapter.notifyDataSetChanged();
            }
        });


        // The adapter reports a picked person as a TestBean, which goes straight to confirmation.
        adapter.setOnItemClickCallBack(new WorkOrderChooseWorkerListAdapter.ItemCallBack() {
            @Override
            public void itemCallBack(TestBean bean) {
                showConfirmDialog(bean);
            }
        });
    }

    /**
     * The prompt reads confirmPrefix + name + "？". Only the confirm button acts here, sending the
     * person back to the caller and closing the screen.
     */
    public final void showConfirmDialog(final TestBean bean) {

        new ShowAlertDialog().showCommenDialog(this, "提示", confirmPrefix + bean.getContent() + "？", "", "取消", "确认", true, new ShowAlertDialog.CallInterface() {
            @Override
            public void execute() {
                Intent intent = new Intent();
                Bundle getUserBundle = new Bundle();
                // The bean's id is the user id, its content the name, and its date field carries
                // the phone. "userOpenId" is put both in the bundle and as a direct extra.
                getUserBundle.putString("userOpenId", bean.getId());
                getUserBundle.putString("userame", bean.getContent());
                getUserBundle.putString("phone", bean.getDate());
                intent.putExtras(getUserBundle);
                intent.putExtra("userOpenId", bean.getId());
                // Result code 11 is what the caller receives with this data.
                setResult(11, intent);
                finish();
            }
        });
    }

    /**
     * 获取派单可选部门人员列表
     */
    public final void requestDepartmentList() {
        // Requests the list for the "areaId" extra, or 0 when it is absent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("areaId", getIntent().getIntExtra("areaId", 0));
        ApiInterface apiInterface = RxService.createApi(ApiInterface.class);
        // Sends the current app value and the project-mode flag from BaseConstant with the area
        // parameters.
        Observable<ProjectDepartmentListRsp> projectDepartmentRspObservable = apiInterface.getProjectDepartmentList(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL, params);
        // The request runs on a new thread and its results come back on the main thread, since
        // both callbacks touch views.
        projectDepartmentRspObservable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ProjectDepartmentListRsp>() {
                    @Override
                    public void call(ProjectDepartmentListRsp workOrderRspRsp) {
                        DialogHelper.stopProgressMD();
                        // On a non-success response the server's message is shown and the current
                        // list stays as it was.
                        if (workOrderRspRsp.isSuccess()) {
                            processDepartmentData(workOrderRspRsp);
                        } else {
                            showToast(workOrderRspRsp.getErrorMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure shows the exception message and closes the progress dialog.
                        showToast(throwable.getMessage());
                        DialogHelper.stopProgressMD();
                    }
                });
    }

    /**
     * Makes both data sources the same shape. For each department with people or sub-departments,
     * both are turned into SecondItemsBean entries, people first, and set as its list; a
     * department with both empty keeps a null list and is skipped by search. Example: 2 users and
     * 1 sub-department give a list of 3, users at positions 0 and 1.
     */
    public final void processDepartmentData(ProjectDepartmentListRsp response) {
        //因为数据源不同，要统一为一样
        if (!ArrayUtil.isEmpty(response.getData())) {
            for (ProjectDepartmentListRsp.DataBean datum : response.getData()) {
                //添加排除userAccountItems和subDepartmentList都为空的情况
                if (!ArrayUtil.isEmpty(datum.getUserAccountItems())||!ArrayUtil.isEmpty(datum.getSubDepartmentList())){
                    ArrayList<ProjectDepartmentListRsp.DataBean.SecondItemsBean> secondItemsBeans = new ArrayList<>();
                    if (!ArrayUtil.isEmpty(datum.getUserAccountItems())){
                        for (ProjectDepartmentListRsp.DataBean.UserAccountItemsBean userAccountItemsBean:
                                datum.getUserAccountItems()) {
                            // A Gson round trip copies the fields whose JSON names the two types
                            // share; fields with no counterpart keep their defaults.
                            String jsonString=new Gson().toJson(userAccountItemsBean, ProjectDepartmentListRsp.DataBean.UserAccountItemsBean.class);
                            secondItemsBeans.add(new Gson().fromJson(jsonString, ProjectDepartmentListRsp.DataBean.SecondItemsBean.class));
                        }
                    }
                    if (!ArrayUtil.isEmpty(datum.getSubDepartmentList())){
                        for (ProjectDepartmentListRsp.DataBean.SubDepartmentListBean subDepartmentListBean:
                                datum.getSubDepartmentList()) {
                            String jsonString=new Gson().toJson(subDepartmentListBean, ProjectDepartmentListRsp.DataBean.SubDepartmentListBean.class);
                            secondItemsBeans.add(new Gson().fromJson(jsonString, ProjectDepartmentListRsp.DataBean.SecondItemsBean.class));
                        }
                    }
                    datum.setList(secondItemsBeans);
                }
            }
        }
        // Null data becomes an empty list, so the search loop and the adapter never receive null.
        departmentList=response.getData()!=null?response.getData():new ArrayList<ProjectDepartmentListRsp.DataBean>();
        adapter.setNewData(departmentList);

    }


}
