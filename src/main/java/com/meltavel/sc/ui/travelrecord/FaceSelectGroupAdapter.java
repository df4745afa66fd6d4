/*
 * RecyclerView adapter for the left-hand group list of the area picker. It draws each
 * FaceLocalReginBean by name and styles it from its select flag, which the activity sets before
 * refreshing.
 */
package com.meltavel.sc.ui.travelrecord;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.R;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.FaceLocalReginBean;

public class FaceSelectGroupAdapter extends BaseQuickAdapter<FaceLocalReginBean, BaseViewHolder> {

    public Context context;

    public FaceSelectGroupAdapter(Context context) {
        super(R.layout.face_select_group_item);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, FaceLocalReginBean item) {

        View blueLine = helper.getView(R.id.blue_line);
        TextView title = helper.getView(R.id.title);
        View groupView = helper.getView(R.id.group_view);
        title.setText(item.getGroupName());
        // The selected group gets the blue marker, dark text and a white background. The rest lose
        // the marker and take gray text on the base background color, so one tab stands out.
        if (item.isSelect()) {
            blueLine.setVisibility(View.VISIBLE);
            title.setTextColor(context.getResources().getColor(R.color.common_color_34));
            groupView.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            blueLine.setVisibility(View.GONE);
            title.setTextColor(context.getResources().getColor(R.color.common_color_gray_66));
            groupView.setBackgroundColor(context.getResources().getColor(R.color.common_color_base_backgroud));
        }
    }
}
