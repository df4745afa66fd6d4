/*
 * Shows a full-width drop-down holding three linked lists: projects, the floors of the chosen
 * project, and the units of the chosen floor. setmPopupWindowData must be called before any row is
 * tapped, because the tap handlers read projectList, floorList and unitList. A tap on a project
 * refills the floor and unit lists, and a tap on a floor refills the unit list. A tap on a unit,
 * or on row 0 of any list, reports ids and a display name through CallBack.confirm and closes the
 * popup. After each layout, bindLayoutListeners stretches the two separator views to the taller of
 * their neighbouring lists, and it records the content height that the touch interceptor uses to
 * close on taps below the lists.
 */
package com.meltavel.sc.charge.dialog;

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
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.HousePopWindowTextListAdapter;
import com.meltavel.sc.charge.adapter.HousePopWindowTowerListAdapter;
import com.meltavel.sc.charge.adapter.HousePopWindowVillageListAdapter;
import com.meltavel.sc.componentservice.view.MaxHeightRecyclerView;

import java.util.List;

public class ChargeThreeListPopWindow {
    public Activity activity;
    public PopupWindow popupWindow;
    public ViewGroup contentView;

    public HousePopWindowVillageListAdapter villageAdapter;
    public HousePopWindowTowerListAdapter towerAdapter;
    public HousePopWindowTextListAdapter textAdapter;

    public MaxHeightRecyclerView towerList;
    public MaxHeightRecyclerView villageList;
    public MaxHeightRecyclerView elementList;
    public View lineView;
    public View lineView2;

    /**
     * Same list instances that villageAdapter shows, so setChecked calls on these beans change
     * what the adapters draw after a notify.
     */
    public List<ProjectsListRsp.DataBean> projectList;
    public List<ProjectsListRsp.DataBean.FloorInfoListBean> floorList;//所选项目下的楼宇列表
    public List<ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean> unitList;//所选楼宇下的单元列表

    /**
     * Index of the selected project; starts at 0 because setmPopupWindowData treats project 0 as
     * already chosen.
     */
    public int projectIndex;
    /**
     * -1 means no floor has been tapped since the project changed; the unit list then shows floor
     * 0's units.
     */
    public int floorIndex = -1;
    /**
     * Measured height in pixels of the content's first child; touches released below it close the
     * popup.
     */
    public int popupHeight;
    /**
     * Height applied to lineView, the taller of villageList and towerList from the latest layout
     * pass.
     */
    public int towerPanelHeight;
    /**
     * Height applied to lineView2, the taller of towerList and elementList from the latest layout
     * pass.
     */
    public int villagePanelHeight;
    public CallBack callBack;
    /**
     * Display path built as project area name, then "-" plus floor, then "-" plus unit, and passed
     * as the last confirm argument.
     */
    public String areaName = "";

    public ChargeThreeListPopWindow(Activity activity) {
        this.activity = activity;
        initViews();
    }

    public void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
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
     * Resets both indices, so the next floor tap is never ignored as a repeat. A null or empty
     * list clears the floor and unit adapters and leaves areaName at its previous value; otherwise
     * project 0's floors and floor 0's units are shown.
     */
    public void setmPopupWindowData(List<ProjectsListRsp.DataBean> projectList) {
        projectIndex = 0;
        floorIndex = -1;
        this.projectList = projectList;
        villageAdapter.setNewData(this.projectList);

        if (this.projectList != null && this.projectList.size() > 0) {
            floorList = this.projectList.get(0).getFloorInfoList() == null ? null : this.projectList.get(0).getFloorInfoList();
            towerAdapter.setNewData(floorList);
            unitList = floorList != null && !floorList.isEmpty() ? floorList.get(0).getFloorUnitInfoResList() : null;
            textAdapter.setNewData(unitList);
            areaName = this.projectList.get(0).getAreaName();
        } else {
            towerAdapter.setNewData(null);
            textAdapter.setNewData(null);
        }
    }

    /**
     * Measures and shows first, then attaches the layout listeners that size the separators once
     * the lists have been drawn.
     */
    public void showPopupWindow(View anchor) {
        showAtAnchor(anchor);
        bindLayoutListeners();
    }

    /**
     * The PopupWindow is created once and reused; passing true makes it focusable, so it takes key
     * and touch input while shown.
     */
    public void showDropDownAt(final View anchor) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        popupWindow.setTouchable(true);
        // 点击内容区域以下的位置时关闭弹窗
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 判断用户点击的是否在内容view之外
                    if ((int) event.getY() > popupHeight) {
                        popupWindow.dismiss();
                    }
                }
                // Returning false lets the touch still reach the lists, so row taps keep working.
                return false;
            }
        });
        // 设置为false导致点击外部的时候，不会自动消失
        popupWindow.setOutsideTouchable(false);
        //设置背景色，#44000000,半透明
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#44000000"));
        // The popup is made as tall as the screen below the anchor, so this translucent background
        // shades that whole area beneath the lists.
        popupWindow.setBackgroundDrawable(colorDrawable);
        popupWindow.setAnimationStyle(R.style.topPopupWindow_anim_style);

        showAsDropDown(popupWindow, anchor, 0, 0);
    }

    public void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        // On API 24 and above the height is set by hand to fill the space under the anchor.
        // Example: real display height 2340, anchor bottom 400, value from
        // ToolsUtils.getBottomStatusHeight 120, giving 1820 px. Older versions keep the
        // WRAP_CONTENT height given at creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int height = metrics.heightPixels - visibleFrame.bottom - ToolsUtils.getBottomStatusHeight(activity);
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }

    public void showAtAnchor(final View anchor) {
        if (contentView != null) {
            // The posted runnable runs after the current message, so the child's height is read
            // once the popup has been laid out, not before it is shown.
            contentView.getChildAt(0).post(new Runnable() {
                @Override
                public void run() {
                    Rect bounds = new Rect();
                    anchor.getGlobalVisibleRect(bounds);
                    popupHeight = contentView.getChildAt(0).getHeight();
                }
            });
        }
        showDropDownAt(anchor);
    }

    public void initViews() {
        contentView = (ViewGroup) LayoutInflater.from(activity)
                .inflate(R.layout.charge_house_three_list_popwindow, null);

        towerList = contentView.findViewById(R.id.tower_list);
        villageList = contentView.findViewById(R.id.village_list);
        elementList = contentView.findViewById(R.id.element_list);
        lineView = contentView.findViewById(R.id.line);
        lineView2 = contentView.findViewById(R.id.line2);

        // All three lists reuse one item layout; each adapter binds its own bean type into it.
        villageAdapter = new HousePopWindowVillageListAdapter(R.layout.charge_dialog_text_list_item);
        towerAdapter = new HousePopWindowTowerListAdapter(R.layout.charge_dialog_text_list_item);
        textAdapter = new HousePopWindowTextListAdapter(R.layout.charge_dialog_text_list_item);

        villageList.setLayoutManager(new LinearLayoutManager(activity));
        villageList.setAdapter(villageAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity,
                LinearLayoutManager.VERTICAL);

        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.charge_shape_recyclerview_decoration_eff4f9_1px));

        // A single divider instance is shared by all three lists; the count check stops a second
        // copy being added to a list that already has one.
        if (villageList.getItemDecorationCount() == 0) {
            villageList.addItemDecoration(dividerItemDecoration);
        }
        // 楼宇列表
        towerList.setLayoutManager(new LinearLayoutManager(activity));
        towerList.setAdapter(towerAdapter);
        if (towerList.getItemDecorationCount() == 0) {
            towerList.addItemDecoration(dividerItemDecoration);
        }
        // 单元列表
        elementList.setLayoutManager(new LinearLayoutManager(activity));
        elementList.setAdapter(textAdapter);
        if (elementList.getItemDecorationCount() == 0) {
            elementList.addItemDecoration(dividerItemDecoration);
        }

        villageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Re-tapping the current project does nothing. Since projectIndex starts at 0, row
                // 0 only reaches the code below after another project was chosen: tap row 2, then
                // row 0, and confirm gets four empty strings.
                if (projectIndex == position) {
                    return;
                }
                projectIndex = position;
                floorIndex = -1;
                // Only the tapped project's floors and units have their checked flags cleared;
                // other projects are just unchecked at project level. A tapped project with no
                // floor list is marked checked and its floor loop is skipped.
                for (int i = 0; i < projectList.size(); i++) {
                    if (i == position) {
                        projectList.get(i).setChecked(true);
                        List<ProjectsListRsp.DataBean.FloorInfoListBean> floors = projectList.get(i).getFloorInfoList();
                        if (floors == null) continue;
                        for (int j = 0; j < floors.size(); j++) {
                            floors.get(j).setChecked(false);
                            List<ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean> units = floors.get(j).getFloorUnitInfoResList();
                            if (ArrayUtil.isEmpty(units)) continue;

                            for (ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean unit : units) {
                                unit.setChecked(false);
                            }
                        }
                    } else {
                        projectList.get(i).setChecked(false);
                    }
                }

                villageAdapter.notifyDataSetChanged();
                areaName = projectList.get(position).getAreaName();
                floorList = projectList.get(position).getFloorInfoList() == null ? null : projectList.get(position).getFloorInfoList();
                towerAdapter.setNewData(floorList);
                unitList = floorList != null && !floorList.isEmpty() ? floorList.get(0).getFloorUnitInfoResList() : null;
                textAdapter.setNewData(unitList);

                // The floor and unit lists now hold different rows, so the separators are measured
                // again after the next layout.
                bindLayoutListeners();
                if (position == 0) {
                    if (callBack != null) {
                        callBack.confirm("", "", "", "");
                    }
                    dismissPopupWindow();
                }
            }

        });
        towerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // floorIndex is -1 after a project change, so the first floor tap always goes
                // through, row 0 included.
                if (floorIndex == position) {
                    return;
                }
                floorIndex = position;
                // Clears unit checks under every floor, not just the tapped one, so no unit stays
                // checked once the floor changes.
                for (int i = 0; i < floorList.size(); i++) {
                    if (i == position) {
                        floorList.get(i).setChecked(true);
                    } else {
                        floorList.get(i).setChecked(false);
                    }
                    List<ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean> units
                            = floorList.get(i).getFloorUnitInfoResList();
                    if (ArrayUtil.isEmpty(units)) continue;
                    for (ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean unit : units) {
                        unit.setChecked(false);
                    }
                }

                towerAdapter.notifyDataSetChanged();
                unitList = floorList.get(position).getFloorUnitInfoResList();
                textAdapter.setNewData(unitList);

                // Row 0 reports the project id with empty floor and unit ids and closes. Any other
                // row only records the floor in areaName and waits for a unit tap.
                if (position == 0) {
                    areaName = projectList.get(projectIndex).getAreaName();
                    if (callBack != null) {
                        callBack.confirm(projectList.get(projectIndex).getId(), "", "", areaName);
                    }
                    dismissPopupWindow();
                } else {
                    bindLayoutListeners();
                    areaName = projectList.get(projectIndex).getAreaName()
                            .concat("-")
                            .concat(floorList.get(position).getFloorNo())
                            .concat(TextUtils.filtNullString(floorList.get(position).getFloorName()));
                }
            }
        });
        textAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < unitList.size(); i++) {
                    if (i == position) {
                        // Tapping a unit that is already checked returns here, with no report and
                        // no dismiss.
                        if (unitList.get(i).isChecked()) {
                            return;
                        }
                        unitList.get(i).setChecked(true);
                    } else {
                        unitList.get(i).setChecked(false);
                    }
                }
                textAdapter.notifyDataSetChanged();

                // Before any floor is tapped, the shown units belong to floor 0, so floor 0 is used.
                int floorPosition = floorIndex < 0 ? 0 : floorIndex;
                // A unit row other than 0 reports the unit's own floor id and unit id; row 0
                // reports the floor's id from floorList with an empty unit id, so it stands for
                // the whole floor.
                if (position != 0) {
                    areaName = projectList.get(projectIndex).getAreaName()
                            .concat("-")
                            .concat(floorList.get(floorPosition).getFloorNo())
                            .concat(TextUtils.filtNullString(floorList.get(floorPosition).getFloorName()))
                            .concat("-")
                            .concat(unitList.get(position).getUnitNo())
                            .concat(unitList.get(position).getUnitName());
                    if (callBack != null) {
                        callBack.confirm(projectList.get(projectIndex).getId(),
                                unitList.get(position).getFloorId(),
                                unitList.get(position).getId(),
                                areaName);
                    }
                } else {
                    areaName = projectList.get(projectIndex).getAreaName()
                            .concat("-")
                            .concat(floorList.get(floorPosition).getFloorNo())
                            .concat(TextUtils.filtNullString(floorList.get(floorPosition).getFloorName()));
                    if (callBack != null) {
                        callBack.confirm(projectList.get(projectIndex).getId(),
                                floorList.get(floorPosition).getId(),
                                "",
                                areaName);
                    }
                }
                // Every unit tap that passes the repeat check ends the selection and closes the
                // popup.
                dismissPopupWindow();
            }
        });
    }


    /**
     * Resetting both heights first keeps old measurements from holding a separator taller than the
     * new lists. Each listener removes itself on its first call, so it measures just the next
     * layout pass. The max logic gives the same result in any callback order. Example: village
     * 600, tower 400, element 900 gives lineView 600 and lineView2 900.
     */
    public final void bindLayoutListeners() {
        towerPanelHeight = 0;
        villagePanelHeight = 0;
        villageList.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        villageList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int height = villageList.getHeight();
                        if (towerPanelHeight == 0) {
                            towerPanelHeight = height;
                        } else if (towerPanelHeight < height) {
                            towerPanelHeight = height;
                        }

                        ViewGroup.LayoutParams lp = lineView.getLayoutParams();
                        lp.height = towerPanelHeight;
                        lineView.setLayoutParams(lp);
                    }
                });

        towerList.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        towerList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int height = towerList.getHeight();
                        // Zero means neither neighbour has reported yet, so this height seeds both
                        // separators.
                        if (towerPanelHeight == 0) {
                            towerPanelHeight = height;
                            villagePanelHeight = height;
                        } else {
                            if (towerPanelHeight < height) {
                                towerPanelHeight = height;
                            }
                            if (villagePanelHeight < height) {
                                villagePanelHeight = height;
                            }
                        }

                        ViewGroup.LayoutParams lp = lineView.getLayoutParams();
                        lp.height = towerPanelHeight;
                        lineView.setLayoutParams(lp);

                        lp = lineView2.getLayoutParams();
                        lp.height = villagePanelHeight;
                        lineView2.setLayoutParams(lp);
                    }
                });

        elementList.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        elementList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int height = elementList.getHeight();
                        if (villagePanelHeight == 0) {
                            villagePanelHeight = height;
                        } else if (villagePanelHeight < height) {
                            villagePanelHeight = height;
                        }

                        ViewGroup.LayoutParams lp = lineView2.getLayoutParams();
                        lp.height = villagePanelHeight;
                        lineView2.setLayoutParams(lp);
                    }
                });

        // Content height can change when the lists are refilled, so the touch limit is measured
        // again here.
        contentView.getChildAt(0).post(new Runnable() {
            @Override
            public void run() {
                popupHeight = contentView.getChildAt(0).getHeight();
            }
        });
    }

    /**
     * Receives project id, floor id, unit id and display name; levels that were not chosen come as
     * empty strings.
     */
    public interface CallBack {
        void confirm(String village, String tower, String element, String aname);
    }
}
