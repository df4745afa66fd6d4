/*
 * One adapter serves two record kinds, chosen by the owning fragment's "index" argument. Index 2
 * renders collection-urge records: remark, creator and time, recent-payment date, and type, result
 * and attitude chips. Any other index renders call-history entries: creator and time plus
 * reminder-type and status chips. The index is read on every bind, so the data set must match it.
 * The items are cast per branch, and a mismatched item throws ClassCastException. Both branches
 * build chips into a nested FlowTextAdapter on a flow layout, with the strip's height fixed after
 * layout.
 */
package com.meltavel.sc.charge.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeUrgeRecordListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.CalledHistoryRsp;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.activity.chargetask.ChargeReminderListFragment;
import com.meltavel.sc.componentservice.view.FlowLayoutManager;
import com.meltavel.sc.componentservice.utils.EnumsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is a raw type, so items arrive as Object and each branch casts them to its own type.
 */
public class ChargeReminderListAdapter extends BaseQuickAdapter {

    /**
     * Serves as the context for nested adapters, dividers and dp conversion.
     */
    public Activity activity;
    /**
     * Read only for its "index" argument, which selects the branch.
     */
    public ChargeReminderListFragment fragment;

    public ChargeReminderListAdapter(Activity activity, ChargeReminderListFragment fragment, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void convert(BaseViewHolder helper, Object beanData) {
        TextView tv_content = helper.getView(R.id.tv_content);
        RecyclerView item_rv = helper.getView(R.id.item_rv);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_pay_money_date = helper.getView(R.id.tv_pay_money_date);

        // getArguments() returns null if the fragment was created without arguments, which would
        // throw here. A missing "index" key reads as 0 and selects the call-history branch.
        int index = fragment.getArguments().getInt("index");

        if (index == 2) {
            ChargeSchemeUrgeRecordListRsp.ListData bean = ((ChargeSchemeUrgeRecordListRsp.ListData) beanData);
            if (TextUtils.isEmpty(bean.getRemark())) tv_content.setVisibility(View.GONE);
            else {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(bean.getRemark());
            }

            // concat throws NullPointerException if the real name is null.
            tv_date.setText(bean.getRealName().concat("  ").concat(MyDateUtils.formatDateLongToString(bean.getCreateTime(), "yyyy/MM/dd HH:mm")));

            // An unrecognised result falls back to OTHER instead of throwing, so only RECENT can
            // show the payment date.
            String urgeResult = EnumsUtils.getIfPresent(BeanEnum.ChargeUrgeResult.class, bean.getUrgeResult()).or(BeanEnum.ChargeUrgeResult.OTHER).toString();

            // Both conditions must hold: a RECENT result with a zero time still hides the date.
            if (urgeResult.equals(BeanEnum.ChargeUrgeResult.RECENT.toString()) && bean.getRecentTime() > 0) {
                //显示近期交费时间
                tv_pay_money_date.setVisibility(View.VISIBLE);
                tv_pay_money_date.setText("近期交费时间：".concat(MyDateUtils.formatDateLongToString(bean.getRecentTime(), "yyyy/MM/dd")));
            } else {
                tv_pay_money_date.setVisibility(View.GONE);
            }

            List<TestBean> flowList = new ArrayList<>();
            if (!TextUtils.isEmpty(bean.getUrgeType())) {
                TestBean testBean = new TestBean();
                testBean.setSelect(true);
                // An unknown urge type makes valueOf throw IllegalArgumentException. The same
                // holds for the attitude below, while the result falls back to OTHER.
                testBean.setContent(BeanEnum.ChargeUrgeTypes.valueOf(bean.getUrgeType()).getType());
                flowList.add(testBean);
            }
            if (!TextUtils.isEmpty(bean.getUrgeResult())) {
                TestBean testBean = new TestBean();
                testBean.setSelect(true);
                testBean.setContent(EnumsUtils.getIfPresent(BeanEnum.ChargeUrgeResult.class, bean.getUrgeResult()).or(BeanEnum.ChargeUrgeResult.OTHER).getType());
                flowList.add(testBean);
            }
            if (!TextUtils.isEmpty(bean.getAttitude())) {
                TestBean testBean = new TestBean();
                testBean.setSelect(true);
                testBean.setContent(BeanEnum.ChargeAttitude.valueOf(bean.getAttitude()).getType());
                flowList.add(testBean);
            }

            if (flowList.size() > 0) {
                item_rv.setVisibility(View.VISIBLE);
                item_rv.setLayoutManager(new FlowLayoutManager());
                // This uses the single-argument FlowTextAdapter constructor, while
                // ChargeRecordListAdapter passes charge_flow_text_item2, so the chip layout comes
                // from that constructor's choice.
                FlowTextAdapter flowTextAdapter = new FlowTextAdapter(activity);
                item_rv.setAdapter(flowTextAdapter);

                // The divider is created and added only the first time. Recycled views keep their
                // decorations, so this stops spacing from stacking.
                if (item_rv.getItemDecorationCount() == 0) {
                    DividerItemDecoration divider = new DividerItemDecoration(
                            activity, DividerItemDecoration.VERTICAL);
                    divider.setDrawable(ContextCompat.getDrawable(activity, R.drawable.common_shape_recyclerview_decoration_trans));
                    item_rv.addItemDecoration(divider);
                }
                flowTextAdapter.setNewData(flowList);

                // Posted so that it runs after layout. It fixes the chip strip at 30dp, and the
                // cast requires item_rv's parent to be a ConstraintLayout.
                item_rv.post(new Runnable() {
                    @Override
                    public void run() {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) item_rv.getLayoutParams();
                        layoutParams.height = Utildp.dip2px(activity, 30);
                        item_rv.setLayoutParams(layoutParams);
                    }
                });


            } else item_rv.setVisibility(View.GONE);
        } else {
            // Call-history entries have no remark, so the view is hidden for recycled rows that
            // last showed an urge record.
            tv_content.setVisibility(View.GONE);
            CalledHistoryRsp.Data bean = ((CalledHistoryRsp.Data) beanData);
            List<TestBean> flowList = new ArrayList<>();
            if (!TextUtils.isEmpty(bean.getReminderType())) {
                TestBean testBean = new TestBean();
                testBean.setSelect(true);
                // An unknown or empty-but-present reminder type maps to OTHER. This branch
                // displays getValue(), whereas the urge branch displays getType().
                testBean.setContent(EnumsUtils.getIfPresent(BeanEnum.ReminderType.class, bean.getReminderType()).or(BeanEnum.ReminderType.OTHER).getValue());
                flowList.add(testBean);
            }
            if (!TextUtils.isEmpty(bean.getStatus())) {
                TestBean testBean = new TestBean();
                testBean.setSelect(true);
                // The status is matched against BeanEnumUtils constant names, and anything
                // unrecognised shows UN_KNOWN's value.
                testBean.setContent(EnumsUtils.getIfPresent(BeanEnumUtils.class, bean.getStatus()).or(BeanEnumUtils.UN_KNOWN).getValue());
                flowList.add(testBean);
            }

            if (flowList.size() > 0) {
                item_rv.setVisibility(View.VISIBLE);
                item_rv.setLayoutManager(new FlowLayoutManager());
                FlowTextAdapter flowTextAdapter = new FlowTextAdapter(activity);
                item_rv.setAdapter(flowTextAdapter);

                if (item_rv.getItemDecorationCount() == 0) {
                    DividerItemDecoration divider = new DividerItemDecoration(
                            activity, DividerItemDecoration.VERTICAL);
                    divider.setDrawable(ContextCompat.getDrawable(activity, R.drawable.common_shape_recyclerview_decoration_trans));
                    item_rv.addItemDecoration(divider);
                }
                flowTextAdapter.setNewData(flowList);

                item_rv.post(new Runnable() {
                    @Override
                    public void run() {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) item_rv.getLayoutParams();
                        layoutParams.height = Utildp.dip2px(activity, 30);
                        item_rv.setLayoutParams(layoutParams);
                    }
                });


            } else item_rv.setVisibility(View.GONE);

            // The fully qualified name is needed because android.text.TextUtils is imported.
            // concat throws NullPointerException if the creator name is null.
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tv_date, bean.getCreateName().concat("  ").concat(MyDateUtils.formatDateLongToString
                    (bean.getCreateTime(), "yyyy/MM/dd HH:mm")));
        }
    }
}
