/*
 * Shows a task's attached files as rows with the file name, an icon chosen from the file URL's
 * extension, and a download button. Clicks on that button are reported through the adapter's
 * item-child click listener along with the item's current position.
 */
package com.meltavel.sc.inspection.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskMyCreateDetailRsp;
import com.meltavel.sc.inspection.R;

public class WorkTaskDetailFileListAdapter extends BaseQuickAdapter<WorkTaskMyCreateDetailRsp.DataBean.WorkTaskFileListBean, BaseViewHolder> {
    /**
     * A reference to this adapter, which the anonymous click listener passes to the callback and
     * uses to look up the data list.
     */
    public final WorkTaskDetailFileListAdapter thisAdapter;

    public WorkTaskDetailFileListAdapter() {
        super(R.layout.inspection_item_work_task_detail_file);
        thisAdapter = this;
    }

    @Override
    public void convert(BaseViewHolder helper, final WorkTaskMyCreateDetailRsp.DataBean.WorkTaskFileListBean item) {
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_download = (TextView) helper.getView(R.id.tv_download); // 下载
        ImageView iv_icon = (ImageView) helper.getView(R.id.iv_icon);

        tv_name.setText(item.getFileName());
        // Suffix checks are case-sensitive and run in order, so a ".PDF" URL gets the generic file
        // icon. getFileUrl must not return null.
        if (item.getFileUrl().endsWith(".pdf")) {
            Glide.with(mContext).load(R.drawable.pdf_icon).into(iv_icon);
        } else if (item.getFileUrl().endsWith(".txt")) {
            Glide.with(mContext).load(R.drawable.txt_icon).into(iv_icon);
        } else if (item.getFileUrl().endsWith(".doc") || item.getFileUrl().endsWith(".docx")) {
            Glide.with(mContext).load(R.drawable.doc_ico).into(iv_icon);
        } else if (item.getFileUrl().endsWith(".zip") || item.getFileUrl().endsWith(".rar")) {
            Glide.with(mContext).load(R.drawable.zip_icon).into(iv_icon);
        } else if (item.getFileUrl().endsWith(".ppt") || item.getFileUrl().endsWith(".pptx")) {
            Glide.with(mContext).load(R.drawable.ppt_icon).into(iv_icon);
        } else if (item.getFileUrl().endsWith(".xls") || item.getFileUrl().endsWith(".xlsx")) {
            Glide.with(mContext).load(R.drawable.xls_icon).into(iv_icon);
        } else if (item.getFileUrl().endsWith(".png") || item.getFileUrl().endsWith(".jpg") || item.getFileUrl().endsWith(".jpeg")) {
            Glide.with(mContext).load(R.drawable.image_icon01).into(iv_icon);
        } else {
            Glide.with(mContext).load(R.drawable.file_icon01).into(iv_icon);
        }

        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is found at click time with indexOf, so it follows inserts and
                // removals. Because indexOf uses equals, the first equal item wins, and a removed
                // item yields -1.
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(thisAdapter, v
                            , thisAdapter.getData().indexOf(item));
                }
            }
        });
    }
}
