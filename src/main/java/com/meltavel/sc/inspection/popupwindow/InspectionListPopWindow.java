/*
 * Shows a list of strings in a popup that drops down below an anchor view, and reports the index
 * of the tapped row. The content view and adapter are built once in the constructor; the
 * PopupWindow is created on the first show and reused after that. showPopupWindow is the entry
 * point: it posts a task that records the rendered height of the container's first child, then
 * shows the popup. That height later decides whether a release dismisses the popup. Both callbacks
 * are optional and are checked for null before use.
 */
package com.meltavel.sc.inspection.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.util.Utils;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.TextListAdapter;

import java.util.List;

public class InspectionListPopWindow {


    /**
     * Created lazily by showPopup and null until the first show, which dismissPopupWindow allows
     * for.
     */
    public PopupWindow popupWindow;
    public OnItemClickListener onItemClickListener;
    public OnPopWindowDismissListener onPopWindowDismissListener;
    public TextListAdapter listAdapter;
    public Activity activity;
    public ViewGroup listContainer;
    /**
     * Pixel height of the container's first child from the last posted measurement; it starts at
     * zero and the touch interceptor compares release positions against it.
     */
    public int listHeight;

    public InspectionListPopWindow(Activity activity) {
        this.activity = activity;
        initView();
    }

    public void dismissPopupWindow() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    public void setListData(List<String> stringList) {
        listAdapter.setNewData(stringList);
    }

    public void setListOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnPopWindowDismissListener(OnPopWindowDismissListener onPopWindowDismissListener) {
        this.onPopWindowDismissListener = onPopWindowDismissListener;
    }

    /**
     * On Android N and later the popup gets an explicit height: the real display height, minus the
     * anchor's visible bottom, minus ToolsUtils.getBottomStatusHeight. For example, 2340 − 300 −
     * 120 gives 1920 pixels, from the anchor down to the bottom bar. Older versions keep the
     * height the popup already has.
     */
    public void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);

            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);

            int bottom = ToolsUtils.getBottomStatusHeight(activity);
            int height = dm.heightPixels - visibleFrame.bottom - bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /**
     * Goes through measureListHeight so the list height is scheduled for measurement before the
     * popup opens.
     */
    public void showPopupWindow(View view) {
        measureListHeight(view);
    }

    public void showPopup(View anchor) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(listContainer,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        popupWindow.setTouchable(true);
        // A release inside the popup below listHeight closes it. Returning false lets every event
        // carry on to normal handling, so rows still get their clicks.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                                            @Override
                                            public boolean onTouch(View v, MotionEvent event) {
                                                int action = event.getAction();
                                                if (action == MotionEvent.ACTION_UP && ((int) event.getY()) > listHeight) {
                                                    popupWindow.dismiss();
                                                }
                                                return false;
                                            }
                                        }

        );
        // Runs whatever causes the dismissal, including an item tap or dismissPopupWindow, and
        // forwards to the optional listener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onPopWindowDismissListener == null) {
                    return;
                }
                onPopWindowDismissListener.onPopWindowDismissListener();
            }
        });
        // The semi-transparent black background fills the popup area below the list, since on N
        // and later the popup reaches down to the bottom bar.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        //设置动画样式
        popupWindow.setAnimationStyle(R.style.topPopupWindow_anim_style);
        showAsDropDown(popupWindow, anchor, 0, 0);

    }

    public final void initView() {
        listContainer = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.inspection_common_list_popwindow, null);
        RecyclerView list = listContainer.findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        list.setLayoutManager(layoutManager);
        listAdapter = new TextListAdapter(activity);
        listAdapter.setItemBackgroundColor(activity.getResources().getColor(R.color.trans));
        listAdapter.setTextStyle(15, activity.getResources().getColor(R.color.white), Gravity.LEFT, Utils.dp2px(activity, 40.0F));
        list.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The popup is closed before the callback runs, so the dismiss listener
                        // fires ahead of the item listener.
                        dismissPopupWindow();
                        if (onItemClickListener == null) {
                            return;
                        }
                        onItemClickListener.onItemClickListener(position);
                    }
                }

        );

    }

    /**
     * The posted runnable runs after the next layout pass, but showPopup below runs at once. Until
     * that pass, listHeight keeps its previous value, which is zero on the first show.
     */
    public void measureListHeight(View anchor) {
        if (listContainer != null) {
            listContainer.getChildAt(0).post(new Runnable() {
                @Override
                public void run() {
                    Rect visibleFrame = new Rect();
                    anchor.getGlobalVisibleRect(visibleFrame);
                    listHeight = listContainer.getChildAt(0).getHeight();

                }
            });
        }
        showPopup(anchor);
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    public interface OnPopWindowDismissListener {
        void onPopWindowDismissListener();
    }
}
