/*
 * Shows module names as rounded text cells in a grid, each drawn blue when its bean is chosen and
 * dark otherwise. Height, margins and padding are set in code on every bind rather than in the
 * layout file.
 */
package com.meltavel.sc.inspection.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.LocalModuleBean;
import com.meltavel.sc.inspection.R;

public class GridTextListAdapter extends BaseQuickAdapter<LocalModuleBean, BaseViewHolder> {

    public GridTextListAdapter(Context context) {
        super(R.layout.inspection_text_item);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, LocalModuleBean item) {
        TextView textView = baseViewHolder.getView(R.id.text);
        View itemView = baseViewHolder.getView(R.id.item);
        textView.setText(item.getName());
        textView.setTextSize(15);
        // The cast expects the RecyclerView to use a GridLayoutManager, whose children carry
        // layout params of this type; any other layout manager makes the cast fail with
        // ClassCastException.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Margins and padding are given in dp and converted with Utildp.dp2px; for example, 5 dp
        // becomes 10 px on a screen of density 2.
        layoutParams.leftMargin = Utildp.dp2px(mContext,5);
        layoutParams.rightMargin = Utildp.dp2px(mContext,5);
        itemView.setLayoutParams(layoutParams);
        itemView.setPadding(0,Utildp.dp2px(mContext,1),0,Utildp.dp2px(mContext,1));//设置留白
        // Both branches set background and text colour, so a recycled cell always matches its own
        // bean.
        if (item.isChoose()) {
            itemView.setBackgroundResource(R.drawable.inspection_shape_blue_round);
            textView.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
        } else {
            itemView.setBackgroundResource(R.drawable.inspection_shape_black_round);
            textView.setTextColor(mContext.getResources().getColor(R.color.common_color_33));
        }
    }

}
