/*
 * Lets the user pick staff members from a list built by querying the user-details service once per
 * role key, and hands the picks back to the caller as JSON. initView first calls initData to read
 * the intent extras, then sets up the toolbar and views, then calls loadStaffList, which sends one
 * request per role key. Each success or error calls countStaffResponse; once every role has
 * answered, the merged list is deduplicated by unique id and bound by bindStaffAdapter. Row
 * checkboxes add or remove entries in selectedStaffList, matching by unique id, and refresh the
 * count, the names line and the select-all label. The back arrow, the system back key and the
 * commit button each put selectedStaffList as JSON under "mCurStaffList" on the launching intent
 * with RESULT_STAFF_FLAG.
 */
package com.meltavel.sc.componentservice.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.componentservice.R;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.glide.GlideCircleTransform;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean.UserDetailsBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public class StaffSelectActivity extends MvpBaseActivity implements View.OnClickListener {
    //启动该Activity的Request_code 参数
    public static final int REQUEST_STAFF_FLAG=100;
    /**
     * Result code set on every exit path (back arrow, back key, commit); the caller finds the
     * selection in the "mCurStaffList" extra.
     */
    public static final int RESULT_STAFF_FLAG=101;

    private FraToolBar toolBar;               //顶部TitleBar
    private TextView countView;               //已选个数
    private TextView nameListView;            //已选员工名字列表
    private Button commitButton;              //提交按钮
    private RecyclerView recyclerView;        //列表视图

    /**
     * "mCurStaffList":已选中员工列表{@link List<UserDetailsBean>}
     * "manageAreaId": 当前社区Id{@link String}
     * "appKey":       当前应用appKey{@link String}
     * "roleKeyList"： roleKey列表{@link List<String>}
     * "title"：       当前Activity标题{@link String}
     */
    private List<String>                           roleKeyList           ; //roleKey列表
    /**
     * Entries are matched by getUnique_id, not by object identity. It is seeded from the
     * "mCurStaffList" extra so that earlier picks show as checked.
     */
    private List<UserDetailsBean> selectedStaffList;        //已选员工列表
    /**
     * Seeded from the "mStaffList" extra, then extended with each role query's results.
     * countStaffResponse replaces its contents in place instead of reassigning the field.
     */
    private List<UserDetailsBean> staffList;                //员工总列表
    private BaseRecyclerAdapter<UserDetailsBean>            adapter;
    private String                                 title                 ; //标题
    private String                                 appKey                ; //appKey
    private String                                 manageAreaId          ; //当前manageAreaId
    /**
     * Number of role queries that have answered so far; loadStaffList resets it to 0 before
     * sending requests.
     */
    private int                                    pendingResponseCount    = 0;
    @Override
    public int getLayoutId() {
        return R.layout.common_activity_staff_select;
    }
    //启动初始化数据
    private void initData(){
        title=getIntent().getStringExtra("title");
        manageAreaId=getIntent().getStringExtra("manageAreaId");
        appKey=getIntent().getStringExtra("appKey");
        // roleKeyList arrives as a JSON array string and is only checked later, in loadStaffList.
        roleKeyList=JSON.parseArray(getIntent().getStringExtra("roleKeyList"),String.class);

        // A missing or empty extra gives an empty list, so later add and clear calls always have a
        // list to work on.
        if(TextUtils.isEmpty(getIntent().getStringExtra("mStaffList"))){
            staffList=new ArrayList<>();
        }else{
            staffList=JSON.parseArray(getIntent().getStringExtra("mStaffList"),UserDetailsBean.class);
        }    // 该项目员工列表

        if(TextUtils.isEmpty(getIntent().getStringExtra("mCurStaffList"))){
            selectedStaffList=new ArrayList<>();
        }else{
            selectedStaffList=JSON.parseArray(getIntent().getStringExtra("mCurStaffList"),UserDetailsBean.class);
        }
    }
    @Override
    public void initView(Bundle bundle) {
        // Must run first, because the title and selectedStaffList read below come from the extras.
        initData();
        toolBar= (FraToolBar) findViewById(R.id.toolbar);
        toolBar.getTitleImageView().setVisibility(View.GONE);
        // Uses a default title when the "title" extra is empty.
        toolBar.setTitle(TextUtils.isEmpty(title)?"选择员工":title);
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));

        toolBar.setRightTextViewVisible(true);
        toolBar.setIvLeftVisable(true);
        toolBar.setLeftIcon(R.drawable.back_black);
        // The right-hand text acts as the select-all toggle; the listener below reads this label
        // to decide what to do.
        toolBar.setRightText("全选");
        toolBar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        toolBar.getRightTextView().setTextColor(getResources().getColor(R.color.common_color_34));
        toolBar.getRightTextView().setTypeface(iconfont);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same result as onBackPressed and the commit button: the current selection as
                // JSON plus RESULT_STAFF_FLAG.
                Intent intent=getIntent();
                intent.putExtra("mCurStaffList", JSON.toJSONString(selectedStaffList));
                StaffSelectActivity.this.setResult(RESULT_STAFF_FLAG,intent);
                StaffSelectActivity.this.finish();
            }
        });
        toolBar.setRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chosen by the label text: "select all" copies every loaded staff entry into the
                // selection and flips the label, anything else clears the selection.
                // notifyDataSetChanged rebinds the rows so the checkboxes follow; the adapter is
                // still null until the first load finishes.
                if(TextUtils.equals("全选",toolBar.getRightTextView().getText().toString().trim())){
                    toolBar.getRightTextView().setText("取消全选");
                    selectedStaffList.clear();
                    selectedStaffList.addAll(staffList);
                }else{
                    toolBar.getRightTextView().setText("全选");
                    selectedStaffList.clear();
                }

                if(adapter!=null){
                    adapter.notifyDataSetChanged();
                }
            }
        });

        countView= (TextView) findViewById(R.id.tv_notice_copy_num);
        nameListView= (TextView) findViewById(R.id.tv_notice_copy_name);
        // Set once here from the preselected entries; after that only the checkbox listener
        // updates it.
        countView.setText("已选："+selectedStaffList.size()+"个");

        commitButton= (Button) findViewById(R.id.btn_notice_copy_commit);
        recyclerView= (RecyclerView) findViewById(R.id.rv_notice_copy);
        LinearLayoutManager
                layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        commitButton.setOnClickListener(this);
        // May finish the activity at once if the query parameters are missing.
        loadStaffList();
    }

    @Override
    public void onBackPressed() {
        // The system back key returns the selection just as the back arrow does.
        Intent intent=getIntent();
        intent.putExtra("mCurStaffList", JSON.toJSONString(selectedStaffList));
        StaffSelectActivity.this.setResult(RESULT_STAFF_FLAG,intent);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

            // Only the commit button registers this activity as its click listener.
            if (v.getId() == R.id.btn_notice_copy_commit){
                    Intent intent=getIntent();
                    intent.putExtra("mCurStaffList", JSON.toJSONString(selectedStaffList));
                    StaffSelectActivity.this.setResult(RESULT_STAFF_FLAG,intent);
                    this.finish();
            }
    }

    // 加载员工列表
    private void loadStaffList(){
        // Both appKey and manageAreaId are required; without them the user sees a toast and the
        // screen closes.
        if(TextUtils.isEmpty(appKey)||TextUtils.isEmpty(manageAreaId)){
            ToastUtils.showCenterToast("查询条件异常");
            LogUtils.e("缺少manageAreaId或者appKey");
            finish();
            return;
        }
        // A null or empty role list would send no requests, so countStaffResponse would never
        // reach its total; it is rejected here instead.
        if(roleKeyList==null||roleKeyList.size()==0){
            ToastUtils.showCenterToast("查询条件异常");
            LogUtils.e("缺少roleKey集合");
            finish();
            return;
        }

        // One request per role key. Results are appended to staffList, which may already hold
        // entries from the "mStaffList" extra.
        pendingResponseCount = 0;
        for (String roleKey : roleKeyList){
            SmartSdk.getInstance().getCommonService().getUserDetailsByAppKey_RoleKey_ManageAreaId(appKey, roleKey, manageAreaId, new ServiceCallback() {
                @Override
                public void onSuccess(String s) {
                    List<UserDetailsBean> staffList_new = JSON.parseArray(s,UserDetailsBean.class);
                    // A null parse result adds nothing but still counts as an answer.
                    if(staffList_new!=null){
                        staffList.addAll(staffList_new);
                    }
                    countStaffResponse(roleKeyList.size());
                }

                @Override
                public void onError(ApiException error) {
                    // A failed request is counted too, so the list is still bound after all roles
                    // answer; that role just adds no staff.
                    countStaffResponse(roleKeyList.size());
                }

                @Override
                public void onInvalid() {

                }
            });
        }
    }

    // 绑定员工列表
    private void bindStaffAdapter(){
        // Closes the progress dialog. The first call creates the adapter; later calls only notify
        // it.
        DialogHelper.stopProgressMD();
        if (null == adapter) {
            adapter = new BaseRecyclerAdapter<UserDetailsBean>(this,staffList) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.common_item_staff_select;
                }

                @Override
                public void bindData(final RecyclerViewHolder holder, int position, final UserDetailsBean item) {

                    ((CheckBox)holder.getView(R.id.cb_notice_receive)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Checking adds the item only if no selected entry has the same unique
                            // id, so a row rebound with setChecked(true) does not add a duplicate.
                            // The names line is rebuilt with a full-width comma after every name,
                            // e.g. two picks give "A，B，".
                            if(isChecked){
                                boolean isExit = false;
                                for(UserDetailsBean staff : selectedStaffList){
                                    if(TextUtils.equals(staff.getUnique_id(), item.getUnique_id())){
                                        isExit = true;
                                        break;
                                    }
                                }
                                if(isExit==false){
                                    selectedStaffList.add(item);
                                }

                                countView.setText("已选："+selectedStaffList.size()+"个");

                                StringBuilder sb = new StringBuilder();
                                for(int i=0;i<selectedStaffList.size();i++){
                                    sb.append(selectedStaffList.get(i).getName()+"，");
                                }

                                nameListView.setText(sb.toString());
                                countView.setText("已选："+selectedStaffList.size()+"个");
                            }else{
                                // Unchecking removes the first entry with the same unique id. The
                                // break right after the remove stops the for-each from continuing
                                // over the list it just changed.
                                for(UserDetailsBean staff : selectedStaffList){
                                    if(TextUtils.equals(staff.getUnique_id(), item.getUnique_id())){
                                        selectedStaffList.remove(staff);
                                        break;
                                    }
                                }

                                StringBuilder sb = new StringBuilder();
                                for(int i=0;i<selectedStaffList.size();i++){
                                    sb.append(selectedStaffList.get(i).getName()+"，");
                                }

                                nameListView.setText(sb.toString());
                                countView.setText("已选："+selectedStaffList.size()+"个");
                            }
                            //刷新最上方全选按钮状态
                            refreshSelectAllState();
                        }
                    });

                    // The phone field and avatar are made visible on every bind, whatever state
                    // the recycled row view was in.
                    holder.getTextView(R.id.tv_notice_receive_name).setText(item.getName());
                    holder.getTextView(R.id.tv_notice_receive_phone).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_notice_receive_phone).setText(item.getPhone_number());
                    holder.getImageView(R.id.iv_head_img).setVisibility(View.VISIBLE);

                    // Loads the avatar as a circle, with the same default picture while loading
                    // and on error.
                    Glide.with(StaffSelectActivity.this)
                            .load(item.getAvatar())
                            .centerCrop()
                            .placeholder(R.drawable.login_photo_user)
                            .error(R.drawable.login_photo_user)
                            .transform(new GlideCircleTransform(StaffSelectActivity.this))
                            .into(holder.getImageView(R.id.iv_head_img));

                            // The checkbox state is worked out again from the selection on each
                            // bind. The setChecked below can fire the listener set above; because
                            // the state matches the selection, the item is already present (true)
                            // or absent (false), so only the labels are refreshed.
                            boolean isExit = false;
                            for(UserDetailsBean staff : selectedStaffList){
                                if(TextUtils.equals(staff.getUnique_id(), item.getUnique_id())){
                                    isExit = true;
                                    break;
                                }
                            }

                            ((CheckBox)holder.getView(R.id.cb_notice_receive)).setChecked(isExit);

                            // Tapping anywhere in the row flips the checkbox, so the change goes
                            // through the same checked listener.
                            holder.getView(R.id.ll_item_container).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(((CheckBox)holder.getView(R.id.cb_notice_receive)).isChecked()){
                                        ((CheckBox)holder.getView(R.id.cb_notice_receive)).setChecked(false);
                                    }else{
                                        ((CheckBox)holder.getView(R.id.cb_notice_receive)).setChecked(true);
                                    }
                                }
                            });
                        }
                    };
                    recyclerView.setAdapter(adapter);
                }else {
                    // Skips the refresh only when the list is both scrolling and in the middle of
                    // a layout pass.
                    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
                        adapter.notifyDataSetChanged();
                    }
                }

            }


    // 每次获取一种角色则计数一次
    private void countStaffResponse(int roleCount){
        // For example, with three role keys the list is bound on the third answer, whether that
        // answer was a success or an error.
        pendingResponseCount++;
        if (pendingResponseCount == roleCount) {
            // The deduplicated copy is written back into the same list object instead of replacing
            // the field.
            ArrayList<UserDetailsBean> mStaffList_no_duplicate = removeDuplicateStaff(staffList);
            staffList.clear();
            staffList.addAll(mStaffList_no_duplicate);
            bindStaffAdapter();
        }
    }

    //去重
    private ArrayList<UserDetailsBean> removeDuplicateStaff(List<UserDetailsBean> staffs){
        // The TreeSet compares only unique ids. On a tie it keeps the first entry added, and the
        // result comes out sorted by id: ids "b", "a", "b" give ["a", "b"].
        TreeSet<UserDetailsBean> set = new TreeSet<UserDetailsBean>(
                new Comparator<UserDetailsBean>() {
                    @Override
                    public int compare(UserDetailsBean o1, UserDetailsBean o2) {
                        return o1.getUnique_id().compareTo(o2.getUnique_id());
                    }
                });

        set.addAll(staffs);
        ArrayList<UserDetailsBean> staffs_unDuplicated = new ArrayList<UserDetailsBean>(set);
        return staffs_unDuplicated;
    }


     //刷新全选状态
    private void refreshSelectAllState(){
        // Compares counts only: the label shows "deselect all" when the selection is as large as
        // the loaded list.
        if(selectedStaffList.size()==staffList.size()){
            toolBar.setRightText("取消全选");
        }else{
            toolBar.setRightText("全选");
        }
    }
}
