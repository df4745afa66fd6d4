/*
 * Builds a two-tab picker where the user chooses a unit-level entry and then a house under it, and
 * reports the chosen house's label and id. The constructor requests the unit list, flattens its
 * units and houses into one list, and posts it through the handler, which fills the first tab.
 * Clicking a unit requests that unit's houses, and the handler posts them into the second tab.
 * tabIndex decides which adapter the shared ListView shows, how item clicks are read, where the
 * indicator slides and which tab is enabled.
 */
package com.meltavel.sc.charge.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.alibaba.fastjson.JSON;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.sc.basenetworkframe.bean.app.NewHouseBean;
import com.meltavel.sc.basenetworkframe.bean.app.NewUnitAllBean;
import com.meltavel.sc.basenetworkframe.bean.app.NewUnitBean;
import com.meltavel.sc.basenetworkframe.bean.app.UnitEntity;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.BuildingAdapter;
import com.meltavel.sc.charge.adapter.RoomAdapter;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择房间
 */
public class SelectRoomControl implements AdapterView.OnItemClickListener {
    /**
     * Called from the close icon; the control itself hides nothing.
     */
    private OnDialogCloseListener onDialogCloseListener;

    public static interface onSelectorAreaPositionListener {

        public void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition, int streetPosition);
    }

    /**
     * Copied onto every first-tab entry and used as the start of the reported label.
     */
    private String floorName;
    private String unitId;
    public static interface OnDialogCloseListener {

        public void SelectRoomDismiss();
    }

    public void setOnDialogCloseListener(OnDialogCloseListener onDialogCloseListener) {
        this.onDialogCloseListener = onDialogCloseListener;
    }

    private int textSelectedColor;
    private int textUnSelectedColor;
    private View contentView;
    private ImageView closeImageView;
    private TextView titleTextView;
    private TextView countyTextView;
    private TextView streetTextView;
    private ListView listView;
    /**
     * 0 shows the unit list and 1 the room list; onItemClick, animateIndicator and updateTabState
     * all branch on it.
     */
    private int tabIndex = 0;
    /**
     * Last clicked position per tab, or -1 when there is none; the tab click listeners scroll back
     * to it.
     */
    private int buildingIndex = -1;
    private int roomIndex = -1;
    private BuildingAdapter buildingAdapter;
    private RoomAdapter roomAdapter;
    private View indicatorView;
    private LinearLayout tabLayout;
    private Context context;
    /**
     * Holds the units and then the houses of the requested unit; each successful response replaces
     * it with a new list.
     */
    private List<NewUnitAllBean> buildingList = new ArrayList<NewUnitAllBean>();
    /**
     * Holds the houses of the unit clicked last, as received; they reach roomAdapter when the
     * handler processes message 1.
     */
    private List<NewHouseBean> roomList = new ArrayList<NewHouseBean>();
    /**
     * Backing list given to roomAdapter when it is created, and scanned by room clicks to set the
     * checked flag.
     */
    private List<NewHouseBean> rooms = new ArrayList<NewHouseBean>();
    private OnAddressSelectedListener onAddressSelectedListener;
    private final LayoutInflater inflater;

    public SelectRoomControl(Context context,String unitId,String floorName) {
        this.floorName = floorName;
        this.unitId = unitId;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The request is made before the views exist, and its result reaches the UI only through
        // the handler. Its message therefore waits in the queue until after initViews and
        // initAdapters when the constructor runs on the handler's thread.
        SmartSdk.getInstance().getCommonService().getUnitList(unitId, new ServiceCallback() {
            @Override
            public void onSuccess(String s) {
                // Every item is copied into NewUnitAllBean so both kinds share one adapter;
                // isHouse tells onItemClick whether a click ends the selection or opens the room
                // tab.
                buildingList=new ArrayList<>();
                NewUnitBean unitBeans = JSON.parseObject(s, NewUnitBean.class);
                for (UnitEntity unit : unitBeans.getUnits()) {
                    NewUnitAllBean unitAll = new NewUnitAllBean();
                    unitAll.setBuildingId(unit.getBuildingId());
                    unitAll.setFloors(unit.getFloors());
                    unitAll.setId(unit.getId());
                    unitAll.setName(unit.getName());
                    unitAll.setNumber(unit.getNumber());
                    unitAll.setFloorName(floorName);
                    unitAll.setHouse(false);
                    buildingList.add(unitAll);
                }
                for (NewHouseBean house : unitBeans.getHouses()) {
                    NewUnitAllBean houseAll = new NewUnitAllBean();
                    houseAll.setBuildingId(house.getBuildingId());
                    houseAll.setId(house.getId());
                    houseAll.setBuiltupArea(house.getBuiltupArea());
                    houseAll.setDecorateState(house.getDecorateState());
                    houseAll.setName(house.getName());
                    houseAll.setNumber(house.getNumber());
                    houseAll.setFloorId(house.getFloorId());
                    houseAll.setMoveinState(house.getMoveinState());
                    houseAll.setDwellingareaArea(house.getDwellingareaArea());
                    houseAll.setHouseState(house.getHouseState());
                    houseAll.setProjectId(house.getProjectId());
                    houseAll.setUnitId(house.getUnitId());
                    houseAll.setHouse(true);
                    houseAll.setFloorName(floorName);
                    buildingList.add(houseAll);
                }
                // Message 0 carries the list, but the handler reads the field itself.
                handler.sendMessage(Message.obtain(handler, 0, buildingList));
            }

            // A failed or invalid response posts nothing, so the tabs keep their current state.
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onInvalid() {

            }
        });
        initViews();
        initAdapters();
    }

    /**
     * Takes a color resource id, not a color value.
     */
    public void setBackgroundColor(int color) {
        tabLayout.setBackgroundColor(context.getResources().getColor(color));
    }

    /**
     * The string goes through Color.parseColor, for example "#FF0000".
     */
    public void setIndicatorBackgroundColor(String color) {
        indicatorView.setBackgroundColor(Color.parseColor(color));
    }

    public void setIndicatorBackgroundColor(int color) {
        indicatorView.setBackgroundColor(context.getResources().getColor(color));
    }

    public void setTextSelectedColor(int tabSelectedColor) {
        this.textSelectedColor = tabSelectedColor;
    }

    public void setTextUnSelectedColor(int tabUnSelectedColor) {
        this.textUnSelectedColor = tabUnSelectedColor;
    }

    /**
     * Only the two tab labels change; the title keeps its size.
     */
    public void setTextSize(float size) {
        countyTextView.setTextSize(size);
        streetTextView.setTextSize(size);
    }

    public View getView() {
        return contentView;
    }

    private void initViews() {
        // Inflated without a parent, so the root's layout params are applied by whatever hosts
        // getView().
        contentView = inflater.inflate(R.layout.charge_address_selector, null);
        titleTextView = (TextView) contentView.findViewById(R.id.name_tv);
        titleTextView.setText("选择房间");
        closeImageView = (ImageView) contentView.findViewById(R.id.iv_close);
        listView = (ListView) contentView.findViewById(R.id.listView);
        indicatorView = (View) contentView.findViewById(R.id.indicator);
        tabLayout = (LinearLayout) contentView.findViewById(R.id.layout_tab);
        countyTextView = (TextView) contentView.findViewById(R.id.textViewCounty);
        streetTextView = (TextView) contentView.findViewById(R.id.textViewStreet);
        // countyTextView is the unit tab and streetTextView the room tab.
        countyTextView.setOnClickListener(new BuildingTabClickListener());
        streetTextView.setOnClickListener(new RoomTabClickListener());
        listView.setOnItemClickListener(this);
        closeImageView.setOnClickListener(new CloseClickListener());
        // Places the indicator under the unit tab once the first layout pass has run.
        animateIndicator();
    }

    private void initAdapters() {
        // Starts over buildingList's initial empty list; later responses are pushed in through
        // updateData.
        buildingAdapter = new BuildingAdapter(buildingList);
    }

    /**
     * Built with only a callback, so it runs on the Looper of the thread that constructs the
     * control. Message 0 shows the unit list and message 1 the room list.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    buildingAdapter.updateData(buildingList);
                    buildingAdapter.notifyDataSetChanged();
                    // The tab switches only when there is something to show; an empty list keeps
                    // the current adapter and tab.
                    if (Lists.notEmpty(buildingList)) {
                        listView.setAdapter(buildingAdapter);
                        tabIndex = 0;
                    }
                    break;
                case 1:
                    roomAdapter.updateData(roomList);
                    roomAdapter.notifyDataSetChanged();
                    if (Lists.notEmpty(roomList)) {
                        listView.setAdapter(roomAdapter);
                        tabIndex = 1;
                    }
                    break;
            }
            // Runs for both messages so tab visibility follows the lists just loaded.
            updateTabState();
            animateIndicator();
            return true;
        }
    });


    private void animateIndicator() {
        // Posted so that getX and getMeasuredWidth read values after layout.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                switch (tabIndex) {
                    case 0:
                        createIndicatorAnimator(countyTextView).start();
                        break;
                    case 1:
                        createIndicatorAnimator(streetTextView).start();
                        break;
                }
            }
        });
    }

    /**
     * 创建动画
     */
    private AnimatorSet createIndicatorAnimator(final TextView animatedTextView) {
        // Moves the indicator from its current X to the tab's X while its width changes to the
        // tab's measured width. For example, it goes from x 0 and width 120 to x 120 and width 90.
        ObjectAnimator transAnimator = ObjectAnimator.ofFloat(indicatorView, "X", indicatorView.getX(), animatedTextView.getX());
        ViewGroup.LayoutParams params = indicatorView.getLayoutParams();
        ValueAnimator widthAnimator = ValueAnimator.ofInt(params.width, animatedTextView.getMeasuredWidth());
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Width is not an animatable property, so each frame writes it into the layout
                // params and reapplies them, which triggers a relayout.
                params.width = (int) animation.getAnimatedValue();
                indicatorView.setLayoutParams(params);
            }
        });
        AnimatorSet animator = new AnimatorSet();
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.playTogether(transAnimator, widthAnimator);
        return animator;
    }


    /**
     * Reopens the unit list and scrolls to the unit chosen before.
     */
    class BuildingTabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            tabIndex = 0;
            listView.setAdapter(buildingAdapter);
            if (buildingIndex != -1) {
                listView.setSelection(buildingIndex);
            }
            updateTabState();
            animateIndicator();
        }
    }

    /**
     * Reopens the room list with whatever roomAdapter holds and scrolls to the room chosen before.
     */
    class RoomTabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            tabIndex = 1;
            listView.setAdapter(roomAdapter);
            if (roomIndex != -1) {
                listView.setSelection(roomIndex);
            }
            updateTabState();
            animateIndicator();
        }
    }

    class CloseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (onDialogCloseListener != null) {
                onDialogCloseListener.SelectRoomDismiss();
            }
        }
    }

    /**
     * Last clicked position in each tab, set by onItemClick for callers to read.
     */
    public int mBuildingPosition;
    public int mRoomPosition;

    @Override
    public void onItemClick(AdapterView<?> adapterView, final View view, final int position, long id) {
        switch (tabIndex) {
            case 0:

                titleTextView.setText("选择房间");
                NewUnitAllBean unit = buildingAdapter.getItem(position);
                // A house listed directly under the unit ends the selection at once, without
                // opening the room tab.
                if (unit.isHouse()) {
                    NewHouseBean house = new NewHouseBean();
                    house.setId(unit.getId());
                    house.setFloorId(0);
                    String unitName =!TextUtils.isEmpty(unit.getName())?unit.getName():"";
                    String unitNumber =!TextUtils.isEmpty(unit.getNumber())?unit.getNumber():"";
                    // The label is the floor name, a dash, then number and name with empty parts
                    // dropped; floor "A", number "2" and a null name give "A-2".
                    notifyRoomSelected(unit.getFloorName()+"-"+unitNumber+unitName,unit.getId());
                } else {
                    // Checks only the entry whose id matches the clicked one, so the adapter
                    // highlights a single unit.
                    for (NewUnitAllBean building : buildingList) {
                        if (building.getId() == buildingList.get(position).getId()) {
                            building.setChecked(true);
                        }else {
                            building.setChecked(false);
                        }
                    }
                    mBuildingPosition=position;
                    String unitName =!TextUtils.isEmpty(unit.getName())?unit.getName():"";
                    String unitNumber =!TextUtils.isEmpty(unit.getNumber())?unit.getNumber():"";
                    // The unit tab shows the chosen unit, and the room tab shows a prompt until a
                    // room is chosen.
                    countyTextView.setText(unitNumber+unitName);
                    streetTextView.setText("请选择");
                    // The unit's label is passed on so every loaded room carries it as its unit
                    // name.
                    loadHouseList(buildingList.get(position).getId()
                            , unit.getFloorName() + "-" + unitNumber + unitName);
                    // Drops the previous unit's rooms while the new request is pending.
                    roomList=null;
                    roomAdapter.notifyDataSetChanged();
                    buildingAdapter.checked(position);
                    buildingAdapter.notifyDataSetChanged();
                    buildingIndex = position;
                    // Choosing a new unit clears the earlier room choice.
                    roomIndex = -1;
                }
                break;
            case 1:
                titleTextView.setText("选择房间");
                NewHouseBean room = roomAdapter.getItem(position);
                mRoomPosition=position;
                // Marks the clicked room in rooms by id so only one is checked.
                for (NewHouseBean house : rooms) {
                    if (house.getId() == rooms.get(position).getId()) {
                        house.setChecked(true);
                    }else {
                        house.setChecked(false);
                    }
                }
                streetTextView.setText(room.getName());
                roomIndex = position;
                String houseName =!TextUtils.isEmpty(room.getName())?room.getName():"";
                String houseNumber =!TextUtils.isEmpty(room.getNumber())?room.getNumber():"";
                // Starts with the unit label stored by getHouseListData; unit label "A-2", number
                // "101" and an empty name give "A-2-101".
                notifyRoomSelected(room.getUnitName()+"-"+houseNumber+houseName,room.getId());
                break;
        }
        // Both branches end by moving the indicator and refreshing the tab states.
        animateIndicator();
        updateTabState();
    }

    private void loadHouseList(int buildingId,String unitName) {
        getHouseListData(buildingId,unitName);
    }

    private void notifyRoomSelected(final String names, int id) {
        if (onAddressSelectedListener != null) {
            onAddressSelectedListener.onRoomsSelected(names, id);
        }
    }

    private void updateTabState() {
        // Each tab is shown only while its list has items.
        countyTextView.setVisibility(Lists.notEmpty(buildingList) ? View.VISIBLE : View.GONE);
        streetTextView.setVisibility(Lists.notEmpty(roomList) ? View.VISIBLE : View.GONE);
        // The current tab is disabled so clicking it again does nothing, while the other stays
        // clickable.
        countyTextView.setEnabled(tabIndex != 0);
        streetTextView.setEnabled(tabIndex != 1);
        // Zero means no color resource was set, so colors change only after both setters have been
        // called.
        if (textSelectedColor != 0 && textUnSelectedColor != 0) {
            updateTextColors();
        }
    }

    private void updateTextColors() {
        // The current tab takes textUnSelectedColor and the other tab takes textSelectedColor;
        // both are resolved as color resource ids.
        if (tabIndex != 0) {
            countyTextView.setTextColor(context.getResources().getColor(textSelectedColor));
        } else {
            countyTextView.setTextColor(context.getResources().getColor(textUnSelectedColor));
        }
        if (tabIndex != 1) {
            streetTextView.setTextColor(context.getResources().getColor(textSelectedColor));
        } else {
            streetTextView.setTextColor(context.getResources().getColor(textUnSelectedColor));
        }
    }

    public void setOnAddressSelectedListener(
            OnAddressSelectedListener onAddressSelectedListener) {
        this.onAddressSelectedListener = onAddressSelectedListener;
    }

    public void getSelectedArea(final String provinceName, final String cityName, final String
            countyName, final String streetName) {

    }

    public void setOnSelectorAreaPositionListener(onSelectorAreaPositionListener listener) {

    }

    /**
     * Requests the houses of the given unit id, tags each house with unitName, and posts message 1
     * so the handler loads them into roomAdapter.
     */
    public void getHouseListData(int unitId,String unitName){
        SmartSdk.getInstance().getCommonService().getHouseList(""+unitId,new ServiceCallback(){
            @Override
            public void onSuccess(String s) {
                roomList=new ArrayList<>();
                for (NewHouseBean house : JSON.parseArray(s, NewHouseBean.class)) {
                    house.setUnitName(unitName);
                    roomList.add(house);
                }
                handler.sendEmptyMessage(1);

            }
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onInvalid() {

            }
        });
        // Created right after the request is issued, so it exists before the response's message is
        // handled; each call replaces it with a new adapter over rooms.
        roomAdapter = new RoomAdapter(rooms);
    }

}
