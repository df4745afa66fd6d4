/*
 * Lets the user pick staff members, filtered by role and capped at a maximum count, and returns
 * the chosen list as JSON to the calling screen. initView reads the intent extras through initData
 * and wires the views, then calls loadRoles. loadRoles chains three service calls: it fetches the
 * role list, then the users for the chosen role keys, then account info that fills each user's
 * open_id; after that, duplicates are dropped and the user list is bound. Picking a role in the
 * dropdown reruns the last two calls through loadUsersByRole. selectedUsers is the shared
 * selection: row clicks edit it by open_id, the count label shows its size, the selected-staff
 * page replaces its contents, and the commit button serializes it back into the starting intent.
 */
package com.meltavel.sc.componentservice.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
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
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 类描述：按角色筛选并选择员工
 */
public class CommonStaffSelectForRoleActivity extends MvpBaseActivity implements View.OnClickListener {

    /**
     * Both adapters are created on their first setup call and reused afterwards; later setup calls
     * only notify them.
     */
    public BaseRecyclerAdapter roleAdapter;
    public BaseRecyclerAdapter userAdapter;

    public RecyclerView roleRecyclerView;
    public RecyclerView userRecyclerView;

    public Button commitButton;

    public FraToolBar toolBar;

    public TextView selectedCountView;
    public TextView roleTextView;

    public LinearLayout roleButtonLayout;
    public LinearLayout choiceRoleLayout;
    public LinearLayout noRoleDataLayout;

    public RelativeLayout roleSelectContent;

    public SmartRefreshLayout refreshLayout;
    /**
     * Upper bound on selectedUsers.size() checked before each add; initData defaults it to 99999
     * when the caller passes no roleTotal extra.
     */
    public int roleTotal;    // 上限值
    public String title;    // 标题
    public String manageAreaId;
    public String appKey;
    /**
     * Request code used when opening the selected-staff page; onActivityResult only accepts
     * results carrying this code.
     */
    public static final int REQUEST_USER_FLAG = 100; // 下页请求标识
    /**
     * Result code serving two roles: it is expected back from the selected-staff page, and it is
     * also what this page sets when the user commits.
     */
    public static final int RESULT_USER_FLAG = 101; // 上页关闭标识
    /**
     * Index into roles; 0 is the "不限" entry that loadRoles inserts, and choosing it means every
     * non-empty role key is queried.
     */
    public int selectedRoleIndex = 0;
    public boolean roleListVisible = false;
    /**
     * After loadRoles, position 0 holds the synthetic entry with an empty key, followed by the
     * server's roles in the order they were returned.
     */
    public List<AreaBasicsBean.RolesBean> roles = new ArrayList<>();
    /**
     * The same list object is given to userAdapter, so each load clears and refills it in place
     * instead of reassigning it, which keeps the adapter bound to the current data.
     */
    public List<AreaBasicsBean.UserDetailsBean> users = new ArrayList<>();
    /**
     * Identity is by open_id, not object reference; it can hold users who are not in the currently
     * shown role's list.
     */
    public List<AreaBasicsBean.UserDetailsBean> selectedUsers = new ArrayList<>();
    /**
     * Keyed by adapter position, not by user; bindData writes the entry for a row each time it
     * binds, and the row's click handlers read it, so an entry describes whichever user was last
     * bound at that position.
     */
    public HashMap<Integer, Boolean> checkedStates = new HashMap<>(); // 记录每个员工的选中状态


    @Override
    public int getLayoutId() {
        return R.layout.common_activity_common_staff_select_for_role;
    }

    /**
     * 获取默认传递参数
     */
    public final void initData() {
        // 99999 acts as the cap when the caller does not set one.
        roleTotal = getIntent().getIntExtra("roleTotal", 99999);
        title = getIntent().getStringExtra("title");
        manageAreaId = getIntent().getStringExtra("manageAreaId");
        appKey = getIntent().getStringExtra("appKey");
        // mCurUserList carries the caller's current selection as a JSON array; a missing or empty
        // extra starts with an empty selection.
        if (TextUtils.isEmpty(getIntent().getStringExtra("mCurUserList")))
            selectedUsers = new ArrayList<>();
        else
            selectedUsers = JSON.parseArray(getIntent().getStringExtra("mCurUserList"), AreaBasicsBean.UserDetailsBean.class);// 已选列表
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before the lines below, because the toolbar title uses title and the count
        // label uses selectedUsers.
        initData();
        //标题栏设置
        toolBar = (FraToolBar) findViewById(R.id.toolbar);
        toolBar.getTitleImageView().setVisibility(View.GONE);
        // Falls back to a fixed title when the caller passes none.
        toolBar.setTitle(TextUtils.isEmpty(title) ? "选择员工" : title);
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolBar.setRightTextViewVisible(false);
        toolBar.setIvLeftVisable(true);// 显示返回图标
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setRightText("全选");
        toolBar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        toolBar.getRightTextView().setTextColor(getResources().getColor(R.color.common_color_34));
        toolBar.getRightTextView().setTypeface(iconfont);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonStaffSelectForRoleActivity.this.finish();
            }
        });


        roleButtonLayout = findViewById(R.id.ll_role_btn);
        selectedCountView = findViewById(R.id.tv_notice_copy_num);// 已选数量
        // Shows the size of the incoming selection before any user list has loaded.
        selectedCountView.setText("已选：" + selectedUsers.size() + "个");

        commitButton = (Button) findViewById(R.id.btn_notice_copy_commit);// 确定按钮

        roleTextView = findViewById(R.id.tv_role_btn);
        choiceRoleLayout = findViewById(R.id.ll_choice_role);
        noRoleDataLayout = findViewById(R.id.ll_role_no_data);

        refreshLayout = findViewById(R.id.refreshLayout);
        // Refresh and load-more are both off; the whole user list comes from one request per role
        // choice.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);

        userRecyclerView = findViewById(R.id.rv_notice_copy); // 人员列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        userRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_trans_2px));
        userRecyclerView.addItemDecoration(dividerItemDecoration);

        roleSelectContent = findViewById(R.id.rl_role_select_content);
        roleRecyclerView = findViewById(R.id.rv_role_select_content);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        roleRecyclerView.setLayoutManager(layoutManager2);

        // 监听事件
        commitButton.setOnClickListener(this);
        // The count label doubles as the button that opens the selected-staff page.
        selectedCountView.setOnClickListener(this);
        roleTextView.setOnClickListener(this);
        roleButtonLayout.setOnClickListener(this);
        // A click on the dropdown container itself is handled in onClick as a request to hide the
        // role list.
        roleSelectContent.setOnClickListener(this);

        // Starts the role, user and account request chain; it shows a progress dialog that each
        // ending branch of the chain closes.
        loadRoles();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result from the selected-staff page with RESULT_USER_FLAG is taken. The list is
        // refilled in place, so the adapter's click handlers keep using the same object. Rebinding
        // then recomputes every row's check mark from the new contents, so people removed on that
        // page show as unchecked here.
        if (requestCode == REQUEST_USER_FLAG && resultCode == RESULT_USER_FLAG) {
            selectedUsers.clear();
            // Expects the other page to return the selection as a JSON array under mCurUserList.
            selectedUsers.addAll(JSON.parseArray(data.getStringExtra("mCurUserList"), AreaBasicsBean.UserDetailsBean.class));
            if (userAdapter != null) {
                userAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Going back without committing sets no result, so the caller never receives
        // RESULT_USER_FLAG and keeps its previous selection.
        super.onBackPressed();
    }

    /**
     * 按钮监听事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_notice_copy_commit) {
            // 确认，将选中人结果传回调用页面activity
            Intent resuletIntent = getIntent();
            resuletIntent.putExtra("mCurUserList", JSON.toJSONString(selectedUsers));
            setResult(RESULT_USER_FLAG, resuletIntent);
            finish();
        } else if (v.getId() == R.id.tv_notice_copy_num) { // 进入已选页面
            Intent selectedIntent = new Intent(this, CommonStaffSelectedForRoleActivity.class);
            selectedIntent.putExtra("mCurUserList", JSON.toJSONString(selectedUsers));
            // The selected-staff page gets a JSON snapshot of the selection; its changes come back
            // through onActivityResult.
            InvokeStartActivityUtils.startActivityForResult(this, selectedIntent, REQUEST_USER_FLAG, false);
        } else if (v.getId() == R.id.tv_role_btn || v.getId() == R.id.ll_role_btn) { // 展开角色列表
            // Acts as a toggle; setupRoleList is called first so the highlighted row matches
            // selectedRoleIndex when the list is shown.
            if (!roleListVisible) {
                setupRoleList();
                roleSelectContent.setVisibility(View.VISIBLE); // 显示角色列表布局
                noRoleDataLayout.setVisibility(View.GONE); // 隐藏无角色数据布局
                roleListVisible = true;
                roleTextView.setTextColor(getResources().getColor(R.color.common_color_34));
            } else {
                hideRoleList();
            }
        } else if (v.getId() == R.id.rl_role_select_content) { // 隐藏角色列表
            hideRoleList();
        }
    }


    /**
     * 设置成员列表
     */
    public final void setupUserList() {
        // Closes the progress dialog in case it is still open; both callers in this class already
        // stop it before calling.
        DialogHelper.stopProgressMD();
        if (userAdapter == null) {
            // The adapter wraps the users field itself, so later clear/addAll calls become visible
            // after a notify.
            userAdapter = new BaseRecyclerAdapter<AreaBasicsBean.UserDetailsBean>(this, users) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.common_item_staff_select;
                }

                @Override
                public void bindData(final RecyclerViewHolder holder, final int position, final AreaBasicsBean.UserDetailsBean user) {
                    // Tapping the check icon and tapping the whole row (handler below) apply the
                    // same toggle.
                    holder.getImageView(R.id.iv_notice_receive).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reads the entry that this same bindData call writes further down; a
                            // click can only happen after the row has been bound.
                            if (checkedStates.get(position)) {// 已选取消操作
                                // Matches by open_id because entries parsed from the intent JSON
                                // are different objects from those in users. The loop breaks right
                                // after remove, so iteration never continues over the changed
                                // list. If no entry matches, the state stays checked and only the
                                // count label is refreshed.
                                for (AreaBasicsBean.UserDetailsBean u : selectedUsers) {
                                    if (TextUtils.equals(u.getOpen_id(), user.getOpen_id())) {
                                        selectedUsers.remove(u);
                                        checkedStates.put(position, false);
                                        holder.getImageView(R.id.iv_notice_receive).setImageResource(R.drawable.accesscontrol_iv_unchecked);
                                        break;
                                    }
                                }
                                selectedCountView.setText("已选：" + selectedUsers.size() + "个");
                            } else { // 未选添加操作
                                // Example: with roleTotal 3 and three people already chosen, a
                                // fourth tap only shows the toast, and nothing is added or
                                // re-marked.
                                if (selectedUsers.size() >= roleTotal) { // 判断是否已达上限值
                                    ToastUtils.showCenterToast("最多选择" + roleTotal + "个");
                                } else {
                                    // Adds the row's own bean, which carries the open_id filled in
                                    // by the account lookup.
                                    selectedUsers.add(user);
                                    checkedStates.put(position, true);
                                    holder.getImageView(R.id.iv_notice_receive).setImageResource(R.drawable.accesscontrol_iv_checked);
                                    selectedCountView.setText("已选：" + selectedUsers.size() + "个");
                                }
                            }
                        }
                    });

                    holder.getTextView(R.id.tv_notice_receive_name).setText(user.getName());
                    holder.getTextView(R.id.tv_notice_receive_phone).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_notice_receive_phone).setText(user.getPhone_number());
                    holder.getImageView(R.id.iv_head_img).setVisibility(View.VISIBLE); // 头像

                    // 头像地址不为空且不以http://或https://开头时补上https:前缀，加载头像图片
                    String headImgUrl = !TextUtils.isEmpty(user.getAvatar()) && !user.getAvatar().startsWith("http://") && !user.getAvatar().startsWith("https://") ? "https:" + user.getAvatar() : user.getAvatar();
                    Glide.with(CommonStaffSelectForRoleActivity.this)
                            .load(headImgUrl)
                            .centerCrop()
                            .placeholder(R.drawable.login_photo_user)
                            .error(R.drawable.login_photo_user)
                            .transform(new GlideCircleTransform(CommonStaffSelectForRoleActivity.this))
                            .into(holder.getImageView(R.id.iv_head_img));

                    // 判断是否已选中，并改变相应的选中图片
                    boolean isSelected = false;
                    // Selection is recomputed on every bind by scanning selectedUsers for a
                    // matching open_id. This keeps recycled rows correct and follows selection
                    // changes made on the other page; each bind costs one pass over the selection.
                    for (AreaBasicsBean.UserDetailsBean u : selectedUsers) {
                        if (TextUtils.equals(u.getOpen_id(), user.getOpen_id())) {
                            isSelected = true;
                            break;
                        }
                    }


                    // 根据选中状态设置选中图片并记录状态
                    if (isSelected) {
                        holder.getImageView(R.id.iv_notice_receive).setImageResource(R.drawable.accesscontrol_iv_checked);
                        checkedStates.put(position, isSelected);
                    } else {
                        holder.getImageView(R.id.iv_notice_receive).setImageResource(R.drawable.accesscontrol_iv_unchecked);
                        checkedStates.put(position, isSelected);
                    }

                    // 设置条目的点击事件
                    holder.getView(R.id.ll_item_container).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same toggle as the icon handler above; a change to one must be made
                            // in both.
                            if (checkedStates.get(position)) { // 已选取消操作
                                for (AreaBasicsBean.UserDetailsBean u : selectedUsers) {
                                    if (TextUtils.equals(u.getOpen_id(), user.getOpen_id())) {
                                        selectedUsers.remove(u);
                                        checkedStates.put(position, false); // 更新状态为未选中
                                        holder.getImageView(R.id.iv_notice_receive).setImageResource(R.drawable.accesscontrol_iv_unchecked);
                                        break;
                                    }
                                }
                                selectedCountView.setText("已选：" + selectedUsers.size() + "个");
                            } else { // 未选添加操作
                                if (selectedUsers.size() >= roleTotal) { // 判断是否已达上限值
                                    ToastUtils.showCenterToast("最多选择" + roleTotal + "个");
                                } else {
                                    selectedUsers.add(user);
                                    checkedStates.put(position, true); // 更新状态为选中
                                    holder.getImageView(R.id.iv_notice_receive).setImageResource(R.drawable.accesscontrol_iv_checked);
                                    selectedCountView.setText("已选：" + selectedUsers.size() + "个");
                                }
                            }
                        }
                    });
                }
            };
            // The adapter is attached once; afterwards the else branch only notifies it.
            userRecyclerView.setAdapter(userAdapter);
        } else {
            // Notifies when the list is idle or not in a layout pass; either condition alone is
            // enough.
            if (userRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !userRecyclerView.isComputingLayout()) {
                userAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置角色列表
     */
    public final void setupRoleList() {
        if (roleAdapter == null) {
            (roleAdapter = new BaseRecyclerAdapter<AreaBasicsBean.RolesBean>(this, roles) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.common_item_role_content;
                }

                @Override
                public void bindData(final RecyclerViewHolder holder, final int position, final AreaBasicsBean.RolesBean roles) {
                    // 设置角色名
                    holder.getTextView(R.id.tv_role_name).setText(roles.getName());

                    // 根据选中角色设置字体颜色
                    if (position == selectedRoleIndex) {
                        holder.getTextView(R.id.tv_role_name).setTextColor(CommonStaffSelectForRoleActivity.this.getResources().getColor(R.color.common_color_34));
                    } else {
                        holder.getTextView(R.id.tv_role_name).setTextColor(CommonStaffSelectForRoleActivity.this.getResources().getColor(R.color.common_color_gray_66));
                    }
                }

            }).setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Order matters: the index is stored first so the refresh, the button label
                    // and the user reload all see the new role.
                    selectedRoleIndex = position;
                    roleAdapter.notifyDataSetChanged();
                    roleRecyclerView.scrollToPosition(selectedRoleIndex);
                    hideRoleList(); // 隐藏角色列表
                    updateRoleButtonText(); // 更新按钮文本
                    // Passes the index explicitly; the method's parameter shadows the field with
                    // the same value.
                    loadUsersByRole(selectedRoleIndex);
                }
            });
            roleRecyclerView.setAdapter(roleAdapter);
        } else {
            if (roleRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !roleRecyclerView.isComputingLayout()) {
                roleAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 更新角色按钮文本
     */
    public final void updateRoleButtonText() {
        // Index 0 is the synthetic "不限" entry, so the button shows the generic label instead of
        // that entry's name.
        if (selectedRoleIndex == 0) { // 选中角色为0(角色不限)时，按钮文本为角色
            roleTextView.setText("角色");
        } else {    // 否则按钮文本为选中角色名
            // For any other index, the button shows the chosen role's name.
            roleTextView.setText(roles.get(selectedRoleIndex).getName());
        }
    }

    /**
     * 隐藏角色列表
     */
    public final void hideRoleList() {
        roleSelectContent.setVisibility(View.GONE); // 隐藏角色列表
        roleListVisible = false; // 置列表显示状态为false
        // Resets the button colour to grey; opening the list in onClick sets the highlight colour.
        roleTextView.setTextColor(getResources().getColor(R.color.common_color_gray_66));
    }

    /**
     * 获取配置中角色列表信息
     */
    public final void loadRoles() {
        DialogHelper.showProgressMD(this, "请稍后...");
        // 获取角色列表
        SmartSdk.getInstance().getCommonService().getConfigRolesByAppKey(appKey, new ServiceCallback() {
            @Override
            public void onSuccess(String result) {
                // Server roles come back as a JSON array of role beans.
                List<AreaBasicsBean.RolesBean> rolesList = JSON.parseArray(result, AreaBasicsBean.RolesBean.class);
                roles.clear();
                // The synthetic entry gets an empty key so that key collection below skips it
                // while it still occupies position 0.
                AreaBasicsBean.RolesBean rolesBean = new AreaBasicsBean.RolesBean();
                rolesBean.setName("不限");
                rolesBean.setKey("");
                roles.add(rolesBean);
                // roles is cleared first, so calling loadRoles again does not repeat the synthetic
                // entry.
                roles.addAll(rolesList);
                // 配置角色列表
                setupRoleList();
                updateRoleButtonText();

                // 根据选中的角色,查询用户列表
                List<String> roleKeyList = new ArrayList<>();
                if (selectedRoleIndex == 0) {
                    for (AreaBasicsBean.RolesBean r : roles) {
                        if (!android.text.TextUtils.isEmpty(r.getKey())) {
                            roleKeyList.add(r.getKey());
                        }
                    }
                } else {
                    // A concrete role sends only its own key.
                    roleKeyList.add(roles.get(selectedRoleIndex).getKey());
                }

                // 根据角色，获取用户列表
                SmartSdk.getInstance().getCommonService().getUsersByRoleKeys(appKey, manageAreaId, roleKeyList, "0", "9999", new ServiceCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // A null items list stops the chain here; the user list is left as it is
                        // and the progress dialog is closed.
                        List<AreaBasicsBean.UserDetailsBean> categoryUsers = JSON.parseObject(result, AreaBasicsBean.UsersBean.class).getItems();
                        if (categoryUsers != null) { // 判断是否有数据
                            users.clear();
                            users.addAll(categoryUsers);
                            // Collects unique_ids for the account lookup, which supplies the
                            // open_id that selection matching and deduplication rely on.
                            List<String> uniqueIdList = new ArrayList<>();
                            for (AreaBasicsBean.UserDetailsBean u : users) {
                                uniqueIdList.add(u.getUnique_id());
                            }

                            // 根据uniqueid，查询open_id
                            SmartSdk.getInstance().getCommonService().batchGetAccountInfo(uniqueIdList, appKey, new ServiceCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    DialogHelper.stopProgressMD();
                                    List<AreaBasicsBean.AccountInfoBean> accountInfos = JSON.parseArray(result, AreaBasicsBean.AccountInfoBean.class);
                                    if (accountInfos != null) {
                                        // Every user is checked against every account entry; when
                                        // several entries share a unique_id, the last one wins,
                                        // and users with no matching entry keep their current
                                        // open_id.
                                        for (AreaBasicsBean.UserDetailsBean u : users) {
                                            for (AreaBasicsBean.AccountInfoBean info : accountInfos) {
                                                if (info != null && TextUtils.equals(u.getUnique_id(), info.getUnique_id())) {
                                                    u.setOpen_id(info.getOpen_id());
                                                }
                                            }
                                        }
                                        // Deduplication must follow the open_id fill-in because
                                        // the comparator keys on open_id; a user returned under
                                        // two roles appears once, and the result follows
                                        // comparator order instead of server order.
                                        ArrayList<AreaBasicsBean.UserDetailsBean> uniqueUsers = removeDuplicateUsers(users);
                                        users.clear();
                                        // Refilled in place so the adapter's list object stays the
                                        // same.
                                        users.addAll(uniqueUsers);
                                        setupUserList();
                                    } else {
                                        // When the account response parses to null, setupUserList
                                        // is not called and only the toast is shown.
                                        ToastUtils.showCenterToast("角色数据获取失败");
                                    }
                                }

                                @Override
                                public void onInvalid() {
                                    // onInvalid only closes the dialog, with no toast.
                                    DialogHelper.stopProgressMD();
                                }

                                @Override
                                public void onError(ApiException e) {
                                    DialogHelper.stopProgressMD();
                                    ToastUtils.showCenterToast("角色数据获取失败");
                                }
                            });
                        } else {
                            DialogHelper.stopProgressMD();
                        }
                    }

                    @Override
                    public void onInvalid() {
                        DialogHelper.stopProgressMD();
                    }

                    @Override
                    public void onError(ApiException e) {
                        DialogHelper.stopProgressMD();
                        ToastUtils.showCenterToast("角色数据获取失败");
                    }
                });
            }

            @Override
            public void onInvalid() {
                DialogHelper.stopProgressMD();
            }

            @Override
            public void onError(ApiException e) {
                DialogHelper.stopProgressMD();
                ToastUtils.showCenterToast("角色数据获取失败");
            }
        });
    }

    /**
     * 根据角色获取用户列表
     * @param selectedRoleIndex 选中角色的位置，0为不限
     */
    public final void loadUsersByRole(int selectedRoleIndex) {
        // Builds the same key list as loadRoles, using the index passed in.
        DialogHelper.showProgressMD(this, "请稍后...");
        List<String> roleKeyList = new ArrayList<>();
        if (selectedRoleIndex == 0) {
            for (AreaBasicsBean.RolesBean r : roles) {
                if (!android.text.TextUtils.isEmpty(r.getKey())) {
                    roleKeyList.add(r.getKey());
                }
            }
        } else {
            roleKeyList.add(roles.get(selectedRoleIndex).getKey());
        }
        SmartSdk.getInstance().getCommonService().getUsersByRoleKeys(appKey, manageAreaId, roleKeyList, "0", "9999", new ServiceCallback() {
            @Override
            public void onSuccess(String result) {
                // Restores the normal list layout and closes the dropdown once users arrive.
                choiceRoleLayout.setVisibility(View.VISIBLE);
                roleSelectContent.setVisibility(View.GONE);
                noRoleDataLayout.setVisibility(View.GONE);
                List<AreaBasicsBean.UserDetailsBean> categoryUsers = JSON.parseObject(result, AreaBasicsBean.UsersBean.class).getItems();
                // When items is null, only the dialog is closed; the layouts set above stay as
                // they are.
                if (categoryUsers != null) {// 判断是否有数据
                    users.clear();
                    users.addAll(categoryUsers);
                    List<String> uniqueIdList = new ArrayList<>();
                    for (AreaBasicsBean.UserDetailsBean u : users) {
                        uniqueIdList.add(u.getUnique_id());
                    }

                    // 根据uniqueid，查询open_id
                    SmartSdk.getInstance().getCommonService().batchGetAccountInfo(uniqueIdList, appKey, new ServiceCallback() {
                        @Override
                        public void onSuccess(String result) {
                            DialogHelper.stopProgressMD();
                            // Sets the layouts again after the second call returns.
                            choiceRoleLayout.setVisibility(View.VISIBLE);
                            roleSelectContent.setVisibility(View.GONE);
                            noRoleDataLayout.setVisibility(View.GONE);
                            List<AreaBasicsBean.AccountInfoBean> accountInfos = JSON.parseArray(result, AreaBasicsBean.AccountInfoBean.class);
                            // A null account list switches to the no-data layout instead of
                            // showing a toast, unlike loadRoles.
                            if (accountInfos != null) {
                                for (AreaBasicsBean.UserDetailsBean u : users) {
                                    for (AreaBasicsBean.AccountInfoBean info : accountInfos) {
                                        if (info != null && TextUtils.equals(u.getUnique_id(), info.getUnique_id())) {
                                            u.setOpen_id(info.getOpen_id());
                                        }
                                    }
                                }
                                // 数据处理
                                ArrayList<AreaBasicsBean.UserDetailsBean> uniqueUsers = removeDuplicateUsers(users);
                                users.clear();
                                users.addAll(uniqueUsers);
                                setupUserList();
                            } else {
                                choiceRoleLayout.setVisibility(View.GONE);
                                roleSelectContent.setVisibility(View.GONE);
                                noRoleDataLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        // onInvalid only closes the dialog and leaves the layouts unchanged.
                        @Override
                        public void onInvalid() {
                            DialogHelper.stopProgressMD();
                        }

                        @Override
                        public void onError(ApiException e) {
                            DialogHelper.stopProgressMD();
                            // Errors here show the no-data layout, while loadRoles reports
                            // failures with a toast.
                            choiceRoleLayout.setVisibility(View.GONE);
                            roleSelectContent.setVisibility(View.GONE);
                            noRoleDataLayout.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    DialogHelper.stopProgressMD();
                }
            }

            @Override
            public void onInvalid() {
                DialogHelper.stopProgressMD();
            }

            @Override
            public void onError(ApiException e) {
                DialogHelper.stopProgressMD();
                // A failure of the user query also shows the no-data layout.
                choiceRoleLayout.setVisibility(View.GONE);
                roleSelectContent.setVisibility(View.GONE);
                noRoleDataLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 去除重复添加数据
     */
    public final ArrayList<AreaBasicsBean.UserDetailsBean> removeDuplicateUsers(List<AreaBasicsBean.UserDetailsBean> users) {
        // TreeSet decides equality by the comparator: when two users compare as 0, the one added
        // first is kept and later ones are dropped.
        Set<AreaBasicsBean.UserDetailsBean> set = new TreeSet<>(new Comparator<AreaBasicsBean.UserDetailsBean>() {
            @Override
            public int compare(AreaBasicsBean.UserDetailsBean s1, AreaBasicsBean.UserDetailsBean s2) {
                // Users without an open_id sort first and are told apart by unique_id.
                String id1 = s1.getOpen_id();
                String id2 = s2.getOpen_id();
                // Example: two users with open_id "x" collapse into one; two users with null
                // open_id and unique ids "u1" and "u2" both stay; with both ids null,
                // String.valueOf gives "null" for each, so those users count as equal and only the
                // first remains.
                if (id1 == null || id2 == null) {
                    if (id1 != null) return 1;
                    if (id2 != null) return -1;
                    return String.valueOf(s1.getUnique_id()).compareTo(String.valueOf(s2.getUnique_id()));
                }
                // Non-null open_ids are compared by String.compareTo, which orders them
                // lexicographically.
                return id1.compareTo(id2);
            }
        });
        set.addAll(users);
        // The returned list follows comparator order: users without an open_id come first, sorted
        // by unique_id, and then the rest sorted by open_id.
        return new ArrayList<>(set);
    }


}
