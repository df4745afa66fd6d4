/*
 * Renders one row per project with its title and a nested vertical list of door regions built by
 * OpenItemAdapter, and sends both kinds of taps from that inner list to a single DoorItemCallBack:
 * region taps as itemClick and star taps as starClick through onCollectClick. setDoorClickCallBack
 * must be called before any tap, since both paths call it directly.
 */
package com.meltavel.sc.ui.opendoor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.R;
import com.meltavel.sc.entity.DoorListEntity;
import com.meltavel.sc.entity.OpenDoorEntity;
import com.meltavel.sc.ui.opendoor.DoorClickCallBack;
import com.dralavel.library.base.loadMoreRecycler.BaseViewHolder;
import com.dralavel.library.base.loadMoreRecycler.LoadMoreAdapter;

public class OpenDoorAdapter extends LoadMoreAdapter<OpenDoorEntity.OpenDoorListEntity> implements DoorClickCallBack {

    public DoorItemCallBack itemCallBack;

    public OpenDoorAdapter(Context context) {
        super(context, R.layout.item_door);
    }

    @Override
    public void convert(BaseViewHolder holder, OpenDoorEntity.OpenDoorListEntity item, int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(item.projectName);

        // A new layout manager and inner adapter are made on every bind, so a recycled row never
        // shows the previous project's regions.
        RecyclerView recyclerView = holder.getView(R.id.door_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false));
        OpenItemAdapter adapter = new OpenItemAdapter(mContext);
        adapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The inner position indexes the same list given to setData below, so it maps
                // straight to the tapped region.
                DoorListEntity entity = item.getControlRegionList().get(position);
                itemCallBack.itemClick(v,entity);
            }
        });
        adapter.setData(item.getControlRegionList());
        adapter.setDoorClickCallBack(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public interface DoorItemCallBack{
        void itemClick(View v, DoorListEntity entity);
        void starClick(DoorListEntity entity);
    }

    public void setDoorClickCallBack(DoorItemCallBack itemCallBack){
        this.itemCallBack=itemCallBack;
    }

    @Override
    public void onCollectClick(DoorListEntity entity) {
        itemCallBack.starClick(entity);
    }
}
