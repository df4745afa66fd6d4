/*
 * Binds LocalModuleBean items into home_text_item cells placed by a GridLayoutManager, showing
 * each item's name and styling the cell by its chosen flag. Only convert holds logic; it sets
 * size, margins, padding and colours on every bind.
 */
package com.meltavel.sc.homecomponent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.LocalModuleBean;
import com.meltavel.sc.homecomponent.R;

public class GridTextListAdapter extends BaseQuickAdapter<LocalModuleBean, BaseViewHolder> {
	public GridTextListAdapter(Context context) {
		super(R.layout.home_text_item);
	}

	@Override
	public void convert(BaseViewHolder baseViewHolder, LocalModuleBean itemText) {
		TextView textView = baseViewHolder.getView(R.id.text);
		View item = baseViewHolder.getView(R.id.item);

		textView.setText(itemText.getName());
		textView.setTextSize(15);

		// The cast requires this RecyclerView to use a GridLayoutManager; any other layout manager
		// makes this line throw ClassCastException.
		GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) item.getLayoutParams();
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		layoutParams.leftMargin = Utildp.dp2px(mContext, 5);
		layoutParams.rightMargin = Utildp.dp2px(mContext, 5);
		item.setLayoutParams(layoutParams);
		item.setPadding(0, Utildp.dp2px(mContext, 1), 0, Utildp.dp2px(mContext, 1));
		// Both branches set the background and text colour, so a recycled cell never keeps the
		// selected look of the item it showed before.
		if (itemText.isChoose()) {
			item.setBackgroundResource(R.drawable.home_shape_blue_round);
			textView.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
		} else {
			item.setBackgroundResource(R.drawable.home_shape_black_round);
			textView.setTextColor(mContext.getResources().getColor(R.color.common_color_33));
		}
	}
}
