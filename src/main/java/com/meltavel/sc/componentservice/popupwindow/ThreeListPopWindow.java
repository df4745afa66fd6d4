/*
 * A three-column cascading picker shown in a popup below an anchor view: areas on the left, the
 * selected area's floors in the middle, and the selected floor's units on the right. Data enters
 * through setmPopupWindowData, which restores a prior selection from the beans' checked flags.
 * Each tap rewrites those checked flags on the shared beans, refills the columns to its right, and
 * builds a display path of area, floor and unit. Entry 0 of a column confirms the ids of the
 * levels above it through CallBack.confirm, with empty strings for the rest, and dismisses the
 * popup. After layout, list heights size the two divider lines, and the measured content height
 * lets taps below the content close the popup.
 */
package com.meltavel.sc.componentservice.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.componentservice.R;
import com.meltavel.sc.componentservice.adapter.PopWindowTextListAdapter;
import com.meltavel.sc.componentservice.adapter.PopWindowTowerListAdapter;
import com.meltavel.sc.componentservice.adapter.PopWindowVillageListAdapter;
import com.meltavel.sc.componentservice.view.MaxHeightRecyclerView;

import java.util.List;

public class ThreeListPopWindow {
    /**
     * Created on the first showPopupBelow call and reused by later shows.
     */
    private PopupWindow popupWindow;
    /**
     * Divider views between the columns; observeListHeights sets their heights.
     */
    private View firstLine, secondLine;
    private ViewGroup contentView;
    private Activity activity;
    private MaxHeightRecyclerView villageList;
    private MaxHeightRecyclerView towerList;
    private MaxHeightRecyclerView elementList;
    private PopWindowVillageListAdapter villageAdapter;
    private PopWindowTowerListAdapter towerAdapter;
    private PopWindowTextListAdapter textAdapter;
    /**
     * Running maximum heights for firstLine and secondLine. observeListHeights resets them to 0
     * before each measurement.
     */
    private int towerListHeight;
    private int elementListHeight;
    /**
     * Height of the content's first child, measured after layout. The touch interceptor dismisses
     * on a release below this y value. It stays 0 until a posted measurement runs.
     */
    private int popupHeight;
    /**
     * The list passed to setmPopupWindowData. The click handlers set checked flags directly on its
     * beans.
     */
    private List<ProjectsListRsp.DataBean> dataList;
    /**
     * Display path passed as fullName, for example area name, "-", floor number and floor name.
     */
    private String selectedAreaName = "";
    /**
     * Index into dataList of the current area. The area handler uses it to ignore a repeat tap,
     * and the floor and unit handlers use it to read the area id.
     */
    private int selectedAreaPosition = 0;
    /**
     * Set to -1 after an area change, meaning no floor has been tapped yet. Any floor tap,
     * including entry 0, then passes the repeat-tap check.
     */
    private int selectedFloorPosition = 0;
    private CallBack callBack;

    /**
     * Indices from the middle and right adapters' clicks are looked up in floorList and unitList,
     * so these must match the data set on those adapters.
     */
    private List<ProjectsListRsp.DataBean.FloorInfoListBean> floorList;
    private List<ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean> unitList;

    /**
     * Each id is an empty string for a level not chosen. All three are empty when area entry 0 is
     * tapped.
     */
    public interface CallBack {
        void confirm(String areaId, String floorId, String unitId, String fullName);
    }

    /**
     * Views and adapters are built at once. The PopupWindow itself waits for the first show.
     */
    public ThreeListPopWindow(Activity activity) {
        this.activity = activity;
        initViews();
    }

    /**
     * The guard makes this a no-op when the popup was never shown or is already closed, so click
     * handlers can call it freely.
     */
    public void dismissPopupWindow() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Sets the floor index directly. A later floor tap at this index is ignored, and unit taps
     * read their floor from floorList at this index.
     */
    public void setSecondClickPosition(int mSecondClickPosition) {
        this.selectedFloorPosition = mSecondClickPosition;
    }


    /**
     * Only the first checked area, and within it the first checked floor, are used. Example: areas
     * [A, B checked], B's floors [F0, F1 checked] gives selectedAreaPosition 1, B's floors in the
     * middle column and F1's units on the right. If no area is checked, only the left column
     * changes and the other two keep their old data. selectedFloorPosition is not touched here.
     */
    public void setmPopupWindowData(List<ProjectsListRsp.DataBean> mDataSource) {
        selectedAreaPosition = 0;
        this.dataList = mDataSource;
        villageAdapter.setNewData(mDataSource);
        if (mDataSource != null && mDataSource.size() > 0) {
            for (ProjectsListRsp.DataBean item : mDataSource) {
                if (item.isChecked()) {
                    // The index is kept because the click handlers read dataList by position.
                    selectedAreaPosition = mDataSource.indexOf(item);
                    floorList = item.getFloorInfoList();
                    towerAdapter.setNewData(floorList);
                    if (floorList != null) {
                        for (ProjectsListRsp.DataBean.FloorInfoListBean vitem : floorList) {
                            if (vitem.isChecked()) {
                                unitList = vitem.getFloorUnitInfoResList();
                                textAdapter.setNewData(unitList);
                                break;
                            }
                        }
                        // Set only when the checked area has a non-null floor list.
                        selectedAreaName = item.getAreaName();
                    }
                    break;
                }
            }
        }

    }

    /**
     * On API 24 and above, the height becomes the space from the anchor's visible bottom to the
     * bottom of the real display, minus the bottom bar height. Example: real height 2340, anchor
     * bottom 300 and bottom bar 130 give 1910, so the dimmed background fills everything below the
     * anchor. Older versions keep the WRAP_CONTENT height set in the constructor.
     */
    public void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            DisplayMetrics outMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
            int bottomStatusHeight = ToolsUtils.getBottomStatusHeight(activity);
            int height = outMetrics.heightPixels - visibleFrame.bottom - bottomStatusHeight;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /**
     * Layout listeners are registered after showing, so they fire on the popup's own layout pass.
     */
    public void showPopupWindow(View anchor) {
        measureAndShow(anchor);
        observeListHeights();
    }

    /**
     * The measurement is posted to run after the first child's next layout, then the popup is
     * shown without waiting for it.
     */
    public void measureAndShow(final View anchor) {
        if (null != contentView) {
            contentView.getChildAt(0).post(new Runnable() {
                @Override
                public void run() {
                    Rect visibleFrame = new Rect();
                    anchor.getGlobalVisibleRect(visibleFrame);
                    popupHeight = contentView.getChildAt(0).getHeight();
                }
            });
        }
        showPopupBelow(anchor);
    }

    public void showPopupBelow(View anchor) {
        if (null == popupWindow) {
            // The final true makes the popup focusable.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

        popupWindow.setTouchable(true);

        // Returns false so the touch still reaches the lists. Only a release below popupHeight, on
        // the dimmed area, closes the popup.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && (int) motionEvent.getY() > popupHeight) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });

        // Touches outside the window do not dismiss it. On API 24 and above, the window extends to
        // the screen bottom anyway.
        popupWindow.setOutsideTouchable(false);
        // A translucent black backdrop shows behind and below the lists.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        popupWindow.setAnimationStyle(R.style.topPopupWindow_anim_style);

        showAsDropDown(popupWindow, anchor, 0, 0);
    }

    public void initViews() {
        contentView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.three_list_popwindow, null);
        villageList = contentView.findViewById(R.id.village_list);
        towerList = contentView.findViewById(R.id.tower_list);
        elementList = contentView.findViewById(R.id.element_list);
        firstLine = contentView.findViewById(R.id.line);
        secondLine = contentView.findViewById(R.id.line2);

        villageAdapter = new PopWindowVillageListAdapter(R.layout.dialog_text_list_item);
        towerAdapter = new PopWindowTowerListAdapter(R.layout.dialog_text_list_item);
        textAdapter = new PopWindowTextListAdapter(R.layout.dialog_text_list_item);

        villageList.setLayoutManager(new LinearLayoutManager(activity));
        villageList.setAdapter(villageAdapter);
        // One decoration instance is shared by all three lists. Each count check adds it only when
        // that list has none.
        DividerItemDecoration townityDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        townityDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.common_shape_recyclerview_decoration_eff4f9_1px));
        if (villageList.getItemDecorationCount() == 0) {
            villageList.addItemDecoration(townityDecoration);
        }

        towerList.setLayoutManager(new LinearLayoutManager(activity));
        towerList.setAdapter(towerAdapter);

        if (towerList.getItemDecorationCount() == 0) {
            towerList.addItemDecoration(townityDecoration);
        }

        elementList.setLayoutManager(new LinearLayoutManager(activity));
        elementList.setAdapter(textAdapter);

        if (elementList.getItemDecorationCount() == 0) {
            elementList.addItemDecoration(townityDecoration);
        }
        // Area taps. A repeat tap on the current area does nothing. Choosing a new area checks it,
        // unchecks every other area, and clears the checked flags on all floors and units of the
        // new area only.
        villageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (selectedAreaPosition == position) {
                    return;
                }
                selectedAreaPosition = position;
                selectedFloorPosition = -1;
                for (int i = 0; i < dataList.size(); i++) {
                    if (i == position) {
                        dataList.get(i).setChecked(true);
                        List<ProjectsListRsp.DataBean.FloorInfoListBean> mResultListBeanList = dataList.get(i).getFloorInfoList();
                        if (mResultListBeanList != null) {
                            for (int j = 0; j < mResultListBeanList.size(); j++) {
                                mResultListBeanList.get(j).setChecked(false);
                                List<ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean> unitInfoResList = mResultListBeanList.get(j).getFloorUnitInfoResList();
                                if (!ArrayUtil.isEmpty(unitInfoResList)) {
                                    for (ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean unitInfoResListBean : unitInfoResList) {
                                        unitInfoResListBean.setChecked(false);
                                    }
                                }
                            }
                        }

                    } else {
                        dataList.get(i).setChecked(false);
                    }
                }
                villageAdapter.notifyDataSetChanged();
                // Area entry 0 acts as the "no area" choice. It empties both other columns,
                // confirms with empty ids and an empty name, and closes the popup. Other areas
                // keep the popup open so a floor can be picked.
                if (position == 0) {
                    selectedAreaName = "";
                    floorList = null;
                    towerAdapter.setNewData(floorList);
                    unitList = null;
                    textAdapter.setNewData(unitList);
                    //获取三个集合的高度
                    observeListHeights();
                    if (null != callBack) {
                        callBack.confirm("", "", "", selectedAreaName);
                    }
                    dismissPopupWindow();
                } else {
                    selectedAreaName = dataList.get(position).getAreaName();
                    floorList = dataList.get(position).getFloorInfoList();
                    towerAdapter.setNewData(floorList);

                    // When the floor list has entries, floor 0's units fill the unit list before
                    // any floor is tapped.
                    unitList = ArrayUtil.isEmpty(floorList) ? null : floorList.get(0).getFloorUnitInfoResList();
                    textAdapter.setNewData(unitList);
                    //获取三个集合的高度
                    observeListHeights();
                }
            }
        });

        // Floor taps. The tapped floor is checked, its siblings are unchecked, and every unit of
        // every floor in this area is unchecked. The right column then shows the tapped floor's
        // units.
        towerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (selectedFloorPosition == position) {
                    return;
                }
                selectedFloorPosition = position;
                for (int i = 0; i < floorList.size(); i++) {
                    if (i == position) {
                        floorList.get(i).setChecked(true);
                    } else {
                        floorList.get(i).setChecked(false);
                    }
                    List<ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean> unitInfoResList = floorList.get(i).getFloorUnitInfoResList();
                    if (!ArrayUtil.isEmpty(unitInfoResList)) {
                        for (ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean unitInfoResListBean : unitInfoResList) {
                            unitInfoResListBean.setChecked(false);
                        }
                    }

                }
                towerAdapter.notifyDataSetChanged();
                unitList = floorList.get(position).getFloorUnitInfoResList();
                textAdapter.setNewData(unitList);

                // Floor entry 0 confirms the area alone, with the area name as fullName, and
                // closes. Other floors keep the popup open. They store "area-floorNo+floorName",
                // for example "East-2A" for floor number "2" and name "A", to be extended by a
                // unit tap.
                if (position == 0) {

                    selectedAreaName = dataList.get(selectedAreaPosition).getAreaName();
                    if (null != callBack) {
                        callBack.confirm(dataList.get(selectedAreaPosition).getId(), "", "", selectedAreaName);
                    }
                    dismissPopupWindow();
                } else {
                    observeListHeights();
                    selectedAreaName = dataList.get(selectedAreaPosition).getAreaName().concat("-")
                            .concat(floorList.get(position).getFloorNo())
                            .concat(TextUtils.filtNullString(floorList.get(position).getFloorName()));
                }
            }
        });

        // Unit taps. Tapping the unit that is already checked returns before confirming or
        // dismissing. Otherwise only the tapped unit ends up checked.
        textAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < unitList.size(); i++) {
                    if (i == position) {
                        if (unitList.get(i).isChecked()) {
                            return;
                        }
                        unitList.get(i).setChecked(true);
                    } else {
                        unitList.get(i).setChecked(false);
                    }
                }
                textAdapter.notifyDataSetChanged();
                // Unit entry 0 takes the floor id from floorList. Before any floor is tapped, the
                // shown units belong to floor 0, so floor 0 is used.
                int floorPosition = selectedFloorPosition < 0 ? 0 : selectedFloorPosition;
                // Unit entry 0 confirms area and floor with an empty unit id, so fullName stops at
                // the floor.
                if (position == 0) {
                    //返回id
                    selectedAreaName = dataList.get(selectedAreaPosition).getAreaName().concat("-")
                            .concat(floorList.get(floorPosition).getFloorNo())
                            .concat(TextUtils.filtNullString(floorList.get(floorPosition).getFloorName()));
                    if (null != callBack) {
                        callBack.confirm(dataList.get(selectedAreaPosition).getId(), floorList.get(floorPosition).getId(), "", selectedAreaName);
                    }
                } else {
                    //返回id
                    selectedAreaName = dataList.get(selectedAreaPosition).getAreaName().concat("-")
                            .concat(floorList.get(floorPosition).getFloorNo())
                            .concat(TextUtils.filtNullString(floorList.get(floorPosition).getFloorName()))
                            .concat("-").concat(unitList.get(position).getUnitNo())
                            .concat(unitList.get(position).getUnitName());

                    if (null != callBack) {
                        callBack.confirm(dataList.get(selectedAreaPosition).getId(),
                                unitList.get(position).getFloorId(),
                                unitList.get(position).getId(),
                                selectedAreaName);
                    }
                }
                // Every confirmed unit tap closes the popup.
                dismissPopupWindow();
            }
        });
    }

    // Stretches the two divider lines to the height of the tallest neighbouring list
    private void observeListHeights() {
        // Both maxima restart at 0 so heights from an earlier content set do not linger. Each
        // listener removes itself on its first call, so each call of this method yields one
        // measurement per list. If the listeners run in registration order, with village 400,
        // tower 600 and element 200: village sets towerListHeight to 400, tower raises both maxima
        // to 600, and element leaves 600. Both lines end at 600.
        towerListHeight = 0;
        elementListHeight = 0;
        villageList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                villageList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = villageList.getHeight();
                if (towerListHeight == 0) {
                    towerListHeight = height;
                } else {
                    if (towerListHeight < height) {
                        towerListHeight = height;
                    }
                }
                ViewGroup.LayoutParams params = firstLine.getLayoutParams();
                params.height = towerListHeight;
                firstLine.setLayoutParams(params);
            }
        });

        towerList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                towerList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = towerList.getHeight();
                // If the tower listener runs before the village one, its height seeds both maxima.
                if (towerListHeight == 0) {
                    towerListHeight = height;
                    elementListHeight = height;
                } else {
                    if (towerListHeight < height) {
                        towerListHeight = height;
                    }
                    if (elementListHeight < height) {
                        elementListHeight = height;
                    }
                }
                ViewGroup.LayoutParams params = firstLine.getLayoutParams();
                params.height = towerListHeight;
                firstLine.setLayoutParams(params);
                ViewGroup.LayoutParams params1 = secondLine.getLayoutParams();
                params1.height = elementListHeight;
                secondLine.setLayoutParams(params1);
            }
        });

        elementList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                elementList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = elementList.getHeight();
                if (elementListHeight == 0) {
                    elementListHeight = height;
                } else {
                    if (elementListHeight < height) {
                        elementListHeight = height;
                    }
                }
                ViewGroup.LayoutParams params = secondLine.getLayoutParams();
                params.height = elementListHeight;
                secondLine.setLayoutParams(params);
            }
        });

        // Re-reads popupHeight after the content changes, since new list contents can change the
        // first child's height and move the tap-to-dismiss boundary.
        contentView.getChildAt(0).post(new Runnable() {
            @Override
            public void run() {
                popupHeight = contentView.getChildAt(0).getHeight();
            }
        });
    }
}
