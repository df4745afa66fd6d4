/*
 * Shows a list of sale-appointment records and, under the toolbar title, a dropdown popup holding
 * a short list of choices. initView sets up the toolbar, the pull-to-refresh container, the record
 * list and the popup's recycler. It then calls loadPopupEntities to fill three entries and set the
 * title, and jiashuju to build ten sample records and attach the list adapter. Tapping the title
 * switches the arrow icon, reloads the popup adapter and opens the popup through showAsDropDown;
 * closing the popup restores the arrow. Pull-to-refresh clears the adapter field so jiashuju
 * builds a fresh adapter. Each row's intention flag flips when its icon is tapped.
 */
package com.meltavel.sc.transaction.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;
import com.meltavel.sc.basenetworkframe.bean.transaction.SellingApplyBean;
import com.meltavel.sc.componentservice.adapter.PopupWindowAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.transaction.R;

import java.util.ArrayList;
import java.util.List;

public class SellingApplyActivity extends MvpBaseActivity implements PopupWindowAdapter.OnBackClickListener {
    public SmartRefreshLayout refreshLayout;
    public ImageView titleImageView;
    public TextView titleTextView;
    public PopupWindow popupWindow;
    /**
     * popupRecycler is inflated once in initView and reused as the content view of every
     * PopupWindow that showPopupWindow creates.
     */
    public RecyclerView popupRecycler,houseRecycler;
    /**
     * The same list object is passed to popupAdapter's constructor and to updateData, and
     * loadPopupEntities fills it.
     */
    public List<PopupWindowEntity> popupEntities = new ArrayList<>();
    public PopupWindowAdapter popupAdapter;
    /**
     * When this field is null, the next jiashuju call builds and attaches a new adapter; otherwise
     * it only asks the existing one to redraw.
     */
    public BaseRecyclerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.transaction_activity_renting_apply;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        FraToolBar toolBar = (FraToolBar) findViewById(R.id.toolbar);
        // The title views are captured here because loadPopupEntities, called later in initView,
        // sets their icon and text.
        titleTextView = toolBar.getTitleTextView();
        titleImageView = toolBar.getTitleImageView();
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolBar.setIvLeftVisable(true);
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBar.setTitle("选择小区");
        titleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow points up while the popup is open; the dismiss listener in
                // showPopupWindow sets it back to the down arrow.
                titleImageView.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_up));
                // The shared entity list and the string "0" are pushed into the popup adapter
                // again before each showing.
                popupAdapter.updateData(popupEntities,"0");
                showPopupWindow(titleTextView);
            }
        });

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);//实例化Layout类
        //设置刷新头
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //设置加载尾
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });

        houseRecycler = (RecyclerView) findViewById(R.id.rv_renting_apply);//获取到RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        houseRecycler.setLayoutManager(layoutManager);
        // This is inflated with no parent; the PopupWindow built in showPopupWindow supplies its
        // container and size.
        popupRecycler = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.transaction_layout_popupwindow, null);
        popupAdapter = new PopupWindowAdapter(this, popupEntities);
        popupRecycler.setAdapter(popupAdapter);
        // A grid with a span count of 1 lays the popup entries out as a single vertical column.
        popupRecycler.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        // Selections made in the popup are reported back through this activity's onBackClick.
        popupAdapter.setOnBackClickListener(this);
        loadPopupEntities();
        jiashuju();//模拟加载假的数据
    }


    //模拟加载假数据
    public void jiashuju() {
        // Builds ten identical records. Only the branch that creates a new adapter uses this list;
        // in the else branch the existing adapter keeps the data it already holds.
        List<SellingApplyBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            SellingApplyBean rentingApplyBean = new SellingApplyBean();
            rentingApplyBean.setName("售楼大姐");
            rentingApplyBean.setData("2018/08/08 10:00");
            rentingApplyBean.setApplyData("2018/08/10 11:00");
            rentingApplyBean.setRemark("买不起就滚犊子吧！！");
            // Every record starts with the flag false, so each row first shows the no-intention
            // icon.
            rentingApplyBean.setIntention(false);
            list.add(rentingApplyBean);
        }
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<SellingApplyBean>(this, list) {
                //这个方法获取bindView中的数据，直接对控件进行赋值、设置相应事件
                @Override
                public void bindData(RecyclerViewHolder holder, int position, SellingApplyBean item) {
                    holder.getTextView(R.id.tv_selling_apply_name).setText(item.getName());
                    holder.getTextView(R.id.tv_selling_apply_phone).setText(item.getPhone());
                    holder.getTextView(R.id.tv_selling_apply_order_data).setText(item.getData());
                    holder.getTextView(R.id.tv_selling_apply_remark).setText(item.getRemark());

                    holder.getTextView(R.id.tv_selling_apply_data).setText(item.getApplyData());
                    // The icon is chosen from the flag on every bind, so a recycled holder never
                    // keeps the icon of the row it showed before.
                    if (item.isIntention()){
                        holder.getImageView(R.id.iv_selling_apply_intention).setImageResource(R.drawable.rent_have_intention);

                    }else {
                        holder.getImageView(R.id.iv_selling_apply_intention).setImageResource(R.drawable.renting_no_intention);
                    }

                    // The listener is replaced on each bind, so it always captures the item and
                    // position of the row currently bound.
                    holder.getImageView(R.id.iv_selling_apply_intention).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is flipped on the bean itself, so the state lives in the
                            // data and survives rebinding when the row scrolls away and back.
                            if (item.isIntention()){
                                item.setIntention(false);
                            }else {
                                item.setIntention(true);
                            }
                            // Passing the item as a payload rebinds only this row, which reruns
                            // the icon choice above. Example: a row with the flag false is tapped,
                            // the flag becomes true, and on rebind the have-intention icon is
                            // shown.
                            notifyItemChanged(position, item); //必须重新修改数据
                        }
                    });
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.transaction_item_renting_apply_area;
                }
            };
            houseRecycler.setAdapter(adapter);
        } else {
            // The redraw runs when the list is idle or is not in the middle of a layout pass;
            // otherwise it is skipped.
            if (houseRecycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !houseRecycler.isComputingLayout()) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 下拉刷新
     */
    public final void refreshData() {
        //TODO 下拉刷新
        adapter = null;
        // The adapter field was cleared just before this call, so jiashuju builds a new adapter
        // from ten fresh records and sets it on the list. This replaces all rows and resets every
        // intention flag to false.
        jiashuju();
        // The data is built synchronously, so the refresh header is closed right away.
        refreshLayout.finishRefresh();
    }

    /**
     * 家在更多
     */
    public final void loadMore() {
        //TODO 加载更多

    }

    public final void showPopupWindow(View view) {
        // A new window is built on each title tap around the shared popupRecycler, at full width
        // and content height. The last argument makes the window focusable, so it takes focus
        // while open.
        popupWindow = new PopupWindow(popupRecycler, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets every touch pass through to the popup's normal handling.
                return false;
            }
        });
        // A transparent background gives the window a background without changing how it looks.
        // PopupWindow relies on a background to handle outside touches and the back key.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This restores the down arrow that the title click changed to the up arrow.
                titleImageView.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
            }
        });
        // The popup is opened through the static helper below so that its height can be adjusted
        // on newer platforms.
        showAsDropDown(popupWindow, view, 0, 0);
    }

    //模拟假的三个条目的数据
    public final void loadPopupEntities() {
        // Adds three entries with ids "0" to "2", names ending in their index, and none selected.
        // Calling this again would append three more entries to the shared list.
        for (int i = 0; i < 3; i++) {
            PopupWindowEntity entity = new PopupWindowEntity();
            entity.setId(String.valueOf(i));
            entity.setName("售房预约小区" + i);
            entity.setBoolean(false);
            popupEntities.add(entity);
        }
        titleImageView.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
        // The list was just filled, so index 0 exists, and the title starts as the first entry's
        // name.
        titleTextView.setText(popupEntities.get(0).getName());
    }

    @Override
    public void onBackClick(PopupWindowEntity entity) {
    }

    /**
     * From API 24 (N) on, the popup's height is set to the space between the anchor's visible
     * bottom edge and the bottom of the display; older versions keep the height given when the
     * window was built.
     */
    public static void showAsDropDown(PopupWindow window, View anchor, int xOff, int yOff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Example: with a display height of 1920 pixels and the anchor's visible rect ending
            // at 200, the popup height becomes 1720 and it fills the screen below the title.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            window.setHeight(height);
            window.showAsDropDown(anchor, xOff, yOff);
        } else {
            window.showAsDropDown(anchor, xOff, yOff);
        }
    }
}
