/*
 * Renders each related order as one line of text: completion time, creator name and a phrase that
 * depends on imageId. The caller supplies the layout and the initial data list.
 */
package com.meltavel.sc.workorder.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.DynamicOrderRelationListRsp;
import com.meltavel.sc.workorder.R;

import java.util.List;

/**
 * The caller-supplied layout must contain R.id.content.
 */
public class WorkOrderSubmissionOrderListAdapter extends BaseQuickAdapter<DynamicOrderRelationListRsp.ListDataBean, BaseViewHolder> {
    public WorkOrderSubmissionOrderListAdapter(int layoutId ,@Nullable List<DynamicOrderRelationListRsp.ListDataBean> data ) {
        super(layoutId , data) ;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicOrderRelationListRsp.ListDataBean item ) {
        TextView content = helper.getView(R.id.content);
        // A non-empty imageId other than "0" gives the plain submitted message, while an empty or
        // "0" imageId gives the message that an anomaly was found during inspection; Long.valueOf
        // throws if the completion time is not numeric.
        if(!TextUtils.isEmpty(item.getImageId())&&!item.getImageId().equals("0")){
            content.setText(MyDateUtils.formatDateLongToString(Long.valueOf(item.getTaskCompletionTime()),
                    "yyyy-MM-dd HH:mm").concat("  ").concat(item.getCreatorName())
                    .concat("已提交工单"));
        }else{
            content.setText(MyDateUtils.formatDateLongToString(Long.valueOf(item.getTaskCompletionTime()),
                    "yyyy-MM-dd HH:mm").concat("  ").concat(item.getCreatorName())
                    .concat("执行巡检时发现异常，已提交工单"));
        }

    }
}
