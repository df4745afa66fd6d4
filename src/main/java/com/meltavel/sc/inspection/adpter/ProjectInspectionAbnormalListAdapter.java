/*
 * Binds each abnormal inspection record to one row: position name, item name, location-type label,
 * task-type icon and name, inspector, completion time and address. Tapping the call icon passes
 * the record's user phone to viewClickListener. The claimList set is held by the adapter and
 * exposed through clearClaimList and getClaimList, but convert never reads or writes it, so its
 * contents are managed entirely by callers.
 */
package com.meltavel.sc.inspection.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskUnnormalListRsp;
import com.meltavel.sc.inspection.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ProjectInspectionAbnormalListAdapter extends BaseQuickAdapter<PatrolTaskUnnormalListRsp.ListData, BaseViewHolder> {
    /**
     * Being a HashSet, the set ignores duplicate entries and keeps no order. The field is public
     * and the getter returns this same instance, so callers change it directly.
     */
    public HashSet<String> claimList = new HashSet<>();

    public ProjectInspectionAbnormalListAdapter() {
        super(R.layout.inspection_project__abnormal_list_item);
    }

    public void clearClaimList(){
        claimList.clear();
    }

    public void setOnViewClickListener(ViewClickListener listener) {
        this.viewClickListener = listener;
    }

    /**
     * Stays null until setOnViewClickListener is called; it is checked on each tap.
     */
    public ViewClickListener viewClickListener;

    @Override
    public void convert(final BaseViewHolder helper, final PatrolTaskUnnormalListRsp.ListData item) {
        final TextView titleView;//标题
        final TextView stateView;//巡检项类型
        final TextView typeNameView;//类型名称
        final TextView  smallNameView;//小类名称
        final TextView  workerView;//巡检人
        final TextView  timeView;//巡检时间
        final TextView  addressView;//地址
        final ImageView typeImageView;//大类型图片(设备)
        final ImageView call;//电话
        titleView = helper.getView(R.id.title_name);
        stateView = helper.getView(R.id.tv_state);
        typeNameView = helper.getView(R.id.tv_type_name);
        smallNameView = helper.getView(R.id.tv_small_name);
        workerView = helper.getView(R.id.worker_name);
        timeView = helper.getView(R.id.inspection_time);
        addressView = helper.getView(R.id.tv_address);
        typeImageView = helper.getView(R.id.type_img);
        call = helper.getView(R.id.call);
        // Sends a one-element list holding the phone exactly as the item returns it, with nothing
        // checked. If no listener is set, the tap does nothing.
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClickListener == null) return;
                List<String> list = new ArrayList<>();
                list.add(item.getUserPhone());
                viewClickListener.viewOnClickListener(v,list);

            }
        });

        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(titleView,item.getPositionName());
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(smallNameView,item.getName());

        // equals is called on the item's type, so a null type throws NullPointerException. A type
        // not in this chain sets no text, and the view keeps whatever it last showed.
        if (item.getPatrolTaskItemType().equals("DEVICE")){
            stateView.setText("设备");
        }else if (item.getPatrolTaskItemType().equals("EQUIPMENT_ROOM")){
            stateView.setText("设备间");
        }else if (item.getPatrolTaskItemType().equals("BUILDING")){
            stateView.setText("楼宇");
        }else if (item.getPatrolTaskItemType().equals("UNIT")){
            stateView.setText("单元");
        }else if (item.getPatrolTaskItemType().equals("PATROL_POSITION")){
            stateView.setText("位置");
        }else if (item.getPatrolTaskItemType().equals("FLOOR_LAYER")){
            stateView.setText("楼层");
        }else if (item.getPatrolTaskItemType().equals("HOUSE")){
            stateView.setText("房间");
        }
        bindTypeIcon(typeImageView,typeNameView,item.getTaskType());

        // String concatenation turns a null user name into the text "null", so the label is never
        // null when it reaches filtNull.
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(workerView,"巡检人："+item.getUserName());
        // The completion time is formatted by MyDateUtils.getFormatTime with the pattern
        // yyyy-MM-dd HH:mm.
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(timeView,"巡检时间："+MyDateUtils.getFormatTime(item.getCompleteTime(),"yyyy-MM-dd HH:mm"));
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(addressView,item.getAddress());

    }

    /**
     * 根据任务类型设置图标和名称
     * @param image    左边图标
     * @param stateView   右边文字
     * @param type    任务类型
     */
    public void bindTypeIcon(ImageView image,TextView stateView,String type){
        // The type is compared with each BeanEnumUtils constant's toString. On a match, the label
        // gets that constant's getValue and Glide loads the matching drawable into the image as a
        // bitmap. An unmatched type changes neither view, and a null type throws
        // NullPointerException.
        int valueId;
        if (type.equals(BeanEnumUtils.ENVIRONMENT.toString())){
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(stateView,BeanEnumUtils.ENVIRONMENT.getValue());
            valueId= R.drawable.environment_icon;
            Glide.with(mContext).load(valueId).asBitmap().into(image);
        }else if (type.equals(BeanEnumUtils.DEVICE.toString())){
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(stateView,BeanEnumUtils.DEVICE.getValue());
            valueId= R.drawable.equipment_icon;
            Glide.with(mContext).load(valueId).asBitmap().into(image);
        }else if (type.equals(BeanEnumUtils.CUSTOMER_SERVICE.toString())){
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(stateView,BeanEnumUtils.CUSTOMER_SERVICE.getValue());
            valueId= R.drawable.customer_service_icon;
            Glide.with(mContext).load(valueId).asBitmap().into(image);
        }else if (type.equals(BeanEnumUtils.SECURITY.toString())){
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(stateView,BeanEnumUtils.SECURITY.getValue());
            valueId= R.drawable.security_icon;
            Glide.with(mContext).load(valueId).asBitmap().into(image);
        }else if (type.equals(BeanEnumUtils.CONSTRUCTION.toString())){
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(stateView,BeanEnumUtils.CONSTRUCTION.getValue());
            valueId= R.drawable.construction_icon;
            Glide.with(mContext).load(valueId).asBitmap().into(image);
        }else if (type.equals(BeanEnumUtils.ACCEPTANCE.toString())){
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(stateView,BeanEnumUtils.ACCEPTANCE.getValue());
            valueId= R.drawable.acceptance_icon;
            Glide.with(mContext).load(valueId).asBitmap().into(image);
        }
    }

    /**
     * Returns the live set rather than a copy, so changes made by the caller show up in the
     * adapter.
     */
    public HashSet<String> getClaimList() {
        return claimList;
    }

    /**
     * Receives the tapped view and a list; in this adapter the list always holds exactly one phone
     * value.
     */
    public interface ViewClickListener {
        void viewOnClickListener(View view, List<String> userList);
    }
}
