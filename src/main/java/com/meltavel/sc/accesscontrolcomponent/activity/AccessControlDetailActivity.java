/*
 * Shows the access-control doors of one region as swipeable pages and lets the user send a remote
 * open command to a door. initView reads the region id and name from the launching intent, sets up
 * the toolbar and arrows, and then asks the presenter for the region's doors. The presenter
 * answers through showDoorTypeContent, which stores the list and calls buildDoorPages to inflate
 * one page per door. The arrow buttons and the page listener share currentPosition. Each door's
 * open button sends its serial number to the presenter, and the outcome comes back through
 * showOpen2GdoorContent or showError.
 */
package com.meltavel.sc.accesscontrolcomponent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meltavel.sc.accesscontrolcomponent.R;
import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.sc.accesscontrolcomponent.mvp.model.OpenDoor2GModelIml;
import com.meltavel.sc.accesscontrolcomponent.mvp.presenter.OpenDoor2GPresenterIml;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessControlDoorTypeBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenDoorEntity;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.smart_sdk.SmartSdk;

import java.util.ArrayList;
import java.util.List;

public class AccessControlDetailActivity extends MvpBaseActivity<OpenDoor2GPresenterIml, OpenDoor2GModelIml> implements View.OnClickListener , AccessControlContract.OpenDoor2GView{

    public ViewPager vp_door_type;
    public ImageView iv_previous_door,iv_next_door;
    /**
     * Assigned only in showDoorTypeContent, before buildDoorPages runs; the adapter's count and
     * the page listener both read it, so it must hold the same doors the pages were built from.
     */
    public List<AccessControlDoorTypeBean.ItemsBean> list_door;
    /**
     * Changed only by onPageSelected, so it stays 0 until the user first changes page.
     */
    public int currentPosition;
    public String acess_regionName;
    /**
     * Holds -1 when the intent lacks the extra; the travel-records click checks for that value.
     */
    public int acess_regionId;
    public AccessControlDetailActivity.DoorPagerAdapter accessDoorPagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.accesscontrol_activity_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A -1 default marks a missing region id rather than a real region.
        acess_regionId = getIntent().getIntExtra("AccessRegionsBean.ItemsBean.region",-1);
        acess_regionName = getIntent().getStringExtra("AccessRegionsBean.ItemsBean.Name");
        FraToolBar toolBar = findViewById(R.id.toolbar);
        toolBar.setTitle("门禁详情");
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView rightTextView = toolBar.getRightTextView();
        // The edit permission decides only whether the right-hand toolbar text is visible; its
        // click handler checks a different permission.
        if(SmartSdk.getInstance().getCommonService().checkPermission("ACS","AC/DEVICE/DETAIL","BUTTON/EDIT")){
            rightTextView.setVisibility(View.VISIBLE);
        }else{
            rightTextView.setVisibility(View.GONE);
        }
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the travel records needs the access-log permission on top of the button
                // being visible.
                if(!SmartSdk.getInstance().getCommonService().checkPermission("ACS","AC/DEVICE/ACCESS_LOG","")){
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    return;
                }
                if(acess_regionId==-1){
                    ToastUtils.showNormalShortToast("传值错误");
                    return;
                }
                Intent intent_traveleco = new Intent(AccessControlDetailActivity.this, AccessControlTravelRecordsActivity.class);
                // The region id is sent as a string, so region 12 becomes "12".
                intent_traveleco.putExtra("selectedId", ""+acess_regionId);
                intent_traveleco.putExtra("selectedName", acess_regionName);
                startActivity(intent_traveleco);
            }
        });

        vp_door_type = findViewById(R.id.vp_door_type);
        iv_previous_door = findViewById(R.id.iv_previous_door);
        iv_next_door = findViewById(R.id.iv_next_door);

        iv_previous_door.setOnClickListener(this);
        iv_next_door.setOnClickListener(this);
        // Runs last, after the pager and arrows are found, because the reply builds pages into
        // those views. A missing id is sent as "-1".
        mPresenter.getDoorType("region_id_eq",""+acess_regionId);

    }


    @Override
    public void onClick(View v) {
        // ViewPager clamps out-of-range indexes, so pressing previous on page 0 stays on page 0.
        if (v.getId() == R.id.iv_previous_door) {
            vp_door_type.setCurrentItem(currentPosition - 1);
        } else if (v.getId() == R.id.iv_next_door) {
            vp_door_type.setCurrentItem(currentPosition + 1);
        }
    }
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showDoorTypeContent(AccessControlDoorTypeBean doorTypeBean) {
        // A null or empty reply stops here with a toast and leaves any pages already shown
        // unchanged.
        if(doorTypeBean==null||Lists.isEmpty(doorTypeBean.getItems())){
            ToastUtils.showCenterToast("门数据为空");
            return;
        }
        list_door = doorTypeBean.getItems();
        buildDoorPages();
    }

    @Override
    public void showError(ApiException e) {
        ToastUtils.showCenterToast("中控开门失败");
    }

    @Override
    public void showOpen2GdoorContent(OpenDoorEntity openDoorEntity) {
        System.out.println("====kaimen===="+openDoorEntity.data);

        // data is a boolean flag that reports whether the door opened.
        if(openDoorEntity.data){
            ToastUtils.showCenterToast("中控开门成功");
        }else{
            ToastUtils.showCenterToast("中控开门失败");
        }
    }

    //构建每一页门界面
    public final void buildDoorPages(){
        final List<View> lists = new ArrayList<>();
        // Builds one page per door, in list order, so page index equals list index.
        for(int i = 0;i<list_door.size();i++){
            View viewDoor = LayoutInflater.from(this).inflate(R.layout.accesscontrol_activity_door_type,null);
            final Button bt_btn_opendoor = viewDoor.findViewById(R.id.btn_opendoor);
            // The open button appears only for a non-null model name other than "FACE"; a null
            // model name hides it.
            if(list_door.get(i).getModel_name()!=null&&!list_door.get(i).getModel_name().equals("FACE")){
                bt_btn_opendoor.setVisibility(View.VISIBLE);
                // Each listener keeps its own door's serial number, so a click opens only the door
                // on that page.
                bt_btn_opendoor.setOnClickListener(new OpenDoorClickListener(list_door.get(i).getSerial_number()));

            }else{
                bt_btn_opendoor.setVisibility(View.GONE);
            }
            TextView tvCategoryName = viewDoor.findViewById(R.id.tv_category_name);
            TextView tvAreaName = viewDoor.findViewById(R.id.tv_areaName);
            TextView tvModel = viewDoor.findViewById(R.id.tv_model);//型号
            TextView tvDeviceNo = viewDoor.findViewById(R.id.tv_deviceNo);//设备编号
            ImageView ivDoor = viewDoor.findViewById(R.id.iv_door);
            TextView tv_devices_states = viewDoor.findViewById(R.id.tv_devices_states);
            tvAreaName.setText(acess_regionName);

            //显示型号
            tvModel.setText("型号："+list_door.get(i).getModel_name());
            tvDeviceNo.setText("设备编号："+list_door.get(i).getSerial_number());
            tvCategoryName.setText(list_door.get(i).getName());

            //在线状态，显示色块
            if (list_door.get(i).getStatus().equalsIgnoreCase("OFFLINE")) {
                ivDoor.setBackgroundResource(R.drawable.accesscontrol_iv_door_unline);
                tv_devices_states.setText("离线");
                tv_devices_states.setTextColor(getResources().getColor(R.color.common_color_ED));
            } else {
                tv_devices_states.setTextColor(getResources().getColor(R.color.common_door_online_color));
                tv_devices_states.setText("在线");
                ivDoor.setBackgroundResource(R.drawable.accesscontrol_iv);
            }
            lists.add(viewDoor);
        }
        accessDoorPagerAdapter = new AccessControlDetailActivity.DoorPagerAdapter(lists);
        vp_door_type.setAdapter(accessDoorPagerAdapter);
        // The next arrow is shown only when there are two or more pages. The previous arrow is not
        // changed here, because the pager starts on page 0.
        if(!Lists.isEmpty(lists)&&lists.size()>1){
            iv_next_door.setVisibility(View.VISIBLE);
        }
        vp_door_type.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With 3 doors, position 0 hides previous and shows next, position 1 shows both,
                // and position 2 (size - 1) hides next.
                currentPosition = position;
                if (position == 0) {
                    iv_previous_door.setVisibility(View.GONE);
                } else {
                    iv_previous_door.setVisibility(View.VISIBLE);
                }
                if (position == list_door.size() - 1) {
                    iv_next_door.setVisibility(View.GONE);
                } else {
                    iv_next_door.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Holds views that are built in advance. instantiateItem attaches the stored view for a
     * position, and destroyItem detaches the same view. The view itself serves as the page key,
     * which is why isViewFromObject compares identity.
     */
    public class DoorPagerAdapter extends PagerAdapter {
        public List<View> views;

        public DoorPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            // Counts list_door rather than views. Both have the same size because buildDoorPages
            // makes exactly one view per door.
            return list_door.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return (view == o);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(views.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }
    }

    public class OpenDoorClickListener implements View.OnClickListener{
        public String serialNumber;

        public OpenDoorClickListener(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        @Override
        public void onClick(View view) {
            // Passes the serial number and the fixed "YES" argument to the presenter; the result
            // arrives asynchronously through showOpen2GdoorContent or showError.
            mPresenter.getOpen2GDoor(serialNumber,"YES");
        }
    }

}
