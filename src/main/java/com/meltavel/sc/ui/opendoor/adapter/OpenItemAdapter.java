/*
 * Binds each door region row with its name, a star icon matching isCollect, and the last open time
 * or a no-record text when none is stored. Tapping the star area flips isCollect on the item
 * itself and passes the changed item to the DoorClickCallBack, which must be set before any tap.
 */
package com.meltavel.sc.ui.opendoor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavel.sc.R;
import com.meltavel.sc.entity.DoorListEntity;
import com.meltavel.sc.ui.opendoor.DoorClickCallBack;
import com.dralavel.library.base.loadMoreRecycler.BaseViewHolder;
import com.dralavel.library.base.loadMoreRecycler.LoadMoreAdapter;

public class OpenItemAdapter extends LoadMoreAdapter<DoorListEntity> {

    public DoorClickCallBack clickCallBack;


    public OpenItemAdapter(Context context) {
        super(context, R.layout.item_open_door_list);
    }

    @Override
    public void convert(BaseViewHolder holder, DoorListEntity item, int position) {

        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView iv_star = holder.getView(R.id.iv_star);
        RelativeLayout rl_star = holder.getView(R.id.rl_star);
        TextView tv_time = holder.getView(R.id.tv_time);

        tv_name.setText(item.controlRegionName);
        if (item.isCollect) {
            iv_star.setBackgroundResource(R.mipmap.iv_collect);
        } else {
            iv_star.setBackgroundResource(R.mipmap.iv_uncollect);
        }

        if (TextUtils.isEmpty(item.previousOpenDoorTime)) {
            tv_time.setText("暂无开门记录");
        } else {
            tv_time.setText("上次开门时间：" + item.previousOpenDoorTime);
        }

        rl_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is toggled before the callback so the receiver sees the new state; the
                // icon is not redrawn here and changes only on the next bind.
                if (item.isCollect) {
                    item.setCollect(false);
                } else {
                    item.setCollect(true);
                }
                clickCallBack.onCollectClick(item);
            }
        });

    }

    public void setDoorClickCallBack(DoorClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }
}
