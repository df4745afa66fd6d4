/*
 * Lets the user pick staff by department and role, and returns the picks as JSON in the
 * "mCurStaffList" extra. initView reads the extras and calls loadRoles, which fetches the roles
 * and then the users of the chosen role keys, and then calls loadDepartments. loadDepartments
 * builds the first department column and calls loadStaffs for the first page. Each staff page goes
 * into roleStaffs, and filterStaffs keeps only those whose unique id appears in userDetails before
 * renderStaffs shows them. Checkbox changes edit selectedStaffs, and the commit button fills in
 * open ids through a batch account lookup before finishing with RESULT_STAFF_FLAG.
 */
package com.meltavel.sc.componentservice.component.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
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
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public class CommonStaffSelectActivity extends MvpBaseActivity implements View.OnClickListener {

    /**
     * Request code used when opening the selected-staff screen; onActivityResult only takes data
     * back when it comes paired with RESULT_STAFF_FLAG.
     */
    public static final int REQUEST_STAFF_FLAG = 100;
    /**
     * Result code this activity sets on commit, and also the one it expects back from the
     * selected-staff screen.
     */
    public static final int RESULT_STAFF_FLAG = 101;

    public FraToolBar toolBar;
    public LinearLayout departmentBtnLayout;
    public LinearLayout roleBtnLayout;
    public TextView selectedCountView;//已选 ：0个
    public Button commitButton;
    public TextView departmentBtnView;
    public TextView roleBtnView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView staffListView;
    public RelativeLayout departmentPanel;//部门选择布局
    public RelativeLayout rolePanel;//角色选择布局
    public RecyclerView departmentListView;//部门列表
    public RecyclerView roleListView;//角色列表
    public BaseRecyclerAdapter staffAdapter;//员工列表适配器
    public BaseRecyclerAdapter departmentAdapter;//部门列表适配器
    public BaseRecyclerAdapter roleAdapter;//角色列表适配器

    public String pageTitle;//标题
    public String appKey;//配置角色需要 appKey
    public String manageAreaId;//角色科班管理的areaid
    /**
     * Starts empty, so the first staff load after loadDepartments sends an empty id; load-more
     * reuses whatever value the last department click set.
     */
    public String currentDepartmentId = "";//用来标记当前部门列表的父部门id
    /**
     * Each inner list is one visible column. Row 0 of every column is a synthetic "不限" entry whose
     * parentId is the id of the department whose children the column lists, or empty for the top
     * column.
     */
    public List<List<AreaBasicsBean.DepartmentsBean>> departmentLevels = new ArrayList<>();//用来存储部门层级
    /**
     * Holds the chosen row index per column, so departmentPath.get(c) is the highlighted row of
     * column c; a trailing 0 means "不限" was picked in the deepest column.
     */
    public List<Integer> departmentPath = new ArrayList<>();//部门打开的路径
    /**
     * Index of the last column, recomputed after each department click as departmentLevels.size()
     * - 1.
     */
    public int departmentColumn = 0;//部门层级
    public List<AreaBasicsBean.DepartmentsBean> allDepartments = new ArrayList<>();//用来存储全部部门
    public List<AreaBasicsBean.RolesBean> roles = new ArrayList<>();//用来存储角色
    /**
     * Index into roles; 0 is the "不限" entry that loadRoles inserts, which stands for all
     * configured role keys at once.
     */
    public int selectedRoleIndex = 0;//选中的角色的索引
    /**
     * Shared by the staff checkboxes, the counter text, the selected-staff screen and the commit
     * step; membership is decided by unique id, not by object identity.
     */
    public List<AreaBasicsBean.StaffsBean> selectedStaffs;//用来存储已经选中的员工
    /**
     * The list actually shown; filterStaffs clears and refills it from roleStaffs and userDetails.
     */
    public List<AreaBasicsBean.StaffsBean> staffs = new ArrayList<>();//用来存储选中的部门或者角色人员信息
    public List<AreaBasicsBean.UserDetailsBean> userDetails = new ArrayList<>();//用来存储根据 角色获取到的userid
    /**
     * A first staff page clears it and later pages append to it.
     */
    public List<AreaBasicsBean.StaffsBean> roleStaffs = new ArrayList<>();//用来存储按部门加载出来的staff
    /**
     * Page index sent with every staff request; loadMoreStaffs increments it and each department
     * click resets it to 0.
     */
    public int pageOffset = 0;
    /**
     * A page that returns fewer rows than this turns load-more off.
     */
    public int pageSize = 10;
    /**
     * Track which dropdown panel is open; onClick reads them to toggle, and hidePanels clears
     * both.
     */
    public boolean departmentPanelVisible = false;
    public boolean rolePanelVisible = false;

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_common_staff_select;
    }

    /**
     * Reads the launch extras. Preselected staff arrive as a JSON array string under
     * "mCurStaffList", and an absent or empty value starts an empty list, so initView can read its
     * size right away.
     */
    public final void initData() {
        pageTitle = getIntent().getStringExtra("title");
        manageAreaId = getIntent().getStringExtra("manageAreaId");
        appKey = getIntent().getStringExtra("appKey");
        if (TextUtils.isEmpty(getIntent().getStringExtra("mCurStaffList"))){
            selectedStaffs = new ArrayList<>();
        }else {
            selectedStaffs = JSON.parseArray(getIntent().getStringExtra("mCurStaffList"), AreaBasicsBean.StaffsBean.class);
        }
    }

    /**
     * Wires views and listeners, then starts the loading chain with loadRoles; initData has to run
     * first because the title and the selected count read the fields it sets.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        //替换头部toolbar
        initData();
        toolBar = findViewById(R.id.toolbar);
        toolBar.getTitleImageView().setVisibility(View.GONE);
        // Falls back to "选择员工" when no title extra was passed.
        toolBar.setTitle(TextUtils.isEmpty(pageTitle)?"选择员工":pageTitle);
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolBar.setRightTextViewVisible(false);
        toolBar.setIvLeftVisable(true);
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setRightText("全选");
        toolBar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        toolBar.getRightTextView().setTextColor(getResources().getColor(R.color.common_color_34));
        toolBar.getRightTextView().setTypeface(iconfont);
        // The back arrow only finishes, so no result is set.
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonStaffSelectActivity.this.finish();
            }
        });
        departmentBtnLayout = findViewById(R.id.ll_department_btn);
        roleBtnLayout = findViewById(R.id.ll_role_btn);
        selectedCountView = findViewById(R.id.tv_notice_copy_num);
        selectedCountView.setText("已选："+ selectedStaffs.size()+"个");
        commitButton = findViewById(R.id.btn_notice_copy_commit);
        departmentBtnView = findViewById(R.id.tv_department_btn);
        roleBtnView = findViewById(R.id.tv_role_btn);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh is off; only the footer load-more is used, and it asks loadMoreStaffs
        // for the next page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMoreStaffs();
            }
        });
        staffListView = findViewById(R.id.rv_notice_copy);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        staffListView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.common_shape_recyclerview_decoration_trans_2px));
        staffListView.addItemDecoration(dividerItemDecoration);
        departmentPanel = findViewById(R.id.rl_department_select_content);
        rolePanel = findViewById(R.id.rl_role_select_content);
        departmentListView = findViewById(R.id.rv_department_select_content);
        roleListView = findViewById(R.id.rv_role_select_content);

        LinearLayoutManager departmentLayoutManager = new LinearLayoutManager(this);
        // Department columns sit side by side horizontally, one inner list per level, and bindData
        // in renderDepartments sets each column's width.
        departmentLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        departmentListView.setLayoutManager(departmentLayoutManager);

        LinearLayoutManager roleLayoutManager = new LinearLayoutManager(this);
        roleLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        roleListView.setLayoutManager(roleLayoutManager);

        // Both the text views and their enclosing layouts open the panels; the panel backgrounds
        // take taps outside the lists and close them.
        commitButton.setOnClickListener(this);
        selectedCountView.setOnClickListener(this);
        departmentBtnView.setOnClickListener(this);
        roleBtnView.setOnClickListener(this);
        departmentBtnLayout.setOnClickListener(this);
        roleBtnLayout.setOnClickListener(this);
        departmentPanel.setOnClickListener(this);
        rolePanel.setOnClickListener(this);

        //启动流程
        //1、获取角色
        loadRoles();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from the selected-staff screen with RESULT_STAFF_FLAG replaces the
        // selection. The list is cleared and refilled rather than reassigned, then the rows are
        // redrawn so the checkboxes match the returned picks.
        if(requestCode == REQUEST_STAFF_FLAG&&resultCode == RESULT_STAFF_FLAG) {
            selectedStaffs.clear();
            selectedStaffs.addAll(JSON.parseArray(data.getStringExtra("mCurStaffList"), AreaBasicsBean.StaffsBean.class));
            if (staffAdapter != null) {
                staffAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Dispatches by view id: commit, open the selected-staff screen, toggle the department or role
     * panel, or close a panel when its background is tapped.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_notice_copy_commit){
            //完成，这里需要显示loading等待根据unique_id获取openid 批量获取用户信息
            DialogHelper.showProgressMD(this,"请稍后...");
            // Collects the unique ids of all picks, in selection order, for one batch account
            // lookup under appKey.
            ArrayList<String> uniqueIds = new ArrayList<>();
            for (AreaBasicsBean.StaffsBean staff : selectedStaffs) {
                uniqueIds.add(staff.getUniqueId());
            }
            SmartSdk.getInstance().getCommonService().batchGetAccountInfo(uniqueIds, appKey, new ServiceCallback() {
                // On lookup failure the selection is still returned, only without open ids filled
                // in.
                @Override
                public void onError(ApiException e) {
                    LogUtils.e("openIds获取失败");
                    Intent _intent = getIntent();
                    _intent.putExtra("mCurStaffList", JSON.toJSONString(selectedStaffs));
                    setResult(RESULT_STAFF_FLAG, _intent);
                    CommonStaffSelectActivity.this.finish();
                }

                @Override
                public void onInvalid() {
                    DialogHelper.stopProgressMD();
                }

                @Override
                public void onSuccess(String data) {
                    DialogHelper.stopProgressMD();
                    // Nested match by unique id: each returned account whose unique_id equals a
                    // staff's unique id sets that staff's openId, and a staff with no match keeps
                    // the openId it already had.
                    List<AreaBasicsBean.AccountInfoBean> accountInfoBeanList = JSON.parseArray(data, AreaBasicsBean.AccountInfoBean.class);
                    if (accountInfoBeanList != null) {
                        for (AreaBasicsBean.StaffsBean staff : selectedStaffs) {
                            for (AreaBasicsBean.AccountInfoBean accountBean : accountInfoBeanList) {
                                if (accountBean != null) {
                                    if (TextUtils.equals(staff.getUniqueId(), accountBean.getUnique_id())) {
                                        staff.setOpenId(accountBean.getOpen_id());
                                    }
                                }
                            }
                        }
                    }
                    // Reuses the launching intent as the result, so the caller gets its own extras
                    // back plus the updated "mCurStaffList".
                    Intent _intent = getIntent();
                    _intent.putExtra("mCurStaffList", JSON.toJSONString(selectedStaffs));
                    setResult(RESULT_STAFF_FLAG, _intent);
                    CommonStaffSelectActivity.this.finish();
                }
            });
        }else if(v.getId() == R.id.tv_notice_copy_num){
            //已选人员，进入已选人员的界面
            Intent _intent = new Intent(this,CommonStaffSelectedActivity.class);
            // Hands over the current selection as JSON; edits made there come back through
            // onActivityResult.
            _intent.putExtra("mCurStaffList", JSON.toJSONString(selectedStaffs));
            InvokeStartActivityUtils.startActivityForResult(this, _intent, REQUEST_STAFF_FLAG, false);
        }else if (v.getId() == R.id.tv_department_btn||v.getId() == R.id.ll_department_btn){
            //选择部门
            if (!departmentPanelVisible){
                // Opening the department panel first closes the role panel, so at most one
                // dropdown is shown at a time.
                if(rolePanelVisible){
                    rolePanelVisible = false;
                    hidePanels();
                }
                // Rebinds the columns before showing them so the highlight follows departmentPath.
                renderDepartments();
                departmentPanel.setVisibility(View.VISIBLE);
                departmentPanelVisible = true;
                departmentBtnView.setTextColor(getResources().getColor(R.color.common_color_34));
            }else {
                // A second tap on the open department button closes it.
                hidePanels();
            }
        }else if (v.getId() == R.id.tv_role_btn||v.getId() == R.id.ll_role_btn){
            //选择角色
            if (!rolePanelVisible){
                // Same exclusivity as the department branch: the department panel closes before
                // the role panel opens.
                if(departmentPanelVisible){
                    departmentPanelVisible = false;
                    hidePanels();
                }
                renderRoles();
                rolePanel.setVisibility(View.VISIBLE);
                rolePanelVisible = true;
                roleBtnView.setTextColor(getResources().getColor(R.color.common_color_34));
            }else {
                hidePanels();
            }
        } else if (v.getId() == R.id.tv_role_btn){
            //选择角色，用于分页的滚动菜选择
            ToastUtils.showCenterToast("角色筛选");
        }else if (v.getId() == R.id.rl_department_select_content){
            //部门列表之外的区域，点击后隐藏

            hidePanels();
        }else if (v.getId() == R.id.rl_role_select_content){
            //角色列表之外的区域，点击后隐藏

            hidePanels();
        }

    }

    /**
     * Shows the staffs list. The first call creates and attaches the adapter, and later calls only
     * notify a change, because filterStaffs refills that same list in place. It also closes the
     * progress dialog opened by loadStaffs or loadRoleUsers.
     */
    public final void renderStaffs() {
        //渲染列表
        DialogHelper.stopProgressMD();
        if (staffAdapter==null){
            staffAdapter = new BaseRecyclerAdapter<AreaBasicsBean.StaffsBean>(this,staffs) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.common_item_staff_select;
                }

                // Binds one row. The checkbox listener is set before setChecked, so restoring the
                // state on a recycled row runs the listener of the current item, not of the item
                // the view showed before. That call changes nothing: checking an already selected
                // item adds nothing, and unchecking an unselected one removes nothing.
                @Override
                public void bindData(RecyclerViewHolder holder, int position, AreaBasicsBean.StaffsBean item) {
                    //显示头像，状态，名字
                    ((CheckBox)holder.getView(R.id.cb_notice_receive)).setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            // Adding skips an item whose unique id is already in selectedStaffs,
                            // so repeated checks never duplicate a pick.
                            if (isChecked) {
                                boolean contains = false;
                                for (AreaBasicsBean.StaffsBean staff : selectedStaffs) {
                                    if (TextUtils.equals(staff.getUniqueId(), item.getUniqueId())) {
                                        contains = true;
                                        break;
                                    }
                                }
                                if (!contains)
                                selectedStaffs.add(item);
                            }else {
                                // Removes the first entry with the same unique id; breaking right
                                // after the removal keeps the for-each from going on over the
                                // changed list.
                                for (AreaBasicsBean.StaffsBean staff : selectedStaffs) {
                                    if (TextUtils.equals(staff.getUniqueId(), item.getUniqueId())) {
                                        selectedStaffs.remove(staff);
                                        break;
                                    }
                                }
                            }
                            //更新已选，遍历已选的list，取数量，显示及时更新个数
                            selectedCountView.setText("已选："+selectedStaffs.size()+"个");
                        }
                    });
                    holder.getTextView(R.id.tv_notice_receive_name).setText(item.getName());
                    holder.getTextView(R.id.tv_notice_receive_phone).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_notice_receive_phone).setText(item.getPhone());
                    holder.getImageView(R.id.iv_head_img).setVisibility(View.VISIBLE);
                    String picurl;
                    // A non-empty avatar without an http or https prefix gets "https:" prepended,
                    // which turns a scheme-relative value starting with // into a full address;
                    // empty or already absolute values pass through unchanged.
                    if (!TextUtils.isEmpty(item.getAvatar())&&(!item.getAvatar().startsWith("http://")&&!item.getAvatar().startsWith("https://"))){
                        picurl = "https:"+item.getAvatar();
                    }else {
                        picurl = item.getAvatar();
                    }
                    // Loads the avatar centre-cropped into a circle, and shows the default user
                    // photo while loading and on failure.
                    Glide.with(CommonStaffSelectActivity.this)
                            .load(picurl)
                            .centerCrop()
                            .placeholder(R.drawable.login_photo_user)
                            .error(R.drawable.login_photo_user)
                            .transform(new GlideCircleTransform(CommonStaffSelectActivity.this))
                            .into(holder.getImageView(R.id.iv_head_img));
                    //初始化选择状态
                    boolean check = false;
                    // The checked state is derived from selectedStaffs by unique id on every bind,
                    // so it survives scrolling and list refreshes.
                    for (AreaBasicsBean.StaffsBean staff : selectedStaffs) {
                        if (TextUtils.equals(staff.getUniqueId(), item.getUniqueId())){
                            check = true;
                            break;
                        }
                    }
                    ((CheckBox)holder.getView(R.id.cb_notice_receive)).setChecked(check);
                    //点击行显示选中状态
                    holder.getView(R.id.ll_item_container).setOnClickListener(new View.OnClickListener() {
                        // Tapping the row flips the checkbox, which goes through the checkbox
                        // listener above to update selectedStaffs and the count.
                        @Override
                        public void onClick(View v) {
                            if (((CheckBox)holder.getView(R.id.cb_notice_receive)).isChecked()){
                                ((CheckBox)holder.getView(R.id.cb_notice_receive)).setChecked(false);
                            }else {
                                ((CheckBox)holder.getView(R.id.cb_notice_receive)).setChecked(true);
                            }
                        }
                    });
                }
            };

            staffListView.setAdapter(staffAdapter);
        }else {
            if (staffListView.getScrollState()==RecyclerView.SCROLL_STATE_IDLE||!staffListView.isComputingLayout()){
                staffAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Builds the role adapter once and colours each row by whether its position equals
     * selectedRoleIndex. Tapping a role stores the index, closes the panel, relabels the role
     * button and reloads the users for that role. Later calls only notify a change.
     */
    public final void renderRoles() {
        //渲染角色列表
        if (roleAdapter==null){
            (roleAdapter= new BaseRecyclerAdapter<AreaBasicsBean.RolesBean>(this, roles) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.common_item_role_content;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, AreaBasicsBean.RolesBean item) {
                    holder.getTextView(R.id.tv_role_name).setText(item.getName());
                    if (position == selectedRoleIndex){
                        holder.getTextView(R.id.tv_role_name).setTextColor(getResources().getColor(R.color.common_color_34));
                    }else {
                        holder.getTextView(R.id.tv_role_name).setTextColor(getResources().getColor(R.color.common_color_gray_66));
                    }
                }
            }).setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //点击后更新角色列表
                    selectedRoleIndex = position;
                    roleAdapter.notifyDataSetChanged();
                    // Keeps the selected role in view the next time the panel opens.
                    roleListView.scrollToPosition(selectedRoleIndex);
                    hidePanels();
                    renderRoleButton();
                    //加载此角色下的人员

                    loadRoleUsers(selectedRoleIndex);
                }
            });
            roleListView.setAdapter(roleAdapter);
        }else {
            if (roleListView.getScrollState()==RecyclerView.SCROLL_STATE_IDLE||!roleListView.isComputingLayout()){
                roleAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Advances the page and passes a non-zero offset flag, so loadStaffs appends to roleStaffs
     * instead of clearing it.
     */
    public final void loadMoreStaffs() {
        //加载下一页
        pageOffset++;
        loadStaffs(currentDepartmentId,1);
    }

    /**
     * Rebuilds staffs as the intersection, by unique id, of the department staff in roleStaffs and
     * the role users in userDetails. A staff that matches several userDetails entries is added
     * once per match, so the result goes through uniqueStaffs. For example, roleStaffs [A, B, C]
     * and userDetails [C, A, A] give [A, A, C] and then [A, C].
     */
    public final void filterStaffs() {
        //过滤部门人员与角色人员，遍历取交集
        staffs.clear();
        for (AreaBasicsBean.StaffsBean roleStaff : roleStaffs) {
            for (AreaBasicsBean.UserDetailsBean userDetail : userDetails) {
                if (TextUtils.equals(roleStaff.getUniqueId(),userDetail.getUnique_id())){
                    staffs.add(roleStaff);
                }
            }
        }
        // uniqueStaffs also sorts by unique id, so rows appear in id order rather than in server
        // order.
        List<AreaBasicsBean.StaffsBean> dupStaffs = uniqueStaffs(staffs);
        staffs.clear();
        staffs.addAll(dupStaffs);

        renderStaffs();
    }

    /**
     * Labels the department button from departmentPath and departmentLevels. Path [] or [0] shows
     * "部门". Path [2, 0] ends on "不限", so the label is the parent pick,
     * departmentLevels.get(0).get(2). Path [2, 3] shows departmentLevels.get(1).get(3). The
     * lookups hold only while the path is no longer than departmentLevels.
     */
    public final void renderDepartmentButton() {
        //渲染部门栏按钮
        //如果部门只选中了“不限”，则按钮显示成“部门”；如果选中了部门“xxx”，则显示“xxx”
        if (departmentPath.size() == 0){
            departmentBtnView.setText("部门");
        }else if(departmentPath.size() == 1&&departmentPath.get(0) == 0){
            departmentBtnView.setText("部门");
        }else if (departmentPath.get(departmentPath.size()-1) == 0){
            //显示上一层的选中状态
            departmentBtnView.setText(departmentLevels.get(departmentPath.size()-1-1).get(departmentPath.get(departmentPath.size()-2)).getName());
        }else {
            departmentBtnView.setText(departmentLevels.get(departmentPath.size()-1).get(departmentPath.get(departmentPath.size()-1)).getName());
        }
    }

    public final void renderRoleButton() {
        //渲染角色栏按钮
        if (selectedRoleIndex == 0){
            roleBtnView.setText("角色");
        }else {
            roleBtnView.setText(roles.get(selectedRoleIndex).getName());
        }
    }

    /**
     * Removes duplicates by unique id with a TreeSet ordered by getUniqueId. For equal ids the
     * first element added is kept, and the result comes back sorted ascending by id. Every element
     * needs a non-null unique id for compareTo.
     */
    public final ArrayList<AreaBasicsBean.StaffsBean> uniqueStaffs(List<AreaBasicsBean.StaffsBean> staffs) {
        TreeSet<AreaBasicsBean.StaffsBean> set = new TreeSet<>(new Comparator<AreaBasicsBean.StaffsBean>() {
            @Override
            public int compare(AreaBasicsBean.StaffsBean o1, AreaBasicsBean.StaffsBean o2) {
                return o1.getUniqueId().compareTo(o2.getUniqueId());
            }
        });
        set.addAll(staffs);
        return new ArrayList<>(set);
    }

    /**
     * Renders departmentLevels as horizontal columns, each an inner vertical list with its own
     * adapter, created on every bind. Tapping a row cuts off the deeper columns and records the
     * pick. It then either opens a child column or loads that department's staff.
     */
    public final void renderDepartments() {
        //渲染部门列表
        if (departmentAdapter==null){
            departmentAdapter = new BaseRecyclerAdapter<List<AreaBasicsBean.DepartmentsBean>>(this,departmentLevels) {
                @Override
                public int getItemLayoutId(int column) {
                    return R.layout.common_item_department_content;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int column, List<AreaBasicsBean.DepartmentsBean> departments) {
                    //设置每层的宽度
                    ViewGroup.LayoutParams layoutParams = holder.getView(R.id.ll_department_content).getLayoutParams();
                    ViewGroup.LayoutParams layoutParams1 = holder.getView(R.id.rv_department).getLayoutParams();
                    // Columns split the screen width: one column takes all of it, two take half
                    // each, and three or more take a third each. For example, a 1080 px screen
                    // gives 360 px per column once three levels are open.
                    if (departmentLevels.size() == 0){
                        layoutParams.width = 0;
                        layoutParams1.width = 0;
                    }else if (departmentLevels.size()==1){
                        layoutParams.width = CommonStaffSelectActivity.this.getScreenWidth(CommonStaffSelectActivity.this);
                        layoutParams1.width = CommonStaffSelectActivity.this.getScreenWidth(CommonStaffSelectActivity.this);
                    }else if (departmentLevels.size()==2){
                        layoutParams.width = CommonStaffSelectActivity.this.getScreenWidth(CommonStaffSelectActivity.this)/2;
                        layoutParams1.width = CommonStaffSelectActivity.this.getScreenWidth(CommonStaffSelectActivity.this)/2;
                    }else {
                        layoutParams.width = CommonStaffSelectActivity.this.getScreenWidth(CommonStaffSelectActivity.this)/3;
                        layoutParams1.width = CommonStaffSelectActivity.this.getScreenWidth(CommonStaffSelectActivity.this)/3;
                    }
                    holder.getView(R.id.ll_department_content).setLayoutParams(layoutParams);
                    holder.getView(R.id.rv_department).setLayoutParams(layoutParams1);
                    //根据列数设置背景色
                    if (column != 0){
                        ((RecyclerView)holder.getView(R.id.rv_department)).setBackgroundColor(getResources().getColor(R.color.common_color_white_bj));
                    }else {
                        ((RecyclerView)holder.getView(R.id.rv_department)).setBackgroundColor(getResources().getColor(R.color.common_color_white));
                    }

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CommonStaffSelectActivity.this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    ((RecyclerView)holder.getView(R.id.rv_department)).setLayoutManager(linearLayoutManager);
                    BaseRecyclerAdapter<AreaBasicsBean.DepartmentsBean> baseRecyclerAdapter = new BaseRecyclerAdapter<AreaBasicsBean.DepartmentsBean>(CommonStaffSelectActivity.this,departments) {
                        @Override
                        public int getItemLayoutId(int position) {
                            return R.layout.common_item_department;
                        }

                        // A row is highlighted only when departmentPath has an entry for this
                        // column and that entry equals the row position; columns past the end of
                        // the path stay grey.
                        @Override
                        public void bindData(RecyclerViewHolder holder, int position, AreaBasicsBean.DepartmentsBean t) {
                            holder.getTextView(R.id.tv_department_name).setText(t.getName());
                            // 设置选中状态，判断此列获取departPath的选中索引值，相等则选中
                            if (departmentPath == null||departmentPath.size()<=0||column >=departmentPath.size()||position!=departmentPath.get(column)){
                                holder.getTextView(R.id.tv_department_name).setTextColor(getResources().getColor(R.color.common_color_gray_66));
                            }else {
                                holder.getTextView(R.id.tv_department_name).setTextColor(getResources().getColor(R.color.common_color_34));
                            }
                        }
                    };
                    ((RecyclerView)holder.getView(R.id.rv_department)).setAdapter(baseRecyclerAdapter);
                    // Scrolls each column to its picked row, so a deep pick stays visible after
                    // the column strip is rebound.
                    if (departmentPath != null&&departmentPath.size()>0&&column < departmentPath.size())
                    ((RecyclerView)holder.getView(R.id.rv_department)).scrollToPosition(departmentPath.get(column));
                    baseRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // A tap in a column at or before the last one trims the levels to
                            // column + 1 and the path to column entries before the new pick is
                            // added. For example, 3 levels with path [1, 2, 0] and a tap on row 3
                            // of column 0 leave one level and an empty path; the path then becomes
                            // [3].
                            if (column <= departmentColumn){
                                //如果点击的列小于等于最后选中的列，需要删除大于等于此列的数据
                                while (departmentLevels.size() != column + 1){
                                    departmentLevels.remove(departmentLevels.size()-1);
                                }
                                while (departmentPath.size() != column){
                                    departmentPath.remove(departmentPath.size()-1);
                                }
                            }
                            //1、设置选中项的路径
                            departmentPath.add(position);
                            //2、检测是否需要添加下一层
                            if (position == 0){
                                //隐藏面板
                                hidePanels();
                                //赋值pageOffset为0，currentDepartmentId 为其对应的父id
                                pageOffset = 0;
                                // The "不限" row carries the id of the department whose children the
                                // column lists, so picking it loads that parent department's
                                // staff; in the top column that id is empty.
                                currentDepartmentId = departments.get(position).getParentId();
                                //执行根据部门id加载部门员工
                                loadStaffs(departments.get(position).getParentId(),0);
                            }else {
                                //查询是否存在，新部门结构
                                List<AreaBasicsBean.DepartmentsBean> newColumnList = new ArrayList<>();
                                // Builds the candidate child column: a "不限" head whose parentId is
                                // the tapped department's id, followed by every department whose
                                // parentId equals that id.
                                AreaBasicsBean.DepartmentsBean department = new AreaBasicsBean.DepartmentsBean();
                                department.setName("不限");
                                department.setParentId(departments.get(position).getId()+"");
                                newColumnList.add(department);
                                for (AreaBasicsBean.DepartmentsBean depart : allDepartments) {
                                    if (TextUtils.equals(departments.get(position).getId()+"",depart.getParentId())){
                                        newColumnList.add(depart);
                                    }
                                }
                                // A size of 1 means only the head was added, that is, the
                                // department has no children. It is then treated as a leaf and its
                                // own staff are loaded instead of opening a column.
                                if (newColumnList.size()>1){
                                    //添加到集合中
                                    departmentLevels.add(newColumnList);
                                }else {
                                    //隐藏面板
                                    hidePanels();
                                    //赋值pageOffset为0，currentDepartmentId 为该部门id
                                    pageOffset = 0;
                                    currentDepartmentId = departments.get(position).getId()+"";
                                    //执行根据部门id加载部门员工
                                    loadStaffs(departments.get(position).getId()+"",0);
                                }
                            }
                            //更新最后选中的列
                            departmentColumn = departmentLevels.size()-1;
                            //刷新adapter
                            departmentAdapter.notifyDataSetChanged();
                            // Scrolls the column strip to its last column so a newly opened level
                            // comes into view.
                            departmentListView.scrollToPosition(departmentAdapter.getItemCount()-1);
                            //设置部门选择按钮名称
                            renderDepartmentButton();
                        }
                    });
                }
            };
            departmentListView.setAdapter(departmentAdapter);
        }else {
            if (departmentListView.getScrollState()==RecyclerView.SCROLL_STATE_IDLE||!departmentListView.isComputingLayout()){
                departmentAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Fetches the roles configured for appKey and puts a synthetic "不限" role with an empty key at
     * index 0. It then requests the users of the selected role keys, and only after that calls
     * loadDepartments. Errors only show a toast and invalid responses do nothing, so in either
     * case departments and staff are never loaded.
     */
    public final void loadRoles() {
        //根据appKey获取配置的角色列表
        SmartSdk.getInstance().getCommonService().getConfigRolesByAppKey(appKey, new ServiceCallback() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showCenterToast("角色数据获取失败");
            }

            @Override
            public void onInvalid() {

            }

            @Override
            public void onSuccess(String data) {
                List<AreaBasicsBean.RolesBean> rolesBeans = JSON.parseArray(data, AreaBasicsBean.RolesBean.class);
                roles.clear();
                AreaBasicsBean.RolesBean _role = new AreaBasicsBean.RolesBean();
                _role.setName("不限");
                _role.setKey("");
                roles.add(_role);
                roles.addAll(rolesBeans);
                renderRoles();
                renderRoleButton();
                List<String> roleKeys = new ArrayList<>();
                // With index 0, every non-empty key is sent, so "不限" means the union of all
                // configured roles; the placeholder's empty key is skipped.
                if (selectedRoleIndex == 0){
                    for (AreaBasicsBean.RolesBean role : roles) {
                        if (!TextUtils.isEmpty(role.getKey())){
                            roleKeys.add(role.getKey());
                        }
                    }
                }else {
                    roleKeys.add(roles.get(selectedRoleIndex).getKey());
                }
                // Role users are fetched in one call with the fixed arguments "0" and "9999", not
                // with the paging fields used for staff.
                SmartSdk.getInstance().getCommonService().getUsersByRoleKeys(appKey, manageAreaId, roleKeys, "0", "9999", new ServiceCallback() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showCenterToast("角色数据获取失败");
                    }

                    @Override
                    public void onInvalid() {

                    }

                    @Override
                    public void onSuccess(String data) {
                        AreaBasicsBean.UsersBean usersBean = JSON.parseObject(data, AreaBasicsBean.UsersBean.class);
                        List<AreaBasicsBean.UserDetailsBean> items = usersBean.getItems();
                        // A null item list keeps the previous userDetails, and the chain still
                        // goes on to load departments.
                        if (items != null){
                            userDetails.clear();
                            userDetails.addAll(items);
                        }

                        loadDepartments();
                    }
                });
            }
        });
    }

    /**
     * Re-fetches the role users for a role picked in the panel and refilters the department staff
     * already loaded, without reloading them. The parameter shadows the field of the same name,
     * and the caller passes the field. When the response has no item list, the method only closes
     * the dialog and the shown staff stay as they were.
     */
    public final void loadRoleUsers(int selectedRoleIndex) {
        //根据角色获取人员
        DialogHelper.showProgressMD(this,"请稍后...");
        List<String> roleKeys = new ArrayList<>();
        if (selectedRoleIndex == 0){
            for (AreaBasicsBean.RolesBean role : roles) {
                if (!TextUtils.isEmpty(role.getKey())){
                    roleKeys.add(role.getKey());
                }
            }
        }else {
            roleKeys.add(roles.get(selectedRoleIndex).getKey());
        }
        SmartSdk.getInstance().getCommonService().getUsersByRoleKeys(appKey, manageAreaId, roleKeys, "0", "9999", new ServiceCallback() {
            @Override
            public void onError(ApiException e) {
                DialogHelper.stopProgressMD();
                ToastUtils.showCenterToast("角色数据获取失败");
            }

            @Override
            public void onInvalid() {
                DialogHelper.stopProgressMD();
            }

            @Override
            public void onSuccess(String data) {
                AreaBasicsBean.UsersBean usersBean = JSON.parseObject(data, AreaBasicsBean.UsersBean.class);
                List<AreaBasicsBean.UserDetailsBean> items = usersBean.getItems();
                if (items != null){
                    userDetails.clear();
                    userDetails.addAll(items);
                    filterStaffs();
                }else {
                    DialogHelper.stopProgressMD();
                }
            }
        });
    }

    /**
     * Loads all departments and builds the top column from those with an empty parentId, headed by
     * a "不限" entry with an empty parentId. It then seeds departmentPath with [0] so "不限" is
     * highlighted, and loads the first staff page for currentDepartmentId, which starts empty.
     */
    public final void loadDepartments() {
        //获取所有的部门列表
        SmartSdk.getInstance().getCommonService().getAllDepartments("",new ServiceCallback() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showCenterToast("部门数据获取失败");
            }

            @Override
            public void onInvalid() {

            }

            @Override
            public void onSuccess(String data) {
                //解析数据，构造department，生成第一层部门列表
                allDepartments.addAll(JSON.parseArray(data,AreaBasicsBean.DepartmentsBean.class));

                List<AreaBasicsBean.DepartmentsBean> oneColumnList = new ArrayList<>();
                AreaBasicsBean.DepartmentsBean department = new AreaBasicsBean.DepartmentsBean();
                department.setName("不限");
                department.setParentId("");
                oneColumnList.add(department);
                for (AreaBasicsBean.DepartmentsBean a_department : allDepartments) {
                    if (TextUtils.isEmpty(a_department.getParentId())){
                        oneColumnList.add(a_department);
                    }
                }
                //添加到集合中
                departmentLevels.add(oneColumnList);

                //更新一下路径用于部门高亮
                departmentPath.add(0);
                departmentColumn = 0;
                //渲染
                renderDepartments();
                //设置状态栏状态
                renderDepartmentButton();
                //根据当前部门查询人员
                loadStaffs(currentDepartmentId,0);
            }
        } );
    }

    /**
     * Closes both dropdowns together and resets both flags and both button colours, so callers
     * need not know which one was open.
     */
    public final void hidePanels() {
        //隐藏部门、角色选择框
        departmentPanel.setVisibility(View.GONE);
        rolePanel.setVisibility(View.GONE);
        departmentPanelVisible = false;
        rolePanelVisible = false;
        departmentBtnView.setTextColor(getResources().getColor(R.color.common_color_gray_66));
        roleBtnView.setTextColor(getResources().getColor(R.color.common_color_gray_66));
    }

    /**
     * 获取屏幕宽度
     */
    public final int getScreenWidth(Context context) {
        // Reads the default display width in pixels from the window service; renderDepartments
        // uses it to size the columns.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        return width;
    }

    /**
     * Requests one page of department staff. The page sent is the pageOffset field, and the id is
     * the parameter, which shadows the field. The offset argument only marks a first page (0),
     * which clears roleStaffs and turns load-more back on; any other value appends.
     */
    public final void loadStaffs(String currentDepartmentId, int offset) {
        //调用网络加载员工
        DialogHelper.showProgressMD(CommonStaffSelectActivity.this,"请稍后...");
        SmartSdk.getInstance().getCommonService().getAllStaffMembersByDepartmentId(currentDepartmentId, String.valueOf(pageOffset), String.valueOf(pageSize), new ServiceCallback() {
            // On failure load-more is turned off and the current list stays as it was.
            @Override
            public void onError(ApiException e) {
                DialogHelper.stopProgressMD();
                refreshLayout.finishLoadmore();
                refreshLayout.setEnableLoadmore(false);
            }

            @Override
            public void onInvalid() {
                DialogHelper.stopProgressMD();
            }

            @Override
            public void onSuccess(String data) {
                DialogHelper.stopProgressMD();
                refreshLayout.finishLoadmore();
                //显示信息
                //如果页数已经加载到最后一页，设置refreshLayout为无法加载更多
                List<AreaBasicsBean.StaffsBean> staffsBeans = JSON.parseArray(data,AreaBasicsBean.StaffsBean.class);
                // The clear happens even when the page is empty, so switching to a department with
                // no staff empties the list.
                if (offset == 0){
                    roleStaffs.clear();
                }
                // A null or empty page stops load-more. A full page keeps it on, and a short one,
                // e.g. 7 rows with pageSize 10, turns it off.
                if (staffsBeans == null || staffsBeans.size() <= 0){
                    refreshLayout.setEnableLoadmore(false);
                }else {
                    //将STAFFBEANS推进集合并去除重复
                    ArrayList<AreaBasicsBean.StaffsBean> batchStaff = uniqueStaffs(staffsBeans);
                    if (offset==0) {
                        refreshLayout.setEnableLoadmore(true);
                    }
                    if (staffsBeans.size() < pageSize){
                        //本页数据少于默认加载数目，该部门不会再加载更多了
                        refreshLayout.setEnableLoadmore(false);
                    }else {
                        refreshLayout.setEnableLoadmore(true);
                    }
                    // Duplicates are removed only within the page, so a staff repeated across
                    // pages can sit twice in roleStaffs until filterStaffs removes duplicates from
                    // the filtered list.
                    roleStaffs.addAll(batchStaff);
                }
                //更新列表
                filterStaffs();
            }
        });
    }

}
