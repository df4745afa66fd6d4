/*
 * Shows the staff list passed in as a JSON array in the "mCurStaffList" extra, lets the user
 * remove entries, and returns what is left to the caller. initView calls initData first to parse
 * the extra into staffList. It then sets up the toolbar, count label, commit button and
 * RecyclerView, and ends with refreshAdapter, which binds rows to that same list object. Removing
 * a row edits staffList in place, so the adapter and the count label always read the same data.
 * The toolbar back icon, the system back key and the commit button each write staffList back into
 * the same extra and set RESULT_STAFF_SELECTED_FLAG before the screen closes.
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
public class CommonStaffSelectedActivity extends MvpBaseActivity implements View.OnClickListener {
    /**
     * Request code offered to callers that start this screen for a result.
     */
    public static final int REQUEST_STAFF_SELECTED_FLAG = 100;
    /**
     * Result code set by the back icon, the back key and the commit button, together with the
     * edited list.
     */
    public static final int RESULT_STAFF_SELECTED_FLAG = 101;
    public BaseRecyclerAdapter adapter;
    /**
     * The adapter and the row remove handler share this one list object, and its size drives the
     * count label.
     */
    public List<AreaBasicsBean.StaffsBean> staffList;//员工list
    public TextView countText;
    public Button commitButton;
    public RecyclerView recyclerView;
    public FraToolBar toolBar;

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_common_staff_selected;
    }

    /**
     * Must run before any view setup, because initView and refreshAdapter read staffList directly.
     */
    public final void initData() {
        Intent intent = getIntent();
        String curStaffList = intent.getStringExtra("mCurStaffList");
        staffList = JSON.parseArray(curStaffList, AreaBasicsBean.StaffsBean.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Data comes first, since the count label and the adapter below depend on staffList.
        initData();

        toolBar = ((FraToolBar) findViewById(R.id.toolbar));
        toolBar.getTitleImageView().setVisibility(View.GONE);
        toolBar.setTitle("已选择员工");
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolBar.setRightTextViewVisible(false);
        toolBar.setIvLeftVisable(true);
        toolBar.setLeftIcon(R.drawable.back_black);
        // The back icon returns the current list just as commit does, so removals are kept even
        // without confirming.
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the launching intent, so the result carries the caller's original extras
                // with mCurStaffList overwritten by the edited list.
                Intent intent = getIntent();
                intent.putExtra("mCurStaffList", JSON.toJSONString(staffList));
                setResult(RESULT_STAFF_SELECTED_FLAG, intent);
                finish();
            }
        });

        countText = (TextView) findViewById(R.id.tv_notice_copy_num);
        // For example, if three staff are passed in, the label reads 已选：3个. The remove handler
        // rewrites it after each deletion.
        countText.setText("已选：" + staffList.size() + "个");
        commitButton = (Button) findViewById(R.id.btn_notice_copy_commit);
        recyclerView = (RecyclerView) findViewById(R.id.rv_notice_copy);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_trans_2px));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // The activity itself handles the click, and onClick filters by view id.
        commitButton.setOnClickListener(this);

        refreshAdapter();

    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed() finishes the activity, or the
        // caller would not receive it.
        Intent intent = getIntent();
        intent.putExtra("mCurStaffList", JSON.toJSONString(staffList));
        setResult(RESULT_STAFF_SELECTED_FLAG, intent);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_notice_copy_commit) {
            Intent intent = getIntent();
            intent.putExtra("mCurStaffList", JSON.toJSONString(staffList));
            setResult(RESULT_STAFF_SELECTED_FLAG, intent);
            finish();
        }
    }

    /**
     * Builds the adapter only on the first call and only notifies it after that. The adapter holds
     * the same staffList reference, so it already sees any edits.
     */
    public final void refreshAdapter() {

        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<AreaBasicsBean.StaffsBean>(CommonStaffSelectedActivity.this, staffList) {

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.common_item_staff_selected;
                }
                @Override
                public void bindData(RecyclerViewHolder holder, int position, AreaBasicsBean.StaffsBean item) {

                    holder.getTextView(R.id.tv_notice_receive_name).setText(item.getName());
                    holder.getTextView(R.id.tv_notice_receive_phone).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_notice_receive_phone).setText(item.getPhone());
                    holder.getImageView(R.id.iv_head_img).setVisibility(View.VISIBLE);
                    Glide.with(CommonStaffSelectedActivity.this).load(TextUtils.isEmpty(item.getAvatar()) || item.getAvatar().startsWith("http://") || item.getAvatar().startsWith("https://") ? item.getAvatar() : "https:" + item.getAvatar())
                            .centerCrop()
                            .placeholder(R.drawable.login_photo_user)
                            .error(R.drawable.login_photo_user)
                            .transform(new GlideCircleTransform(CommonStaffSelectedActivity.this))
                            .into(holder.getImageView(R.id.iv_head_img));

                    holder.getImageView(R.id.iv_clear_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the item at the position captured when this row was bound,
                            // updates the count, then redraws all rows so they bind to new
                            // positions.
                            staffList.remove(position);
                            countText.setText("已选：" + staffList.size() + "个");
                            notifyDataSetChanged();
                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);

        } else {
            // Skips the notify only when the list is scrolling and computing layout at the same
            // time.
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
                adapter.notifyDataSetChanged();
            }
        }
    }

}
