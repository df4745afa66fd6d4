/*
 * Shows a searchable list of people who can take a rectification task and returns the chosen
 * person to the calling screen. When extras are present, initView reads them, sets up the list and
 * picks a data source: with no network it reads cached records on a worker thread, otherwise it
 * asks the server. Both paths end in buildPeopleList, which parses a JSON map keyed by category,
 * keeps the people of the current area and always includes the current user, then gives the list
 * to the adapter on the UI thread. The search box only filters the list already built.
 */
package com.meltavel.sc.inspection.activity.qualitytask;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.meltavel.sc.baselibrary.utils.ThreadExecutorsUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskReformDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionRecordOffLineRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionReformPeopleListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.QualityInspectionReformListAdapter;
import com.meltavel.sc.inspection.utils.QualityInspectionRecordAndReformOffLineUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 整改人列表
 */

public class QualityInspectionReformPeopleListActivity extends MvpBaseActivity {

    private RecyclerView               recyclerView;
    private EditText                   searchEdit;

    private QualityInspectionReformListAdapter adapter;
    /**
     * Full list filled by buildPeopleList. The search filter reads it, and the adapter shows it
     * whenever the search text is empty. It is cleared and refilled on each build, and on the
     * offline path that happens on a worker thread.
     */
    private List<QualityInspectionRecordOffLineRsp.Data.TaskInfo.PeopleBean> people = new ArrayList<>();

    /**
     * Cached inspection records parsed in loadOfflineData, or an empty list when nothing is
     * cached. They are only used to decide whether a matching record exists.
     */
    private List<QualityInspectionRecordOffLineRsp.Data>     offLineRecords;
    /**
     * Reused buffer for search results, cleared before each filter pass.
     */
    private ArrayList<QualityInspectionRecordOffLineRsp.Data.TaskInfo.PeopleBean> filteredPeople = new ArrayList<>();
    /**
     * Area the list is limited to. It is sent as the areaIds request parameter and compared
     * against each person's area id list in buildPeopleList.
     */
    private String areaId;
    /**
     * When set, the offline path looks for a cached inspection record with this id. It is checked
     * before projectReformId.
     */
    private String projectRecordId;
    /**
     * When set, the offline path searches the cached reform data, and picking a person first asks
     * for confirmation.
     */
    private String projectReformId;
    /**
     * Key that picks this category's people out of the JSON map, and that skips cached records of
     * other categories.
     */
    private String category;
    /**
     * Reused for every online request, so it is cleared before being filled.
     */
    private HashMap<String, Object> requestParams = new HashMap<>();

    /**
     * 离线保存的整改操作
     **/
    private List<InspectionTaskReformDetailRsp.ReformDataBean> reformDataList;
    private FraToolBar toolBar;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_reform_people_list;
    }

    /**
     * Registers the back and search listeners before reading extras. With no extras it stops
     * early, so neither the list view nor any data is set up. Otherwise it stores the ids and
     * category, applies an optional title, builds the list view and shows a progress dialog that
     * buildPeopleList closes once data is displayed.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.recyclerview);
        searchEdit = findViewById(R.id.et_search);
        toolBar=findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty query shows the full list again rather than the emptied buffer.
                if (TextUtils.isEmpty(editable)) {
                    filteredPeople.clear();
                    adapter.setNewData(people);
                } else {
                    filteredPeople.clear();
                    // 按姓名或手机号过滤
                    for (QualityInspectionRecordOffLineRsp.Data.TaskInfo.PeopleBean people : people) {
                        // Matching is a plain, case-sensitive substring test on name or phone. For
                        // example, typing 138 keeps anyone whose phone contains 138.
                        if (people.getName().contains(editable.toString()) ||
                                people.getPhone().contains(editable.toString())) {
                            filteredPeople.add(people);
                        }
                    }
                    // 更新适配器数据并刷新列表
                    adapter.setNewData(filteredPeople);
                }
            }
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        projectRecordId = bundle.getString("projectRecordId");
        projectReformId = bundle.getString("projectReformId");
        category = bundle.getString("category");
        areaId = bundle.getString("areaId");
        //修改标题显示
        String title = bundle.getString("title");
        if (!TextUtils.isEmpty(title)){
            toolBar.setTitle(title);
        }
        initRecycler();
        //加载人员列表数据
        DialogHelper.showProgressMD(this,"请稍等...");
        if (!NetUtils.isConnected()) {
            //没有网络，使用缓存的人员列表
            loadOfflineData();
        } else {
            //有网络，从接口拉取人员列表
            loadOnlineData();
        }

    }

    /**
     * Creates the adapter that both the search listener and buildPeopleList feed, and wires item
     * clicks to return the chosen person.
     */
    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new QualityInspectionReformListAdapter(this, R.layout.inspection_reform_people_list_item);
        recyclerView.setAdapter(adapter);
        //修改为一个drawable背景
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.common_shape_gray_e8e8f1);
        decoration.setDrawable(drawable);
        recyclerView.addItemDecoration(decoration);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Reads the adapter's current data, so while a search is active the position
                // indexes the filtered list, not the full one.
                List<QualityInspectionRecordOffLineRsp.Data.TaskInfo.PeopleBean> items = baseQuickAdapter.getData();
                // 整改转派时，弹出确认框
                if (!TextUtils.isEmpty(projectReformId)) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(QualityInspectionReformPeopleListActivity.this);
                    confirmDialog.creataDialog();
                    confirmDialog.setContent("确定转派给" + items.get(position).getName() + "吗？");
                    confirmDialog.setCashFlowIml(new ConfirmDialog.CashFlowIml() {
                        @Override
                        public void confirmCashClick() {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // The id is sent as a string built from the numeric id, so a self
                            // entry without an account id is sent as 0.
                            bundle.putString("reformUserOpenId", items.get(position).getUserOpenId());
                            bundle.putString("reformName", items.get(position).getName());
                            bundle.putString("id", items.get(position).getId() + "");
                            intent.putExtras(bundle);
                            // Result code 103 carries the open id, name and id extras. Both
                            // branches return exactly the same data.
                            setResult(103, intent);
                            finish();
                        }
                    });
                } else {
                    // Without a reform id the choice is returned at once, with no confirmation
                    // step.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("reformUserOpenId", items.get(position).getUserOpenId());
                    bundle.putString("reformName", items.get(position).getName());
                    bundle.putString("id", items.get(position).getId() + "");
                    intent.putExtras(bundle);
                    setResult(103, intent);
                    finish();
                }

            }
        });

    }

    /**
     * 离线的整改处理
     */

    private void loadOfflineData() {
        // Parsing and matching run on an executor thread, and buildPeopleList posts the result
        // back to the UI thread. If neither id is set, no branch runs and buildPeopleList is not
        // called.
        ThreadExecutorsUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A record id takes priority; the reform id is only checked when the record id is
                // empty.
                if (!TextUtils.isEmpty(projectRecordId)) {
                    /** 数据来源:巡检记录***/
                    //取出离线缓存数据
                    String offLineInspectRecordData = QualityInspectionRecordAndReformOffLineUtils.getInstance().getOffLineInspectRecordData();
                    QualityInspectionRecordOffLineRsp qualityInspectionRecordOffLineRsp = null;
                    if (!TextUtils.isEmpty(offLineInspectRecordData)) {
                        // Gson maps the cached JSON onto the response type, and the record list is
                        // taken from it.
                        qualityInspectionRecordOffLineRsp = (QualityInspectionRecordOffLineRsp) new Gson().fromJson(offLineInspectRecordData, QualityInspectionRecordOffLineRsp.class);
                        offLineRecords = qualityInspectionRecordOffLineRsp.getOffLineDatas();
                    } else {
                        offLineRecords = new ArrayList<>();
                    }
                    people.clear();
                    boolean matched = false;
                    for (QualityInspectionRecordOffLineRsp.Data data : offLineRecords) {

                        // The cached record only decides whether the full list is built. The people
                        // themselves come from the shared category cache, not from the record.
                        if (!data.getTaskInfo().getCategory().equals(category)) {continue;}
                        if (data.getTaskInfo().getProjectRecordId().equals(projectRecordId)) {
                            // Only the first record matching both category and id is used. When
                            // none matches, the list holds only the current user.
                            matched = true;
                            buildPeopleList(SharedPreferenceHelper.getPeopleCategory());
                            break;
                        }
                    }
                    if (!matched) {
                        buildPeopleList("");
                    }
                } else if (!TextUtils.isEmpty(projectReformId)) {
                    /** 数据来源:整改***/
                    //取出整改断网时的数据
                    String offLineInspectReformData = QualityInspectionRecordAndReformOffLineUtils.getInstance().getOffLineInspectReformData();
                    InspectionTaskReformDetailRsp inspectionTaskReformDetailRsp = null;
                    if (!TextUtils.isEmpty(offLineInspectReformData)) {
                        inspectionTaskReformDetailRsp = (InspectionTaskReformDetailRsp) new Gson().fromJson(offLineInspectReformData, InspectionTaskReformDetailRsp.class);
                        reformDataList = inspectionTaskReformDetailRsp.getReformDataBeans();
                    } else {
                        reformDataList = new ArrayList<>();
                    }
                    people.clear();
                    boolean matched = false;
                    // Same matching as the record branch, but against the reform entry's own id. A
                    // match loads the shared category cache; no match leaves only the current
                    // user.
                    for (InspectionTaskReformDetailRsp.ReformDataBean reformDataBean : reformDataList) {
                        InspectionTaskReformDetailRsp.ReformDataBean.Data data = reformDataBean.getData();
                        //过滤掉其他类别的
                        if (!data.getCategory().equals(category)) {continue;}
                        if (data.getId().equals(projectReformId)) {
                            matched = true;
                            buildPeopleList(SharedPreferenceHelper.getPeopleCategory());
                            break;
                        }
                    }
                    if (!matched) {
                        buildPeopleList("");
                    }
                }

            }
        });

    }

    //拉取在线人员列表
    private void loadOnlineData() {
        requestParams.clear();
        //整改人列表需要areaId参数
        requestParams.put("areaIds",areaId);
        // The request runs on a new thread and its callbacks run on the main thread. Any failure,
        // whether reported by the response or thrown, falls back to the cached category JSON, so
        // the list is still built.
        RxService.createApi(ApiInterface.class).getInspectionCategoryUserInfo(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, requestParams)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QualityInspectionReformPeopleListRsp>() {
                    @Override
                    public void call(QualityInspectionReformPeopleListRsp qualityInspectionReformPeopleListRsp) {
                        if (qualityInspectionReformPeopleListRsp.isSuccess()) {
                            QualityInspectionReformPeopleListRsp.Data data = qualityInspectionReformPeopleListRsp.getData();
                            // The response data is turned back into JSON so buildPeopleList parses
                            // online and cached data the same way: as a map from category to
                            // people.
                            String peopleCategory = new Gson().toJson(data, QualityInspectionReformPeopleListRsp.Data.class);
                            buildPeopleList(peopleCategory);
                        } else {
                            buildPeopleList(SharedPreferenceHelper.getPeopleCategory());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        buildPeopleList(SharedPreferenceHelper.getPeopleCategory());
                    }
                });

    }

    /**
     * 构建人员列表
     *
     * @param resultString json
     */
    private void buildPeopleList(String resultString) {
        // Clears the list first, so each call replaces it. The current user alone is used when the
        // input is empty, parses to null, or has no entry for category.
        people.clear();
        if (TextUtils.isEmpty(resultString)) {
            QualityInspectionRecordOffLineRsp.Data.TaskInfo.PeopleBean peopleBean = new QualityInspectionRecordOffLineRsp.Data.TaskInfo.PeopleBean();
            peopleBean.setUserOpenId(SharedPreferenceHelper.getUserOpenId());
            peopleBean.setName(SharedPreferenceHelper.getUserInfo().getRealName());
            peopleBean.setPhone(SharedPreferenceHelper.getUserInfo().getPhone());
            peopleBean.setAvatar(SharedPreferenceHelper.getUserInfo().getHeadUrl());
            // An empty account id gives id 0; any other value must parse as an int.
            peopleBean.setId(TextUtils.isEmpty(SharedPreferenceHelper.getUserAccountId()) ? 0 : Integer.parseInt(SharedPreferenceHelper.getUserAccountId()));
            people.add(peopleBean);
        } else {
            //缓存的整改人人员列表数据
            Map<String,Object> items = JSON.parseObject(resultString, Map.class);
            if (items != null) {
                List employees = (List) items.get(category);
                if (employees == null) {
                    QualityInspectionRecordOffLineRsp.Data.TaskInfo.PeopleBean peopleBean = new QualityInspectionRecordOffLineRsp.Data.TaskInfo.PeopleBean();
                    peopleBean.setUserOpenId(SharedPreferenceHelper.getUserOpenId());
                    peopleBean.setName(SharedPreferenceHelper.getUserInfo().getRealName());
                    peopleBean.setPhone(SharedPreferenceHelper.getUserInfo().getPhone());
                    peopleBean.setAvatar(SharedPreferenceHelper.getUserInfo().getHeadUrl());
                    peopleBean.setId(TextUtils.isEmpty(SharedPreferenceHelper.getUserAccountId()) ? 0 : Integer.parseInt(SharedPreferenceHelper.getUserAccountId()));
                    people.add(peopleBean);
                } else {
                    boolean isMyselfExsited = false;
                    // Walks the list from the end, so people appear in reverse order. Example:
                    // category civil, area 5, entries A, B, C where A and C list area 5. The list
                    // becomes C, A, and then the current user is appended if not among them.
                    for (int i = employees.size() - 1; i >= 0; i--) {
                        Object employee = employees.get(i);
                        // Jackson converts each raw map entry into a PeopleBean, using a new
                        // mapper for every entry.
                        ObjectMapper objectMapper = new ObjectMapper();
                        QualityInspectionRecordOffLineRsp.Data.TaskInfo.PeopleBean peopleBean =
                                objectMapper.convertValue(employee, QualityInspectionRecordOffLineRsp.Data.TaskInfo.PeopleBean.class);
                        //人员列表需要过滤掉非当前areaId的人员
                        if (peopleBean.getAreaIdList().contains(areaId)){
                            people.add(peopleBean);
                            // Only a person kept for this area counts as the current user being
                            // present. A current user listed under another area is therefore still
                            // appended at the end.
                            if (peopleBean.getUserOpenId().equals(SharedPreferenceHelper.getUserOpenId())) {
                                isMyselfExsited = true;
                            }
                        }
                    }
                    // 如果列表里没有自己则添加自己
                    if (!isMyselfExsited) {
                        QualityInspectionRecordOffLineRsp.Data.TaskInfo.PeopleBean peopleBean = new QualityInspectionRecordOffLineRsp.Data.TaskInfo.PeopleBean();
                        peopleBean.setUserOpenId(SharedPreferenceHelper.getUserOpenId());
                        peopleBean.setName(SharedPreferenceHelper.getUserInfo().getRealName());
                        peopleBean.setPhone(SharedPreferenceHelper.getUserInfo().getPhone());
                        peopleBean.setAvatar(SharedPreferenceHelper.getUserInfo().getHeadUrl());
                        peopleBean.setId(TextUtils.isEmpty(SharedPreferenceHelper.getUserAccountId()) ? 0 : Integer.parseInt(SharedPreferenceHelper.getUserAccountId()));
                        people.add(peopleBean);
                    }
                }

            } else {
                QualityInspectionRecordOffLineRsp.Data.TaskInfo.PeopleBean peopleBean = new QualityInspectionRecordOffLineRsp.Data.TaskInfo.PeopleBean();
                peopleBean.setUserOpenId(SharedPreferenceHelper.getUserOpenId());
                peopleBean.setName(SharedPreferenceHelper.getUserInfo().getRealName());
                peopleBean.setPhone(SharedPreferenceHelper.getUserInfo().getPhone());
                peopleBean.setAvatar(SharedPreferenceHelper.getUserInfo().getHeadUrl());
                peopleBean.setId(TextUtils.isEmpty(SharedPreferenceHelper.getUserAccountId()) ? 0 : Integer.parseInt(SharedPreferenceHelper.getUserAccountId()));
                people.add(peopleBean);
            }
        }
        // Adapter and dialog changes must run on the UI thread because the offline path calls this
        // from an executor thread. On the online path the runnable runs on the main thread
        // already.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setNewData(people);
                DialogHelper.stopProgressMD();
            }
        });
    }

}
