/*
 * Binds area names into list rows and reports a tap on a name to the registered OnItemClick
 * listener. convert runs with each row's entity, setting the text and a click handler that passes
 * that same AreaInfoEntity back.
 */
package com.meltavel.sc.ui.mine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meltavel.sc.R;
import com.dralavel.library.base.loadMoreRecycler.BaseViewHolder;
import com.dralavel.library.base.loadMoreRecycler.LoadMoreAdapter;
import com.dralavel.library.entity.AreaInfoEntity;

public class AreaChangeAdapter extends LoadMoreAdapter<AreaInfoEntity> {
    public OnItemClick onItemClickListener;
    /**
     * Callback that receives the tapped area; AreaChangeActivity implements it to send the switch
     * request.
     */
    public interface OnItemClick{
        void onItemClick(AreaInfoEntity areaInfoEntity);
    }

    public AreaChangeAdapter(Context context) {
        super(context, R.layout.item_area_change);
    }

    @Override
    public void convert(BaseViewHolder holder, final AreaInfoEntity areaInfoEntity, int position) {
        TextView tv_areaName = holder.getView(R.id.tv_areaName);
        tv_areaName.setText(areaInfoEntity.areaName);
        tv_areaName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so setOnItemClick must run before
                // any row is tapped.
                onItemClickListener.onItemClick(areaInfoEntity);
            }
        });
    }
    public void setOnItemClick(OnItemClick onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
