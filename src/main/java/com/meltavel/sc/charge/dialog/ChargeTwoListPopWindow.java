/*
 * Shows a drop-down popup with two linked lists: floor entries on the left and the units of the
 * chosen floor on the right. setmPopupWindowData loads the floors, resets the selection to the
 * first floor and builds the path prefix. Tapping a floor checks it, rebuilds selectedPath and
 * swaps in that floor's units. Tapping a unit checks it, adds it to the path, reports floor id,
 * unit id and path through CallBack, then dismisses. setmPopupWindowData must run before any tap,
 * because both click handlers index into floorInfos.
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
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.HousePopWindowListAdapter;
import com.meltavel.sc.charge.adapter.HousePopWindowTextListAdapter;

import java.util.List;

public class ChargeTwoListPopWindow {

    public Activity activity;
    public ViewGroup rootView;
    public PopupWindow popupWindow;
    /**
     * Height of rootView's first child, read in a posted runnable after showing; it is 0 until
     * that runs, and the touch interceptor treats an ACTION_UP below it as a tap on the dimmed
     * area.
     */
    public int contentHeight;

    public RecyclerView towerList;
    public RecyclerView elementList;
    public View lineView;

    public HousePopWindowListAdapter towerAdapter;
    public HousePopWindowTextListAdapter elementAdapter;

    public interface CallBack {
        void confirm(String towerid, String elementid , String roomPath);
    }

    public CallBack callBack;

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public List<ProjectsListRsp.DataBean.FloorInfoListBean> floorInfos;
    public List<ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean> unitInfos;
    /**
     * Index of the floor whose units are currently listed.
     */
    public int selectedFloorIndex;
    /**
     * Index of the floor whose unit list last held checked units, compared with selectedFloorIndex
     * to clear stale checks.
     */
    public int selectedUnitIndex;
    /**
     * Floor-level path built as areaPositionName + "-" + floorNo (passed through filtNullString) +
     * floorName, e.g. "Area1" and "5" and "Tower" give "Area1-5Tower".
     */
    public String selectedPath = "";

    public ChargeTwoListPopWindow(Activity activity) {
        this.activity = activity;
        initViews();
    }

    public void initViews() {
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.charge_house_list_popwindow, null);
        towerList = rootView.findViewById(R.id.tower_list);
        elementList = rootView.findViewById(R.id.element_list);
        lineView = rootView.findViewById(R.id.line);

        towerAdapter = new HousePopWindowListAdapter(R.layout.charge_dialog_text_list_item);
        elementAdapter = new HousePopWindowTextListAdapter(R.layout.charge_dialog_text_list_item);

        towerList.setLayoutManager(new LinearLayoutManager(activity));
        towerList.setAdapter(towerAdapter);
        // The same decoration instance is added to both lists, so both get the same 1px divider.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity,DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(activity,R.drawable.charge_shape_recyclerview_decoration_eff4f9_1px));
        towerList.addItemDecoration(itemDecoration);


        elementList.setLayoutManager(new LinearLayoutManager(activity));
        elementList.setAdapter(elementAdapter);
        elementList.addItemDecoration(itemDecoration);


        towerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the floor already selected does nothing, so its unit list and checks
                // stay as they are.
                if(selectedFloorIndex==position){
                    return;
                }else {
                    selectedFloorIndex = position;
                }
                // Keeps a single checked floor: only the tapped position is set, every other floor
                // is cleared.
                for(int i=0;i<floorInfos.size();i++){
                    if(i==position){
                        floorInfos.get(i).setChecked(true);
                    }else
                        floorInfos.get(i).setChecked(false);
                }

                towerAdapter.notifyDataSetChanged();
                // The path is rebuilt from the floor alone, so no unit suffix from an earlier
                // choice carries over.
                selectedPath = floorInfos.get(position).getAreaPositionName()
                        .concat("-")
                        .concat(TextUtils.filtNullString(floorInfos.get(position).getFloorNo())).concat(floorInfos.get(position).getFloorName());
                // unitInfos is the floor bean's own list, so check states set on units are stored
                // in that floor and are still there when it is shown again.
                unitInfos = floorInfos.get(position).getFloorUnitInfoResList();

                elementAdapter.setNewData(unitInfos);

            }
        });
        elementAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // If units were last checked on another floor, that floor's unit checks are
                // cleared first, so only one floor carries a checked unit; e.g. a unit checked on
                // floor 0, then floor 2 shown and a unit tapped, clears floor 0's units and sets
                // selectedUnitIndex to 2.
                if(selectedUnitIndex!=selectedFloorIndex){
                    //如果选中楼层和之前不一致重置选中单元到最初始出
                    for(ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean floorUnitInfoResListBean : floorInfos.get(selectedUnitIndex).getFloorUnitInfoResList()){
                        if(floorUnitInfoResListBean.isChecked()){
                            floorUnitInfoResListBean.setChecked(false);
                        }
                    }
                    selectedUnitIndex = selectedFloorIndex;
                }
                for(int i=0;i<unitInfos.size();i++){
                    if(i==position){
                        // Tapping the unit that is already checked returns here, before the
                        // refresh, callback and dismiss, so the popup stays open.
                        if(unitInfos.get(i).isChecked()){
                            return;
                        }
                        unitInfos.get(i).setChecked(true);
                    } else
                        unitInfos.get(i).setChecked(false);
                }

                elementAdapter.notifyDataSetChanged();

                String mselectedPath = selectedPath;
                // The unit at position 0 adds no suffix and the path stays at floor level;
                // position 2 with unitNo "2" and unitName "Unit" gives "Area1-5Tower-2Unit".
                if(position!=0){
                    mselectedPath = selectedPath.concat("-").concat(unitInfos.get(position).getUnitNo()).concat(unitInfos.get(position).getUnitName());
                }

                if (callBack != null) {
                    // Both ids come from the tapped unit bean: its floor id and its own id.
                    callBack.confirm(unitInfos.get(position).getFloorId(),unitInfos.get(position).getId(), mselectedPath);
                }
                dismissPopupWindow();
            }
        });
    }

    public void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setmPopupWindowData(List<ProjectsListRsp.DataBean.FloorInfoListBean> floorInfoListBeans) {
        selectedFloorIndex = 0;
        selectedUnitIndex = 0;
        this.floorInfos = floorInfoListBeans;
        towerAdapter.setNewData(floorInfos);
        if(floorInfos!=null&&floorInfos.size()>0){
            unitInfos = floorInfos.get(0).getFloorUnitInfoResList();
            elementAdapter.setNewData(unitInfos);
            selectedPath = floorInfos.get(0).getAreaPositionName()
                    .concat("-")
                    .concat(TextUtils.filtNullString(floorInfos.get(0).getFloorNo())).concat(floorInfos.get(0).getFloorName());
        }
    }

    public void showAsDropDown(PopupWindow windows, View anchor, int xoff, int yoff) {
        // On API 24 and up the height is set to the space below the anchor: real screen height
        // minus the anchor's bottom edge minus the bottom bar height, e.g. 2340 - 400 - 130 = 1810
        // px; older versions keep WRAP_CONTENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int bottomPixel = ToolsUtils.getBottomStatusHeight(activity);
            int height = metrics.heightPixels - visibleFrame.bottom - bottomPixel;
            windows.setHeight(height);
            windows.showAsDropDown(anchor, xoff, yoff);
        } else {
            windows.showAsDropDown(anchor, xoff, yoff);
        }
    }

    public void showPopupWindow(View anchor) {
        measureAndShow(anchor);
    }

    public void measureAndShow(final View anchor) {
        if (rootView != null) {
            // Posting defers the read until the child has been laid out; showPopup below runs
            // first, so contentHeight holds its earlier value until the runnable executes.
            rootView.getChildAt(0).post(new Runnable() {
                @Override
                public void run() {
                    Rect location = new Rect();
                    anchor.getGlobalVisibleRect(location);
                    contentHeight = rootView.getChildAt(0).getHeight();
                }
            });
        }
        showPopup(anchor);
    }

    public void showPopup(View anchor) {
        // The PopupWindow is created once, focusable, and reused on later shows.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // getY is relative to the popup, so a release below the content height means
                    // the dimmed area was tapped; returning false passes every event on, so list
                    // taps still work.
                    if ((int) event.getY() > contentHeight) {
                        popupWindow.dismiss();
                    }
                }
                return false;
            }
        });

        // Outside touches do not dismiss; the semi-transparent background dims the space below the
        // lists, and taps there are handled by the interceptor above.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        popupWindow.setAnimationStyle(R.style.topPopupWindow_anim_style);
        showAsDropDown(popupWindow, anchor, 0, 0);

    }


}
