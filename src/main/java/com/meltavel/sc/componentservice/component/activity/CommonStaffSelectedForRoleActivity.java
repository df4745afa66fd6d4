/*
 * Shows the users passed in as a JSON array in the "mCurUserList" extra, lets the user delete
 * entries, and returns the rest to the caller. initView calls initData to parse the extra into
 * userList. It then wires the toolbar, the count label, the commit button and a vertical
 * RecyclerView, and finally calls refreshAdapter, which renders rows from that same list. Deleting
 * a row mutates userList directly, so the adapter and the label stay in step. Exiting through the
 * back icon, the system back key or the commit button writes userList back into the same extra
 * with RESULT_STAFF_SELECTED_FLAG.
 */
package com.meltavel.sc.componentservice.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.meltavel.sc.componentservice.R;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.glide.GlideCircleTransform;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;

import java.util.List;

/**
 * 通用的员工选择
 */
public class CommonStaffSelectedForRoleActivity extends MvpBaseActivity implements View.OnClickListener {
    /**
     * Request code that callers may use when starting this screen for a result.
     */
    public static final int REQUEST_STAFF_SELECTED_FLAG = 100;
    /**
     * Result code returned with the edited list on each of the three exits handled here.
     */
    public static final int RESULT_STAFF_SELECTED_FLAG = 101;
    public BaseRecyclerAdapter adapter;
    /**
     * One shared list that the adapter renders and the delete handler shrinks; its size feeds the
     * count label.
     */
    public List<AreaBasicsBean.UserDetailsBean> userList;// 包含有员工数据的 userList
    public TextView countText;
    public Button commitButton;
    public RecyclerView recyclerView;
    public FraToolBar toolBar;

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_common_staff_selected;
    }

    /**
     * Has to run before initView touches userList, since the count label and the adapter
     * dereference it.
     */
    public final void initData() {
        Intent intent = getIntent();
        String curStaffList = intent.getStringExtra("mCurUserList");
        userList = JSON.parseArray(curStaffList, AreaBasicsBean.UserDetailsBean.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Parsing first ensures userList is populated before the views that display it are built.
        initData();

        toolBar = findViewById(R.id.toolbar);
        toolBar.getTitleImageView().setVisibility(View.GONE);
        toolBar.setTitle("已选择员工");
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolBar.setRightTextViewVisible(false);
        toolBar.setIvLeftVisable(true);
        toolBar.setLeftIcon(R.drawable.back_black);
        // The back icon sends the current list back, so deletions survive without pressing commit.
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the original launching intent, so other extras go back unchanged and only
                // mCurUserList is replaced.
                Intent intent = getIntent();
                intent.putExtra("mCurUserList", JSON.toJSONString(userList));
                setResult(RESULT_STAFF_SELECTED_FLAG, intent);
                finish();
            }
        });

        countText = findViewById(R.id.tv_notice_copy_num);
        // For example, five users passed in show 已选：5个. Each deletion rewrites the label from the
        // new size.
        countText.setText("已选：" + userList.size() + "个");
        commitButton = findViewById(R.id.btn_notice_copy_commit);
        recyclerView = findViewById(R.id.rv_notice_copy);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_trans_2px));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Commit clicks go to this activity's onClick, which checks the view id.
        commitButton.setOnClickListener(this);

        refreshAdapter();

    }

    @Override
    public void onBackPressed() {
        // Sets the result before super.onBackPressed() closes the screen, so the caller receives
        // the edited list.
        Intent intent = getIntent();
        intent.putExtra("mCurUserList", JSON.toJSONString(userList));
        setResult(RESULT_STAFF_SELECTED_FLAG, intent);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_notice_copy_commit) {
            Intent intent = getIntent();
            intent.putExtra("mCurUserList", JSON.toJSONString(userList));
            setResult(RESULT_STAFF_SELECTED_FLAG, intent);
            finish();
        }
    }

    /**
     * The first call creates and attaches the adapter. Later calls only notify it, since the
     * adapter already references userList itself.
     */
    public final void refreshAdapter() {

        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<AreaBasicsBean.UserDetailsBean>(CommonStaffSelectedForRoleActivity.this, userList) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.common_item_staff_selected;
                }
                @Override
                public void bindData(RecyclerViewHolder holder, int position, AreaBasicsBean.UserDetailsBean item) {

                    holder.getTextView(R.id.tv_notice_receive_name).setText(item.getName());
                    holder.getTextView(R.id.tv_notice_receive_phone).setVisibility(View.VISIBLE);
                    // Phone text comes from getPhone_number, the field UserDetailsBean carries for
                    // this.
                    holder.getTextView(R.id.tv_notice_receive_phone).setText(item.getPhone_number());
                    holder.getImageView(R.id.iv_head_img).setVisibility(View.VISIBLE);
                    Glide.with(CommonStaffSelectedForRoleActivity.this).load(TextUtils.isEmpty(item.getAvatar()) || item.getAvatar().startsWith("http://") || item.getAvatar().startsWith("https://") ? item.getAvatar() : "https:" + item.getAvatar())
                            .centerCrop()
                            .placeholder(R.drawable.login_photo_user)
                            .error(R.drawable.login_photo_user)
                            .transform(new GlideCircleTransform(CommonStaffSelectedForRoleActivity.this))
                            .into(holder.getImageView(R.id.iv_head_img));

                    holder.getImageView(R.id.iv_clear_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deletes by the position captured at bind time, refreshes the count,
                            // and rebinds every row so each one picks up its current index.
                            userList.remove(position);
                            countText.setText("已选：" + userList.size() + "个");
                            notifyDataSetChanged();
                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);

        } else {
            // The notify is skipped only when the list is not idle and is computing layout at the
            // same time.
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
                adapter.notifyDataSetChanged();
            }
        }
    }

}
