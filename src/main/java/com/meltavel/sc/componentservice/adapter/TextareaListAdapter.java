/*
 * Renders TestBean rows from dialog_textarea_list_item with BaseQuickAdapter. The content is
 * passed through the project's TextUtils.filtNullString helper into tv_name, the text color
 * follows the item's selected flag, and img_icon is always hidden.
 */
package com.meltavel.sc.componentservice.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.componentservice.R;

public class TextareaListAdapter extends BaseQuickAdapter<TestBean,BaseViewHolder> {
    public TextareaListAdapter() {
        super(R.layout.dialog_textarea_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, TestBean item) {
        TextView nameTxt = helper.getView(R.id.tv_name);
        TextUtils.filtNullString(nameTxt,item.getContent());
        // Both branches set a color, so a recycled row never keeps the previous item's color.
        if(item.isSelect()){
            nameTxt.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
        }else{
            nameTxt.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_66));
        }
        helper.getView(R.id.img_icon).setVisibility(View.GONE);
    }
}
