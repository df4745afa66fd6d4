/*
 * Parking-charge screen with a search box, a pull-to-refresh list of entries and a parking-area
 * dropdown opened from the toolbar title. initView wires the toolbar, refresh layout, list, search
 * field and popup, and it starts with the empty view shown and the list hidden. Pressing the
 * keyboard search key shows the list, fills it through jiashuju and calls the presenter's
 * searchParkingList. jiashuju builds ten local sample rows and either creates the adapter or
 * notifies the existing one. The dropdown entries live in popupEntities, which initPopupData
 * fills, and the title arrow icon switches between up and down as the popup opens and closes.
 */
package com.meltavel.sc.carmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.basenetworkframe.bean.carmanager.ParkingChargeListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.carmanager.R;
import com.meltavel.sc.carmanager.mvp.CarManagerContract;
import com.meltavel.sc.carmanager.mvp.model.ParkingChargeModelImpl;
import com.meltavel.sc.carmanager.mvp.presenter.ParkingChargePresenterImpl;
import com.meltavel.sc.componentservice.adapter.PopupWindowAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter and model types fill the MVP base class, which provides mPresenter. The three
 * interfaces handle popup item callbacks, the keyboard search action and the contract's view
 * callbacks.
 */
public class ParkingChargeActivity extends MvpBaseActivity<ParkingChargePresenterImpl, ParkingChargeModelImpl>
        implements PopupWindowAdapter.OnBackClickListener, TextView.OnEditorActionListener,
        CarManagerContract.ParkingChargeView{
    public TextView titleTextView;
    public ImageView titleImageView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BaseRecyclerAdapter chargeAdapter;
    public LinearLayout emptyLayout;
    public EditText contentEditText;
    /**
     * Passed to popupAdapter when it is built, filled by initPopupData, and passed to updateData
     * again each time the title is tapped.
     */
    public List<PopupWindowEntity> popupEntities = new ArrayList<>();
    public PopupWindowAdapter popupAdapter;
    public RecyclerView popupRecyclerView;
    /**
     * A new PopupWindow is created on every showPopupWindow call; this field holds the latest one.
     */
    public PopupWindow popupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.carmanager_activity_charge;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolBar = findViewById(R.id.toolbar);
        titleTextView = toolBar.getTitleTextView();
        titleImageView = toolBar.getTitleImageView();

        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBar.setTitle("停车区");
        titleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow marks the dropdown as open; the dismiss listener in showPopupWindow
                // sets it back to the down arrow.
                titleImageView.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_up));
                popupAdapter.updateData(popupEntities, "0");
                showPopupWindow(titleTextView);
            }
        });
        // The refresh header drives refreshData; the load-more footer calls loadMore.
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });

        recyclerView = findViewById(R.id.rv_parking_charge);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        emptyLayout = findViewById(R.id.ll_parking_empty);
        contentEditText = findViewById(R.id.et_parking_content);
        contentEditText.setOnEditorActionListener(this);

        // Inflated with no parent so it can be the content view of each PopupWindow that
        // showPopupWindow creates.
        popupRecyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.carmanager_layout_popupwindow, null);
        popupAdapter = new PopupWindowAdapter(this, popupEntities);
        popupRecyclerView.setAdapter(popupAdapter);
        // A span count of 1 lays the area entries out as a single vertical column.
        popupRecyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        popupAdapter.setOnBackClickListener(this);
        // Must come after titleTextView and titleImageView are set from the toolbar, because
        // initPopupData writes to both.
        initPopupData();

        // The empty view shows until the first search action swaps the visibility of these two
        // views.
        emptyLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * Clearing the adapter makes jiashuju build a new one and set it on the list instead of only
     * notifying. finishRefresh then stops the header's refresh animation.
     */
    public final void refreshData() {
        chargeAdapter = null;
        jiashuju();
        refreshLayout.finishRefresh();
    }

    public final void loadMore() {

    }

    @Override
    public void showSearchParkingList() {

    }

    @Override
    public Context getContext() {
        // The activity itself serves as the Context the presenter asks for.
        return this;
    }

    @Override
    public void showError(ApiException exception) {
        Toast.makeText(this, exception.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackClick(PopupWindowEntity parkingItemBean) {

    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the search action; any other editor action returns false and
        // keeps its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 点击软键盘上的搜索键
            ToolsUtils.hideSoftKeyBoard(this);
            emptyLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            // The first call creates and attaches the adapter; later calls reuse it and only
            // notify.
            jiashuju();
            mPresenter.searchParkingList();
            return true;
        }
        return false;
    }

    public void jiashuju() {
        // Ten rows, with i from 0 to 9 appended to the phone and plate; for example, i = 3 gives a
        // plate ending in "88883".
        final List<ParkingChargeListBean> parkingChargeListBeans = new ArrayList<>();
        for (int i=0; i<10; i++) {
            ParkingChargeListBean parkingChargeListBean = new ParkingChargeListBean();
            parkingChargeListBean.setName("首富");
            parkingChargeListBean.setPhone("1508888888" + i);
            parkingChargeListBean.setPlateNum("京A 8888" + i);
            parkingChargeListBeans.add(parkingChargeListBean);
        }
        // Null on the first search and again after each refreshData.
        if (chargeAdapter == null) {
            chargeAdapter = new BaseRecyclerAdapter<ParkingChargeListBean>(this, parkingChargeListBeans) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.carmanager_item_parking_charge;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, final ParkingChargeListBean parkingChargeListBean) {
                    holder.getTextView(R.id.tv_parking_name).setText(parkingChargeListBean.getName()+" "+parkingChargeListBean.getPhone());
                    holder.getTextView(R.id.tv_parking_plate_num).setText("车牌："+parkingChargeListBean.getPlateNum());
                    // The charge button in each row opens the pay screen by ARouter path, separate
                    // from the whole-row click set below.
                    holder.getTextView(R.id.tv_parking_charge).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/charge/ParkingPayActivity").navigation();
                        }
                    });
                }
            };
            recyclerView.setAdapter(chargeAdapter);
        } else {
            // 防止在RecyclerView滚动时，调用adapter相关方法的异常
            // Ex: java.lang.IllegalStateException: Cannot call this method while RecyclerView is computing a layout or scrolling
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    || !recyclerView.isComputingLayout()) {
                chargeAdapter.notifyDataSetChanged();
            }
        }
        // Set again on every call, on a new or a reused adapter; tapping a row opens the pay list
        // screen.
        chargeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(ParkingChargeActivity.this, ParkingPayListActivity.class));
            }
        });
    }
    /***
     * 显示停车区下拉PopupWindow
     */
    public final void showPopupWindow(View clickView) {
        // The last argument makes the popup focusable, so it takes key events such as back and
        // closes on them.
        popupWindow = new PopupWindow(popupRecyclerView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch go on to the popup's normal handling.
                return false;
            }
        });
        // A background drawable, here fully transparent, lets touches outside the popup close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                titleImageView.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
            }
        });
        showAsDropDown(popupWindow, clickView, 0, 0);
    }

    /**
     * On API 24 and above, the popup height is set to the screen height minus the anchor's visible
     * bottom, so it fills the space below the anchor. For example, a 1920-pixel-high screen with
     * the anchor bottom at 200 gives a height of 1720. Older versions keep the WRAP_CONTENT height
     * the popup was built with.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xOff, int yOff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        } else {
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
    }

    /***
     * 初始化PopupWindow数据
     */
    public final void initPopupData() {
        // Builds three areas with ids "0" to "2", each starting unselected.
        for (int i=0; i<3; i++) {
            PopupWindowEntity popupWindowEntity = new PopupWindowEntity();
            popupWindowEntity.setId(String.valueOf(i));
            popupWindowEntity.setName("停车区"+i);
            popupWindowEntity.setBoolean(false);
            popupEntities.add(popupWindowEntity);
        }
        titleImageView.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
        // The loop above guarantees at least one entry, so get(0) is safe here and the title shows
        // the first area's name.
        titleTextView.setText(popupEntities.get(0).getName());
    }
}
