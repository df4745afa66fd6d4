/*
 * Shows a drop-down filter for device categories as a three-level cascade of lists, and reports
 * the chosen category id and name through a callback. The constructor inflates the layout, loads
 * the icon font, wires the views and adapters, and creates the popup. notifyCategory fills level
 * one. Tapping a row there fills level two with that row's children. Tapping a level-two row fills
 * level three with a "不限" row plus any grandchildren. Tapping a level-three row reports the choice
 * and closes the popup. setDevicePublicIDListener must be called before that last tap, because the
 * level-three click calls the callback directly.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceSelectionCategoryRsp;
import com.meltavel.sc.inspection.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备种类筛选有关的popupwindow
 */
public class DeviceKindPopupWindows implements View.OnClickListener {
    /**
     * Root of the popup, inflated with no parent; initPopupWindow wraps it and initViews finds
     * every child view inside it.
     */
    public LinearLayout contentView;
    public PopupWindow popupWindow;

    public LinearLayout part1Layout, part2Layout, filterLayout, filterPart1Layout;
    public TextView categoryText, positionText, categoryArrow, positionArrow;

    /**
     * Lists for cascade levels one, two and three, fed by adapter1, adapter2 and adapter3
     * respectively.
     */
    public RecyclerView recycler1, recycler2, recycler3;

    public Context context;

    public Typeface iconfont;
    public MyAdapter1 adapter1;
    public MyAdapter2 adapter2;
    public MyAdapter3 adapter3;
    public View emptyView;
    /**
     * Receives the final selection; only the level-three row click reads it.
     */
    public DevicePublicIDCallBack publicIdCallBack;
    /**
     * The popup drops below this view, and on API 24 and later the view's visible bottom also
     * fixes the popup height.
     */
    public View anchorView;

    public DeviceKindPopupWindows(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        // Inflating with a null parent leaves sizing to the PopupWindow, which sets width and
        // height itself in initPopupWindow.
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.inspection_popup_device_kind, null);
        iconfont = Typeface.createFromAsset(this.context.getAssets(), "iconfont/iconfont.ttf");
        // Order matters: initViews applies iconfont to the arrow views, so the font must be loaded
        // first. initPopupWindow needs the views from initViews before it can create the popup.
        initViews();
        initPopupWindow();
    }

    /**
     * 刷新设备类别数据
     */
    public void notifyCategory(List<DeviceSelectionCategoryRsp.DataBean> data) {
        // The callers here always create the popup in the constructor. Only the level-one list is
        // replaced; levels two and three keep whatever they showed before.
        if (popupWindow == null) {
            return;
        }
        filterPart1Layout.setVisibility(View.VISIBLE);
        adapter1.setNewData(data);
    }

    @Override
    public void onClick(View v) {
        // Part 1 opens with the category header highlighted, part 2 opens with both headers gray,
        // and the empty area closes the popup.
        if (v.getId() == R.id.ll_alarm_device_part1) {
            show(1);
        } else if (v.getId() == R.id.ll_alarm_device_part2) {
            show(2);
        } else if (v.getId() == R.id.view_select_empty) {
            if (popupWindow != null) popupWindow.dismiss();
        }
    }

    /**
     * Looks up the views from contentView and registers this object as the click listener for the
     * two header parts and the empty area, which routes those clicks into onClick.
     */
    public final void initViews() {
        categoryText = (TextView) contentView.findViewById(R.id.tv_alarm_device_category);
        positionText = (TextView) contentView.findViewById(R.id.tv_alarm_device_position);
        categoryArrow = (TextView) contentView.findViewById(R.id.tv_category_down);
        positionArrow = (TextView) contentView.findViewById(R.id.tv_position_down);
        categoryArrow.setTypeface(iconfont);
        positionArrow.setTypeface(iconfont);
        part1Layout = (LinearLayout) contentView.findViewById(R.id.ll_alarm_device_part1);
        part2Layout = (LinearLayout) contentView.findViewById(R.id.ll_alarm_device_part2);
        filterLayout = (LinearLayout) contentView.findViewById(R.id.ll_alarm_device_filter);
        filterPart1Layout = (LinearLayout) contentView.findViewById(R.id.ll_filter_part1);
        recycler1 = (RecyclerView) contentView.findViewById(R.id.rv_filter_part1_1);
        recycler2 = (RecyclerView) contentView.findViewById(R.id.rv_filter_part1_2);
        recycler3 = (RecyclerView) contentView.findViewById(R.id.rv_filter_part1_3);

        emptyView = (View) contentView.findViewById(R.id.view_select_empty);
        emptyView.setOnClickListener(this);
        part1Layout.setOnClickListener(this);
        part2Layout.setOnClickListener(this);

        // Each level is a plain vertical list that is not reversed.
        recycler1.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recycler2.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recycler3.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        adapter1 = new MyAdapter1();
        recycler1.setAdapter(adapter1);
        adapter2 = new MyAdapter2();
        recycler2.setAdapter(adapter2);
        adapter3 = new MyAdapter3();
        recycler3.setAdapter(adapter3);

    }

    /**
     * Creates the popup only once, so repeated calls reuse the same window. The final constructor
     * argument makes it focusable, so it takes input focus while shown.
     */
    public final void initPopupWindow() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView,  RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                    // 这里如果返回true的话，touch事件将被拦截
                    // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                }
            });
            // A background drawable, here fully transparent color 0, lets PopupWindow detect
            // outside touches and the back key so that it dismisses itself.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }

    public void setDevicePublicIDListener(DeviceKindPopupWindows.DevicePublicIDCallBack callBack) {
        this.publicIdCallBack = callBack;
    }

    /**
     * Carries the category the user chose at level three. The id and name come either from the
     * tapped row or, for the "不限" row, from its second-level parent.
     */
    public interface DevicePublicIDCallBack {

        /**
         * @param id  类别ID
         * @param name 名字
         */
        void sendCategoryID(String id, String name);

    }

    /**
     * Resets both header labels and both arrows to gray, so that only the header show() picks ends
     * up highlighted.
     */
    public void setUIDefault() {
        categoryText.setTextColor(context.getResources().getColor(R.color.common_color_gray_66));
        positionText.setTextColor(context.getResources().getColor(R.color.common_color_gray_66));
        categoryArrow.setTextColor(context.getResources().getColor(R.color.common_color_gray_66));
        positionArrow.setTextColor(context.getResources().getColor(R.color.common_color_gray_66));
    }

    /**
     * Status 1 reveals the filter area and highlights the category header. Any other value shows
     * the popup with every header gray; for example, show(2) highlights nothing.
     */
    public void show(int status) {
        setUIDefault();
        if (status == 1) {
            filterPart1Layout.setVisibility(View.VISIBLE);
            categoryText.setTextColor(context.getResources().getColor(R.color.common_color_34));
            categoryArrow.setTextColor(context.getResources().getColor(R.color.common_color_34));
        }
        showAsDropDown(popupWindow, anchorView, 0, 0);
    }

    /**
     * On API 24 and later the height is set to the space between the anchor's visible bottom and
     * the screen bottom. For example, a 1920-pixel screen with the anchor ending at 300 gives
     * 1620. On older versions the WRAP_CONTENT height from initPopupWindow stays.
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
     * Level-one adapter, binding top-level categories. The checked flag on each bean decides the
     * text color.
     */
    public class MyAdapter1 extends BaseQuickAdapter<DeviceSelectionCategoryRsp.DataBean, BaseViewHolder> {
        public MyAdapter1() {
            super(R.layout.inspection_item_popup_device_kind);
        }

        @Override
        public void convert(BaseViewHolder helper, final DeviceSelectionCategoryRsp.DataBean item) {
            TextView singleRb=  helper.getView(R.id.tv_single);
            LinearLayout llItem=  helper.getView(R.id.llItem);

            singleRb.setText(item.getName());

            // Selection is stored on the bean itself, so the highlight survives rebinding and
            // scrolling.
            if(item.isCheck()){
                singleRb.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
            }else{
                singleRb.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_66));
            }

            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Null or empty children hide level two. Level three is left as it was.
                    if(item.getChildren()!=null&&item.getChildren().size()>0){
                        recycler2.setVisibility(View.VISIBLE);
                        adapter2.setNewData(item.getChildren());
                    }else{
                        recycler2.setVisibility(View.GONE);
                    }

                    // Single selection: only the row at the tapped position, read at click time,
                    // is checked and all others are cleared. A full refresh then recolors every
                    // row. If the position is -1, no row gets checked.
                    for(int i=0;i<adapter1.getData().size();i++){
                        if(i == helper.getAdapterPosition()){
                            adapter1.getData().get(i).setCheck(true);

                        }else{
                            adapter1.getData().get(i).setCheck(false);
                        }
                    }
                    adapter1.notifyDataSetChanged();
                }
            });
        }

    }
    /**
     * Level-two adapter. Its click handler builds the level-three list from the tapped row.
     */
    public class MyAdapter2 extends BaseQuickAdapter<DeviceSelectionCategoryRsp.DataBean.ChildrenBean, BaseViewHolder> {
        public MyAdapter2() {
            super(R.layout.inspection_item_popup_device_kind);
        }

        @Override
        public void convert(BaseViewHolder helper, final DeviceSelectionCategoryRsp.DataBean.ChildrenBean item) {
            TextView singleRb=  helper.getView(R.id.tv_single);
            LinearLayout llItem=  helper.getView(R.id.llItem);
            singleRb.setText(item.getName());

            if(item.isCheck()){
                singleRb.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
            }else{
                singleRb.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_66));
            }

            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Level three always begins with a made-up "不限" row that carries this row's id
                    // and stores this row's name as its secondName. Real children follow it. For
                    // example, a row with two children yields three rows.
                    if(item.getChildren()!=null&&item.getChildren().size()>0){
                        recycler3.setVisibility(View.VISIBLE);
                        List<DeviceSelectionCategoryRsp.DataBean.ChildrenBeanItem> list=new ArrayList<>();
                        DeviceSelectionCategoryRsp.DataBean.ChildrenBeanItem dataBean = new DeviceSelectionCategoryRsp.DataBean.ChildrenBeanItem();
                        dataBean.setId(item.getId());
                        dataBean.setName("不限");
                        dataBean.setSecondName(item.getName());
                        list.add(dataBean);
                        list.addAll(item.getChildren());
                        adapter3.setNewData(list);
                    }else{
                        // Without children, level three is still shown, holding only the "不限" row.
                        recycler3.setVisibility(View.VISIBLE);
                        List<DeviceSelectionCategoryRsp.DataBean.ChildrenBeanItem> list=new ArrayList<>();
                        DeviceSelectionCategoryRsp.DataBean.ChildrenBeanItem dataBean = new DeviceSelectionCategoryRsp.DataBean.ChildrenBeanItem();
                        dataBean.setId(item.getId());
                        dataBean.setName("不限");
                        dataBean.setSecondName(item.getName());
                        list.add(dataBean);
                        adapter3.setNewData(list);
                    }
                    for(int i=0;i<adapter2.getData().size();i++){
                        if(i == helper.getAdapterPosition()){
                            adapter2.getData().get(i).setCheck(true);

                        }else{
                            adapter2.getData().get(i).setCheck(false);
                        }
                    }
                    adapter2.notifyDataSetChanged();
                }
            });
        }


    }

    /**
     * Level-three adapter. A tap here ends the cascade by reporting the choice and closing the
     * popup.
     */
    public class MyAdapter3 extends BaseQuickAdapter<DeviceSelectionCategoryRsp.DataBean.ChildrenBeanItem, BaseViewHolder> {
        public MyAdapter3() {
            super(R.layout.inspection_item_popup_device_kind);
        }

        @Override
        public void convert(BaseViewHolder helper, final DeviceSelectionCategoryRsp.DataBean.ChildrenBeanItem item) {
            TextView singleRb=  helper.getView(R.id.tv_single);
            LinearLayout llItem=  helper.getView(R.id.llItem);

            singleRb.setText(item.getName());
            if(item.isCheck()){
                singleRb.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
            }else{
                singleRb.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_66));
            }
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //发送数据

                    if(item.getName().equals("不限")){
                        // The made-up row is recognized by its name, so it reports the parent's id
                        // with the level-two name. Any other row reports its own id and name.
                        // getName must not be null here.
                        publicIdCallBack.sendCategoryID(item.getId(), item.getSecondName());
                    }else{
                        publicIdCallBack.sendCategoryID(item.getId(), item.getName());
                    }
                    for(int i=0;i<adapter3.getData().size();i++){
                        if(i == helper.getAdapterPosition()){
                            adapter3.getData().get(i).setCheck(true);

                        }else{
                            adapter3.getData().get(i).setCheck(false);
                        }
                    }
                    adapter3.notifyDataSetChanged();
                    // Closing happens after the callback and the check refresh, so the popup is
                    // already hidden by the time the next show() runs.
                    if(popupWindow != null) popupWindow.dismiss();
                }
            });
        }
    }
}
