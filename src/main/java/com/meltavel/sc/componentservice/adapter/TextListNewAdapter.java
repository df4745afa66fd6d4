/*
 * Renders TestBean content into item_text_list rows and applies optional styling stored by
 * setTextStyle and setItemBackgroundColor. Each styling field has a sentinel meaning "keep the
 * layout's value": 0 for size, text color and height, and -100 for gravity and background.
 */
package com.meltavel.sc.componentservice.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.componentservice.R;

public class TextListNewAdapter extends BaseQuickAdapter<TestBean,BaseViewHolder> {

    public int textSize;
    public int textColor;
    public int backgroundColor=-100;
    public int gravity=-100;
    public int itemHeight=0;

    public TextListNewAdapter(Context context) {
        super(R.layout.item_text_list);
    }

    public void setItemBackgroundColor(int backgroundColor) {
        this.backgroundColor=backgroundColor;
    }

    /**
     * Size goes to TextView.setTextSize, which reads it in scaled pixels, and itemHeight is a
     * pixel row height. Passing 0 for size, color or height keeps the layout's value.
     */
    public void setTextStyle(int size, int textColor, int gravity, int itemHeight) {
        this.textColor = textColor;
        this.textSize=size;
        this.gravity=gravity;
        this.itemHeight = itemHeight;
    }

    @Override
    public void convert(BaseViewHolder helper, TestBean item) {
        TextView nameTxt = helper.getView(R.id.tv_name);
        if(textSize!=0){
            nameTxt.setTextSize(textSize);
        }
        if(textColor!=0){
            nameTxt.setTextColor(textColor);
        }
        if(gravity!=-100){
            nameTxt.setGravity(gravity);
            // A gravity with no vertical part is centered vertically. For example, Gravity.START
            // has no bits in VERTICAL_GRAVITY_MASK, so START | CENTER_VERTICAL is applied.
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                nameTxt.setGravity(gravity | Gravity.CENTER_VERTICAL);
            }
        }
        if(backgroundColor!=-100){
            helper.itemView.setBackgroundColor(backgroundColor);
        }
        if (itemHeight != 0){
            // The cast expects the row to be a direct RecyclerView child. Setting the params again
            // makes the new height take effect.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            layoutParams.height = itemHeight;
            helper.itemView.setLayoutParams(layoutParams);
        }
        nameTxt.setText(item.getContent());

    }
}
