/*
 * Lets the user pick tags for a household passed in the intent and saves the selection through the
 * shared household-edit presenter. The household's current labels are copied into labels, which is
 * the working selection, and labelIds holds their ids in the same order. Each label group from the
 * server becomes one RecyclerView row with a TagFlowLayout, and a tag starts checked when its id
 * is in labelIds. Tapping a tag toggles it in both lists, and commit sends labels. A successful
 * save writes the labels back onto the household and returns it as the activity result.
 */
package com.meltavel.sc.workorder.activity.household;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.req.UpdateHouseholdInfoReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdLabelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseholdRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.HouseHoldEditModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.HouseHoldEditPresenterImpl;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HouseholdLabelNewActivity extends MvpBaseActivity<HouseHoldEditPresenterImpl, HouseHoldEditModelImpl> implements WorkorderContract.HouseHoldEditView, SwipeRefreshLayout.OnRefreshListener {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public Button commitButton;
    public LabelAdapter labelAdapter;
    /**
     * Ids of the selected tags. Every add or remove in labels is matched here, so contains() can
     * decide a tag's checked state without walking the beans.
     */
    public List<Integer> labelIds = new ArrayList<>();
    public HouseholdRsp.ListDataBean householdInfo;
    /**
     * The list handed to the adapter. setPackageData indexes it with the row's adapter position,
     * so rows and entries must stay in the same order.
     */
    public ArrayList<HouseholdLabelRsp.DataBean> labelGroups = new ArrayList<>();
    /**
     * The working selection sent on commit. It is created empty in getIntentParms if it is null,
     * so it is never null after initView.
     */
    public List<UpdateHouseholdInfoReq.LabelsBean> labels;

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_household_label;
    }

    public void init() {
        FraToolBar fraToolBar = (FraToolBar) findViewById(R.id.toolbar);

        fraToolBar.setBackOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        commitButton = (Button) this.findViewById(R.id.btn_household_commit);
        refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        // A pull-to-refresh calls onRefresh, which requests the label groups again.
        // showHouseholdLabel or showError then stops the spinner.
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) this.findViewById(R.id.rv_house_label);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        labelAdapter = new LabelAdapter();
        recyclerView.setAdapter(labelAdapter);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The request carries the whole current selection, so tags removed by the user are
                // simply absent. It needs householdInfo from the intent, because its identity and
                // ids are read here.
                UpdateHouseholdInfoReq pkg = new UpdateHouseholdInfoReq();
                pkg.setLabels(labels);
                pkg.setIdentity(householdInfo.getIdentity());
                pkg.setId(householdInfo.getId() + "");
                pkg.setHouseId(householdInfo.getHouseId() + "");
                pkg.setAreaId(householdInfo.getAreaId());
                mPresenter.editHouseholdInfo(pkg);
            }
        });
    }

    public class LabelAdapter extends BaseQuickAdapter<HouseholdLabelRsp.DataBean, BaseViewHolder> {

        public LabelAdapter() {
            super(R.layout.workorder_household_label);
        }

        @Override
        public void convert(final BaseViewHolder holder, HouseholdLabelRsp.DataBean item) {
            TextUtils.filtNull((TextView) holder.getView(R.id.tv_label_group), item.getName());
            TextView textView = holder.getView(R.id.tv_no_label);
            final TagFlowLayout tagLayout = holder.getView(R.id.tfl_label);
            // A group whose tag list is null or empty shows the no-label text instead of the flow
            // layout.
            if (Lists.isEmpty(item.getTags())) {
                textView.setVisibility(View.VISIBLE);
                tagLayout.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.GONE);
                tagLayout.setVisibility(View.VISIBLE);
                tagLayout.setAdapter(new TagAdapter<HouseholdLabelRsp.DataBean.TagsBean>(item.getTags()) {
                    @Override
                    public View getView(FlowLayout parent, int position, HouseholdLabelRsp.DataBean.TagsBean tag) {
                        CheckBox checkBox = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.workorder_owner_item_checkbox, tagLayout, false);
                        checkBox.setText(tag.getName());
                        LogUtils.log("2---:" + labelIds.size());
                        for (int i = 0; i < labelIds.size(); i++) {
                            LogUtils.log(holder.getAdapterPosition() + "---" + labelIds.get(i));
                        }
                        // A tag is only ever checked here, never unchecked, because each bind
                        // inflates a fresh CheckBox.
                        if (labelIds.contains(tag.getId())) {
                            checkBox.setChecked(true);
                        }
                        return checkBox;
                    }
                });
            }

            tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The holder's adapter position picks the group in labelGroups, and the flow
                    // position picks the tag within that group.
                    setPackageData(holder.getAdapterPosition(), position);
                    return true;
                }
            });
        }


    }

    @Override
    public void initView(final Bundle savedInstanceState) {
        // Views must exist before loading. labels must be filled from the intent before the label
        // response arrives, because fillLabelIds builds the checked ids from it.
        init();
        //解析外部参数
        getIntentParms();
        loadLabels();
    }

    public void getIntentParms() {
        if (labels == null) {
            labels = new ArrayList<>();
        }

        //获取传递过来的信息
        householdInfo = getIntent().getParcelableExtra("household_detail_info");

        if (householdInfo != null) {
            if (householdInfo.getLabels() != null) {
                if (householdInfo.getLabels().size() > 0) {
                    // Each server label is converted to a request bean. groupId and id arrive as
                    // strings and go through Integer.parseInt, so they must be decimal integers or
                    // this throws NumberFormatException.
                    for (HouseholdRsp.ListDataBean.LabelBean label : householdInfo.getLabels()) {
                        UpdateHouseholdInfoReq.LabelsBean bean = new UpdateHouseholdInfoReq.LabelsBean();
                        bean.setColor(label.getColor());
                        bean.setGroupId(Integer.parseInt(label.getGroupId()));
                        bean.setIcon(label.getIcon());
                        bean.setId(Integer.parseInt(label.getId()));
                        bean.setName(label.getName());
                        labels.add(bean);
                    }
                }
            }
        }
    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the context used by the presenter and views.
        return this;
    }

    public final void loadLabels() {
        mPresenter.getHouseholdLabel();
    }


    @Override
    public void showError(ApiException e) {
        // Only stops the refresh spinner. The label groups already shown stay as they were.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        loadLabels();
    }

    @Override
    public void showHouseholdLabel(HouseholdLabelRsp rsp) {
        refreshLayout.setRefreshing(false);
        if (rsp != null) {
            if (rsp.isSuccess()) {
                // Fills labelIds before setNewData. The tag views created during binding read
                // labelIds, so the current selection comes up checked.
                fillLabelIds();
                labelGroups.clear();
                // The list is replaced rather than merged, so a refresh drops stale groups. A
                // successful response must have non-null data, or addAll throws.
                labelGroups.addAll(rsp.getData());
                labelAdapter.setNewData(labelGroups);
            }
        }
    }

    public final void fillLabelIds() {
        // Rebuilt from scratch so that repeated refreshes do not pile up duplicate ids.
        labelIds.clear();
        for (UpdateHouseholdInfoReq.LabelsBean item : labels) {
            labelIds.add(item.getId());
        }
    }

    /**
     * Toggles one tag. For example, if labels holds tag 7 and the user taps tag 7, its bean and id
     * are removed. If the user taps tag 9, a new bean is added that copies its color, group, icon,
     * id and name, and id 9 is appended to labelIds.
     */
    public void setPackageData(int groupIndex, int pos) {
        if (labelIds.contains(labelGroups.get(groupIndex).getTags().get(pos).getId())) {
            for (UpdateHouseholdInfoReq.LabelsBean item : labels) {
                if (item.getId() == labelGroups.get(groupIndex).getTags().get(pos).getId()) {
                    // Removing inside the for-each loop works only because the loop breaks right
                    // after, before the iterator advances.
                    labels.remove(item);
                    break;
                }
            }
            // Removes by the index that indexOf found. Passing an int to remove on a List<Integer>
            // is treated as a position, not as a value.
            labelIds.remove(labelIds.indexOf(labelGroups.get(groupIndex).getTags().get(pos).getId()));
            labelAdapter.notifyItemChanged(groupIndex);

        } else {
            UpdateHouseholdInfoReq.LabelsBean bean = new UpdateHouseholdInfoReq.LabelsBean();
            bean.setColor(labelGroups.get(groupIndex).getTags().get(pos).getColor());
            bean.setGroupId(labelGroups.get(groupIndex).getTags().get(pos).getGroupId());
            bean.setIcon(labelGroups.get(groupIndex).getTags().get(pos).getIcon());
            bean.setId(labelGroups.get(groupIndex).getTags().get(pos).getId());
            bean.setName(labelGroups.get(groupIndex).getTags().get(pos).getName());
            labels.add(bean);
            labelIds.add(labelGroups.get(groupIndex).getTags().get(pos).getId());
        }
    }

    @Override
    public void showEditHouseholdInfo(BaseCommonStringBean responseBean) {
        if (responseBean.isSuccess()) {
            // Converts the saved selection back to the household's label type, with group id and
            // id turned back into strings. The caller then receives the same labels that were
            // sent.
            List<HouseholdRsp.ListDataBean.LabelBean> list = new ArrayList<>();
            for (UpdateHouseholdInfoReq.LabelsBean item : labels) {
                HouseholdRsp.ListDataBean.LabelBean labelBean = new HouseholdRsp.ListDataBean.LabelBean();
                labelBean.setColor(item.getColor());
                labelBean.setGroupId(String.valueOf(item.getGroupId()));
                labelBean.setIcon(item.getIcon());
                labelBean.setId(String.valueOf(item.getId()));
                labelBean.setName(item.getName());
                list.add(labelBean);
            }
            householdInfo.setLabels(list);
            Intent intent = new Intent();
            intent.putExtra("household_detail_info_back", householdInfo);
            // The updated household goes back under the household_detail_info_back key with result
            // code 1794, and the screen closes. On failure the screen stays open and shows the
            // server's error message.
            setResult(1794, intent);
            finish();
        } else {
            ToastUtils.showNormalShortToast(responseBean.getErrorMsg());
        }
    }
}
