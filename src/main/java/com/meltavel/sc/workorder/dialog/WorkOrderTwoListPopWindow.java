/*
 * Shows a drop-down with two linked lists: choosing a floor on the left loads its units on the
 * right, and choosing a unit sends an id string and a display name to CallBack and closes the
 * popup. The constructor inflates the layout and wires both adapters. setmPopupWindowData must run
 * before any tap, because both click handlers index floorInfoList and unitInfoList.
 * showPopupWindow schedules a height measurement and then shows the window under the anchor.
 * towerPosition and elementPosition together record which floor's units are shown and which
 * floor's units may still hold a check mark.
 */
package com.meltavel.sc.workorder.dialog;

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
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.adapter.HousePopWindowListAdapter;
import com.meltavel.sc.workorder.adapter.HousePopWindowTextListAdapter;

import java.util.List;

public class WorkOrderTwoListPopWindow {

    public ViewGroup contentView;
    public PopupWindow popupWindow;
    public Activity activity;
    /**
     * Height of the content's first child, written by the runnable posted in updatePopupHeight; a
     * touch released below it dismisses the popup.
     */
    public int popupHeight;
    public RecyclerView towerListView;
    public RecyclerView elementListView;
    public HousePopWindowListAdapter towerAdapter;
    public HousePopWindowTextListAdapter elementAdapter;
    public View dividerLine;
    /**
     * Index of the floor whose units are currently listed on the right.
     */
    public int towerPosition;
    /**
     * Index of the floor whose units last received a check, so a later unit pick on another floor
     * can clear those stale checks.
     */
    public int elementPosition;
    public List<ProjectsListRsp.DataBean.FloorInfoListBean> floorInfoList;
    public List<ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean> unitInfoList;
    /**
     * Floor label in the form area-floorNo+floorName, e.g. "A-3F"; it prefixes the name handed to
     * CallBack.
     */
    public String selectedName ="";
    public CallBack callBack;



    public WorkOrderTwoListPopWindow(Activity activity) {
        this.activity = activity;
        initViews();
    }

    public void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void showPopupWindow(View anchorView) {
        this.updatePopupHeight(anchorView);
    }

    public void showPopup(View anchorView) {
        // Created once and reused on later shows; the final true makes the window focusable.
        if (null == popupWindow)
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The window reaches past the lists over a dimmed area, so a release below
                // popupHeight counts as a tap outside and closes it; returning false lets the
                // touch still reach the lists.
                if (event.getAction() == MotionEvent.ACTION_UP && (int) event.getY() > popupHeight) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });

        popupWindow.setOutsideTouchable(false);
        // A translucent dark background fills the part of the window below the lists.
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#44000000"));
        popupWindow.setBackgroundDrawable(dw);

        popupWindow.setAnimationStyle(R.style.topPopupWindow_anim_style);
        showAsDropDown(popupWindow, anchorView, 0, 0);
    }

    public void updatePopupHeight(final View anchorView) {
        if (null != contentView)
            contentView.getChildAt(0).post(new Runnable() {
                @Override
                public void run() {
                    Rect anchorRect = new Rect();
                    anchorView.getGlobalVisibleRect(anchorRect);
                    popupHeight = contentView.getChildAt(0).getHeight();
                }
            });
        this.showPopup(anchorView);
    }

    public void initViews() {
        contentView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.workorder_house_list_popwindow, null);
        towerListView = contentView.findViewById(R.id.tower_list);
        elementListView = contentView.findViewById(R.id.element_list);
        dividerLine = contentView.findViewById(R.id.line);
        towerAdapter = new HousePopWindowListAdapter(R.layout.workorder_dialog_text_list_item);
        elementAdapter = new HousePopWindowTextListAdapter(R.layout.workorder_dialog_text_list_item);
        towerListView.setLayoutManager(new LinearLayoutManager(activity));
        towerListView.setAdapter(towerAdapter);
        // One decoration instance is added to both lists, so both get the same divider drawable.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.workorder_shape_recyclerview_decoration_eff4f9_1px));
        towerListView.addItemDecoration(dividerItemDecoration);
        elementListView.setLayoutManager(new LinearLayoutManager(activity));
        elementListView.setAdapter(elementAdapter);
        elementListView.addItemDecoration(dividerItemDecoration);
        towerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the floor already shown does nothing; since setmPopupWindowData resets
                // towerPosition to 0, a first tap on floor 0 returns here too.
                if(towerPosition == position){
                    return;
                }
                towerPosition = position;
                // Leaves exactly one floor checked, the tapped one.
                for(int i = 0; i < floorInfoList.size(); i++){
                    if(i == position){
                        floorInfoList.get(i).setChecked(true);
                    }else{
                        floorInfoList.get(i).setChecked(false);
                    }
                }
                towerAdapter.notifyDataSetChanged();
                selectedName = floorInfoList.get(position).getAreaPositionName().concat("-").
                        concat(TextUtils.filtNullString(floorInfoList.get(position).getFloorNo())).concat(floorInfoList.get(position).getFloorName());
                // The new floor's units are shown with their old check states; elementPosition
                // still points at the previous floor so the next unit tap can clear it.
                unitInfoList = floorInfoList.get(position).getFloorUnitInfoResList();
                elementAdapter.setNewData(unitInfoList);
            }
        });
        elementAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //说明点击的是不同的楼层
                if(elementPosition != towerPosition){
                    //清除之前的选择
                    for(ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean model : floorInfoList.get(elementPosition).getFloorUnitInfoResList()){
                        if(model.isChecked()){
                            model.setChecked(false);
                        }
                    }
                    // From here on, checks live on the units of the floor now shown.
                    elementPosition = towerPosition;
                }
                // Checks only the tapped unit; if it was already checked the method returns before
                // the refresh, the callback and the dismiss, so the popup stays open.
                for(int i = 0; i < unitInfoList.size(); i++){
                    if(i == position){
                        //如果点中的不是其他的，那就不做处理
                        if(unitInfoList.get(i).isChecked()){
                            return;
                        }else{
                            unitInfoList.get(i).setChecked(true);
                        }
                    }else{
                        unitInfoList.get(i).setChecked(false);
                    }
                }
                elementAdapter.notifyDataSetChanged();
                String resultName = selectedName;
                // Entry 0 stands for the whole floor and keeps the bare floor label; any other
                // entry appends unitNo and unitName, e.g. "A-3F" with "2" and "01" gives
                // "A-3F-201".
                if(position != 0){
                    resultName = resultName.concat("-").concat(unitInfoList.get(position).getUnitNo()).concat(unitInfoList.get(position).getUnitName());
                }
                // The id string joins the unit's extendType and id with a dash, e.g. "T" and "15"
                // give "T-15".
                String housedata = unitInfoList.get(position).getExtendType().concat("-").concat(unitInfoList.get(position).getId());
                if(callBack != null){
                    callBack.confirm(housedata, resultName);
                }
                dismissPopupWindow();
            }
        });
    }

    /**
     * Resets both positions to 0 and lists floor 0's units. No floor is marked checked here. A
     * null or empty list leaves unitInfoList and selectedName as they were.
     */
    public void setmPopupWindowData(List<ProjectsListRsp.DataBean.FloorInfoListBean> addressBeanList) {
        towerPosition = 0;
        elementPosition = 0;
        this.floorInfoList = addressBeanList;
        towerAdapter.setNewData(addressBeanList);
        if(addressBeanList != null && addressBeanList.size() > 0){
            unitInfoList = floorInfoList.get(0).getFloorUnitInfoResList();
            elementAdapter.setNewData(unitInfoList);
            selectedName = floorInfoList.get(0).getAreaPositionName().concat("-").
                    concat(TextUtils.filtNullString(floorInfoList.get(0).getFloorNo())).concat(floorInfoList.get(0).getFloorName());
        }
    }

    public void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        // On API 24 and above the height is set to the space from the anchor's bottom to the
        // screen bottom minus ToolsUtils.getBottomStatusHeight, e.g. 2400 - 600 - 120 = 1680
        // pixels. On older versions the height given when the window was built is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int h = metrics.heightPixels - rect.bottom - ToolsUtils.getBottomStatusHeight(activity);
            pw.setHeight(h);
            pw.showAsDropDown(anchor, xoff, yoff);
        } else {
            pw.showAsDropDown(anchor, xoff, yoff);
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public CallBack getCallBack() {
        return callBack;
    }

    /**
     * confirm receives the extendType-id string first and the display name second.
     */
    public interface CallBack{
        void confirm(String resultId,String resultName);
    }

}
