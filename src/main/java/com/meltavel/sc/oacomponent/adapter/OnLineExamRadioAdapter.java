/*
 * Binds one answer option of an online exam question as its text plus a check image. The image
 * depends on whether the answer is selected and whether the question is single choice.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.OnLineExamDetailRsp;
import com.meltavel.sc.oacomponent.R;

public class OnLineExamRadioAdapter extends BaseQuickAdapter<OnLineExamDetailRsp.DataBean.QuestionDetailVoListBean.AnswerDetailVoListBean, BaseViewHolder> {
    public OnLineExamRadioAdapter() {
        super(R.layout.oa_item_radio);
    }

    @Override
    public void convert(final BaseViewHolder helper, final OnLineExamDetailRsp.DataBean.QuestionDetailVoListBean.AnswerDetailVoListBean bean) {
        ImageView iv_check = helper.getView(R.id.iv_check);
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(bean.getAnswerContent());
        if (bean.isChecked()){//选中
            // Single-choice answers use checked_icon and unchecked_icon, and multiple-choice
            // answers use all_checked_icon and normal_checked_icon. This lets the same adapter
            // serve both kinds of question.
            Glide.with(mContext).load(bean.isRadio() ?R.drawable.checked_icon:R.drawable.all_checked_icon).asBitmap().into(iv_check);
        }else {
            Glide.with(mContext).load(bean.isRadio() ?R.drawable.unchecked_icon:R.drawable.normal_checked_icon).asBitmap().into(iv_check);
        }
    }
}
