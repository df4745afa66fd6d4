/*
 * RecyclerView adapter for the right-hand list of the area picker. It draws each ChildBean either
 * as a section heading or as a selectable position with its implementation state.
 */
package com.meltavel.sc.ui.travelrecord;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.R;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.FaceLocalReginBean;

public class FaceSelectChildAdapter extends BaseQuickAdapter<FaceLocalReginBean.ChildBean, BaseViewHolder> {

    public Context context;

    public FaceSelectChildAdapter(Context context) {
        super(R.layout.face_select_child_item);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, FaceLocalReginBean.ChildBean item) {
        TextView title = helper.getView(R.id.title);
        TextView name = helper.getView(R.id.name);
        TextView type = helper.getView(R.id.type);
        View childView = helper.getView(R.id.child_view);

        // A bean with a non-empty title is a heading row: only the title shows and the item body
        // is hidden, while all other beans show their name and state.
        if (TextUtils.isEmpty(item.getTitle())) {
            childView.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
            name.setText(item.getName());
            // A getEffect value of "YES" is shown as implemented in the online color; any other
            // value is shown as not implemented in red.
            if (item.getEffect().equals("YES")) {
                type.setText("已实施");
                type.setTextColor(context.getResources().getColor(R.color.common_door_online_color));
            } else {
                type.setText("未实施");
                type.setTextColor(context.getResources().getColor(R.color.common_color_assist_red));
            }
        } else {
            childView.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            title.setText(item.getTitle());
        }

    }
}
