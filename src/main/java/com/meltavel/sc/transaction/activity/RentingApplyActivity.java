/*
 * Shows a pull-to-refresh list of rental application rows, plus a dropdown under the toolbar title
 * for picking an area. initView sets up the toolbar, the refresh layout and the vertical list. It
 * then builds the popup's RecyclerView and adapter over the shared popupEntities list, fills that
 * list, and finally fills the main list through jiashuju. Tapping the title turns the arrow up,
 * hands popupEntities to the popup adapter and shows a PopupWindow below the title; when the popup
 * is dismissed, the arrow turns back down. A pull-to-refresh drops the adapter so that jiashuju
 * builds a new one over a new list.
 */
package com.meltavel.sc.transaction.activity;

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
import com.meltavel.sc.basenetworkframe.bean.transaction.RentingApplyBean;
import com.meltavel.sc.componentservice.adapter.PopupWindowAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.transaction.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself to the popup adapter's setOnBackClickListener in initView, so the adapter calls
 * onBackClick with a PopupWindowEntity.
 */
public class RentingApplyActivity extends MvpBaseActivity implements PopupWindowAdapter.OnBackClickListener {

    public ImageView titleImageView;
    public TextView titleTextView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView applyRecyclerView;
    public BaseRecyclerAdapter adapter;
    /**
     * A new instance replaces this on every showPopupWindow call, and each instance gets its own
     * dismiss listener that restores the down arrow.
     */
    public PopupWindow popupWindow;
    public RecyclerView popupRecyclerView;
    /**
     * The same list instance is handed to the PopupWindowAdapter constructor and to updateData;
     * initPopupData appends three entries to it with ids "0" to "2".
     */
    public List<PopupWindowEntity> popupEntities = new ArrayList<>();
    public PopupWindowAdapter popupAdapter;

    /*解决popupwindow下移遮挡虚拟按键的问题*/
    public static void showAsDropDown(PopupWindow window, View view, int xoff, int yoff) {
        // From API 24 (N) on, the window's height is set to the space between the anchor's visible
        // bottom edge and the bottom of the display: for a 1920 px display and an anchor whose
        // visible bottom is at 200, the height becomes 1720.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.N){
            Rect visibleFrame = new Rect();
            // Fills visibleFrame with the visible part of the anchor in screen coordinates, so
            // visibleFrame.bottom is the anchor's lower edge on screen.
            view.getGlobalVisibleRect(visibleFrame);
            int height = view.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            window.setHeight(height);
            window.showAsDropDown(view, xoff, yoff);
        }else {
            // Below API 24 the window keeps the height it was constructed with.
            window.showAsDropDown(view, xoff, yoff);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.transaction_activity_renting_apply;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both title views are stored before initPopupData runs, because initPopupData writes an
        // icon and text into them.
        FraToolBar toolbar = (FraToolBar) findViewById(R.id.toolbar);
        titleTextView = toolbar.getTitleTextView();
        titleImageView = toolbar.getTitleImageView();
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolbar.setIvLeftVisable(true);
        toolbar.setLeftIcon(R.drawable.back_black);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("选择小区");
        titleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow marks the dropdown as open; the dismiss listener set in
                // showPopupWindow switches it back.
                titleImageView.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_up));
                // Pushes the current entity list into the popup adapter before the window is
                // shown.
                popupAdapter.updateData(popupEntities, "0");
                showPopupWindow(titleTextView);

            }
        });

        // Pulling down calls refreshData and pulling up calls loadMore, through the listeners
        // registered below.
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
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

        applyRecyclerView = (RecyclerView) findViewById(R.id.rv_renting_apply);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        applyRecyclerView.setLayoutManager(manager);

        /*PopupWindow*/
        popupRecyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.transaction_layout_popupwindow,null);
        popupAdapter = new PopupWindowAdapter(this,popupEntities);
        popupRecyclerView.setAdapter(popupAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false);
        popupRecyclerView.setLayoutManager(layoutManager);
        popupAdapter.setOnBackClickListener(RentingApplyActivity.this);
        // Must come after the title views are stored and popupAdapter is built, since
        // initPopupData uses titleImageView and titleTextView.
        initPopupData();

        // Fills the main list last, once applyRecyclerView has its layout manager.
        jiashuju();
    }

    /**
     * Builds ten beans with identical fields, all with intention set to false. On the first call
     * it creates and attaches an adapter over them; when an adapter already exists, it only
     * notifies that adapter.
     */
    public void jiashuju(){
        List<RentingApplyBean> datas = new ArrayList<>();
        for(int i=0;i<10;i++){
            RentingApplyBean bean = new RentingApplyBean();
            bean.setName("保洁阿姨");
            bean.setData("2018/08/08 10:00");
            bean.setApplyData("2018/08/10 11:00");
            bean.setRemark("买不起就租房！！");
            bean.setIntention(false);
            datas.add(bean);
        }
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<RentingApplyBean>(this, datas) {

                @Override
                public void bindData(RecyclerViewHolder holder, final int position, final RentingApplyBean bean) {
                    holder.getTextView(R.id.tv_renting_apply_name).setText(bean.getName());
                    holder.getTextView(R.id.tv_renting_apply_phone).setText(bean.getPhone());
                    holder.getTextView(R.id.tv_renting_apply_order_data).setText(bean.getData());
                    holder.getTextView(R.id.tv_renting_apply_remark).setText(bean.getRemark());
                    holder.getTextView(R.id.tv_renting_apply_data).setText(bean.getApplyData());

                    // The icon is set on every bind, because a recycled holder may still show the
                    // previous row's icon.
                    if(bean.isIntention()){
                        holder.getImageView(R.id.iv_renting_apply_intention).setImageResource(R.drawable.rent_have_intention);
                    }else{
                        holder.getImageView(R.id.iv_renting_apply_intention).setImageResource(R.drawable.renting_no_intention);
                    }

                    holder.getImageView(R.id.iv_renting_apply_intention).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The toggle is stored on the bean itself, so it stays with the data
                            // when rows are recycled. notifyItemChanged then rebinds this row, and
                            // the branch above picks the matching icon.
                            if(bean.isIntention()){
                                bean.setIntention(false);
                            }else{
                                bean.setIntention(true);
                            }
                            // Uses the position captured when this row was bound, and passes the
                            // bean as the change payload.
                            notifyItemChanged(position,bean);
                        }
                    });
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.transaction_item_renting_apply_area;
                }
            };
            applyRecyclerView.setAdapter(adapter);
        } else {
            if (applyRecyclerView.getScrollState() ==RecyclerView.SCROLL_STATE_IDLE || !applyRecyclerView.isComputingLayout()) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Setting adapter to null makes jiashuju take its creation branch, so the list gets a new
     * adapter over ten new beans. finishRefresh then ends the header's refreshing state.
     */
    public final void refreshData() {
        adapter =null;
        jiashuju();
        refreshLayout.finishRefresh();
    }

    public final void loadMore() {
    }

    public final void showPopupWindow(View view) {
        // The last argument makes the window focusable; its width matches the parent and its
        // height wraps the content until showAsDropDown resizes it on API 24 and later.
        popupWindow = new PopupWindow(popupRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置PopupWindow可触摸
        popupWindow.setTouchable(true);
        //不拦截触摸事件
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch unconsumed, so the popup's content receives
                // events as usual.
                return false;
            }
        });

        // A ColorDrawable of 0 is fully transparent. Giving the window a background lets a
        // focusable PopupWindow react to touches outside it and dismiss.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //设置PopupWindow消失时监听事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                titleImageView.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
            }
        });

        // Anchors the popup at the title's bottom-left corner with no offset, through the static
        // helper above.
        showAsDropDown(popupWindow, view, 0, 0);
    }

    /*初始化弹框数据*/
    public final void initPopupData() {
        // Creates three entries: ids "0", "1" and "2", each name ending in the same digit as its
        // id, all with the boolean flag false.
        for(int i =0;i<3;i++){
            PopupWindowEntity entity = new PopupWindowEntity();
            entity.setId(String.valueOf(i));
            entity.setName("租房预约小区"+i);
            entity.setBoolean(false);
            popupEntities.add(entity);
        }
        titleImageView.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
        // Shows the first entry's name as the title; get(0) cannot fail here because the loop has
        // just added three entries.
        titleTextView.setText(popupEntities.get(0).getName());
    }

    @Override
    public void onBackClick(PopupWindowEntity entity) {

    }
}
