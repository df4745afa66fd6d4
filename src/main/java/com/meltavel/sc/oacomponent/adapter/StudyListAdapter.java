/*
 * Lists study material rows, showing either a document title or a paper name depending on the
 * entry's index type.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.OnLineStudyPaperListRsp;
import com.meltavel.sc.oacomponent.R;

public class StudyListAdapter extends BaseQuickAdapter<OnLineStudyPaperListRsp.ListDataBean, BaseViewHolder> {
    public StudyListAdapter() {
        super(R.layout.oa_study_list_item);
    }

    @Override
    public void convert(final BaseViewHolder helper, final OnLineStudyPaperListRsp.ListDataBean bean) {
        TextView tv_content = helper.getView(R.id.tv_content);
        // Index type 0 marks a document, always drawn in the common text colour. Any other type is
        // a paper, drawn in common_color_ED when getIsRed is nonzero and in the common colour
        // otherwise.
        if (bean.getIndexType() == 0) {
            tv_content.setText(bean.getDocumentTitle());
            tv_content.setTextColor(mContext.getResources().getColor(R.color.common_color_33));
        } else {
            tv_content.setText(bean.getPaperName());
            if (bean.getIsRed() == 0) tv_content.setTextColor(mContext.getResources().getColor(R.color.common_color_33));
            else tv_content.setTextColor(mContext.getResources().getColor(R.color.common_color_ED));
        }
    }
}
