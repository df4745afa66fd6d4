/*
 * Binds one row per sub-task in the detail view of a task the user created. Each row shows the
 * sub-task title, then either only a display name while the sub-task is incomplete, or the
 * completer, completion time, result text, status badge and a three-column grid of attached files.
 * convert sets every text first, then picks visibility from the status string and resets the
 * header each time, so recycled rows take nothing from their previous bean. File taps go to the
 * WorkTaskItemClickListener registered here; call-icon taps go to the listener held by
 * BaseQuickAdapter.
 */
package com.meltavel.sc.inspection.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskMyCreateDetailChildListRsp;
import com.meltavel.sc.inspection.R;

import java.util.ArrayList;
import java.util.List;

public class WorkTaskMyCreateDetailChildListAdapter extends BaseQuickAdapter<WorkTaskMyCreateDetailChildListRsp.ListDataBean, BaseViewHolder> {
    /**
     * Gives the anonymous listeners in convert a way to pass the outer adapter, since this inside
     * them means the listener.
     */
    public WorkTaskMyCreateDetailChildListAdapter self=this;
    public WorkTaskMyCreateDetailChildListAdapter() {
        super(R.layout.inspection_item_work_task_detail_child_list);
    }

    /**
     * WorkTaskItemClickListener
     */
    public WorkTaskItemClickListener itemChildClickListener;

    /**
     * Overloads the inherited setter with a different listener type and governs attachment taps
     * only.
     */
    public void setOnItemChildClickListener(WorkTaskItemClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    /**
     * 将接口返回的数据转换为相册控件通用类
     */
    public final List<ImageItem> toImageItems(List<WorkTaskMyCreateDetailChildListRsp.ListDataBean.WorkTaskFilesBean> list) {
        // A new list is always returned, with one ImageItem per file carrying its URL as path and
        // its file name as name. It is empty when ArrayUtil.isEmpty finds no files, so
        // resultItems.size() below needs no null check.
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        if (!ArrayUtil.isEmpty(list)) {
            for (WorkTaskMyCreateDetailChildListRsp.ListDataBean.WorkTaskFilesBean bean : list) {
                ImageItem imageItem = new ImageItem();
                imageItem.path=bean.getFileUrl();
                imageItem.name=bean.getFileName();
                imageItem.goneDelete = true;
                imageItems.add(imageItem);
            }

        }
        return imageItems;
    }

    @Override
    public void convert(BaseViewHolder helper, final WorkTaskMyCreateDetailChildListRsp.ListDataBean item) {
        View ll_header = helper.getView(R.id.ll_header);
        TextView tv_item_title = helper.getView(R.id.tv_item_title);
        TextView tv_item_content = helper.getView(R.id.tv_item_content);
        TextView tv_item_name1 = helper.getView(R.id.tv_item_name1);
        TextView tv_item_name2 = helper.getView(R.id.tv_item_name2);
        TextView tv_item_date = helper.getView(R.id.tv_item_date);
        RecyclerView rv_file_list = helper.getView(R.id.rv_file_list);
        ImageView iv_call = helper.getView(R.id.iv_call);
        ImageView iv_state = helper.getView(R.id.iv_state);
        //设置子任务标题
        TextUtils.filtNullString(tv_item_title, item.getWorkContent());
        //设置子任务任务描述
        TextUtils.filtNullString(tv_item_content, item.getCompleteResult());
        TextUtils.filtNullString(tv_item_name1, item.getShowName());
        TextUtils.filtNullString(tv_item_name2, item.getCompleteCompanyName() + "-" + item.getCompleteAccountName());
        TextUtils.filtNullString(tv_item_date, MyDateUtils.formatDateLongToString(item.getCompleteTime(),
                "yyyy-MM-dd HH:mm"));
        // Any status other than exactly UN_COMPLETE, null included, shows the completion details.
        if ("UN_COMPLETE".equals(item.getStatus())) {
            tv_item_name1.setVisibility(View.VISIBLE);
            tv_item_name2.setVisibility(View.GONE);
            tv_item_date.setVisibility(View.GONE);
            tv_item_content.setVisibility(View.GONE);
            rv_file_list.setVisibility(View.GONE);
            iv_state.setVisibility(View.GONE);
        } else {
            tv_item_name1.setVisibility(View.GONE);
            tv_item_name2.setVisibility(View.VISIBLE);
            tv_item_date.setVisibility(View.VISIBLE);
            tv_item_content.setVisibility(View.VISIBLE);
            rv_file_list.setVisibility(View.VISIBLE);
            iv_state.setVisibility(View.VISIBLE);

            if ("COMPLETE".equals(item.getStatus())) {
                Glide.with(mContext).load(R.drawable.complete_icon).into(iv_state);
            }else if ("OVERDUE_COMPLETE".equals(item.getStatus())) {
                Glide.with(mContext).load(R.drawable.overdue_complete_icon).into(iv_state);
            }
            //配置附件相册控件
            rv_file_list.setLayoutManager(new GridLayoutManager(mContext, 3));
            /**
             * 配置RESULT界面图片控件
             */
            List<ImageItem> resultItems = toImageItems(item.getWorkTaskFiles());
            // Rebuilt on every bind so the grid always matches the bean now in this row; the file
            // count is passed as the third argument.
            AddLogoFilePickerAdapter mAdapterResult = new AddLogoFilePickerAdapter(mContext, resultItems, resultItems.size());
            rv_file_list.setAdapter(mAdapterResult);
            mAdapterResult.setOnItemClickListener(new AddLogoFilePickerAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    if (itemChildClickListener != null) {
                        // indexOf finds the sub-task's current row in getData(), and position is
                        // the tapped file's index in the grid.
                        itemChildClickListener.onItemChildClickListener(self, rv_file_list, self.getData().indexOf(item), position);
                    }
                }

                @Override
                public void onItemDeleteClick(View view, int position) {
                }
            });

        }
        // Both branches are needed because the row view is reused.
        if (item.isShowHead()) {
            ll_header.setVisibility(View.VISIBLE);
        } else {
            ll_header.setVisibility(View.GONE);
        }
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemChildClickListener() != null) {
                    // Uses the inherited child-click listener, passing iv_call and the row index
                    // found at tap time.
                    getOnItemChildClickListener().onItemChildClick(self, iv_call, self.getData().indexOf(item));
                }
            }
        });
    }

    /**
     * position is the sub-task's row index; imageListposition is the tapped file's index in that
     * row's grid.
     */
    public interface WorkTaskItemClickListener {
        void onItemChildClickListener(BaseQuickAdapter adapter, View view, int position, int imageListposition);
    }
}
