/*
 * Drives a drop-down filter window with two tabs: one lists device categories beside the sub-nodes
 * of the selected category, the other lists rooms. The chosen id and name are reported through
 * DevicePublicIDCallBack. The constructor inflates the layout, looks up the views and builds the
 * PopupWindow. Tab clicks reach show, which highlights the active header, swaps the two panels and
 * drops the window below the anchor. notifyCategory and notifyPosition load data and reset the
 * selected indexes; each list's bindData reads those shared indexes to highlight one row, and each
 * item click updates them.
 */
package com.meltavel.sc.inspection.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionAllDeviceBean;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;

import java.util.List;

public class DeviceFilterPopupWindows implements View.OnClickListener {

    public Context context;

    public PopupWindow popupWindow;
    public LinearLayout contentView;
    /**
     * Loaded from the app assets and applied to both arrow TextViews so their icon glyphs render.
     */
    public Typeface iconfont;
    /**
     * The view given as parent; the window drops below it, and on API 24+ its on-screen bottom
     * edge sets the window height.
     */
    public View anchorView;

    public TextView categoryText, positionText;
    public TextView categoryArrow, positionArrow;
    public LinearLayout part1Button, part2Button;
    public LinearLayout filterLayout;
    public LinearLayout categoryPanel, positionPanel;
    /**
     * Clicking this view only dismisses the window.
     */
    public View emptyView;

    public RecyclerView categoryRecycler, nodeRecycler, roomRecycler;
    /**
     * Kept between refreshes so a list can be notified instead of rebuilt; setting one to null
     * makes the next show call create a new adapter.
     */
    public BaseRecyclerAdapter categoryAdapter, nodeAdapter, roomAdapter;

    /**
     * Set on node click: an empty string when the null-id node of the first category is picked,
     * otherwise the category's or the node's id as text.
     */
    public String categoryId;                       //设备分类id
    public String positionId;                       //设备位置id
    /**
     * The list that categoryIndex points into, and the list the node click handler reads the
     * parent category from.
     */
    public List<InspectionAllDeviceBean.DataBean> categories; //设备分类列表

    /**
     * Positions in the current lists; each bindData compares its row position with one of these to
     * choose the highlight color.
     */
    public int categoryIndex;  // 分类 卡片下标
    public int nodeIndex;      // 子分类 卡片下标
    public int roomIndex;      // 房屋 卡片下标

    /**
     * Must be set through setDevicePublicIDListener before any node or room row is clicked,
     * because both click handlers call it directly.
     */
    public DevicePublicIDCallBack callback;


    /**
     * Selects the first category and first node, shows the category panel and stores the list. A
     * non-null list drops the old adapter so showCategoryList builds one over the new data; with
     * null, categories is cleared and nothing is redrawn.
     */
    public void notifyCategory(List<InspectionAllDeviceBean.DataBean> data) {
        if (popupWindow == null) return;
        categoryIndex = 0;
        nodeIndex = 0;
        categoryPanel.setVisibility(View.VISIBLE);
        positionPanel.setVisibility(View.GONE);
        categories = data;
        if (data != null) {
            categoryAdapter = null;
            showCategoryList();
        }
    }

    /**
     * Unlike notifyCategory there is no null check on data. roomAdapter is cleared because a
     * reused room adapter would only be notified and would keep showing its previous list.
     */
    public void notifyPosition(List<DeviceRoomListBean.ListDataBean> data) {
        if (popupWindow == null) return;
        roomIndex = 0;
        categoryPanel.setVisibility(View.GONE);
        positionPanel.setVisibility(View.VISIBLE);
        roomAdapter = null;
        showRoomList(data);
    }

    /**
     * Inflated with a null root, so the layout's own root layout params are not applied; the
     * PopupWindow supplies width and height instead.
     */
    public DeviceFilterPopupWindows(Context context, View parent) {
        this.context = context;
        this.anchorView = parent;

        // popup窗口view
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.inspection_popup_device_filter, null);

        //获取字体文件
        iconfont = Typeface.createFromAsset(this.context.getAssets(), "iconfont/iconfont.ttf");

        // initViews reads both contentView and iconfont, so it must run after they are set;
        // initPopupWindow then wraps the same contentView.
        initViews();
        initPopupWindow();
    }

    /**
     * Each of the three lists gets a vertical LinearLayoutManager, and setHasFixedSize marks their
     * item changes as not resizing the RecyclerView itself.
     */
    public final void initViews() {
        categoryText = contentView.findViewById(R.id.tv_alarm_device_category);
        positionText = contentView.findViewById(R.id.tv_alarm_device_position);
        categoryArrow = contentView.findViewById(R.id.tv_category_down);
        positionArrow = contentView.findViewById(R.id.tv_position_down);
        categoryArrow.setTypeface(iconfont);
        positionArrow.setTypeface(iconfont);

        part1Button = contentView.findViewById(R.id.ll_alarm_device_part1);
        part2Button = contentView.findViewById(R.id.ll_alarm_device_part2);
        filterLayout = contentView.findViewById(R.id.ll_alarm_device_filter);
        categoryPanel = contentView.findViewById(R.id.ll_filter_part1);
        positionPanel = contentView.findViewById(R.id.ll_filter_part2);
        categoryRecycler = contentView.findViewById(R.id.rv_filter_part1_1);
        nodeRecycler = contentView.findViewById(R.id.rv_filter_part1_2);
        roomRecycler = contentView.findViewById(R.id.rv_filter_part2_1);

        emptyView = contentView.findViewById(R.id.view_select_empty);

        // All three clicks come back to onClick, which tells them apart by view id.
        emptyView.setOnClickListener(this);
        part1Button.setOnClickListener(this);
        part2Button.setOnClickListener(this);

        categoryRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        categoryRecycler.setHasFixedSize(true);
        nodeRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        nodeRecycler.setHasFixedSize(true);
        roomRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        roomRecycler.setHasFixedSize(true);
    }

    /**
     * 初始化popupWindow
     */
    public final void initPopupWindow() {
        // The null check means repeated calls reuse the first window.
        if (popupWindow == null) {
            // Full width and content height, focusable; on API 24+ showAsDropDown later replaces
            // the height.
            popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            // 设置弹出窗体可点击
            popupWindow.setTouchable(true);
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                    // 这里如果返回true的话，touch事件将被拦截 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                }
            });
            // 设置弹出窗体的背景
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // The first header opens tab 1, the second opens tab 2, and the empty area closes the
        // window.
        if (view.getId() == R.id.ll_alarm_device_part1) {
            show(1);
        } else if (view.getId() == R.id.ll_alarm_device_part2) {
            show(2);
        } else if (view.getId() == R.id.view_select_empty) {
            if (popupWindow != null) popupWindow.dismiss();
        }
    }

    public void setDevicePublicIDListener(DevicePublicIDCallBack listener) {
        this.callback = listener;
    }

    //初始状态
    public void setPopDefault() {
        // Only colors and header labels are reset; categoryId, positionId and the selected indexes
        // keep their values.
        setUIDefault();
        categoryText.setText("设备分类");
        positionText.setText("设备位置");
    }

    /**
     * 设置切换时未选中状态UI：字体颜色
     */
    public void setUIDefault() {
        // Every header view goes gray first so that show can then color only the active tab.
        categoryText.setTextColor(context.getResources().getColor(R.color.common_color_gray_66));
        positionText.setTextColor(context.getResources().getColor(R.color.common_color_gray_66));
        categoryArrow.setTextColor(context.getResources().getColor(R.color.common_color_gray_66));
        positionArrow.setTextColor(context.getResources().getColor(R.color.common_color_gray_66));
    }

    /**
     * Any value other than 1 selects the position tab, so show(2) and show(0) behave the same.
     */
    public void show(int tabIndex) {
        setUIDefault();

        if (tabIndex == 1) {
            categoryPanel.setVisibility(View.VISIBLE);
            positionPanel.setVisibility(View.GONE);
            categoryText.setTextColor(context.getResources().getColor(R.color.common_color_34));
            categoryArrow.setTextColor(context.getResources().getColor(R.color.common_color_34));
        } else {
            categoryPanel.setVisibility(View.GONE);
            positionPanel.setVisibility(View.VISIBLE);
            positionText.setTextColor(context.getResources().getColor(R.color.common_color_34));
            positionArrow.setTextColor(context.getResources().getColor(R.color.common_color_34));
        }
        showAsDropDown(popupWindow, anchorView, 0, 0);
    }

    /**
     * The adapter is built once per categories list and later calls only notify it, but the click
     * listener is set again on every call. Example: three categories with categoryIndex 0 show the
     * first row highlighted, and the node list is filled from categories.get(0).
     */
    public final void showCategoryList() {
        if (categories == null) return;
        if (categoryAdapter == null) {
            categoryAdapter = new BaseRecyclerAdapter<InspectionAllDeviceBean.DataBean>(context, categories) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, InspectionAllDeviceBean.DataBean item) {
                    holder.getTextView(R.id.tv_single).setText(item.getName());
                    if (categoryIndex == position) {
                        holder.getTextView(R.id.tv_single).setTextColor(mContext.getResources().getColor(R.color.common_color_34));
                    } else {
                        holder.getTextView(R.id.tv_single).setTextColor(mContext.getResources().getColor(R.color.common_color_gray_66));
                    }
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_single_textview;
                }
            };
            categoryRecycler.setAdapter(categoryAdapter);
        } else if (categoryRecycler.getScrollState() != 0 && categoryRecycler.isComputingLayout()) {

        } else {
            categoryAdapter.notifyDataSetChanged();
        }
        categoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A tapped category rebuilds the node list from that category's nodes, and
                // nodeIndex is reset so the first node row is the selected one.
                categoryIndex = position;
                nodeAdapter = null;
                showNodeList(categories.get(position));     // 刷新子类列表
                categoryAdapter.notifyDataSetChanged();
                nodeIndex = 0;
            }
        });
        // The first category's children are shown by default, when the list is not empty.
        if (!categories.isEmpty()) showNodeList(categories.get(0));    // 显示子类列表
    }

    /**
     * Always builds a new adapter over the given category's nodes; the parameter is a category
     * bean, and the click handler reads its nodes.
     */
    public final void showNodeList(final InspectionAllDeviceBean.DataBean name) {
        nodeAdapter = new BaseRecyclerAdapter<InspectionAllDeviceBean.DataBean.NodesBean>(context, name.getNodes()) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, InspectionAllDeviceBean.DataBean.NodesBean item) {
                holder.getTextView(R.id.tv_single).setText(item.getName());
                if (nodeIndex == position) {
                    holder.getTextView(R.id.tv_single).setTextColor(mContext.getResources().getColor(R.color.common_color_34));
                } else {
                    holder.getTextView(R.id.tv_single).setTextColor(mContext.getResources().getColor(R.color.common_color_gray_66));
                }
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.inspection_item_single_textview;
            }
        };
        nodeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                nodeIndex = position;
                // A node with a null id stands for the whole category. Under the first category
                // (index 0) it sends an empty id; under any other category it sends the parent's
                // id. Example: categoryIndex 2 gives String.valueOf(categories.get(2).getId()).
                if (name.getNodes().get(position).getId() == null) {    //子类==所有，得到父类的id
                    if (categoryIndex == 0) {
                        categoryId = "";
                    } else {
                        categoryId = String.valueOf(categories.get(categoryIndex).getId());
                    }
                } else {    //子类的id
                    categoryId = String.valueOf(name.getNodes().get(position).getId());
                }
                // The node's name is sent as the second callback argument and also becomes the
                // category header label.
                String devicePublicId = name.getNodes().get(position).getName();
                callback.sendCategoryID(categoryId, devicePublicId);       //回调接口
                nodeAdapter.notifyDataSetChanged();
                categoryText.setText(name.getNodes().get(position).getName());
                if (popupWindow != null) popupWindow.dismiss();
            }
        });
        // Replaces whatever node list the recycler showed before.
        nodeRecycler.setAdapter(nodeAdapter);
    }

    /**
     * The adapter is built only when roomAdapter is null; otherwise the existing one is notified
     * and keeps its original list. The click handler reads the data passed on this call.
     */
    public final void showRoomList(final List<DeviceRoomListBean.ListDataBean> data) {
        if (roomAdapter == null) {
            roomAdapter = new BaseRecyclerAdapter<DeviceRoomListBean.ListDataBean>(context, data) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, DeviceRoomListBean.ListDataBean item) {
                    holder.getTextView(R.id.tv_single).setText(item.getName());
                    if (roomIndex == position) {
                        holder.getTextView(R.id.tv_single).setTextColor(mContext.getResources().getColor(R.color.common_color_34));
                    } else {
                        holder.getTextView(R.id.tv_single).setTextColor(mContext.getResources().getColor(R.color.common_color_gray_66));
                    }
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_single_textview;
                }
            };
            roomRecycler.setAdapter(roomAdapter);
        } else if (roomRecycler.getScrollState() != 0 && roomRecycler.isComputingLayout()) {

        } else {
            roomAdapter.notifyDataSetChanged();
        }

        roomAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                roomIndex = position;
                // Row 0 always sends an empty positionId whatever its address id is; any other row
                // sends its address id as text, e.g. tapping row 3 sends
                // String.valueOf(data.get(3).getAddress_id()).
                if (position == 0) {
                    positionId = "";
                } else {
                    positionId = String.valueOf(data.get(position).getAddress_id());
                }
                roomAdapter.notifyDataSetChanged();
                positionText.setText(data.get(position).getName());
                // The callback gets the id and room name before the window closes.
                callback.sendPositionID(positionId, data.get(position).getName());
                if (popupWindow != null) popupWindow.dismiss();
            }
        });
    }


    /**
     * On API 24 and up the height is the screen height minus the anchor's bottom in global visible
     * coordinates: a 1920 px screen with the anchor bottom at 300 gives a 1620 px window. Below
     * API 24 the height set in initPopupWindow stays.
     */
    public void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /**
     * sendCategoryID receives categoryId and the picked node's name; sendPositionID receives
     * positionId and the picked room's name.
     */
    public interface DevicePublicIDCallBack {
        void sendCategoryID(String categoryID, String categoryName);

        void sendPositionID(String positionID, String positionName);
    }
}
