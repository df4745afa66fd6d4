/*
 * Shows a list of plain strings, one per row, with optional styling set by the host: text size,
 * text color, gravity, row background and row height. Size, color and height treat 0 as unset, and
 * gravity and background treat -100 as unset, so those exact values are never applied.
 */
package com.meltavel.sc.inspection.adpter;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.inspection.R;

/**
 * <p>文件描述：文本动态创建组件<p>
 */
public class TextListAdapter extends BaseQuickAdapter<String , BaseViewHolder> {
    //文本大小
    public int textSize;
    //文本颜色
    public int textColor;
    //item背景颜色，-100为不设置
    public int itemBackgroundColor = -100;
    //item显示位置
    public int gravity = -100;
    //动态设置Item高度
    public int itemHeight = 0;

    public TextListAdapter(Context context) {
        super(R.layout.inspection_text_item);
    }

    public void setItemBackgroundColor(int color) {
        itemBackgroundColor = color;
    }


    /**
     * 设置字体格式
     *
     * @param textSize  字体大小
     * @param textColor 字体颜色
     * @param gravity   字体显示位置
     * @param itemHeight item高度
     */
    public void setTextStyle(int textSize, int textColor, int gravity, int itemHeight) {
        // Values are only read in convert, so rows already bound keep their old style until they
        // are rebound.
        this.textColor = textColor;
        this.textSize = textSize;
        this.gravity = gravity;
        this.itemHeight = itemHeight;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView tvName = (TextView) helper.getView(R.id.text);

        //字体大小
        if (0 != textSize) {
            // The one-argument setTextSize takes the value in scaled pixels (sp).
            tvName.setTextSize(textSize);
        }
        //字体颜色
        if (0 != textColor) {
            tvName.setTextColor(textColor);
        }

        //显示位置
        if (-100 != gravity) {
            // When the gravity has no vertical bits, CENTER_VERTICAL is added: LEFT (3) becomes 3
            // | 16 = 19, while CENTER (17) already has vertical bits and stays 17.
            tvName.setGravity((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0 ? gravity | Gravity.CENTER_VERTICAL : gravity);
        }

        //如果是 -100  则不设置；否则设置背景颜色
        if (-100 != itemBackgroundColor) {
            helper.itemView.setBackgroundColor(itemBackgroundColor);
        }

        //高度设置
        if (0 != itemHeight) {
             // The cast requires the row to sit in a RecyclerView; the height is in pixels and is
             // written back through the row's layout params.
             RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            layoutParams.height = itemHeight;
            helper.itemView.setLayoutParams(layoutParams);
        }

        //设置文本
        tvName.setText(item);

    }
}
