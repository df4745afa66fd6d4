/*
 * Binds door and region items into rows with a type icon, name, online label and an optional
 * checkbox. Each item's checkedIconShow flag switches between two modes. In normal mode, a tap
 * checks a permission and opens the detail screen. A long press, given the visitor-keys
 * permission, marks the item checked, adds it to the static
 * AccessControlActivity.mSelectedDataList and notifies the OnLongClick listener. In multi-select
 * mode, each tap toggles the item's checked flag, keeps mSelectedDataList in step, calls
 * onSelectedClick and rebinds the row. The list given to the constructor is held by reference, so
 * flags set here are visible to whoever owns it.
 */
package com.meltavel.sc.accesscontrolcomponent.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.meltavel.sc.accesscontrolcomponent.R;
import com.meltavel.sc.accesscontrolcomponent.activity.AccessControlActivity;
import com.meltavel.sc.accesscontrolcomponent.activity.AccessControlDetailActivity;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessRegionsBean;
import com.meltavel.smart_sdk.SmartSdk;

import java.util.ArrayList;
import java.util.List;

public class AccessControrItemAdapter extends RecyclerView.Adapter<AccessControrItemAdapter.MyHolder>{
    /**
     * Replaced by the constructor argument, which may be null; getItemCount then reports 0.
     */
    private List<AccessRegionsBean.ItemsBean> items = new ArrayList<>();
    private Context context;
    public interface OpenDoorClick{
        void OpenDoorClick(AccessRegionsBean.ItemsBean data, LottieAnimationView animationView, ImageView imageView);
    }
    /**
     * Invoked without a null check on a permitted long press and on every multi-select tap, so
     * setOnLongClick must run first.
     */
    private OnLongClick longClickListener;
    public AccessControrItemAdapter(List<AccessRegionsBean.ItemsBean> items,  Context context){
        this.items = items;
        this.context = context;
    }

    public interface OnLongClick{
        void onLongClick(View view, AccessRegionsBean.ItemsBean data);
        void onSelectedClick(View view);
    }

    public static void setOnOpenClick(OpenDoorClick click){
    }
    public void setOnLongClick(OnLongClick listener){
        this.longClickListener = listener;
    }

    private View inflateView(int id){
        // With no parent passed, the layout_* attributes on the root of the inflated XML are not
        // applied.
        return LayoutInflater.from(context).inflate(id , null);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public AccessControrItemAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder = new MyHolder(inflateView(R.layout.accesscontrol_item_adapter));

        return holder;
    }

    @Override
    public void onBindViewHolder(final AccessControrItemAdapter.MyHolder holder, final int position) {
        final AccessRegionsBean.ItemsBean data = items.get(position);
        // COMMUNITY, PROJECT and FLOOR each get their own icon, and every other value falls back
        // to the unit icon. getRegion_type() is dereferenced, so it must not be null.
        if(data.getRegion_type().equals("COMMUNITY")){
            MyHolder.getDoorIcon(holder).setBackgroundResource(R.drawable.accesscontrol_iv_area_door);
        }else if(data.getRegion_type().equals("PROJECT")){
            MyHolder.getDoorIcon(holder).setBackgroundResource(R.drawable.accesscontrol_iv_project);
        }else if(data.getRegion_type().equals("FLOOR")){
            MyHolder.getDoorIcon(holder).setBackgroundResource(R.drawable.accesscontrol_iv_floor);
        }else{
            MyHolder.getDoorIcon(holder).setBackgroundResource(R.drawable.accesscontrol_iv_unit);

        }

        // Visibility follows the multi-select mode, while the drawable below follows the checked
        // flag on its own. A hidden checkbox therefore already shows the right image when the mode
        // turns on.
        if(data.isCheckedIconShow()){
            MyHolder.getCheckedIcon(holder).setVisibility(View.VISIBLE);
        }else {
            MyHolder.getCheckedIcon(holder).setVisibility(View.GONE);
        }
        if(data.isCheked()){
            MyHolder.getCheckedIcon(holder).setBackgroundResource(R.drawable.accesscontrol_iv_checked);
        }else {

            MyHolder.getCheckedIcon(holder).setBackgroundResource(R.drawable.accesscontrol_iv_unchecked);
        }
        MyHolder.getDoorName(holder).setText(data.getName());
        // Only the exact string "YES" counts as online; any other value shows the offline label.
        // getOnline() must not be null.
        if(data.getOnline().equals("YES")){
            MyHolder.getDoorState(holder).setText("在线");
            MyHolder.getDoorState(holder).setTextColor(context.getResources().getColor(R.color.common_door_online_color));
        }else{
            MyHolder.getDoorState(holder).setText("离线");
            MyHolder.getDoorState(holder).setTextColor(context.getResources().getColor(R.color.common_door_unline_color));
        }
        //默认背景
        MyHolder.getItemContainer(holder).setBackgroundColor(context.getResources().getColor(R.color.common_color_gray_99));

        MyHolder.getMainLayout(holder).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Permission checked under module "ACS" with the visitor-keys key; entering
                // selection this way needs that right.
                if(SmartSdk.getInstance().getCommonService().checkPermission("ACS", "AC/VISITOR/KEYS", "")){
                    // The row is not rebound here, so the checked image appears on the next bind.
                    data.setCheked(true);
                    // The contains check keeps the same item from being added to the shared list
                    // twice.
                    if(!AccessControlActivity.mSelectedDataList.contains(data)){
                        AccessControlActivity.mSelectedDataList.add(data);
                    }
                    longClickListener.onLongClick(v, data);
                    // Returning true consumes the press, so the click listener does not also run
                    // when the finger lifts.
                    return true;
                }else{
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    // Returning false leaves the press unconsumed, so the click listener still
                    // runs when the finger lifts.
                    return false;
                }

            }
        });
        MyHolder.getMainLayout(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Normal mode: the tap opens details, but only with the device-detail permission.
                if(!data.isCheckedIconShow()){
                    if(!SmartSdk.getInstance().getCommonService().checkPermission("ACS", "AC/DEVICE/DETAIL", "")){
                        ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                        return;
                    }
                    //普通状态
                    Intent intent = new Intent(context , AccessControlDetailActivity.class);
                    // The region id and name travel as extras under these literal keys.
                    intent.putExtra("AccessRegionsBean.ItemsBean.region",data.getRegion_id());
                    intent.putExtra("AccessRegionsBean.ItemsBean.Name",data.getName());
                    context.startActivity(intent);
                }else {
                    //多选状态
                    if(data.isCheked()){
                        //从选中的数组中移除
                        data.setCheked(false);
                        // Unchecking removes the item from the shared list, and checking adds it,
                        // so the list mirrors the checked flags of the items toggled here.
                        if(AccessControlActivity.mSelectedDataList.contains(data)){
                            AccessControlActivity.mSelectedDataList.remove(data);
                        }
                    }else{
                        //添加到mSelectedDataList中
                        data.setCheked(true);
                        if(!AccessControlActivity.mSelectedDataList.contains(data)){
                            AccessControlActivity.mSelectedDataList.add(data);
                        }
                    }
                    // The listener is told before the rebind. The position is the one captured at
                    // bind time.
                    longClickListener.onSelectedClick(v);
                    notifyItemChanged(position);// item更新
                }
            }
        });
    }

    /**
     * Finds every subview once per inflated row. The adapter reads them through the static getters
     * instead of calling findViewById on each bind.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        private ImageView  checkedIcon ,doorIcon;
        private TextView doorName , doorState , moreText;
        private RelativeLayout mainLayout;
        private LottieAnimationView animationView;
        private LinearLayout itemContainer ;
        public MyHolder(View itemView) {
            super(itemView);
            checkedIcon = ( ImageView  ) itemView.findViewById(R.id.iv_checked);
            doorIcon = (ImageView   ) itemView.findViewById(R.id.iv_door_icon);
            doorName = (TextView  ) itemView.findViewById(R.id.tv_doorName);
            doorState = (TextView  ) itemView.findViewById(R.id.tv_doorState);
            moreText = (TextView  ) itemView.findViewById(R.id.tv_item_more);
            mainLayout = ( RelativeLayout  ) itemView.findViewById(R.id.ll_main_layout);
            animationView = ( LottieAnimationView  ) itemView.findViewById( R.id.lottieAnimationView);
            itemContainer = (LinearLayout) itemView.findViewById(R.id.ll_item_container);
        }

        public static ImageView getDoorIcon(MyHolder holder) {
            return holder.doorIcon;
        }

        public static ImageView getCheckedIcon(MyHolder holder) {
            return holder.checkedIcon;
        }

        public static TextView getDoorName(MyHolder holder) {
            return holder.doorName;
        }

        public static TextView getDoorState(MyHolder holder) {
            return holder.doorState;
        }
        public static LinearLayout getItemContainer(MyHolder holder){
            return  holder.itemContainer;
        }
        public static RelativeLayout getMainLayout(MyHolder holder){
            return holder.mainLayout;
        }
    }
}
