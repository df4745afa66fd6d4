/*
 * Lets the user pick receiving departments from a list and returns the edited selection to the
 * caller. initData parses the full department list and the current selection from JSON extras, and
 * initView builds the toolbar, labels and rows around them. Each row's checkbox listener adds or
 * removes its department, matched by getId, then refreshes the count, the names and the select-all
 * label. The back arrow, system back and the commit button all put the selection into
 * "mCurDepartmentList" and return result code 101. The selection is also written into the saved
 * instance state and read back on restore.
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
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.workorder.R;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;

import java.util.List;

public class NoticeReceivePersonActivity extends MvpBaseActivity implements View.OnClickListener {

    public FraToolBar toolBar;
    public TextView selectedCountView;
    public TextView selectedNamesView;
    public Button commitButton;
    public RecyclerView recyclerView;
    public BaseRecyclerAdapter adapter;
    public List<AreaBasicsBean.DepartmentsBean> departmentList;
    /**
     * Every handler reads and edits this list; the rows, labels, returned extra and saved state
     * all come from it, and entries are kept unique by getId.
     */
    public List<AreaBasicsBean.DepartmentsBean> selectedDepartmentList;

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_notice_receive;
    }

    /**
     * Has to run before the labels are set, since initView calls selectedDepartmentList.size()
     * right after it; both extras are expected to be JSON arrays of DepartmentsBean.
     */
    public final void initData() {
        String departmentListJson = getIntent().getStringExtra("mDepartmentList");
        String CurDepartmentListJson = getIntent().getStringExtra("mCurDepartmentList");
        departmentList = JSON.parseArray(departmentListJson, AreaBasicsBean.DepartmentsBean.class);
        selectedDepartmentList = JSON.parseArray(CurDepartmentListJson, AreaBasicsBean.DepartmentsBean.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initData();
        toolBar = (FraToolBar) findViewById(R.id.toolbar);
        toolBar.getTitleImageView().setVisibility(View.GONE);
        toolBar.setTitle("选择接收方");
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
                // The launching intent is sent back as the result, so the caller keeps its other
                // extras and sees "mCurDepartmentList" overwritten with the edited selection.
                intent.putExtra("mCurDepartmentList", JSON.toJSONString(selectedDepartmentList));
                setResult(101, intent);
                NoticeReceivePersonActivity.this.finish();
            }
        });

        toolBar.setRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current label is the toggle state: "全选" selects every department, any other
                // text clears the selection, and either way the label flips to the opposite
                // action.
                String text = toolBar.getRightTextView().getText().toString().trim();
                if (TextUtils.equals("全选", text)) {
                    toolBar.getRightTextView().setText("取消全选");
                    selectedDepartmentList.clear();
                    // The same department objects go into the selection; the rebind that follows
                    // sets each checkbox, and the listener's id check keeps the list free of
                    // duplicates.
                    selectedDepartmentList.addAll(departmentList);
                } else {
                    toolBar.getRightTextView().setText("全选");
                    selectedDepartmentList.clear();
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        selectedCountView = (TextView) findViewById(R.id.tv_notice_receive_num);
        selectedNamesView = (TextView) findViewById(R.id.tv_notice_receive_name);
        // Only the count is shown at start; the names label keeps whatever the layout gives it
        // until a checkbox change fires.
        selectedCountView.setText("已选：" + selectedDepartmentList.size() + "个");
        commitButton = (Button) findViewById(R.id.btn_notice_receive_commit);
        recyclerView = (RecyclerView) findViewById(R.id.rv_notice_receive);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        commitButton.setOnClickListener(this);

        refreshAdapter();
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        intent.putExtra("mCurDepartmentList", JSON.toJSONString(selectedDepartmentList));
        setResult(101, intent);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_notice_receive_commit) {
            Intent intent = getIntent();
            intent.putExtra("mCurDepartmentList", JSON.toJSONString(selectedDepartmentList));
            setResult(101, intent);
            this.finish();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this only with a non-null bundle, after onStart; both fields are replaced
        // by lists freshly parsed from the keys that onSaveInstanceState writes below.
        String departmentListJson = savedInstanceState.getString("mDepartmentList");
        String CurDepartmentListJson = savedInstanceState.getString("mCurDepartmentList");
        departmentList = JSON.parseArray(departmentListJson, AreaBasicsBean.DepartmentsBean.class);
        selectedDepartmentList = JSON.parseArray(CurDepartmentListJson, AreaBasicsBean.DepartmentsBean.class);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The department list is saved as it came in the intent, and the selection is saved as
        // currently edited, so a restored screen keeps the edits made here.
        outState.putString("mDepartmentList", getIntent().getStringExtra("mDepartmentList"));
        outState.putString("mCurDepartmentList", JSON.toJSONString(selectedDepartmentList));
    }

    /**
     * Compares sizes only: 3 departments with 3 selected shows "取消全选", and 2 of 3 shows "全选".
     */
    public final void updateSelectAllText() {
        if (selectedDepartmentList.size() == departmentList.size()) {
            toolBar.setRightText("取消全选");
        } else {
            toolBar.setRightText("全选");
        }
    }

    /**
     * The first call creates the adapter over departmentList and attaches it; later calls rebind
     * all rows unless the RecyclerView is both scrolling and computing a layout, in which case it
     * returns without a refresh.
     */
    public final void refreshAdapter() {
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<AreaBasicsBean.DepartmentsBean>(NoticeReceivePersonActivity.this, departmentList) {
                @Override
                public void bindData(final RecyclerViewHolder holder, final int position, final AreaBasicsBean.DepartmentsBean department) {
                    CheckBox cb = (CheckBox) holder.getView(R.id.cb_notice_receive);
                    // Set before setChecked below, so when a recycled checkbox changes state
                    // during binding, the callback works on this row's department and not the one
                    // bound before.
                    cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            if (isChecked) {
                                boolean canAdd = true;
                                // Matches by getId; checking a department already present, as
                                // happens while rebinding after select-all, adds nothing and
                                // leaves the count as it was.
                                for (AreaBasicsBean.DepartmentsBean bean : selectedDepartmentList) {
                                    if (bean.getId() == department.getId()) {
                                        canAdd = false;
                                        break;
                                    }
                                }
                                if (canAdd) {
                                    selectedDepartmentList.add(department);
                                }
                                selectedCountView.setText("已选：" + selectedDepartmentList.size() + "个");
                                //更新选中接收人
                                StringBuilder sb = new StringBuilder();
                                // The names text is rebuilt from the full selection with a
                                // full-width comma after each name, so departments A and B give
                                // "A，B，" and an empty selection gives an empty string.
                                for (int i = 0; i < selectedDepartmentList.size(); i++) {
                                    sb.append(selectedDepartmentList.get(i).getName() + "，");
                                }
                                selectedNamesView.setText(sb.toString());
                                selectedCountView.setText("已选：" + selectedDepartmentList.size() + "个");
                            } else {
                                // Breaks right after the removal, so the for-each loop never
                                // advances its iterator over the changed list.
                                for (AreaBasicsBean.DepartmentsBean bean : selectedDepartmentList) {
                                    if (bean.getId() == department.getId()) {
                                        selectedDepartmentList.remove(bean);
                                        break;
                                    }
                                }
                                //更新选中接收人
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < selectedDepartmentList.size(); i++) {
                                    sb.append(selectedDepartmentList.get(i).getName() + "，");
                                }
                                selectedNamesView.setText(sb.toString());
                                selectedCountView.setText("已选：" + selectedDepartmentList.size() + "个");
                            }
                            // Called on both paths, so checking the last unchecked department by
                            // hand also flips the label to "取消全选", and unchecking any one flips it
                            // back.
                            updateSelectAllText();
                        }
                    });
                    holder.getTextView(R.id.tv_notice_receive_name).setText(department.getName());
                    // The initial check state comes from the selection, matched by id, not from
                    // whatever the recycled checkbox showed before.
                    boolean activated = false;
                    for (AreaBasicsBean.DepartmentsBean bean : selectedDepartmentList) {
                        if (bean.getId() == department.getId()) {
                            activated = true;
                            break;
                        }
                    }
                    // If this flips the box the listener fires, but the list already agrees, so
                    // only the count and names labels are refreshed.
                    cb.setChecked(activated);

                    // A tap anywhere on the row toggles the checkbox and so goes through the same
                    // listener as tapping the box.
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
