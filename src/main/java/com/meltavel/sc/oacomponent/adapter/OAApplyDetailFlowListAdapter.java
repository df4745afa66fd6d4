/*
 * Binds each workflow node of an application's detail view into one timeline row. The row's title
 * comes from the node type, or from the deal type when a single approver acted. Only the first
 * history handler decides the date, the state icon and the feedback text, while every handler
 * becomes a chip in a nested flow-wrapped list. Each bind creates a fresh FlowLayoutManager and
 * FlowImageTextAdapter for that list, and a posted Runnable later sizes the list from the
 * manager's row count.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowApplyDetailRsp;
import com.meltavel.sc.componentservice.adapter.FlowImageTextAdapter;
import com.meltavel.sc.componentservice.utils.EnumsUtils;
import com.meltavel.sc.componentservice.view.FlowLayoutManager;
import com.meltavel.sc.oacomponent.R;
import com.dralavel.library.widget.CropCircleTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * The row layout id is passed to the base adapter, and each list element is one WorkflowNodesBean.
 */
public class OAApplyDetailFlowListAdapter extends BaseQuickAdapter<WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean, BaseViewHolder> {

    /**
     * Used as the Glide context for the state icon and to build the nested chip adapter; the
     * avatar loads use the base adapter's mContext instead.
     */
    public Activity activity;

    public OAApplyDetailFlowListAdapter(Activity mcontext, int layoutid) {
        super(layoutid);
        this.activity=mcontext;
    }
    /**
     * Every view is set in both branches (or explicitly hidden), because recycled holders keep the
     * visibility and text from their previous item.
     */
    @Override
    public void convert(BaseViewHolder helper, final WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean item) {
        final ImageView iv_photo = helper.getView(R.id.iv_photo);
        ImageView iv_state = helper.getView(R.id.iv_state);
        View line = helper.getView(R.id.line);
        TextView tv_flow_state = helper.getView(R.id.tv_flow_state);//流程审批节点类型
        TextView tv_flow_date = helper.getView(R.id.tv_flow_date);//处理时间
        TextView tv_des = helper.getView(R.id.tv_des);//批复意见
        final RecyclerView rv_worker = helper.getView(R.id.rv_worker);//处理人
        // indexOf scans the whole data list on each bind, and the connector line is hidden only
        // for the row found at the last index.
        if (getData().indexOf(item)==getData().size()-1){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }
        // The title switches to the deal type only when there is exactly one history handler on an
        // APPROVE node. For example, a single handler whose deal type is TURN_OVER shows
        // TURN_OVER's value, while PASSED falls through to the node-type label.
        if (!ArrayUtil.isEmpty(item.getHistoryHandlers()) && (item.getHistoryHandlers().size() == 1) && BeanEnum.OANodeType.APPROVE.toString().equals(item.getNodeType())) {
            //转交
            if (BeanEnum.OADealType.TURN_OVER.toString().equals(item.getHistoryHandlers().get(0).getDealType())) {
                tv_flow_state.setText(BeanEnum.OADealType.TURN_OVER.getValue());
                //取消
            } else if (BeanEnum.OADealType.CANCEL.toString().equals(item.getHistoryHandlers().get(0).getDealType())) {
                tv_flow_state.setText(BeanEnum.OADealType.CANCEL.getValue());
                //加签
            } else if (BeanEnum.OADealType.ADD_SIGN.toString().equals(item.getHistoryHandlers().get(0).getDealType())) {
                tv_flow_state.setText(BeanEnum.OADealType.ADD_SIGN.getValue());
            } else {
                try {
                    // An unrecognized node type resolves to OTHER through the or(...) fallback,
                    // and any exception thrown during the lookup also ends in OTHER.
                    tv_flow_state.setText(EnumsUtils.getIfPresent(BeanEnum.OANodeType.class, item.getNodeType()).or(BeanEnum.OANodeType.OTHER).getValue());
                }catch (Exception e){
                    e.printStackTrace();
                    tv_flow_state.setText(BeanEnum.OANodeType.OTHER.getValue());
                }
            }
        } else {
            try {
                tv_flow_state.setText(EnumsUtils.getIfPresent(BeanEnum.OANodeType.class, item.getNodeType()).or(BeanEnum.OANodeType.OTHER).getValue());
            }catch (Exception e){
                e.printStackTrace();
                tv_flow_state.setText(BeanEnum.OANodeType.OTHER.getValue());
            }
        }
        //处理时间
        if (item.getHistoryHandlers().size() > 0) {
            // A dealTime of zero or less is treated as not yet handled, so the date is hidden
            // rather than formatted.
            if (item.getHistoryHandlers().get(0).getDealTime() > 0) {
                tv_flow_date.setText(MyDateUtils.formatDateLongToString(item.getHistoryHandlers().get(0).getDealTime(), "yyyy-MM-dd HH:mm"));
                tv_flow_date.setVisibility(View.VISIBLE);
            } else {
                tv_flow_date.setVisibility(View.GONE);
            }
            //处理状态
            if (!TextUtils.isEmpty(item.getHistoryHandlers().get(0).getDealType()) && !BeanEnum.OADealType.CANCEL.toString().equals(item.getHistoryHandlers().get(0).getDealType())) {
                iv_state.setVisibility(View.VISIBLE);
                //驳回
                if (BeanEnum.OADealType.REJECT.toString().equals(item.getHistoryHandlers().get(0).getDealType()) || BeanEnum.OADealType.REJECT_PASSED.toString().equals(item.getHistoryHandlers().get(0).getDealType())) {
                    Glide.with(activity).load(R.drawable.icon_wrong).bitmapTransform( new CropCircleTransformation(mContext)).error(R.drawable.default_image)
                            .into(iv_state);
                } else {
                    Glide.with(activity).load(R.drawable.icon_right).bitmapTransform( new CropCircleTransformation(mContext)).error(R.drawable.default_image)
                            .into(iv_state);
                }
            } else {
                iv_state.setVisibility(View.GONE);
            }
            //处理人
            final FlowLayoutManager layoutManager = new FlowLayoutManager();
            rv_worker.setLayoutManager(layoutManager);
            final FlowImageTextAdapter flowImageTextAdapter = new FlowImageTextAdapter(activity);
            rv_worker.setAdapter(flowImageTextAdapter);
            List<TestBean> list = new ArrayList<>();
            // With several handlers, the avatar becomes a fixed group icon, each handler becomes a
            // chip carrying its head URL, and no feedback or result chip is added.
            if (item.getHistoryHandlers().size() > 1) {
                Glide.with(mContext).load(R.drawable.icon_09).bitmapTransform( new CropCircleTransformation(mContext)).error(R.drawable.login_photo_user)
                        .into(iv_photo);
                for (WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean data : item.getHistoryHandlers()) {
                    TestBean testBean = new TestBean();
                    if (BeanEnum.OADealType.TURN_OVER.toString().equals(data.getDealType())) {
                        // A turned-over task reads as the dealer's name, "转给", then the
                        // recipient's name.
                        testBean.setContent(data.getDealUserName() + "转给" + data.getTurnOverUserName());
                    } else if (BeanEnum.OADealType.ADD_SIGN.toString().equals(data.getDealType())) {
                        testBean.setContent(data.getDealUserName());
                    } else {
                        testBean.setContent(data.getDealUserName());
                    }
                    testBean.setUrl(data.getHeadUrl());
                    // Handler chips are marked selected; the add-sign name chips below are marked
                    // unselected.
                    testBean.setSelect(true);
                    list.add(testBean);
                    //加签
                    if (BeanEnum.OADealType.ADD_SIGN.toString().equals(data.getDealType()) && !TextUtils.isEmpty(data.getAddSignNodeName())) {
                        String name = data.getAddSignNodeName();
                        String[] names = name.split(" ");
                        for (String s : names) {
                            for (String s2 : s.split(",")) {
                                TestBean testBean1 = new TestBean();
                                testBean1.setContent(s2);
                                testBean1.setSelect(false);
                                list.add(testBean1);
                            }
                        }
                    }
                }
                // Feedback is never shown for a multi-handler node.
                tv_des.setVisibility(View.GONE);
            } else {
                // With one handler, the avatar comes from its head URL and falls back to the
                // default user photo if the load fails.
                Glide.with(mContext).load(item.getHistoryHandlers().get(0).getHeadUrl()).bitmapTransform( new CropCircleTransformation(mContext)).error(R.drawable.login_photo_user)
                        .into(iv_photo);
                TestBean testBean = new TestBean();
                if (BeanEnum.OADealType.TURN_OVER.toString().equals(item.getHistoryHandlers().get(0).getDealType())) {
                    testBean.setContent(item.getHistoryHandlers().get(0).getDealUserName() + "转给" + item.getHistoryHandlers().get(0).getTurnOverUserName());
                } else if (BeanEnum.OADealType.ADD_SIGN.toString().equals(item.getHistoryHandlers().get(0).getDealType())) {
                    testBean.setContent(item.getHistoryHandlers().get(0).getDealUserName());
                } else {
                    testBean.setContent(item.getHistoryHandlers().get(0).getDealUserName());
                }
                list.add(testBean);
                //加签
                if (BeanEnum.OADealType.ADD_SIGN.toString().equals(item.getHistoryHandlers().get(0).getDealType()) && !TextUtils.isEmpty(item.getHistoryHandlers().get(0).getAddSignNodeName())) {
                    String name = item.getHistoryHandlers().get(0).getAddSignNodeName();
                    String[] names = name.split(" ");
                    for (String s : names) {
                        for (String s2 : s.split(",")) {
                            TestBean testBean1 = new TestBean();
                            testBean1.setContent(s2);
                            testBean1.setSelect(false);
                            list.add(testBean1);
                        }
                    }
                }
                //批复意见
                if (!TextUtils.isEmpty(item.getHistoryHandlers().get(0).getDealFeedback()) && !BeanEnum.OANodeType.START.toString().equals(item.getNodeType())) {
                    tv_des.setVisibility(View.VISIBLE);
                    tv_des.setText(item.getHistoryHandlers().get(0).getDealFeedback());
                } else {
                    tv_des.setVisibility(View.GONE);
                }
                //审批节点
                if (BeanEnum.OANodeType.APPROVE.toString().equals(item.getNodeType())) {
                    if (!TextUtils.isEmpty(item.getHistoryHandlers().get(0).getDealType())) {
                        TestBean testBean4 = new TestBean();
                        testBean4.setType(item.getHistoryHandlers().get(0).getDealType());
                        //同意
                        if (BeanEnum.OADealType.PASSED.toString().equals(item.getHistoryHandlers().get(0).getDealType())) {
                            testBean4.setContent(BeanEnum.OADealType.PASSED.getValue());
                            list.add(testBean4);
                        } else if (BeanEnum.OADealType.REJECT.toString().equals(item.getHistoryHandlers().get(0).getDealType()) || BeanEnum.OADealType.REJECT_PASSED.toString().equals(item.getHistoryHandlers().get(0).getDealType())) {//驳回
                            testBean4.setContent(BeanEnum.OADealType.REJECT.getValue());
                            list.add(testBean4);
                            //驳回的分类
                            if (!TextUtils.isEmpty(item.getHistoryHandlers().get(0).getReApplyType())) {
                                TestBean testBean2 = new TestBean();
                                // Unlike the node-type lookup above, this lookup has no try/catch;
                                // an unknown value falls back to OAReApplyType.OTHER.
                                testBean2.setContent(EnumsUtils.getIfPresent(BeanEnum.OAReApplyType.class,item.getHistoryHandlers().get(0).getReApplyType()).or(BeanEnum.OAReApplyType.OTHER).getValue());
                                list.add(testBean2);
                            }
                        }
                    }
                }
            }
            // The chip list is complete at this point, so it is handed over before the height is
            // measured.
            flowImageTextAdapter.setNewData(list);
            // Posting defers the sizing until after the nested list has laid out its chips. Two
            // rows, for example, give a height of 2 × dip2px(30), which is 60dp in pixels. The
            // cast assumes rv_worker's parent is a RelativeLayout.
            rv_worker.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rv_worker.getLayoutParams();
                    layoutParams.height = (layoutManager.getRows() * (Utildp.dip2px(mContext, 30)));
                    rv_worker.setLayoutParams(layoutParams);
                }
            });
        } else {
            // With no history handlers, the date, icon and feedback are hidden and the default
            // avatar is shown; the nested chip list is not touched in this branch.
            tv_des.setVisibility(View.GONE);
            tv_flow_date.setVisibility(View.GONE);
            iv_state.setVisibility(View.GONE);
            Glide.with(mContext).load(R.drawable.login_photo_user).bitmapTransform( new CropCircleTransformation(mContext)).error(R.drawable.login_photo_user)
                    .into(iv_photo);
        }
    }
}
