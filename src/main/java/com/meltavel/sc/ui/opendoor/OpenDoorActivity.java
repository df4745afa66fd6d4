/*
 * Screen that lists the access-control doors of one residential area, lets the user open a door
 * remotely or over Bluetooth, and keeps a per-area list of favourite doors. initViewData sends the
 * area-list request, and responseData picks the first area and requests its doors. When the door
 * list arrives, it is merged with the favourites cached in ACache under the current area id.
 * Favourites are written back under that key on pull-to-refresh, on area switch and in onDestroy.
 * Door-open results come back through onSuccess/onFailure, which restore the views of the last
 * tapped item.
 */
package com.meltavel.sc.ui.opendoor;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.internal.LinkedTreeMap;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meltavel.sc.R;
import com.meltavel.sc.api.ApiUrlServer;
import com.meltavel.sc.api.HttpController;
import com.meltavel.sc.base.NetworkActivity;
import com.meltavel.sc.baselibrary.utils.ACache;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.TenantSystemListBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.adapter.PopupWindowAdapter;
import com.meltavel.sc.entity.DevicesEntity;
import com.meltavel.sc.entity.DoorListEntity;
import com.meltavel.sc.entity.OpenDoorEntity;
import com.meltavel.sc.ui.opendoor.adapter.OpenDoorAdapter;
import com.meltavel.sc.ui.opendoor.adapter.OpenItemAdapter;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.dralavel.library.base.loadMoreRecycler.LoadMoreAdapter;
import com.dralavel.library.manager.GsonManager;
import com.dralavel.library.utils.NetWorkUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@Route(path = "/app/OpenDoorActivity")
@ContentView(R.layout.activity_open_door2)
public class OpenDoorActivity extends NetworkActivity implements XRecyclerView.LoadingListener,
OpenDoorControl.OnRemoteOpenDoorStatusListener , PopupWindowAdapter.OnBackClickListener {

    /**
     * Main door list; its header view holds the favourites list and its placeholder.
     */
    @ViewInject(R.id.door_recyclerView)
    public XRecyclerView doorRecyclerView;
    public OpenDoorAdapter doorAdapter;
    public OpenItemAdapter openItemAdapter;
    /**
     * Icon and loading views of the most recently tapped item. Each tap overwrites them, and
     * onSuccess/onFailure restore whichever item was tapped last.
     */
    public ImageView iconView;
    public LottieAnimationView loadView;
    public RelativeLayout titleLayout;
    /**
     * Performs the actual open and reports back through the listener this activity implements.
     */
    public OpenDoorControl doorControl;
    public MediaPlayer soundPlayer;
    @ViewInject(R.id.tv_back_btn)
    public LinearLayout backButton;
    @ViewInject(R.id.activity_title)
    public TextView titleView;
    @ViewInject(R.id.next)
    public ImageView nextArrow;
    @ViewInject(R.id.rl_null_door)
    public RelativeLayout nullDoorLayout;
    /**
     * Favourites of the current area, shown in the header adapter and persisted under
     * currentAreaId. It is replaced by a fresh list whenever door data is parsed.
     */
    public ArrayList<DoorListEntity> collectedDoors = new ArrayList<>();
    /**
     * Doors gathered from the door-list response; favourites with no equal entry here are pruned.
     * It is cleared only when the area changes.
     */
    public ArrayList<DoorListEntity> regionDoors = new ArrayList<>();
    public ArrayList<OpenDoorEntity.OpenDoorListEntity> openDoorList = new ArrayList<>();
    /**
     * Area entries for the title drop-down, appended when the area list arrives.
     */
    public List<PopupWindowEntity> popupItems = new ArrayList<>();
    public RecyclerView popupRecyclerView;
    public PopupWindowAdapter popupAdapter;
    /**
     * Id of the area whose doors are shown; it is also the ACache key for that area's favourites.
     */
    public String currentAreaId;
    public PopupWindow popupWindow;
    /**
     * Passed as the page size so one request returns the whole door list.
     */
    public static final int pageSize = 10000;
    public static final int pageIndex = 1;
    public TenantSystemListBean.ItemsBean accessTenantItem;
    /**
     * Time of the last accepted tap in the main list, used for a 500 ms debounce.
     */
    public long lastOpenTime = 0;

    @Override
    public void initViewData() {
        // The tenant entry stored under "ACS" supplies the open_id for the area query. Without it
        // no area request is sent and the screen stays empty.
        LinkedTreeMap<String, TenantSystemListBean.ItemsBean> map = (LinkedTreeMap) SharedPreferenceHelper.getUserTenantMapInstance();
        if (null != map){
            accessTenantItem = map.get("ACS");
        }
        HashMap<String, String> requestMap = new HashMap<>();
        // Sent as a query parameter alongside the URL's own filter and page values.
        requestMap.put("$page_size", "1000");
        String encodedUrl = "";
        // The JSON array is URL-encoded before being embedded in filter_params. UTF-8 is always
        // supported, so the catch is not expected to run, and encodedUrl would stay empty if it
        // did.
        try {
            encodedUrl = URLEncoder.encode("[\"2170\"]", "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The response returns to responseData under the code "getAreaList".
        if (null != accessTenantItem) {
            String url = "https://app.example/pro_app_api/areas?filter_name=user_open_id_eq_application_id_eq_roles_in&filter_params=" + accessTenantItem.open_id + ",EGS," + encodedUrl + "&$page=0";
            //请求获取小区列表数据
            new HttpController().doGet("getAreaList", url, requestMap, "component_egs", this);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup view and adapter exist only after the area list has arrived, so taps
                // before that are ignored.
                if (popupAdapter == null || popupRecyclerView == null) {
                    return;
                }
                // The arrow points up while the drop-down is open; the popup's onDismiss listener
                // turns it back down.
                nextArrow.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_up));
                popupAdapter.updateData(popupItems, "0");
                showPopupWindow(titleView);
            }
        });
        // Null on devices without Bluetooth. Both click handlers capture it and then skip the
        // Bluetooth path entirely.
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        doorControl = new OpenDoorControl(this);
        //获取开门音效播放器
        soundPlayer = new MediaPlayer();
        // create() returns a player ready to start; onSuccess plays it after each successful open.
        soundPlayer = MediaPlayer.create(this, R.raw.opendoorsound);
        doorControl.setOnRemoteOpenDoorStatusListener(this);
        // The header is inflated once and attached to doorAdapter below. titleLayout inside it is
        // shown only while there are no favourites.
        final View headView = View.inflate(this, R.layout.head_door, null);  // 利用头部封装到一个布局
        titleLayout = headView.findViewById(R.id.tv_title);
        final RecyclerView headRecyclerView = headView.findViewById(R.id.head_recyclerView);
        headRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        doorRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        openItemAdapter = new OpenItemAdapter(this);
        // Gives the adapter the current list; setData is called again wherever collectedDoors is
        // reassigned or changed.
        openItemAdapter.setData(collectedDoors);
        headRecyclerView.setAdapter(openItemAdapter);
        // Tapping a favourite uses the same open path as the main list but without the 500 ms
        // debounce.
        openItemAdapter.setOnRecyclerViewItemClickListener(new LoadMoreAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Kept in fields so the asynchronous result callbacks can swap the spinner back to
                // the icon.
                iconView = itemView.findViewById(R.id.iv_icon);
                loadView = itemView.findViewById(R.id.load_view);
                final DoorListEntity entity = collectedDoors.get(position);
                // Only the first device of the door is used.
                final DevicesEntity devicesEntity = Lists.notEmpty(entity.getAccessControlList()) ? entity.getAccessControlList().get(0) : null;
                if(Lists.notEmpty(entity.getAccessControlList())) {
                    // Example: network connected and the first device reports "ONLINE", so the
                    // remote open is used. If the device is "OFFLINE", or there is no network, the
                    // Bluetooth path is tried instead.
                    if (NetWorkUtils.isNetworkConnected(OpenDoorActivity.this) && devicesEntity != null && devicesEntity.onlineStatus.equals("ONLINE")) {
                        iconView.setVisibility(View.INVISIBLE);
                        loadView.setVisibility(View.VISIBLE);
                        doorControl.OpenDoor2G(devicesEntity);
                    } else if (null != bluetoothAdapter) {
                        if (bluetoothAdapter.isEnabled()) {
                            iconView.setVisibility(View.INVISIBLE);
                            loadView.setVisibility(View.VISIBLE);
                            doorControl.openNFCDoor(devicesEntity, MyDateUtils.getCurrentTime());
                        } else {
                            // Only asks the user to enable Bluetooth; nothing is opened, so the
                            // user must tap again.
                            Intent openBlue = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);  //开启蓝牙的Intent
                            startActivity(openBlue);
                        }
                    }
                }else {
                    Toast.makeText(OpenDoorActivity.this,"暂无门禁设备!",Toast.LENGTH_SHORT).show();
                }
                // The time is stamped even when nothing was sent, for example after the toast or
                // the Bluetooth prompt.
                entity.setPreviousOpenDoorTime(MyDateUtils.getCurrentTime());
            }
        });
        openItemAdapter.setDoorClickCallBack(new DoorClickCallBack() {
            @Override
            public void onCollectClick(DoorListEntity entity) {
                // Only un-starring is handled here; a removed favourite is matched through equals.
                if(!entity.isCollect()){
                    if(collectedDoors.contains(entity)){
                        collectedDoors.remove(entity);
                    }
                    // The empty-state header reappears when the last favourite is removed.
                    if(collectedDoors.size() <= 0){
                        titleLayout.setVisibility(View.VISIBLE);
                    }else {
                        titleLayout.setVisibility(View.GONE);
                    }
                    openItemAdapter.setData(collectedDoors);
                    openItemAdapter.notifyDataSetChanged();
                    // The main list is refreshed too, so its star for the same door updates.
                    doorAdapter.notifyDataSetChanged();
                }
            }
        });
        doorAdapter = new OpenDoorAdapter(this);
        doorAdapter.setHeaderView(headView);
        doorRecyclerView.setAdapter(doorAdapter);
        doorAdapter.setDoorClickCallBack(new OpenDoorAdapter.DoorItemCallBack() {
            @Override
            public void itemClick(View v, DoorListEntity doorItem) {
                // Example: taps at 1000 ms and 1300 ms, and the second is dropped. Only accepted
                // taps move lastOpenTime, so a tap at 1600 ms goes through.
                if(System.currentTimeMillis() - lastOpenTime < 500){
                    return;
                }
                lastOpenTime = System.currentTimeMillis();
                iconView = v.findViewById(R.id.iv_icon);
                loadView = v.findViewById(R.id.load_view);
                final DoorListEntity entity = doorItem;
                final DevicesEntity devicesEntity = Lists.notEmpty(entity.getAccessControlList()) ? entity.getAccessControlList().get(0) : null;
                if(Lists.notEmpty(entity.getAccessControlList())) {
                    if (NetWorkUtils.isNetworkConnected(OpenDoorActivity.this) && devicesEntity != null && devicesEntity.onlineStatus.equals("ONLINE")) {
                        iconView.setVisibility(View.INVISIBLE);
                        loadView.setVisibility(View.VISIBLE);
                        doorControl.OpenDoor2G(devicesEntity);
                    } else if (null != bluetoothAdapter) {
                        if (bluetoothAdapter.isEnabled()) {
                            iconView.setVisibility(View.INVISIBLE);
                            loadView.setVisibility(View.VISIBLE);
                            doorControl.openNFCDoor(devicesEntity, MyDateUtils.getCurrentTime());
                        } else {
                            Intent openBlue = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);  //开启蓝牙的Intent
                            startActivity(openBlue);
                        }
                    }
                }else {
                    Toast.makeText(OpenDoorActivity.this,"暂无门禁设备!",Toast.LENGTH_SHORT).show();
                }
                entity.setPreviousOpenDoorTime(MyDateUtils.getCurrentTime());
            }

            @Override
            public void starClick(DoorListEntity doorItem) {
                // The entity's collect flag decides between adding and removing. Adding performs
                // no duplicate check.
                if(doorItem.isCollect()){
                    collectedDoors.add(doorItem);
                }else {
                    if(collectedDoors.contains(doorItem)) {
                        collectedDoors.remove(doorItem);
                    }
                }
                // The header list and its placeholder are re-synced after every star toggle.
                openItemAdapter.setData(collectedDoors);
                if(collectedDoors.size() <= 0){
                    titleLayout.setVisibility(View.VISIBLE);
                }else {
                    titleLayout.setVisibility(View.GONE);
                }
                openItemAdapter.notifyDataSetChanged();
                doorAdapter.notifyDataSetChanged();
            }
        });
        // Drives onRefresh and onLoadMore from the list's pull gestures.
        doorRecyclerView.setLoadingListener(this);
    }

    @Override
    public void onViewClick(View viewClick) {
    }

    /**
     * Receives every HTTP result and dispatches on the request code given to doGet. The loading
     * dialog is dismissed first, whatever the code.
     */
    @Override
    public void responseData(String response, String requestCode) {
        System.out.println("开门列表:" + response);
        disMissLoadDialog();
        switch (requestCode) {
            case "getAreaList":
                TollCollectorsBean tollCollectorsBean = GsonManager.fromJson(response, TollCollectorsBean.class);
                // An unparsable area response leaves the popup unbuilt, so the title stays inert.
                if(tollCollectorsBean == null)
                    break;
                // Each area becomes an unselected drop-down entry keyed by its area id.
                for (int i = 0; i < tollCollectorsBean.getItems().size(); i++) {    //遍历接口数据，转换调用适配器的格式
                    TollCollectorsBean.ItemsBean areaItem = tollCollectorsBean.getItems().get(i);
                    PopupWindowEntity popupWindowEntity = new PopupWindowEntity();
                    popupWindowEntity.setId(areaItem.getAreaId());
                    popupWindowEntity.setName(areaItem.getAreaName());
                    popupWindowEntity.setBoolean(false);
                    popupItems.add(popupWindowEntity);
                }
                // The popup content is built once here and reused by every showPopupWindow call.
                popupRecyclerView = (RecyclerView) LayoutInflater.from(OpenDoorActivity.this).inflate(R.layout.app_layout_popupwindow, null);
                popupAdapter = new PopupWindowAdapter(this, popupItems);
                popupRecyclerView.setAdapter(popupAdapter);
                popupRecyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
                popupAdapter.setOnBackClickListener(this);
                // The first area is selected automatically: title, arrow, currentAreaId and then
                // its door request.
                if (tollCollectorsBean.getItems().size() > 0) {                //自动展示第一个小区的名字和其数据
                    titleView.setText(tollCollectorsBean.getItems().get(0).getAreaName());
                    nextArrow.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
                    currentAreaId = tollCollectorsBean.getItems().get(0).getAreaId();
                    getLoadingDialog().setMessage("正在加载,请稍后...");
                    loadDoors(currentAreaId + "", pageSize + "");
                }
                break;
            case "getDoorList":
                OpenDoorEntity openDoors = GsonManager.fromJson(response, OpenDoorEntity.class);
                // Stops the pull-to-refresh spinner even though there is nothing to show.
                if (openDoors == null) {
                    doorRecyclerView.refreshComplete();
                    break;
                }
                // Any exception in this block, including from the cache read or JSON parsing,
                // shows the placeholder. The finally block still fills the main list.
                try {

                    //获取本地缓存的该小区收藏列表
                    String goodsListString = ACache.get(this).getAsJSONArray(currentAreaId+"").toString();
                    // A break inside try still runs finally, so the main list is filled even when
                    // no favourites are cached.
                    if(TextUtils.isEmpty(goodsListString)){
                        titleLayout.setVisibility(View.VISIBLE);
                        break;
                    }else {
                        // This is a new list object, so the header adapter must receive it again
                        // further down.
                        collectedDoors = GsonManager.jsonToArrayList(goodsListString, DoorListEntity.class);
                        if (collectedDoors.size() <= 0){
                            titleLayout.setVisibility(View.VISIBLE);
                            break;
                        }
                        titleLayout.setVisibility(View.GONE);
                    }
                    // Each cached favourite is compared with every door of every group by
                    // controlRegionId, and matches get setCollect(true) so the main list shows
                    // their star. Example: favourite "A" and a group with doors "A" and "B" mark
                    // "A" only.
                    for (int i = 0; i < collectedDoors.size(); i++) {
                        for (int j = 0; j < openDoors.listData.size(); j++) {
                            for (int k = 0; k < openDoors.listData.get(j).getControlRegionList().size(); k++) {
                                if (collectedDoors.get(i).controlRegionId.equals(openDoors.listData.get(j).getControlRegionList().get(k).controlRegionId)) {
                                    openDoors.listData.get(j).getControlRegionList().get(k).setCollect(true);
                                }
                            }
                            // Every group's doors are added once per favourite, so regionDoors can
                            // hold repeats.
                            regionDoors.addAll(openDoors.listData.get(j).getControlRegionList());
                        }
                    }

                    // 移除已不在门禁列表中的收藏
                    for (Iterator<DoorListEntity> iterator = collectedDoors.iterator(); iterator.hasNext(); ) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while pruning favourites that no longer exist in the area.
                        if (!regionDoors.contains(iterator.next())) {
                            iterator.remove();
                        }
                    }
                    openItemAdapter.setData(collectedDoors);
                    openItemAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    titleLayout.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }finally {
                    // Runs whether or not favourites were found or an exception occurred, so the
                    // main list, spinner and empty-door layout always update.
                    doorAdapter.setData(openDoors.listData);
                    doorAdapter.notifyDataSetChanged();
                    doorRecyclerView.refreshComplete();
                    if(openDoors.listData.size() == 0){
                        nullDoorLayout.setVisibility(View.VISIBLE);
                    }else {
                        nullDoorLayout.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public void sendRequest(int requestCode) {
    }

    /**
     * Saves favourites before reloading, because the door response replaces collectedDoors from
     * the cache. An empty list is stored as an empty string.
     */
    @Override
    public void onRefresh() {       //下拉刷新：保存收藏后重新请求门禁列表
        if (collectedDoors.size() > 0){
            ACache.get(this).put(currentAreaId+"", GsonManager.toJson(collectedDoors).toString());
        }else {
            ACache.get(this).put(currentAreaId+"", "");
        }
        loadDoors(currentAreaId + "", pageSize + "");
    }

    /**
     * Whole list arrives in one request, so there is nothing to page; this only stops the
     * indicator.
     */
    @Override
    public void onLoadMore() {
        doorRecyclerView.refreshComplete();
    }

    /**
     * Called by doorControl after a successful open; it plays the sound and restores the last
     * tapped item's icon.
     */
    @Override
    public void onSuccess() {
        doorAdapter.notifyDataSetChanged();//刷新列表
        showToast("开门成功");
        //开门成功音效
        soundPlayer.start();
        iconView.setVisibility(View.VISIBLE);
        loadView.setVisibility(View.INVISIBLE);
    }

    /**
     * Same view reset as on success, with a failure toast and no sound.
     */
    @Override
    public void onFailure() {
        doorAdapter.notifyDataSetChanged();//刷新列表
        showToast("开门失败");
        iconView.setVisibility(View.VISIBLE);
        loadView.setVisibility(View.INVISIBLE);
    }

    /**
     * Always requests page 0. The response is handled in responseData under "getDoorList".
     */
    public final void loadDoors(String areaID, String pageSize) {
        HashMap<String, String> reqeustMap = new HashMap<>();
        reqeustMap.put("areaId", areaID);
        reqeustMap.put("pageIndex", "0");
        reqeustMap.put("pageSize", pageSize);
        HttpController httpController = new HttpController();
        httpController.doGet("getDoorList", ApiUrlServer.getDoorListApi(), reqeustMap, "component_egs", this);
    }

    /**
     * Called when an area is picked in the drop-down. The current favourites are saved under the
     * old id before currentAreaId changes, otherwise they would be stored under the new area's
     * key. Picking the same area only updates the title and closes the popup.
     */
    @Override
    public void onBackClick(PopupWindowEntity item) {   //切换小区：保存当前收藏并加载所选小区的门禁
        if(!currentAreaId.equals(item.getId())){
            if (collectedDoors.size() > 0){
                ACache.get(this).put(currentAreaId+"", GsonManager.toJson(collectedDoors).toString());
            }else {
                ACache.get(this).put(currentAreaId+"", "");
            }
            // Cleared so the next door response starts from the new area's cache alone.
            collectedDoors.clear();
            regionDoors.clear();
            openDoorList.clear();
            currentAreaId = item.getId();
            loadDoors(currentAreaId + "", pageSize + "");
        }
        titleView.setText(item.getName());
        popupWindow.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Persists favourites for the current area so the next visit can restore them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (collectedDoors.size() > 0){
            ACache.get(this).put(currentAreaId+"", GsonManager.toJson(collectedDoors).toString());
        }else {
            ACache.get(this).put(currentAreaId+"", "");
        }
    }

    /**
     * A new PopupWindow wraps the same popupRecyclerView on each call. Focusable is true, so a tap
     * outside dismisses it and triggers onDismiss.
     */
    public final void showPopupWindow(View view) {
        popupWindow = new PopupWindow(popupRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 允许触摸弹窗内容
        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets touches reach the popup's normal handling.
                return false;
            }
        });

        // A background drawable is needed for outside-touch dismissal to work on older Android
        // versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                nextArrow.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
            }
        });
        showAsDropDown(popupWindow, view, 0, 0);
    }

    /**
     * On API 24 and above, the popup height is set to the space below the anchor. Example: screen
     * 1920 px, anchor bottom 200 px, height 1720 px. Older versions keep WRAP_CONTENT.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xOff, int yOff) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        } else {
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
