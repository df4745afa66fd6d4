/*
 * Drives a four-level location picker (area, building, unit, room) shown as a row of tabs above
 * one shared ListView. The constructor builds the views and adapters and requests the area list.
 * Each HTTP reply reaches success(), which parses it and posts it to a Handler; the Handler fills
 * the next level's adapter and moves the list to that tab. Tapping an item in onItemClick either
 * requests the next level, or, for the leading synthetic entry added at position 0 or for any
 * room, reports the selection to OnAddressSelectedListener. The tab*, *Index and *List fields are
 * shared state that the click listeners, onItemClick, the Handler and callbackInternal all read
 * and reset.
 */
package com.meltavel.sc.ui.ticket.create.mentiondialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavel.sc.R;
import com.meltavel.sc.api.ApiUrlServer;
import com.meltavel.sc.api.HttpController;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.entity.ErrorEntity;
import com.meltavel.sc.ui.ticket.create.mentiondialog.adapter.AreaAdapter;
import com.meltavel.sc.ui.ticket.create.mentiondialog.adapter.BuildingAdapter;
import com.meltavel.sc.ui.ticket.create.mentiondialog.adapter.RoomAdapter;
import com.meltavel.sc.ui.ticket.create.mentiondialog.adapter.UnitAdapter;
import com.meltavel.sc.ui.ticket.create.mentiondialog.entity.AreaEntity;
import com.meltavel.sc.ui.ticket.create.mentiondialog.entity.BuildingEntity;
import com.meltavel.sc.ui.ticket.create.mentiondialog.entity.HouseholderEntity;
import com.meltavel.sc.ui.ticket.create.mentiondialog.entity.RoomEntity;
import com.meltavel.sc.ui.ticket.create.mentiondialog.entity.UnitEntity;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.dralavel.library.manager.GsonManager;
import com.meltavel.sc.componentservice.utils.YcLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.ex.HttpException;

/**
 * Report location selector
 */
public class ReportLocationControl implements AdapterView.OnItemClickListener,
        HttpController.HttpCallback {
    /**
     * Marks a level with no chosen item. Each *Index field holds either this value or a position
     * in that level's list.
     */
    private static final int INDEX_INVALID = -1;
    /**
     * Tab indexes run from 0 to 3 in cascade order. updateIndicator and onItemClick both switch on
     * them.
     */
    private static final int INDEX_TAB_AREA = 0;
    private static final int INDEX_TAB_BUILDING = 1;
    private static final int INDEX_TAB_UNIT = 2;
    private static final int INDEX_TAB_ROOM = 3;
    private final LayoutInflater inflater;
    private View view;
    private ListView listView;
    private View indicator;
    private LinearLayout layout_tab;
    private TextView textViewArea, textViewBuilding, textViewUnit, textVieRoom;
    private OnAddressSelectedListener listener;
    /**
     * Level whose adapter the ListView shows. The tab listeners set it, and so does the Handler
     * when it advances after a fetch. It is read to route item clicks and to choose which tab is
     * disabled.
     */
    private int tabIndex = INDEX_TAB_AREA;
    /**
     * Chosen position in each level's list, including the synthetic entry at 0. Choosing a level
     * resets every deeper index to INDEX_INVALID.
     */
    private int AreaIndex = INDEX_INVALID;
    private int BuildingIndex = INDEX_INVALID;
    private int UnitIndex = INDEX_INVALID;
    private int RoomIndex = INDEX_INVALID;
    private OnDialogCloseListener dialogCloseListener;//Close the listener
    private onSelectorAreaPositionListener selectorAreaPositionListener;//Selected region
    private TextView name_tv;//Position name
    private ImageView iv_close;//Close button
    /**
     * Both colors are used as color resource ids through getResources().getColor. Zero counts as
     * unset, and tab colors are skipped until both are non-zero.
     */
    private int selectedColor;
    private int unSelectedColor;
    private Context context;

    /**
     * Order matters here: the views must exist before the adapters are attached, and the adapters
     * must exist before the first area reply is handled.
     */
    public ReportLocationControl(Context mContext) {
        context = mContext;
        inflater = LayoutInflater.from(mContext);
        initViews();
        initAdapters();
        retrieveArea();
    }

    /**
     * The inflated layout has no parent, so getView() hands it to a host container. The four tab
     * views are wired to their own click listeners, and list taps go to onItemClick.
     */
    private void initViews() {
        view = inflater.inflate(R.layout.address_selector, null);
        name_tv = (TextView) view.findViewById(R.id.name_tv);
        // Sets the header title to a fixed literal string rather than a string resource.
        name_tv.setText("\u63d0\u62a5\u4f4d\u7f6e");
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        listView = (ListView) view.findViewById(R.id.listView);
        indicator = view.findViewById(R.id.indicator);
        layout_tab = (LinearLayout) view.findViewById(R.id.layout_tab);
        textViewArea = (TextView) view.findViewById(R.id.textViewProvince);
        textViewBuilding = (TextView) view.findViewById(R.id.textViewCity);
        textViewUnit = (TextView) view.findViewById(R.id.textViewCounty);
        textVieRoom = (TextView) view.findViewById(R.id.textViewStreet);
        textViewArea.setOnClickListener(new OnProvinceTabClickListener());
        textViewBuilding.setOnClickListener(new OnCityTabClickListener());
        textViewUnit.setOnClickListener(new onCountyTabClickListener());
        textVieRoom.setOnClickListener(new OnStreetTabClickListener());
        listView.setOnItemClickListener(this);
        iv_close.setOnClickListener(new onCloseClickListener());
        // Puts the indicator under the area tab, which is the initial tabIndex.
        updateIndicator();
    }

    /**
     * Each adapter starts with the matching empty m*List. The Handler later replaces the contents
     * through updateData when a reply arrives.
     */
    private void initAdapters() {
        mAreaAdapter = new AreaAdapter(mAreaList);
        mBuildingAdapter = new BuildingAdapter(mBuildingsList);
        mUnitAdapter = new UnitAdapter(mUnitsList);
        mRoomAdapter = new RoomAdapter(mRoomsList);
    }

    /**
     * Returns the root inflated in initViews, for the caller to place inside a dialog or
     * container.
     */
    public View getView() {
        return view;
    }

    /**
     * Selected text color
     *
     * @param color
     */
    public void setTextSelectedColor(int color) {
        // Takes a color resource id, not an ARGB value, because updateTabTextColor passes it to
        // getResources().getColor.
        this.selectedColor = color;
    }

    /**
     * Unselected text color
     *
     * @param color
     */
    public void setTextUnSelectedColor(int color) {
        this.unSelectedColor = color;
    }

    /**
     * Set the font size
     *
     * @param size
     */
    public void setTextSize(float size) {
        // Applies the same size to all four tabs, hidden or not.
        textViewArea.setTextSize(size);
        textViewBuilding.setTextSize(size);
        textViewUnit.setTextSize(size);
        textVieRoom.setTextSize(size);
    }

    /**
     * colorId is a color resource id that is resolved through the context's resources.
     */
    public void setBackgroundColor(int colorId) {
        layout_tab.setBackgroundColor(context.getResources().getColor(colorId));
    }

    public void setIndicatorBackgroundColor(int colorId) {
        indicator.setBackgroundColor(context.getResources().getColor(colorId));
    }

    /**
     * Takes a color string and parses it with Color.parseColor, which throws
     * IllegalArgumentException on an unknown format.
     */
    public void setIndicatorBackgroundColor(String color) {
        indicator.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * Posting to the view defers the animation until the view's message queue runs it. That way
     * the tab's getX and getMeasuredWidth come from a laid-out view and not from zeros before the
     * first layout.
     */
    private void updateIndicator() {
        view.post(new Runnable() {
            @Override
            public void run() {
                switch (tabIndex) {
                    case INDEX_TAB_AREA:
                        buildIndicatorAnimatorTowards(textViewArea).start();
                        break;
                    case INDEX_TAB_BUILDING:
                        buildIndicatorAnimatorTowards(textViewBuilding).start();
                        break;
                    case INDEX_TAB_UNIT:
                        buildIndicatorAnimatorTowards(textViewUnit).start();
                        break;
                    case INDEX_TAB_ROOM:
                        buildIndicatorAnimatorTowards(textVieRoom).start();
                        break;
                }
            }
        });
    }

    private AnimatorSet buildIndicatorAnimatorTowards(TextView tab) {
        // Slides the indicator from its current X to the left edge of the target tab.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(indicator, "X", indicator.getX(), tab.getX());
        final ViewGroup.LayoutParams params = indicator.getLayoutParams();
        // Animates the indicator's width to the tab's measured width at the same time. For
        // example, an indicator at x=0 and 120px wide, moving to a tab at x=240 that is 90px wide,
        // ends at x=240 and 90px wide.
        ValueAnimator animator2 = ValueAnimator.ofInt(params.width, tab.getMeasuredWidth());
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Width can only change through LayoutParams, so each frame writes the new width
                // back and re-applies the params to trigger a layout.
                params.width = (int) animation.getAnimatedValue();
                indicator.setLayoutParams(params);
            }
        });
        AnimatorSet set = new AnimatorSet();
        // A single interpolator on the set makes the move and the resize ease together.
        set.setInterpolator(new FastOutSlowInInterpolator());
        set.playTogether(animator1, animator2);
        return set;
    }

    /**
     * A tab is shown only when Lists.notEmpty reports that its level has received at least one
     * entity. Clearing a deeper *List therefore hides that tab on the next call.
     */
    private void updateTabsVisibility() {
        textViewArea.setVisibility(Lists.notEmpty(AreaList) ? View.VISIBLE : View.GONE);
        textViewBuilding.setVisibility(Lists.notEmpty(BuildingList) ? View.VISIBLE : View.GONE);
        textViewUnit.setVisibility(Lists.notEmpty(UnitList) ? View.VISIBLE : View.GONE);
        textVieRoom.setVisibility(Lists.notEmpty(RoomList) ? View.VISIBLE : View.GONE);
        // The tab for the level on screen is disabled, and every other tab stays clickable to jump
        // back or forward.
        textViewArea.setEnabled(tabIndex != INDEX_TAB_AREA);
        textViewBuilding.setEnabled(tabIndex != INDEX_TAB_BUILDING);
        textViewUnit.setEnabled(tabIndex != INDEX_TAB_UNIT);
        textVieRoom.setEnabled(tabIndex != INDEX_TAB_ROOM);
        // Skips recoloring until both setTextSelectedColor and setTextUnSelectedColor have
        // received non-zero ids.
        if (selectedColor != 0 && unSelectedColor != 0) {
            updateTabTextColor();
        }
    }

    /**
     * Each tab gets selectedColor when it is not the current tab and unSelectedColor when it is.
     */
    private void updateTabTextColor() {
        if (tabIndex != INDEX_TAB_AREA) {
            textViewArea.setTextColor(context.getResources().getColor(selectedColor));
        } else {
            textViewArea.setTextColor(context.getResources().getColor(unSelectedColor));
        }
        if (tabIndex != INDEX_TAB_BUILDING) {
            textViewBuilding.setTextColor(context.getResources().getColor(selectedColor));
        } else {
            textViewBuilding.setTextColor(context.getResources().getColor(unSelectedColor));
        }
        if (tabIndex != INDEX_TAB_UNIT) {
            textViewUnit.setTextColor(context.getResources().getColor(selectedColor));
        } else {
            textViewUnit.setTextColor(context.getResources().getColor(unSelectedColor));
        }
        if (tabIndex != INDEX_TAB_ROOM) {
            textVieRoom.setTextColor(context.getResources().getColor(selectedColor));
        } else {
            textVieRoom.setTextColor(context.getResources().getColor(unSelectedColor));
        }
    }

    /**
     * Switches the shared ListView back to the area adapter and scrolls to the area chosen before,
     * if there is one.
     */
    class OnProvinceTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            tabIndex = INDEX_TAB_AREA;
            listView.setAdapter(mAreaAdapter);
            // With no area chosen yet, the list keeps its default scroll position.
            if (AreaIndex != INDEX_INVALID) {
                listView.setSelection(AreaIndex);
            }
            updateTabsVisibility();
            updateIndicator();
        }
    }

    /**
     * Shows the building level. Its adapter holds whatever the last building reply delivered.
     */
    class OnCityTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            tabIndex = INDEX_TAB_BUILDING;
            listView.setAdapter(mBuildingAdapter);
            if (BuildingIndex != INDEX_INVALID) {
                listView.setSelection(BuildingIndex);
            }
            updateTabsVisibility();
            updateIndicator();
        }
    }

    /**
     * Shows the unit level and scrolls to the unit chosen before, if there is one.
     */
    class onCountyTabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            tabIndex = INDEX_TAB_UNIT;
            listView.setAdapter(mUnitAdapter);
            if (UnitIndex != INDEX_INVALID) {
                listView.setSelection(UnitIndex);
            }
            updateTabsVisibility();
            updateIndicator();
        }
    }

    /**
     * Shows the room level and scrolls to the room chosen before, if there is one.
     */
    class OnStreetTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            tabIndex = INDEX_TAB_ROOM;
            listView.setAdapter(mRoomAdapter);
            if (RoomIndex != INDEX_INVALID) {
                listView.setSelection(RoomIndex);
            }
            updateTabsVisibility();
            updateIndicator();
        }
    }

    /**
     * Close the listener
     */
    class onCloseClickListener implements View.OnClickListener {
        /**
         * Does nothing when no close listener is registered.
         */
        @Override
        public void onClick(View v) {
            if (dialogCloseListener != null) {
                dialogCloseListener.reportLocationDismiss();
            }
        }
    }

    /**
     * Dispatches on the current tab. At every level the tapped item's checked flag is set by
     * comparing ids. Position 0 ends the cascade and reports a partial selection at once; any
     * other position requests the next level and waits for the Handler.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AreaEntity.Regions regions;
        switch (tabIndex) {
            case INDEX_TAB_AREA:
                // The item is read from the adapter, while the checked flags are set by walking
                // mAreaList. The loop marks every entry whose region id equals the tapped one.
                AreaEntity.Regions regions1 = (AreaEntity.Regions) mAreaAdapter.getItem(position);
                mAreaPosition = position;
                for (AreaEntity.Regions areaRegions : mAreaList) {
                    if (areaRegions.getRegionId().equals(mAreaList.get(position).getRegionId())) {
                        areaRegions.setCheckedRegions(true);
                    } else {
                        areaRegions.setCheckedRegions(false);
                    }
                }
                // Position 0 is the synthetic entry with id "0" that the Handler inserts. It
                // clears every deeper level and reports the area alone, with nulls for building,
                // unit and room.
                if (position == 0) {
                    BuildingList = null;
                    UnitList = null;
                    RoomList = null;
                    mBuildingAdapter.notifyDataSetChanged();
                    mUnitAdapter.notifyDataSetChanged();
                    mRoomAdapter.notifyDataSetChanged();
                    AreaIndex = position;
                    BuildingIndex = INDEX_INVALID;
                    UnitIndex = INDEX_INVALID;
                    RoomIndex = INDEX_INVALID;
                    mAreaAdapter.checked(position);
                    mAreaAdapter.notifyDataSetChanged();
                    if (listener != null) {
                        regions = null;
                        List<AreaEntity.Regions> lastRegions = null;
                        // AreaList can hold several entities, and only the last one's region list
                        // is used to look up AreaIndex.
                        for (AreaEntity areaEntity : AreaList) {
                            lastRegions = areaEntity.getRegions();
                        }
                        if (lastRegions != null && AreaIndex != INDEX_INVALID) {
                            regions = lastRegions.get(AreaIndex);
                        }
                        listener.onAddressSelected(regions, null, null, null);
                    }
                } else {
                    // A real area: its name replaces the tab label, and the deeper tabs return to
                    // the same placeholder text before the building request is sent.
                    textViewArea.setText(regions1.getRegionName());
                    textViewBuilding.setText("\u8bf7\u9009\u62e9");
                    textViewUnit.setText("\u8bf7\u9009\u62e9");
                    textVieRoom.setText("\u8bf7\u9009\u62e9");
                    // The request is sent first and the lists are cleared right after. This works
                    // because the reply is handled later, on the Handler.
                    retrieveBuilding(regions1.getRegionId());
                    // Dropping the deeper entity lists hides their tabs in updateTabsVisibility
                    // until new replies arrive.
                    BuildingList = null;
                    UnitList = null;
                    RoomList = null;
                    mBuildingAdapter.notifyDataSetChanged();
                    mUnitAdapter.notifyDataSetChanged();
                    mRoomAdapter.notifyDataSetChanged();
                    AreaIndex = position;
                    BuildingIndex = INDEX_INVALID;
                    UnitIndex = INDEX_INVALID;
                    RoomIndex = INDEX_INVALID;
                    mAreaAdapter.checked(position);
                    mAreaAdapter.notifyDataSetChanged();
                }
                break;
            case INDEX_TAB_BUILDING:
                // Building level: the same pattern as areas, one step deeper, and the tab label
                // takes the building name in both branches.
                BuildingEntity.Buildings buildings = (BuildingEntity.Buildings) mBuildingAdapter.getItem(position);
                mBuildingPosition = position;
                textViewBuilding.setText(buildings.getBuildingName());
                for (BuildingEntity.Buildings buildings1 : mBuildingsList) {
                    if (buildings1.getBuildingId().equals(mBuildingsList.get(position).getBuildingId())) {
                        buildings1.isBuildChecked = true;
                    } else {
                        buildings1.isBuildChecked = false;
                    }
                }
                // Position 0 is the synthetic building entry. The selection is reported with the
                // region and that building, and the unit and room stay null.
                if (position == 0) {
                    UnitList = null;
                    RoomList = null;
                    mUnitAdapter.notifyDataSetChanged();
                    mRoomAdapter.notifyDataSetChanged();
                    BuildingIndex = position;
                    UnitIndex = INDEX_INVALID;
                    RoomIndex = INDEX_INVALID;
                    mBuildingAdapter.checked(position);
                    mBuildingAdapter.notifyDataSetChanged();
                    if (listener != null) {
                        regions = null;
                        List<AreaEntity.Regions> lastRegions = null;
                        for (AreaEntity areaEntity : AreaList) {
                            lastRegions = areaEntity.getRegions();
                        }
                        if (lastRegions != null && AreaIndex != INDEX_INVALID) {
                            regions = lastRegions.get(AreaIndex);
                        }
                        List<BuildingEntity.Buildings> lastBuildings = null;
                        for (BuildingEntity buildingEntity : BuildingList) {
                            lastBuildings = buildingEntity.getBuildings();
                        }
                        BuildingEntity.Buildings building = null;
                        if (lastBuildings != null && BuildingIndex != INDEX_INVALID) {
                            building = lastBuildings.get(BuildingIndex);
                        }
                        listener.onAddressSelected(regions, building, null, null);
                    }
                } else {
                    // getBuildingId is saved because the unit reply does not carry it, and the
                    // later room request needs it alongside the unit id.
                    textViewUnit.setText("\u8bf7\u9009\u62e9");
                    textVieRoom.setText("\u8bf7\u9009\u62e9");
                    getBuildingId = buildings.getBuildingId();
                    retrieveUnit("1", buildings.getBuildingId());
                    UnitList = null;
                    RoomList = null;
                    mUnitAdapter.notifyDataSetChanged();
                    mRoomAdapter.notifyDataSetChanged();
                    BuildingIndex = position;
                    UnitIndex = INDEX_INVALID;
                    RoomIndex = INDEX_INVALID;
                    mBuildingAdapter.checked(position);
                    mBuildingAdapter.notifyDataSetChanged();
                }
                break;
            case INDEX_TAB_UNIT:
                // Unit level: the tab label takes the unit name, and checked flags are set by
                // matching unit ids in mUnitsList.
                UnitEntity.Units units = (UnitEntity.Units) mUnitAdapter.getItem(position);
                mUnitPosition = position;
                textViewUnit.setText(units.getUnitName());
                for (UnitEntity.Units unitsentity : mUnitsList) {
                    if (unitsentity.getUnitId().equals(mUnitsList.get(position).getUnitId())) {
                        unitsentity.isCheckedUnits = true;
                    } else {
                        unitsentity.isCheckedUnits = false;
                    }
                }
                // The synthetic unit at position 0 reports region, building and unit, with room
                // null.
                if (position == 0) {
                    RoomList = null;
                    mRoomAdapter.notifyDataSetChanged();
                    UnitIndex = position;
                    RoomIndex = INDEX_INVALID;
                    mUnitAdapter.checked(position);
                    mUnitAdapter.notifyDataSetChanged();
                    if (listener != null) {
                        regions = null;
                        List<AreaEntity.Regions> lastRegions = null;
                        for (AreaEntity areaEntity : AreaList) {
                            lastRegions = areaEntity.getRegions();
                        }
                        if (lastRegions != null && AreaIndex != INDEX_INVALID) {
                            regions = lastRegions.get(AreaIndex);
                        }
                        List<BuildingEntity.Buildings> lastBuildings = null;
                        for (BuildingEntity buildingEntity : BuildingList) {
                            lastBuildings = buildingEntity.getBuildings();
                        }
                        BuildingEntity.Buildings building = null;
                        if (lastBuildings != null && BuildingIndex != INDEX_INVALID) {
                            building = lastBuildings.get(BuildingIndex);
                        }
                        List<UnitEntity.Units> lastUnits = null;
                        for (UnitEntity unitEntity : UnitList) {
                            lastUnits = unitEntity.getUnits();
                        }
                        UnitEntity.Units unit = null;
                        if (lastUnits != null && UnitIndex != INDEX_INVALID) {
                            unit = lastUnits.get(UnitIndex);
                        }
                        listener.onAddressSelected(regions, building, unit, null);
                    }
                } else {
                    textVieRoom.setText("\u8bf7\u9009\u62e9");
                    // The room request uses the building id saved when a real building was chosen.
                    retrieveRoom("1", getBuildingId, units.getUnitId());
                    RoomList = null;
                    mRoomAdapter.notifyDataSetChanged();
                    UnitIndex = position;
                    RoomIndex = INDEX_INVALID;
                    mUnitAdapter.checked(position);
                    mUnitAdapter.notifyDataSetChanged();
                }
                break;
            case INDEX_TAB_ROOM:
                // Room is the last level, so either branch stores RoomIndex and reports the full
                // selection through callbackInternal.
                RoomEntity.Rooms rooms = (RoomEntity.Rooms) mRoomAdapter.getItem(position);
                mRoomPosition = position;
                for (RoomEntity.Rooms rooms1 : mRoomsList) {
                    if (rooms1.getRoomId().equals(mRoomsList.get(position).getRoomId())) {
                        rooms1.setCheckedRooms(true);
                    } else {
                        rooms1.setCheckedRooms(false);
                    }
                }
                // Only a real room changes the tab label. The synthetic entry keeps the
                // placeholder text.
                if (position == 0) {
                    RoomIndex = position;
                    callbackInternal();
                } else {
                    textVieRoom.setText(rooms.getRoomName());
                    RoomIndex = position;
                    callbackInternal();
                }
                break;
        }
        // Runs after every branch. It moves the indicator and recomputes tab visibility and colors
        // for whatever tabIndex and lists are now set.
        updateIndicator();
        updateTabsVisibility();
    }

    /**
     * Holds the building id from the last real building tap, for use in retrieveRoom.
     */
    public String getBuildingId;
    /**
     * Public copies of the last tapped position per level, set in onItemClick.
     */
    public int mAreaPosition;
    public int mBuildingPosition;
    public int mUnitPosition;
    public int mRoomPosition;
    public int mHouseholderPosition;
    private AreaAdapter mAreaAdapter;
    private BuildingAdapter mBuildingAdapter;
    private UnitAdapter mUnitAdapter;
    private RoomAdapter mRoomAdapter;
    /**
     * Data shown by each adapter. The Handler reassigns each one to the latest reply's item list,
     * and onItemClick walks it to set checked flags.
     */
    List<AreaEntity.Regions> mAreaList = new ArrayList<>();
    List<BuildingEntity.Buildings> mBuildingsList = new ArrayList<>();
    List<UnitEntity.Units> mUnitsList = new ArrayList<>();
    List<RoomEntity.Rooms> mRoomsList = new ArrayList<>();
    List<HouseholderEntity> householderEntities = new ArrayList<>();

    private String AreaName;
    private static final int WHAT_AREA_PROVIDED = 0;
    private static final int WHAT_BUILDING_PROVIDED = 1;
    private static final int WHAT_UNIT_PROVIDED = 2;
    private static final int WHAT_ROOM_PROVIDED = 3;
    /**
     * Raw parsed replies per level. They are appended by the Handler, set to null by onItemClick
     * when a level above changes, and read by callbackInternal.
     */
    private List<AreaEntity> AreaList = new ArrayList<>();
    private List<BuildingEntity> BuildingList = new ArrayList<>();
    private List<UnitEntity> UnitList = new ArrayList<>();
    private List<RoomEntity> RoomList = new ArrayList<>();

    /**
     * Sends the first request, with the area id from SharedPreferenceHelper. The tag "Area" routes
     * the reply in success().
     */
    private void retrieveArea() {
        HashMap<String, String> map = new HashMap<>();
        // Concatenating with an empty string turns the stored area id into the String that the
        // query map needs.
        map.put("areaId", "" + SharedPreferenceHelper.getAreaId());
        // The first argument is the tag that HttpController hands back to success or error, so it
        // must match a case in success().
        new HttpController().doGet("Area", ApiUrlServer.getRegionListApi(), map, "component_common", this);
    }

    /**
     * Requests the buildings of one region, tagged "Building".
     */
    private void retrieveBuilding(String regionId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("areaId", "" + SharedPreferenceHelper.getAreaId());
        map.put("regionId", regionId);
        new HttpController().doGet("Building", ApiUrlServer.getBuildingListApi(), map, "component_common", this);
    }

    /**
     * Requests the units of a building, tagged "Unit". The query's area id comes from
     * SharedPreferenceHelper.
     */
    private void retrieveUnit(String areaId, String buildingId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("areaId", "" + SharedPreferenceHelper.getAreaId());
        map.put("buildingId", buildingId);
        new HttpController().doGet("Unit", ApiUrlServer.getUnitListApi(), map, "component_common", this);
    }

    /**
     * Requests the rooms of a building and unit, tagged "Room".
     */
    private void retrieveRoom(String areaId, String buildingId, String unitId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("areaId", "" + SharedPreferenceHelper.getAreaId());
        map.put("buildingId", buildingId);
        map.put("unitId", unitId);
        new HttpController().doGet("Room", ApiUrlServer.getRoomListApi(), map, "component_common", this);
    }


    /**
     * Sends only the room id, under the tag "Householder", which success() has no case for.
     */
    private void retrieveHouseholder(String areaId, String roomId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("roomId", roomId);
        new HttpController().doGet("Householder", ApiUrlServer.getHouseholderListApi(), map, "component_common", this);
    }

    @Override
    public void success(String result, String whereRequest) {
        switch (whereRequest) {
            case "Area":
                AreaEntity areaEntity = GsonManager.fromJson(result, AreaEntity.class);
                handler.sendMessage(Message.obtain(handler, WHAT_AREA_PROVIDED, areaEntity));
                break;
            case "Building":
                BuildingEntity buildingEntity = GsonManager.fromJson(result, BuildingEntity.class);
                handler.sendMessage(Message.obtain(handler, WHAT_BUILDING_PROVIDED, buildingEntity));
                break;
            case "Unit":
                UnitEntity unitEntity = GsonManager.fromJson(result, UnitEntity.class);
                handler.sendMessage(Message.obtain(handler, WHAT_UNIT_PROVIDED, unitEntity));
                break;
            case "Room":
                RoomEntity roomEntity = GsonManager.fromJson(result, RoomEntity.class);
                handler.sendMessage(Message.obtain(handler, WHAT_ROOM_PROVIDED, roomEntity));
                break;
            default:
                break;
        }
    }

    /**
     * Created with no Looper, so it binds to the looper of the thread that builds this object.
     * Messages carry the parsed entity in obj, and what selects the level.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_AREA_PROVIDED:
                    AreaEntity entity = (AreaEntity) msg.obj;
                    // Each area reply is appended, and AreaName keeps the latest reply's name.
                    AreaList.add(entity);
                    AreaName = entity.getAreaName();
                    List<AreaEntity.Regions> regions = entity.getRegions();
                    AreaEntity areaEntity = new AreaEntity();
                    // Builds the synthetic first entry with id "0" and a fixed name. onItemClick
                    // treats position 0 as the selection that stops the cascade.
                    AreaEntity.Regions areaEntity_r = areaEntity.new Regions();
                    areaEntity_r.setRegionId("0");
                    areaEntity_r.setRegionName("\u516c\u5171\u533a\u57df");
                    regions.add(0, areaEntity_r);  //Add public areas to each list
                    mAreaList.clear();
                    mAreaList = entity.getRegions();
                    mAreaAdapter.updateData(regions);
                    // Area replies always put the area adapter back on the list, but they do not
                    // change tabIndex.
                    listView.setAdapter(mAreaAdapter);
                    break;
                case WHAT_BUILDING_PROVIDED:
                    BuildingEntity buildingEntity = (BuildingEntity) msg.obj;
                    // Drops a building reply if no area is chosen or the synthetic area is chosen,
                    // so a late reply cannot reopen a level the user has closed.
                    if (AreaIndex == INDEX_INVALID || AreaIndex == 0) {
                        return true;
                    }
                    // onItemClick sets BuildingList to null when the area changes, so it is
                    // recreated before the append.
                    if (BuildingList == null) {
                        BuildingList = new ArrayList<>();
                    }
                    BuildingList.add(buildingEntity);
                    List<BuildingEntity.Buildings> buildings = buildingEntity.getBuildings();
                    BuildingEntity.Buildings buildings1 = new BuildingEntity().new Buildings();
                    buildings1.setBuildingId("0");
                    buildings1.setBuildingName("\u516c\u5171\u533a\u57df");
                    buildings.add(0, buildings1);  //Add public areas to each list
                    mBuildingsList.clear();
                    mBuildingsList = buildings;
                    mBuildingAdapter.updateData(buildings);
                    mBuildingAdapter.notifyDataSetChanged();
                    // After appending, the list is non-empty, so the view advances to the building
                    // tab automatically.
                    if (Lists.notEmpty(BuildingList)) {
                        listView.setAdapter(mBuildingAdapter);
                        tabIndex = INDEX_TAB_BUILDING;
                    }
                    break;
                case WHAT_UNIT_PROVIDED:
                    UnitEntity unitEntity = (UnitEntity) msg.obj;
                    // Ignores a unit reply unless a real building (position above 0) is chosen.
                    if (BuildingIndex == INDEX_INVALID || BuildingIndex == 0) {
                        return true;
                    }
                    if (UnitList == null) {
                        UnitList = new ArrayList<>();
                    }
                    UnitList.add(unitEntity);
                    List<UnitEntity.Units> units = unitEntity.getUnits();
                    UnitEntity.Units units1 = new UnitEntity().new Units();
                    units1.setUnitId("0");
                    units1.setUnitName("\u516c\u5171\u533a\u57df");
                    units.add(0, units1);  //Add public areas to each list
                    mUnitsList.clear();
                    mUnitsList = units;
                    mUnitAdapter.updateData(units);
                    mUnitAdapter.notifyDataSetChanged();
                    if (Lists.notEmpty(UnitList)) {
                        listView.setAdapter(mUnitAdapter);
                        tabIndex = INDEX_TAB_UNIT;
                    }
                    break;
                case WHAT_ROOM_PROVIDED:
                    RoomEntity roomsEntity = (RoomEntity) msg.obj;
                    // Ignores a room reply unless a real unit is chosen.
                    if (UnitIndex == INDEX_INVALID || UnitIndex == 0) {
                        return true;
                    }
                    if (RoomList == null) {
                        RoomList = new ArrayList<>();
                    }
                    RoomList.add(roomsEntity);
                    List<RoomEntity.Rooms> rooms = roomsEntity.getRooms();
                    RoomEntity roomEntity = new RoomEntity();
                    RoomEntity.Rooms rooms1 = roomEntity.new Rooms();
                    rooms1.setRoomId("0");
                    rooms1.setRoomName("\u516c\u5171\u533a\u57df");
                    rooms.add(0, rooms1);  //Add public areas to each list
                    mRoomsList.clear();
                    mRoomsList = rooms;
                    mRoomAdapter.updateData(rooms);
                    mRoomAdapter.notifyDataSetChanged();
                    if (Lists.notEmpty(RoomList)) {
                        listView.setAdapter(mRoomAdapter);
                        tabIndex = INDEX_TAB_ROOM;
                    }
                    break;
                default:
                    break;

            }
            // Runs for every handled message, including unknown ones, so the tabs and indicator
            // follow the new tabIndex.
            updateTabsVisibility();
            updateIndicator();
            return true;
        }
    });

    /**
     * Reports the selected area, building, unit and room to the listener
     */
    private void callbackInternal() {
        // Builds the selection from the last entity at each level and the stored index. A level
        // with no index or no entity is reported as null. Nothing happens without a listener.
        if (listener != null) {
            AreaEntity.Regions region = null;
            List<AreaEntity.Regions> regions = null;
            // Walks the whole list to keep the last entity's regions, and the room, unit and
            // building blocks below follow the same pattern.
            for (AreaEntity areaEntity : AreaList) {
                regions = areaEntity.getRegions();
            }
            if (regions != null && AreaIndex != INDEX_INVALID) {
                region = regions.get(AreaIndex);
            }

            BuildingEntity.Buildings building = null;
            List<BuildingEntity.Buildings> buildings = null;
            for (BuildingEntity buildingEntity : BuildingList) {
                buildings = buildingEntity.getBuildings();
            }
            if (buildings != null && BuildingIndex != INDEX_INVALID) {
                building = buildings.get(BuildingIndex);
            }

            UnitEntity.Units unit = null;
            List<UnitEntity.Units> units = null;
            for (UnitEntity unitEntity : UnitList) {
                units = unitEntity.getUnits();
            }
            if (units != null && UnitIndex != INDEX_INVALID) {
                unit = units.get(UnitIndex);
            }

            RoomEntity.Rooms room = null;
            List<RoomEntity.Rooms> rooms = null;
            for (RoomEntity roomEntity : RoomList) {
                rooms = roomEntity.getRooms();
            }
            if (rooms != null && RoomIndex != INDEX_INVALID) {
                room = rooms.get(RoomIndex);
            }
            // The listener receives all four levels at once, in area, building, unit, room order.
            listener.onAddressSelected(region, building, unit, room);
        }
    }


    /**
     * Notified when the close button is clicked
     */
    public interface OnDialogCloseListener {
        /**
         * Called only from the close button's click listener.
         */
        void reportLocationDismiss();
    }


    /**
     * Reports the selected positions
     */
    public interface onSelectorAreaPositionListener {
        /**
         * Carries one position per level, in cascade order.
         */
        void selectorAreaPosition(int selectorAreaPosition, int cityPosition, int countyPosition, int streetPosition);
    }

    /**
     * Needed for any result to reach the host. Every report path checks for null first.
     */
    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Registers the callback that the close button calls.
     */
    public void setOnDialogCloseListener(OnDialogCloseListener dialogCloseListener) {
        this.dialogCloseListener = dialogCloseListener;
    }

    /**
     * Stores the listener in selectorAreaPositionListener.
     */
    public void setOnSelectorAreaPositionListener(onSelectorAreaPositionListener listener) {
        this.selectorAreaPositionListener = listener;
    }

    /**
     * Takes four ids and has an empty body.
     */
    public void getSelectedArea(String areaId, String buildId, String unitsId, String roomsId) {
    }

    /**
     * Tags are the strings passed to doGet. Errors that are not HttpException, and are not tagged
     * "getSession", show nothing.
     */
    @Override
    public void error(Throwable ex, String whereRequest) {
        // "getSession" errors show their raw message. For every other error that is an
        // HttpException, its result body is parsed as an ErrorEntity.
        if (whereRequest.equals("getSession")) {
            Toast.makeText(context, ex.getMessage().toString(), Toast.LENGTH_SHORT).show();
        } else if (ex instanceof HttpException) {
            HttpException ex1 = (HttpException) ex;
            int code = ex1.getCode();
            String msg = ex1.getMessage();
            String result = ex1.getResult();
            // Logs the tag joined directly to the raw error body before parsing it.
            YcLogUtil.e(whereRequest + result);
            ErrorEntity bean = GsonManager.fromJson(result, ErrorEntity.class);
            // A body that GsonManager cannot turn into an ErrorEntity produces no toast and no
            // logout.
            if (bean != null) {
                Toast.makeText(context, bean.message,Toast.LENGTH_SHORT).show();
                // The server's message is shown first. Then two specific type codes log the user
                // out. For any other type except one excluded code, a logout happens only when the
                // entity's code field is 400.
                if (bean.type.equals("401000010")) {
                    LoginManager.getInstance().logout();
                } else if (bean.type.equals("401000021")) {
                    LoginManager.getInstance().logout();
                } else if (!bean.type.equals("400000001")) {
                    if (bean.code == 400) {
                        LoginManager.getInstance().logout();
                    }
                }
            }
        }
    }
}
