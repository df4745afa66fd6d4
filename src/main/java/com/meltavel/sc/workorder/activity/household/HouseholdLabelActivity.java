/*
 * Lets the user pick household labels from server-provided label groups and saves the chosen set.
 * Selection lives in two parallel lists: selectedLabels holds request-shaped label beans and
 * selectedLabelIds holds their ids for quick lookups. initView binds views, seeds selectedLabels
 * from the record in the intent, then asks the presenter for label groups. showHouseholdLabel
 * rebuilds the id list and hands the groups to LabelAdapter, which draws each group's tags as
 * checkboxes in a flow layout; tag clicks go to setPackageData, which edits both lists. Commit
 * sends the selection. On success, the selection is copied back into the record, which is returned
 * with result code 1794.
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
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdInfoRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdLabelRsp;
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

public class HouseholdLabelActivity extends MvpBaseActivity<HouseHoldEditPresenterImpl, HouseHoldEditModelImpl> implements WorkorderContract.HouseHoldEditView, SwipeRefreshLayout.OnRefreshListener {

    public Button commitButton;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView labelList;
    public LabelAdapter labelAdapter;
    public HouseholdInfoRsp.DataBean houseInfo;
    /**
     * Mirrors the ids of selectedLabels; tag views consult it to decide whether they start
     * checked.
     */
    public List<Integer> selectedLabelIds = new ArrayList<>();
    /**
     * Kept in adapter order, so an adapter position doubles as an index into this list in
     * setPackageData.
     */
    public ArrayList<HouseholdLabelRsp.DataBean> labelGroups = new ArrayList<>();
    /**
     * Created in getIntentParms, which must run before any label response, because
     * fillSelectedLabelIds iterates it.
     */
    public List<UpdateHouseholdInfoReq.LabelsBean> selectedLabels;

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_household_label;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        getIntentParms();
        loadHouseholdLabel();
    }

    public void init() {
        ((FraToolBar) findViewById(R.id.toolbar)).setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        commitButton = (Button) findViewById(R.id.btn_household_commit);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);
        labelList = (RecyclerView) findViewById(R.id.rv_house_label);
        labelList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        labelAdapter = new LabelAdapter();
        labelList.setAdapter(labelAdapter);
        // The request carries only labels, identity, id, houseId and areaId; name, sex and the
        // other flags are not set here.
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateHouseholdInfoReq req = new UpdateHouseholdInfoReq();
                req.setLabels(selectedLabels);
                req.setIdentity(houseInfo.getIdentity());
                req.setId(houseInfo.getId() + "");
                req.setHouseId(houseInfo.getHouseId() + "");
                req.setAreaId(houseInfo.getAreaId());
                mPresenter.editHouseholdInfo(req);
            }
        });
    }

    /**
     * Converts each label on the incoming record into a request bean by copying color, groupId,
     * icon, id and name. With no record or no labels, the selection starts empty.
     */
    public void getIntentParms() {
        if (selectedLabels == null)
            selectedLabels = new ArrayList<>();
        houseInfo = getIntent().getParcelableExtra("household_detail_info");
        if (houseInfo != null && houseInfo.getLabels() != null && houseInfo.getLabels().size() > 0) {
            for (HouseholdInfoRsp.DataBean.LabelsBean labelsBean : houseInfo.getLabels()) {
                UpdateHouseholdInfoReq.LabelsBean label = new UpdateHouseholdInfoReq.LabelsBean();
                label.setColor(labelsBean.getColor());
                label.setGroupId(labelsBean.getGroupId());
                label.setIcon(labelsBean.getIcon());
                label.setId(labelsBean.getId());
                label.setName(labelsBean.getName());
                selectedLabels.add(label);
            }

        }
    }


    @Override
    public void onRefresh() {
        loadHouseholdLabel();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(ApiException apiException) {
        // Stops the refresh spinner; no message is shown.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showHouseholdLabel(HouseholdLabelRsp householdLabelRsp) {
        refreshLayout.setRefreshing(false);
        // The id list is rebuilt before setNewData so rows bound from the new data see the current
        // selection. For example, record labels with ids 3 and 7 give selectedLabelIds [3, 7], and
        // those two tags render checked.
        if (householdLabelRsp != null && householdLabelRsp.isSuccess()) {
            fillSelectedLabelIds();
            labelGroups.clear();
            labelGroups.addAll(householdLabelRsp.getData());
            labelAdapter.setNewData(labelGroups);
        }
    }

    /**
     * Clears and rebuilds the id list from selectedLabels, keeping the same order.
     */
    public final void fillSelectedLabelIds(){
        selectedLabelIds.clear();
        for (UpdateHouseholdInfoReq.LabelsBean b : selectedLabels) {
            selectedLabelIds.add(b.getId());
        }
    }

    @Override
    public void showEditHouseholdInfo(BaseCommonStringBean responseBean) {
        // Rebuilds response-shaped label beans from the selection in its current order and
        // replaces the record's labels with them.
        if (responseBean.isSuccess()) {
            List<HouseholdInfoRsp.DataBean.LabelsBean> beans = new ArrayList<>();
            for (UpdateHouseholdInfoReq.LabelsBean b : selectedLabels) {
                HouseholdInfoRsp.DataBean.LabelsBean labelsBean = new HouseholdInfoRsp.DataBean.LabelsBean();
                labelsBean.setColor(b.getColor());
                labelsBean.setGroupId(b.getGroupId());
                labelsBean.setIcon(b.getIcon());
                labelsBean.setId(b.getId());
                labelsBean.setName(b.getName());
                beans.add(labelsBean);
            }
            houseInfo.setLabels(beans);
            Intent intent = new Intent();
            intent.putExtra("household_detail_info_back", houseInfo);
            setResult(1794, intent);
            finish();

        } else {
            ToastUtils.showNormalShortToast(responseBean.getErrorMsg());
        }
    }

    /**
     * One row per label group, with the group name, plus either a "no label" text or a flow layout
     * of tag checkboxes.
     */
    public class LabelAdapter extends BaseQuickAdapter<HouseholdLabelRsp.DataBean, BaseViewHolder> {

        public LabelAdapter() {
            super(R.layout.workorder_household_label);
        }

        @Override
        public void convert(final BaseViewHolder holder, HouseholdLabelRsp.DataBean item) {
            TextUtils.filtNull((TextView) holder.getView(R.id.tv_label_group), item.getName());
            TextView noTextView = (TextView) holder.getView(R.id.tv_no_label);
            final TagFlowLayout tagFlowLayout = (TagFlowLayout) holder.getView(R.id.tfl_label);
            // An empty or missing tag list shows the placeholder text and hides the flow layout.
            if (Lists.isEmpty(item.getTags())) {
                noTextView.setVisibility(View.VISIBLE);
                tagFlowLayout.setVisibility(View.GONE);
            } else {
                noTextView.setVisibility(View.GONE);
                tagFlowLayout.setVisibility(View.VISIBLE);
                tagFlowLayout.setAdapter(new TagAdapter<HouseholdLabelRsp.DataBean.TagsBean>(item.getTags()) {
                    @Override
                    public View getView(FlowLayout parent, int position, HouseholdLabelRsp.DataBean.TagsBean tagsBean) {
                        // Each tag checkbox is inflated fresh, and its checked state comes only
                        // from selectedLabelIds.
                        CheckBox cb = (CheckBox) LayoutInflater.from(HouseholdLabelActivity.this.getContext()).inflate(R.layout.workorder_owner_item_checkbox, tagFlowLayout, false);
                        cb.setText(tagsBean.getName());
                        // Logging only; it does not change what is drawn.
                        LogUtils.log("2---:" + selectedLabelIds.size());
                        for (int i = 0; i < selectedLabelIds.size(); i++) {
                            LogUtils.log(holder.getAdapterPosition() + "---" + selectedLabelIds.get(i));
                        }
                        if (selectedLabelIds.contains(tagsBean.getId()))
                            cb.setChecked(true);
                        return cb;
                    }
                });
            }
            // The click listener is installed even for groups without tags. It passes the row's
            // adapter position and the tag index to setPackageData.
            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    setPackageData(holder.getAdapterPosition(), position);
                    return true;
                }
            });
        }
    }

    // toggles the tag at the given group/child position in the selection
    public void setPackageData(int groupPostion, int chidPostion) {
        // Removal takes out the first request bean with that id. It then removes the id by
        // position: indexOf returns an int, so remove(int) drops the element at that index rather
        // than searching for the value. For example, with ids [3, 7], removing 7 gives index 1 and
        // leaves [3].
        if (selectedLabelIds.contains(labelGroups.get(groupPostion).getTags().get(chidPostion).getId())) {
            for (UpdateHouseholdInfoReq.LabelsBean b : selectedLabels) {
                if (b.getId() == labelGroups.get(groupPostion).getTags().get(chidPostion).getId()) {
                    selectedLabels.remove(b);
                    break;
                }
            }
            selectedLabelIds.remove(selectedLabelIds.indexOf(labelGroups.get(groupPostion).getTags().get(chidPostion).getId()));
            // Rebinds the group row, so its tag views are recreated from the updated id list.
            labelAdapter.notifyItemChanged(groupPostion);
        } else {
            // Adding copies the tag's five fields into a new request bean and appends its id,
            // keeping both lists in step.
            UpdateHouseholdInfoReq.LabelsBean label = new UpdateHouseholdInfoReq.LabelsBean();
            label.setColor(labelGroups.get(groupPostion).getTags().get(chidPostion).getColor());
            label.setGroupId(labelGroups.get(groupPostion).getTags().get(chidPostion).getGroupId());
            label.setIcon(labelGroups.get(groupPostion).getTags().get(chidPostion).getIcon());
            label.setId(labelGroups.get(groupPostion).getTags().get(chidPostion).getId());
            label.setName(labelGroups.get(groupPostion).getTags().get(chidPostion).getName());
            selectedLabels.add(label);
            selectedLabelIds.add(labelGroups.get(groupPostion).getTags().get(chidPostion).getId());
        }
    }

    /**
     * The presenter replies through showHouseholdLabel on success or showError on failure; both
     * stop the refresh spinner.
     */
    public final void loadHouseholdLabel() {
        mPresenter.getHouseholdLabel();
    }


}
