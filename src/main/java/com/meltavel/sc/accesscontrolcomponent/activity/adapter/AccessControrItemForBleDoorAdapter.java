/*
 * Binds entrance entries from an access-list response into rows with a type icon, name, checkbox
 * and the online state of the entry's first device. The list of entries is managed by
 * BaseQuickAdapter; the constructor supplies only the row layout. In normal mode, a tap passes the
 * first device, together with the row's animation and icon views, to a static OpenDoorClick
 * listener. A long press marks the entry checked and passes its first device to OnLongClick. In
 * multi-select mode, taps toggle the checked flag and call onSelectedClick. The adapter keeps no
 * shared selection list and never rebinds rows itself.
 */
package com.meltavel.sc.accesscontrolcomponent.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.accesscontrolcomponent.R;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AccessListRsp;

public class AccessControrItemForBleDoorAdapter extends BaseQuickAdapter<AccessListRsp.DataBean.EntranceAccessGroupsBean.EntranceAccessListBean, BaseViewHolder> {
    /**
     * Used only to resolve colour resources.
     */
    private Context context;
    /**
     * Static and set through a static method, so a single listener serves every instance of this
     * adapter and outlives any one of them.
     */
    private static OpenDoorClick openDoorClickListener;
    public  interface OpenDoorClick{
        void OpenDoorClick(AccessListRsp.DataBean.EntranceAccessGroupsBean.EntranceAccessListBean.EntranceDeviceListBean data, LottieAnimationView animationView, ImageView imageView);
    }
    private OnLongClick longClickListener;
    public AccessControrItemForBleDoorAdapter(Context context) {
        // The base class inflates this layout for each row and then calls convert.
        super(R.layout.accesscontrol_item_adapter);
        this.context = context;
    }
    public interface OnLongClick{
        void onLongClick(View view, AccessListRsp.DataBean.EntranceAccessGroupsBean.EntranceAccessListBean.EntranceDeviceListBean itemDevice);
        void onSelectedClick(View view);
    }

    public static void setOnOpenClick(OpenDoorClick click){
        openDoorClickListener = click;
    }
    public void setOnLongClick(OnLongClick listener){
        this.longClickListener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, AccessListRsp.DataBean.EntranceAccessGroupsBean.EntranceAccessListBean item) {
        // Views are looked up through BaseViewHolder on every bind rather than stored in a holder
        // class of its own.
        ImageView checkedIcon =  holder.getView(R.id.iv_checked);
        ImageView doorIcon =  holder.getView(R.id.iv_door_icon);
        TextView doorName = holder.getView(R.id.tv_doorName);
        TextView doorState = holder.getView(R.id.tv_doorState);
        TextView moreText = holder.getView(R.id.tv_item_more);
        RelativeLayout mainLayout = holder.getView(R.id.ll_main_layout);
        LottieAnimationView animationView = holder.getView( R.id.lottieAnimationView);
        LinearLayout itemContainer = holder.getView(R.id.ll_item_container);

        // UNIT and any unrecognised type both get the unit icon. getType() must not be null.
        if(item.getType().equals("COMMUNITY")){
            doorIcon.setBackgroundResource(R.drawable.accesscontrol_iv_area_door);
        }else if(item.getType().equals("PROJECT")){
            doorIcon.setBackgroundResource(R.drawable.accesscontrol_iv_project);
        }else if(item.getType().equals("FLOOR")){
            doorIcon.setBackgroundResource(R.drawable.accesscontrol_iv_floor);
        }else if(item.getType().equals("UNIT")){
            doorIcon.setBackgroundResource(R.drawable.accesscontrol_iv_unit);
        }else{
            doorIcon.setBackgroundResource(R.drawable.accesscontrol_iv_unit);
        }

        // The checkbox shows only in multi-select mode, and its image follows the checked flag.
        if(item.isCheckedIconShow()){
            checkedIcon.setVisibility(View.VISIBLE);
        }else {
            checkedIcon.setVisibility(View.GONE);
        }
        if(item.isCheked()){
            checkedIcon.setBackgroundResource(R.drawable.accesscontrol_iv_checked);
        }else {

            checkedIcon.setBackgroundResource(R.drawable.accesscontrol_iv_unchecked);
        }
        doorName.setText(item.getName());
        // With a null or empty device list, the state label is left as it was, so a recycled row
        // keeps the previous entry's text and colour.
        if( item.getEntranceDeviceList() !=null && item.getEntranceDeviceList().size()>0){
            // Only the first device decides the label, and only the exact string "Online" counts
            // as online.
            if(item.getEntranceDeviceList().get(0).getDeviceStatus().equals("Online")){
                doorState.setText("在线");
                doorState.setTextColor(context.getResources().getColor(R.color.common_door_online_color));
            }else{
                doorState.setText("离线");
                doorState.setTextColor(context.getResources().getColor(R.color.common_door_unline_color));
            }
        }

        //默认背景
        itemContainer.setBackgroundColor(context.getResources().getColor(R.color.common_color_gray_99));

        mainLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Marks the entry checked but does not rebind the row. Returning true consumes the
                // press, so the click listener does not also run.
                item.setCheked(true);
                // The first device is handed over; an entrance without devices has none to hand over.
                if(longClickListener != null && item.getEntranceDeviceList() != null && item.getEntranceDeviceList().size() > 0){
                    longClickListener.onLongClick(v, item.getEntranceDeviceList().get(0));
                }

                return true;
            }
        });
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Normal mode needs setOnOpenClick to have been called; an entrance without devices
                // has nothing to open. The animation and icon views are handed over for the open
                // animation.
                if(!item.isCheckedIconShow()){
                    // 普通模式：开门
                    if(item.getEntranceDeviceList() != null && item.getEntranceDeviceList().size() > 0){
                        openDoorClickListener.OpenDoorClick(item.getEntranceDeviceList().get(0) ,animationView , doorIcon);
                    }
                }else {
                    //多选状态
                    if(item.isCheked()){
                        // The flag flips without a rebind, so the checkbox image changes only when
                        // the row is next bound.
                        item.setCheked(false);
                    }else{
                        item.setCheked(true);
                    }
                    // Null-checked, so taps in multi-select mode still toggle the flag without a
                    // listener.
                    if(longClickListener != null){
                        longClickListener.onSelectedClick(v);
                    }
                }
            }
        });

    }

}
