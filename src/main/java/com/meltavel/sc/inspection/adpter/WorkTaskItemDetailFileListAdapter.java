/*
 * Shows one row per file attached to a work task item, with its name, an icon chosen from the file
 * URL's extension and a download button whose taps are passed to the listener held by
 * BaseQuickAdapter.
 */
package com.meltavel.sc.inspection.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskItemDetailRsp;
import com.meltavel.sc.inspection.R;

public class WorkTaskItemDetailFileListAdapter extends BaseQuickAdapter<WorkTaskItemDetailRsp.DataBean.WorkTaskFileListBean, BaseViewHolder> {
    /**
     * Lets the anonymous click listener pass the outer adapter, since this inside it refers to the
     * listener.
     */
    public final WorkTaskItemDetailFileListAdapter self = this;

    public WorkTaskItemDetailFileListAdapter() {
        super(R.layout.inspection_item_work_task_detail_file);
    }


    @Override
    public void convert(BaseViewHolder helper, final WorkTaskItemDetailRsp.DataBean.WorkTaskFileListBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_download = helper.getView(R.id.tv_download);
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        tv_name.setText(item.getFileName());
        //根据文件后缀，加载对应的图片
        if (item.getFileUrl().endsWith(".pdf")) {
            Glide.with(mContext).load(R.drawable.pdf_icon).into(iv_icon);
        } else if (item.getFileUrl().endsWith(".txt")) {
            Glide.with(mContext).load(R.drawable.txt_icon).into(iv_icon);
        } else if (item.getFileUrl().endsWith(".doc") || item.getFileUrl().endsWith(".docx")) {//Word
            Glide.with(mContext).load(R.drawable.doc_ico).into(iv_icon);
        } else if (item.getFileUrl().endsWith(".zip") || item.getFileUrl().endsWith(".rar")) {//压缩文件
            Glide.with(mContext).load(R.drawable.zip_icon).into(iv_icon);
        } else if (item.getFileUrl().endsWith(".ppt") || item.getFileUrl().endsWith(".pptx")) {//PPT
            Glide.with(mContext).load(R.drawable.ppt_icon).into(iv_icon);
        } else if (item.getFileUrl().endsWith(".xls") || item.getFileUrl().endsWith(".xlsx")) {//Excel
                Glide.with(mContext).load(R.drawable.xls_icon).into(iv_icon);
        } else if (item.getFileUrl().endsWith(".png") || item.getFileUrl().endsWith(".jpg") || item.getFileUrl().endsWith(".jpeg")) {
            Glide.with(mContext).load(R.drawable.image_icon01).into(iv_icon);
        } else {
            Glide.with(mContext).load(R.drawable.file_icon01).into(iv_icon);
        }
        //下载相应的文件
     tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemChildClickListener() != null) {
                    // v is the download view itself, and the position is looked up in getData() at
                    // tap time rather than kept from bind time.
                    getOnItemChildClickListener().onItemChildClick(self, v, self.getData().indexOf(item));
                }
            }
        });
    }
}
