/*
 * Binds workflow process nodes into a vertical progress list with a separate layout for the
 * header, middle and tail rows. Both constructors register the same three layouts under the
 * ordinals of StatusBean.item_type, and the base multi-item adapter picks one per row from the
 * item's type. convert then fills the same set of view ids whatever layout was chosen, so each of
 * the three layouts must contain all of them. A node's dot turns blue or gray from its status and
 * its suggested handling time compared with the current clock.
 */
package com.meltavel.sc.workorder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.StatusBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentDetailBean;
import com.meltavel.sc.workorder.R;

import java.util.ArrayList;
import java.util.List;

public class GovernmentBottomProgressAdapter extends  BaseMultiItemQuickAdapter<WorkOrderGovernmentDetailBean.DataBean.ProcessNodeVoListBean, BaseViewHolder>{

    private List<WorkOrderGovernmentDetailBean.DataBean.ProcessNodeVoListBean> dataList=new ArrayList<>();




    //实例化构造时添加三种类型//添加item类型
    public GovernmentBottomProgressAdapter(Context mContext){
        super(null);
        addItemType(StatusBean.item_type.TYPE_1.ordinal(), R.layout.workorder_detail_item_govern_header);
        addItemType(StatusBean.item_type.TYPE_2.ordinal(), R.layout.workorder_detail_item_govern_center);
        addItemType(StatusBean.item_type.TYPE_3.ordinal(), R.layout.workorder_detail_item_govern_tail);
    }
    public GovernmentBottomProgressAdapter(Context mContext, List<WorkOrderGovernmentDetailBean.DataBean.ProcessNodeVoListBean> data){
        super(data);
        addItemType(StatusBean.item_type.TYPE_1.ordinal(), R.layout.workorder_detail_item_govern_header);
        addItemType(StatusBean.item_type.TYPE_2.ordinal(), R.layout.workorder_detail_item_govern_center);
        addItemType(StatusBean.item_type.TYPE_3.ordinal(), R.layout.workorder_detail_item_govern_tail);
    }

    /**
     * Replaces the whole row list with setNewData and refreshes the list, rather than merging into
     * the current rows.
     */
    public void updateAdapter(List<WorkOrderGovernmentDetailBean.DataBean.ProcessNodeVoListBean> changeBean){
        setNewData(changeBean);
    }



    @Override
    public void convert(BaseViewHolder helper, WorkOrderGovernmentDetailBean.DataBean.ProcessNodeVoListBean item) {
        ImageView imageView = helper.getView(R.id.imageview_top);
        helper.getView(R.id.viewLine);
        TextView tv_progress_top = helper.getView(R.id.tv_progress_top);
        TextView tv_nodeName = helper.getView(R.id.tv_nodeName);
        TextView tv_worker_item = helper.getView(R.id.tv_nodeWorkItem);
        // Only a node with status 0 can get the blue dot. Any other status is always gray.
        if (item.getNodeStatus()==0){
            // A status-0 node with no suggested time counts as still open, so it is blue.
            if (TextUtils.isEmpty(item.getSuggestHandleTime())){
                imageView.setBackgroundResource(R.drawable.workorder_blue_point_bg);
            }else{
                // The time is parsed with the pattern shown and compared with now. A suggestion
                // one hour ahead gives a larger value than currentTimeMillis, so the dot is blue.
                // A suggestion one hour past gives gray.
                if (MyDateUtils.getDateOfLong("yyyy-MM-dd HH:mm:ss",item.getSuggestHandleTime())>System.currentTimeMillis()){
                    imageView.setBackgroundResource(R.drawable.workorder_blue_point_bg);
                }else{
                    imageView.setBackgroundResource(R.drawable.workorder_gray_point_bg);
                }
            }

        }else{
            imageView.setBackgroundResource(R.drawable.workorder_gray_point_bg);
        }
        // The label prefix is joined with the raw time before filtNullString checks it.
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(tv_progress_top,"建议处理时间："+item.getSuggestHandleTime());
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(tv_nodeName,item.getNodeName());
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(tv_worker_item,item.getNodeWorkItem());
    }


}
