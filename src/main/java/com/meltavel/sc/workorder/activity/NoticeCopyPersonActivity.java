/*
 * Lets the user pick copy recipients from a staff list and hands the edited selection back to the
 * caller. initData parses two JSON extras, the full staff list and the current selection, and
 * initView builds the toolbar, labels and list around them. Each row's checkbox listener keeps the
 * shared selection list in step with the checks, matching people by unique id, and refreshes the
 * count, the names and the select-all label. The back arrow, system back and the commit button all
 * serialize the selection into "mCurStaffList" and return it with result code 201.
 */
package com.meltavel.sc.workorder.activity;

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
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.componentservice.utils.glide.GlideCircleTransform;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;

import java.util.List;

public class NoticeCopyPersonActivity extends MvpBaseActivity implements View.OnClickListener {

    public FraToolBar toolBar;
    public TextView selectedCountView;
    public TextView selectedNamesView;
    public Button commitButton;
    public RecyclerView recyclerView;
    public BaseRecyclerAdapter adapter;
    public List<AreaBasicsBean.StaffsBean> staffList;
    /**
     * The selection that every handler reads and edits; the rows, the count and names labels and
     * the returned extra all come from it, and entries are kept unique by getUniqueId.
     */
    public List<AreaBasicsBean.StaffsBean> selectedStaffList;

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_notice_copy;
    }

    /**
     * Must run before the labels are set, because initView calls selectedStaffList.size() right
     * after it; both extras are expected to hold JSON arrays of StaffsBean.
     */
    public final void initData() {
        String staffListJson = getIntent().getStringExtra("mStaffList");
        String curStaffListJson = getIntent().getStringExtra("mCurStaffList");
        staffList = JSON.parseArray(staffListJson, AreaBasicsBean.StaffsBean.class);
        selectedStaffList = JSON.parseArray(curStaffListJson, AreaBasicsBean.StaffsBean.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initData();

        toolBar = (FraToolBar) findViewById(R.id.toolbar);
        toolBar.getTitleImageView().setVisibility(View.GONE);
        toolBar.setTitle("选择抄送人");
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolBar.setRightTextViewVisible(true);
        toolBar.setIvLeftVisable(true);
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setRightText("全选");
        toolBar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        toolBar.getRightTextView().setTextColor(getResources().getColor(R.color.common_color_34));
        toolBar.getRightTextView().setTypeface(iconfont);

        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                // The launching intent is reused as the result, so the caller gets back its
                // original extras with "mCurStaffList" replaced by the edited selection.
                intent.putExtra("mCurStaffList", JSON.toJSONString(selectedStaffList));
                setResult(201, intent);
                NoticeCopyPersonActivity.this.finish();
            }
        });

        toolBar.setRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text itself holds the toggle state: "全选" selects every person and
                // flips the label, and any other text clears the selection and flips it back.
                String text = toolBar.getRightTextView().getText().toString().trim();
                if (TextUtils.equals("全选", text)) {
                    toolBar.getRightTextView().setText("取消全选");
                    selectedStaffList.clear();
                    // addAll puts the same staff objects into the selection; the rebind below then
                    // sets each checkbox, and because the row listener skips ids already present,
                    // no duplicates appear.
                    selectedStaffList.addAll(staffList);
                } else {
                    toolBar.getRightTextView().setText("全选");
                    selectedStaffList.clear();
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        selectedCountView = (TextView) findViewById(R.id.tv_notice_copy_num);
        selectedNamesView = (TextView) findViewById(R.id.tv_notice_copy_name);
        // Only the count is set at start; the names label is first filled when a checkbox change
        // fires the row listener.
        selectedCountView.setText("已选：" + selectedStaffList.size() + "个");
        commitButton = (Button) findViewById(R.id.btn_notice_copy_commit);
        recyclerView = (RecyclerView) findViewById(R.id.rv_notice_copy);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        commitButton.setOnClickListener(this);

        refreshAdapter();
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        intent.putExtra("mCurStaffList", JSON.toJSONString(selectedStaffList));
        setResult(201, intent);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_notice_copy_commit) {
            Intent intent = getIntent();
            intent.putExtra("mCurStaffList", JSON.toJSONString(selectedStaffList));
            setResult(201, intent);
            this.finish();
        }
    }

    /**
     * Decides by size alone: with 5 staff and 5 selected the label becomes "取消全选", and with 4 of 5
     * it goes back to "全选".
     */
    public final void updateSelectAllText() {
        if (selectedStaffList.size() == staffList.size()) {
            toolBar.setRightText("取消全选");
        } else {
            toolBar.setRightText("全选");
        }
    }

    /**
     * The first call creates the adapter over staffList and attaches it; later calls rebind all
     * rows, except when the RecyclerView is both scrolling and computing a layout, in which case
     * it returns without a refresh.
     */
    public final void refreshAdapter() {
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<AreaBasicsBean.StaffsBean>(NoticeCopyPersonActivity.this, staffList) {
                @Override
                public void bindData(final RecyclerViewHolder holder, final int position, final AreaBasicsBean.StaffsBean staffsBean) {
                    CheckBox cb = (CheckBox) holder.getView(R.id.cb_notice_receive);
                    // The listener is replaced on every bind, before setChecked below, so a
                    // recycled checkbox reports changes for this row's staffsBean rather than the
                    // one it showed before.
                    cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            if (isChecked) {
                                boolean canAdd = true;
                                // A linear scan by unique id, so checking a person who is already
                                // in the list, as happens while rebinding after select-all, leaves
                                // the count unchanged.
                                for (AreaBasicsBean.StaffsBean bean : selectedStaffList) {
                                    if (TextUtils.equals(bean.getUniqueId(), staffsBean.getUniqueId())) {
                                        canAdd = false;
                                        break;
                                    }
                                }
                                if (canAdd) {
                                    selectedStaffList.add(staffsBean);
                                }
                                selectedCountView.setText("已选：" + selectedStaffList.size() + "个");
                                //更新选中抄送人
                                StringBuilder sb = new StringBuilder();
                                // Rebuilds the names text from the whole selection each time, with
                                // a full-width comma after every name: people A and B give "A，B，",
                                // and an empty selection gives an empty string.
                                for (int i = 0; i < selectedStaffList.size(); i++) {
                                    sb.append(selectedStaffList.get(i).getName() + "，");
                                }
                                selectedNamesView.setText(sb.toString());
                                selectedCountView.setText("已选：" + selectedStaffList.size() + "个");
                            } else {
                                // Removes the first entry with the same unique id and breaks at
                                // once, so the for-each iterator is never advanced after the list
                                // has changed.
                                for (AreaBasicsBean.StaffsBean bean : selectedStaffList) {
                                    if (TextUtils.equals(bean.getUniqueId(), staffsBean.getUniqueId())) {
                                        selectedStaffList.remove(bean);
                                        break;
                                    }
                                }
                                //更新选中抄送人
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < selectedStaffList.size(); i++) {
                                    sb.append(selectedStaffList.get(i).getName() + "，");
                                }
                                selectedNamesView.setText(sb.toString());
                                selectedCountView.setText("已选：" + selectedStaffList.size() + "个");
                            }
                            // Runs after both branches so the toolbar label also follows single
                            // checks; checking the last unchecked row switches it to "取消全选".
                            updateSelectAllText();
                        }
                    });
                    holder.getTextView(R.id.tv_notice_receive_name).setText(staffsBean.getName());
                    holder.getTextView(R.id.tv_notice_receive_phone).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_notice_receive_phone).setText(staffsBean.getPhone());
                    holder.getImageView(R.id.iv_head_img).setVisibility(View.VISIBLE);
                    // Loads the avatar center-cropped into a circle, showing the default user
                    // picture while loading and when loading fails.
                    Glide.with(NoticeCopyPersonActivity.this)
                            .load(staffsBean.getAvatar())
                            .centerCrop()
                            .placeholder(R.drawable.login_photo_user)
                            .error(R.drawable.login_photo_user)
                            .transform(new GlideCircleTransform(NoticeCopyPersonActivity.this))
                            .into(holder.getImageView(R.id.iv_head_img));
                    // Whether the row starts checked comes from the selection, matched by unique
                    // id, not from any state left on the recycled view.
                    boolean activated = false;
                    for (AreaBasicsBean.StaffsBean bean : selectedStaffList) {
                        if (TextUtils.equals(bean.getUniqueId(), staffsBean.getUniqueId())) {
                            activated = true;
                            break;
                        }
                    }
                    // When this changes the box's state the listener above fires, but since the
                    // list already matches, only the count and names labels are refreshed.
                    cb.setChecked(activated);

                    // Tapping anywhere on the row flips the checkbox, which goes through the same
                    // listener as tapping the box itself.
                    holder.getView(R.id.ll_item_container).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (((CheckBox) holder.getView(R.id.cb_notice_receive)).isChecked()) {
                                ((CheckBox) holder.getView(R.id.cb_notice_receive)).setChecked(false);
                            } else {
                                ((CheckBox) holder.getView(R.id.cb_notice_receive)).setChecked(true);
                            }
                        }
                    });
                }

                @Override
                public int getItemLayoutId(int position) {
                    return R.layout.workorder_item_notice_receive;
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            if ((recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE && recyclerView.isComputingLayout())) {
                return;
            }
            adapter.notifyDataSetChanged();
        }
    }
}
