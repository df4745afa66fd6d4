/*
 * Binds one collection-urge record per row. Each row shows an optional remark, an optional
 * recent-payment date, the creator and time, a strip of tag chips, and an attachment grid. The
 * chips come from the urge type, result and attitude. They go into a nested FlowTextAdapter on a
 * flow layout. Attachments go into a nested ChargeFileAdapter on a three-column grid. Both nested
 * adapters are created anew on each bind. Items are untyped and cast to
 * ChargeSchemeUrgeRecordListRsp.ListData, so any other item type fails with ClassCastException
 * when its row is bound.
 */
package com.meltavel.sc.charge.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeUrgeRecordListRsp;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.componentservice.view.FlowLayoutManager;
import com.meltavel.sc.componentservice.utils.EnumsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is a raw type, so convert receives Object and must cast.
 */
public class ChargeRecordListAdapter extends BaseQuickAdapter {

    /**
     * Used as the context for the nested layout managers, adapters, divider drawable and dp
     * conversion.
     */
    public Activity activity;

    public ChargeRecordListAdapter(Activity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, Object beanData) {
        TextView tv_content = helper.getView(R.id.tv_content);
        RecyclerView item_rv = helper.getView(R.id.item_rv);
        RecyclerView item_file = helper.getView(R.id.item_file);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_pay_money_date = helper.getView(R.id.tv_pay_money_date);
        ChargeSchemeUrgeRecordListRsp.ListData bean = ((ChargeSchemeUrgeRecordListRsp.ListData) beanData);
        // An empty or null remark hides the text. It is hidden explicitly so that a recycled row
        // does not keep an earlier remark.
        if (TextUtils.isEmpty(bean.getRemark())) tv_content.setVisibility(View.GONE);
        else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(bean.getRemark());
        }

        // A result string that matches no ChargeUrgeResult constant falls back to OTHER instead of
        // throwing. The comparison below then uses the constant's toString.
        String urgeResult = EnumsUtils.getIfPresent(BeanEnum.ChargeUrgeResult.class, bean.getUrgeResult()).or(BeanEnum.ChargeUrgeResult.OTHER).toString();

        // The recent-payment date shows only when the result is RECENT and a positive timestamp is
        // present. RECENT with a zero time hides it.
        if (urgeResult.equals(BeanEnum.ChargeUrgeResult.RECENT.toString()) && bean.getRecentTime() > 0) {
            //显示近期交费时间
            tv_pay_money_date.setVisibility(View.VISIBLE);
            tv_pay_money_date.setText("近期交费时间：".concat(MyDateUtils.formatDateLongToString(bean.getRecentTime(), "yyyy/MM/dd")));
        } else {
            tv_pay_money_date.setVisibility(View.GONE);
        }
        // concat throws NullPointerException if the real name is null.
        tv_date.setText(bean.getRealName().concat("  ").concat(MyDateUtils.formatDateLongToString(bean.getCreateTime(), "yyyy/MM/dd HH:mm")));

        // Chips are added in a fixed order: type, result, attitude. Each is added only when its
        // source string is non-empty.
        List<TestBean> flowList = new ArrayList<>();
        if (!TextUtils.isEmpty(bean.getUrgeType())) {
            TestBean testBean = new TestBean();
            testBean.setSelect(true);
            // Unlike the result, an unknown urge type is not defaulted: valueOf throws
            // IllegalArgumentException. The same holds for the attitude below.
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

        // With no chips the strip is hidden, so an empty flow list never gets an adapter.
        if (flowList.size() > 0) {
            item_rv.setVisibility(View.VISIBLE);
            item_rv.setLayoutManager(new FlowLayoutManager());
            FlowTextAdapter flowTextAdapter = new FlowTextAdapter(activity, R.layout.charge_flow_text_item2);
            item_rv.setAdapter(flowTextAdapter);

            DividerItemDecoration divider = new DividerItemDecoration(
                    activity, DividerItemDecoration.VERTICAL);
            divider.setDrawable(ContextCompat.getDrawable(activity, R.drawable.common_shape_recyclerview_decoration_trans));
            // A divider is added only when none exists. Recycled views keep their decorations, so
            // adding one on every bind would stack spacing.
            if (item_rv.getItemDecorationCount() == 0) item_rv.addItemDecoration(divider);
            flowTextAdapter.setNewData(flowList);

            // The height change is posted so that it runs after the current layout pass. It fixes
            // the chip strip at 30dp. The cast requires item_rv to sit directly inside a
            // ConstraintLayout.
            item_rv.post(new Runnable() {
                @Override
                public void run() {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) item_rv.getLayoutParams();
                    layoutParams.height = Utildp.dip2px(activity, 30);
                    item_rv.setLayoutParams(layoutParams);
                }
            });


        } else item_rv.setVisibility(View.GONE);

        // With no resource paths the grid is hidden. Otherwise every path, image or not, goes to
        // ChargeFileAdapter, which picks an image or an icon per entry.
        if (ArrayUtil.isEmpty(bean.getResourceList())) {
            item_file.setVisibility(View.GONE);
        } else {
            item_file.setVisibility(View.VISIBLE);
            // Three columns. A new layout manager and adapter replace the previous ones on each
            // bind.
            item_file.setLayoutManager(new GridLayoutManager(activity, 3));
            List<String> imageList = bean.getResourceList();
            ChargeFileAdapter chargeFileAdapter = new ChargeFileAdapter();
            item_file.setAdapter(chargeFileAdapter);
            chargeFileAdapter.setNewData(imageList);
        }
    }
}
