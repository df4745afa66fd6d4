/*
 * Shows the model list of one firm, passed in as JSON, as a list of check boxes, lets the user
 * tick several, and hands the ticked models back as JSON. initView seeds selectedIds and
 * selectedModels from the preselected ids before building the adapter. The check box listeners
 * then keep the two lists in step. Confirming with at least one selection sets result code 1057.
 * Cancel, the backdrop view and back only close the popup with a slide-out animation.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.FirmModelBean;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选列表
 */
public class MultipleSelectPopupActivity extends MvpBaseActivity implements View.OnClickListener {
    public View multipleView;
    public TextView cancelView, sureView;
    public RecyclerView modelRecyclerView;
    public FirmModelBean.DataBean firmBean;
    public BaseRecyclerAdapter adapter;
    /**
     * Kept in step with selectedModels: each id is added or removed together with its bean, both
     * here and in the check box listener.
     */
    public List<Integer> selectedIds = new ArrayList();
    public List<FirmModelBean.ChildBean> selectedModels = new ArrayList<>();

    /**
     * The accessors return the live lists, not copies, so the anonymous adapter and listener code
     * reads and changes this activity's state through them.
     */
    public static List getSelectedIds(MultipleSelectPopupActivity activity) {
        return activity.selectedIds;
    }

    public static List getSelectedModels(MultipleSelectPopupActivity activity) {
        return activity.selectedModels;
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_popup_multiple_select;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        multipleView = (View) findViewById(R.id.view_multiple);
        cancelView = (TextView) findViewById(R.id.tv_multiple_cancel);
        sureView = (TextView) findViewById(R.id.tv_multiple_sure);
        modelRecyclerView = findViewById(R.id.rv_multiple_model);
        modelRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        modelRecyclerView.setHasFixedSize(true);
        // Listeners are attached before the early return below, so cancel and the backdrop still
        // close the popup even when no firm bean arrives.
        setListener();
        // The extra is treated as a list of strings, and each must parse as an integer or
        // Integer.valueOf throws. For example, ["12","30"] gives selectedIds [12, 30] plus every
        // bean whose id prints as "12" or "30".
        List selIds = (List) getIntent().getSerializableExtra("multiple_model_id");
        firmBean = JSON.parseObject(getIntent().getStringExtra("firmBean"), FirmModelBean.DataBean.class);
        if (firmBean == null) return;
        if (selIds != null && selIds.size() != 0) {
            for (String sel : (List<String>) selIds) {
                selectedIds.add(Integer.valueOf(sel));
                // An id with no matching bean still goes into selectedIds, and several beans
                // sharing that id would all be added.
                for (int i = 0; i < firmBean.getModel_list().size(); i++) {
                    if (sel.equals(String.valueOf(firmBean.getModel_list().get(i).getId()))) {
                        selectedModels.add(firmBean.getModel_list().get(i));
                    }
                }
            }
        }
        initAdapter();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The enter animation is 0, so the screen underneath appears at once while this popup
        // leaves with out_bottom.
        overridePendingTransition(0, R.anim.out_bottom);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_multiple_sure) {
            // Confirming with nothing ticked shows a toast and keeps the popup open.
            if (selectedIds == null || selectedIds.size() == 0) {
                ToastUtils.showNormalShortToast("请选择型号");
                return;
            }
            Intent intent = new Intent();
            // The caller must read this exact key together with result code 1057.
            intent.putExtra("multiple_model_ist", JSON.toJSONString(selectedModels));
            setResult(1057, intent);
            finish();
            overridePendingTransition(0, R.anim.out_bottom);
        } else if (v.getId() == R.id.tv_multiple_cancel) {
            finish();
            overridePendingTransition(0, R.anim.out_bottom);
        } else if (v.getId() == R.id.view_multiple) {
            finish();
            overridePendingTransition(0, R.anim.out_bottom);
        }
    }

    public final void setListener() {
        multipleView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);
    }

    public final void initAdapter() {
        adapter = new BaseRecyclerAdapter<FirmModelBean.ChildBean>(this, firmBean.getModel_list()) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.inspection_item_template_model;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, FirmModelBean.ChildBean item) {
                holder.getTextView(R.id.tv_multiple_name).setText(item.getName());
                CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_multiple_model);
                // The tag is boxed as an Integer so that contains(checkBox.getTag()) below
                // compares Integer with Integer entries of selectedIds.
                checkBox.setTag(Integer.valueOf(item.getId()));
                if (getSelectedIds(MultipleSelectPopupActivity.this) != null) {
                    // The checked state is recomputed from selectedIds on every bind, so a
                    // recycled row shows its own item's state.
                    checkBox.setChecked(getSelectedIds(MultipleSelectPopupActivity.this).contains(item.getId()));
                } else {
                    checkBox.setChecked(false);
                }
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            if (!getSelectedIds(MultipleSelectPopupActivity.this).contains(checkBox.getTag())) {
                                getSelectedModels(MultipleSelectPopupActivity.this).add(item);
                                getSelectedIds(MultipleSelectPopupActivity.this).add(Integer.valueOf(item.getId()));
                            }
                        } else {
                            if (getSelectedIds(MultipleSelectPopupActivity.this).contains(checkBox.getTag())) {
                                // Removal by equals finds the bean because the preselected beans
                                // and the adapter items come from the same firmBean model list.
                                getSelectedModels(MultipleSelectPopupActivity.this).remove(item);
                                // Boxing picks remove(Object). For id 5, remove(5) would drop
                                // index 5, while remove(Integer.valueOf(5)) drops the value 5.
                                getSelectedIds(MultipleSelectPopupActivity.this).remove(Integer.valueOf(item.getId()));
                            }
                        }
                    }
                });
            }
        };
        modelRecyclerView.setAdapter(adapter);
    }
}
