/*
 * Draws a list of TestBean as a single table column in which the item at index 0 is the header
 * cell and every other item is a body cell. When the header item is selected, the header shows a
 * sort icon picked from customType and is the only state in which it gets a click handler. A body
 * cell whose text is exactly 查看 gets the common_color_34 color and its own click handler. Both
 * kinds of click report the item's index in mData to the item-child click listener.
 */
package com.meltavel.sc.homecomponent.adapter;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.homecomponent.R;

public class BottomVerticalListAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {

    public BottomVerticalListAdapter() {
        super(R.layout.home_item_bottom_vertical_list);
    }


    @Override
    public void convert(BaseViewHolder helper, TestBean item) {

        TextView tv_title_type = helper.getView(R.id.tv_title_type);
        TextView tv_name = helper.getView(R.id.tv_name);

        LinearLayout ll_title_typ = helper.getView(R.id.ll_title_typ);

        View line = helper.getView(R.id.line);

        ImageView iv_sort = (ImageView) helper.getView(R.id.iv_sort);

        // 第一行作为表头，可排序时显示排序图标
        if (mData.indexOf(item) == 0) {
            ll_title_typ.setVisibility(VISIBLE);
            tv_title_type.setVisibility(VISIBLE);
            tv_name.setVisibility(GONE);
            line.setVisibility(GONE);

            // isSelect marks the column as sortable. When it is false the icon is hidden, but its
            // background is still chosen below.
            iv_sort.setVisibility(item.isSelect() ? VISIBLE : GONE);
            // customType "DESC" gives the down icon, "ASC" gives the up icon, and any other value,
            // null included, gives the neutral icon. Calling equals on the literal means null
            // needs no separate check.
            if ("DESC".equals(item.getCustomType())) {
                iv_sort.setBackgroundResource(R.drawable.sort_down_icon);
            } else if ("ASC".equals(item.getCustomType())) {
                iv_sort.setBackgroundResource(R.drawable.sort_up_icon);
            } else {
                iv_sort.setBackgroundResource(R.drawable.sort_no_icon);
            }

            tv_title_type.setText(item.getContent());
            if(item.isSelect()){
                ll_title_typ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getOnItemChildClickListener() != null) {
                            // The position is looked up with indexOf when the click happens, which
                            // gives 0 for the header item.
                            getOnItemChildClickListener().onItemChildClick(BottomVerticalListAdapter.this, ll_title_typ, mData.indexOf(item));
                        }
                    }
                });
            }

        } else {
            ll_title_typ.setVisibility(GONE);
            tv_title_type.setVisibility(GONE);
            tv_name.setVisibility(VISIBLE);
            line.setVisibility(VISIBLE);
            tv_name.setText(item.getContent());
            // Only the exact text 查看 becomes a clickable cell. Other cells use common_color_34
            // when isName is true and gray when it is false.
            if ("查看".equals(item.getContent())) {
                tv_name.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
                tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getOnItemChildClickListener() != null) {
                            getOnItemChildClickListener().onItemChildClick(BottomVerticalListAdapter.this, tv_name, mData.indexOf(item));
                        }
                    }
                });
            } else {
                tv_name.setTextColor(item.isName() ? mContext.getResources().getColor(R.color.common_color_34) : mContext.getResources().getColor(R.color.common_color_gray_66));
            }
        }

    }
}
