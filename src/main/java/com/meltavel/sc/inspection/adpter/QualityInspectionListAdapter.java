/*
 * Binds inspection task records in one of two modes, chosen by comparing tabType with
 * QualityInspectionFragment.record. Record mode shows the task name, category and frequency chips,
 * finished and total counts in custom fonts, and a start-to-end date range. The other mode shows
 * the check situation, a category chip, a colored reform status and the creation date. Each bind
 * attaches a fresh FlowTextAdapter to the row's nested RecyclerView and forwards that list's
 * touches to the row itself.
 */
package com.meltavel.sc.inspection.adpter;

import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.CardViewUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskrecordListRsp;
import com.meltavel.sc.componentservice.utils.EnumsUtils;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionNewActivity;
import com.meltavel.sc.inspection.fragment.QualityInspectionFragment;
import com.meltavel.sc.componentservice.view.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：列表
 */
public class QualityInspectionListAdapter extends BaseQuickAdapter<InspectionTaskrecordListRsp.ListData, BaseViewHolder> {
    /**
     * Supplies assets, resources and the context for the nested chip adapter and its divider.
     */
    public QualityInspectionNewActivity activity;
    /**
     * Fixed at construction, so one adapter instance renders a single mode for all its rows.
     */
    public String tabType;

    /**
     * Both typefaces are loaded once in the constructor and shared by every row, rather than read
     * from assets on each bind.
     */
    public final Typeface dateTypeface;
    public final Typeface numberTypeface;

    public QualityInspectionListAdapter(QualityInspectionNewActivity activity, String tabType) {
        super(R.layout.inspection_item_quality);
        this.activity = activity;
        this.tabType = tabType;

        //字体加载
        dateTypeface = Typeface.createFromAsset(activity.getAssets(), "iconfont/CenturyGothic.TTF");
        numberTypeface = Typeface.createFromAsset(activity.getAssets(), "iconfont/DIN-Alternate-Bold.ttf");
    }

    @Override
    public void convert(final BaseViewHolder holder, InspectionTaskrecordListRsp.ListData item) {
        TextView title_name = holder.getView(R.id.title_name);
        TextView tv_finished_number = holder.getView(R.id.tv_finished_number);
        TextView tv_all_number = holder.getView(R.id.tv_all_number);
        TextView tvUnUpdata = holder.getView(R.id.tv_un_updata);
        RecyclerView list = holder.getView(R.id.list);
        holder.getView(R.id.ll_bottom_view);
        TextView tv_date = holder.getView(R.id.tv_date);
        TextView tv_address = holder.getView(R.id.tv_address);
        TextView tv_state = holder.getView(R.id.tv_state);

        CardView care_view = holder.getView(R.id.care_view);

        // The first argument is a translucent shadow color and the second a transparent one; both
        // are read from resources on each bind.
        CardViewUtils.setCardShadowColor(care_view, activity.getResources().getColor(R.color.common_color_0D000000), activity.getResources().getColor(R.color.trans));

        // Layout manager and adapter are replaced on every bind, so chips from a previously bound
        // record never carry over.
        list.setLayoutManager(new FlowLayoutManager());
        final FlowTextAdapter aAdapter = new FlowTextAdapter(activity);
        list.setAdapter(aAdapter);
        DividerItemDecoration aDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        aDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.common_shape_recyclerview_decoration_trans));


        // A divider is created on each bind but added only when none exists, so reused rows do not
        // stack extra spacing.
        if (list.getItemDecorationCount() == 0) {
            list.addItemDecoration(aDecoration);
        }

        // Passes touches on the chip list to the row's itemView and returns its result, so
        // touching the chips behaves like touching the row.
        list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return holder.itemView.onTouchEvent(event);
            }
        });
        List<TestBean> aButtonBeanList = new ArrayList<TestBean>();
        // Constant-first equals means a null tabType falls through to the reform mode.
        if (QualityInspectionFragment.record.equals(tabType)) {//巡检记录
            title_name.setMaxLines(1);
            tv_state.setVisibility(View.GONE);
            TestBean aTestBean = new TestBean();
            aTestBean.setSelect(true);
            // Enum valueOf throws IllegalArgumentException for a category that names no constant,
            // and NullPointerException for null. The reform branch's status, by contrast, falls
            // back to OTHER.
            aTestBean.setContent(BeanEnum.InspectionCategory.valueOf(item.getCategory()).getType());
            aButtonBeanList.add(aTestBean);

            TestBean aTestBean2 = new TestBean();
            aTestBean2.setSelect(true);
            aTestBean2.setContent(BeanEnum.Frequency.valueOf(item.getFrequency()).getType());
            aButtonBeanList.add(aTestBean2);

            aAdapter.setNewData(aButtonBeanList);

            //英文字体加载
            tv_finished_number.setTypeface(numberTypeface);
            tv_all_number.setTypeface(numberTypeface);
            tv_date.setTypeface(dateTypeface);
            TextUtils.filtNull(title_name, item.getTaskName());
            TextUtils.filtNull(tv_finished_number, String.valueOf(item.getFinishTotal()));
            // The total carries a leading slash beside the finished count; for example, 3 finished
            // of 10 displays as "3" and "/10".
            TextUtils.filtNull(tv_all_number, "/" + item.getTaskTotal());
            TextUtils.filtNull(tv_address, item.getAreaName());
            // startTime and endTime are parsed as epoch-millisecond longs and joined with a
            // hyphen, each formatted as yyyy.MM.dd; a non-numeric value throws
            // NumberFormatException.
            TextUtils.filtNull(tv_date, MyDateUtils.formatDateLongToString(Long.valueOf(item.getStartTime()), "yyyy.MM.dd") + "-" + MyDateUtils.formatDateLongToString(Long.valueOf(item.getEndTime()), "yyyy.MM.dd"));

            // The tvUnUpdata marker appears only when finishTime is positive; zero or negative
            // hides it.
            if (item.getFinishTime() > 0) {
                tvUnUpdata.setVisibility(View.VISIBLE);
            } else {
                tvUnUpdata.setVisibility(View.GONE);
            }

        } else {//整改记录
            title_name.setMaxLines(2);
            tv_state.setVisibility(View.VISIBLE);

            TextUtils.filtNull(title_name, item.getCheckSituation());

            TestBean aTestBean = new TestBean();
            aTestBean.setSelect(true);
            aTestBean.setContent(BeanEnum.InspectionCategory.valueOf(item.getCategory()).getType());
            aButtonBeanList.add(aTestBean);
            aAdapter.setNewData(aButtonBeanList);
            TextUtils.filtNull(tv_address, item.getAreaName());
            // A status that matches no ReformStatus constant displays the OTHER label instead of
            // throwing.
            String state = EnumsUtils.getIfPresent(BeanEnum.ReformStatus.class, item.getReformStatus()).or(BeanEnum.ReformStatus.OTHER).getType();
            TextUtils.filtNull(tv_state, state);
            // Comparison uses the raw status string: TO_BE_CLAIMED and TO_BE_RECTIFIED get their
            // own colors, and any other value, null included, gets gray.
            if (BeanEnum.ReformStatus.TO_BE_CLAIMED.toString().equals(item.getReformStatus())) {
                tv_state.setTextColor(mContext.getResources().getColor(R.color.common_color_ED));
            } else if (BeanEnum.ReformStatus.TO_BE_RECTIFIED.toString().equals(item.getReformStatus())) {
                tv_state.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
            } else {
                tv_state.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_77838F));
            }

            // Reform mode shows a single creation date formatted yyyy-MM-dd rather than a range.
            TextUtils.filtNull(tv_date, MyDateUtils.formatDateLongToString(Long.valueOf(item.getCreateTime()), "yyyy-MM-dd"));
            if (item.getFinishTime() > 0) {
                tvUnUpdata.setVisibility(View.VISIBLE);
            } else {
                tvUnUpdata.setVisibility(View.GONE);
            }
        }
    }
}
