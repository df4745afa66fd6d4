/*
 * Shows a toolbar whose title opens a drop-down list of three entries, above tabs backed by a
 * three-page ViewPager. initView wires the toolbar, fills popupEntities, builds the drop-down
 * RecyclerView and its adapter, then sets up the pages in initData. Tapping the title flips the
 * arrow up and shows a new PopupWindow under it. Picking an entry calls onBackClick, which copies
 * the entry's name into the title and dismisses the popup, and the dismiss listener flips the
 * arrow back down.
 */
package com.meltavel.sc.transaction.activity;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;
import com.meltavel.sc.componentservice.adapter.PopupWindowAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.transaction.R;
import com.meltavel.sc.transaction.adapter.TransactionSellingPageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 租房列表
 * */
@Route(path = "/transaction/SellingHouseListActivity")
public class SellingHouseListActivity extends MvpBaseActivity implements PopupWindowAdapter.OnBackClickListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private PopupWindowAdapter popupWindowAdapter;
    private RecyclerView popupRecyclerView;
    /**
     * Created anew on each title tap in showPopupWindow, so it is null until the first tap;
     * onBackClick can use it because the list that calls back is only shown inside this popup.
     */
    private PopupWindow popupWindow;
    private TextView titleTextView;
    private ImageView titleImageView;
    /**
     * Filled by initPopupEntries and handed to PopupWindowAdapter, so both work on the same list
     * object.
     */
    private List<PopupWindowEntity> popupEntities = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.transaction_activity_selling_house;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolbar = findViewById(R.id.toolbar);
        titleTextView = toolbar.getTitleTextView();
        titleImageView = toolbar.getTitleImageView();
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("租房列表");
        // Must run after titleTextView and titleImageView are assigned above, because it sets the
        // down arrow and the first entry's name on them.
        initPopupEntries();
        titleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow is set up here and back down in the dismiss listener, so it shows
                // whether the list is open.
                titleImageView.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_up));
                popupWindowAdapter.updateData(popupEntities,"0");
                showPopupWindow(titleTextView);

            }
        });
        toolbar.setRightTextViewVisible(false);
        toolbar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        toolbar.getRightTextView().setTypeface(iconfont);
        toolbar.getRightTextView().setVisibility(View.GONE);
        toolbar. setRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tabLayout = findViewById(R.id.tl_selling_house);
        viewPager = findViewById(R.id.vp_selling_house);

        // Inflated once and reused as the content of every PopupWindow built in showPopupWindow.
        popupRecyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.transaction_layout_popupwindow, null);
        popupWindowAdapter = new PopupWindowAdapter(this, popupEntities);
        popupRecyclerView.setAdapter(popupWindowAdapter);
        popupRecyclerView.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false));
        popupWindowAdapter.setOnBackClickListener(this);
        initData();
    }





    @Override
    public void onBackClick(PopupWindowEntity data) {
        // Shows the chosen entry's name as the title; the dismiss that follows fires the listener
        // that resets the arrow.
        titleTextView.setText(data.getName());
        popupWindow.dismiss();
    }

/**
 * 加载数据
 * */
private void initData() {
    String[] titles = new String[]{"待售", "停售", "已售"};
        // The adapter gets the three tab titles and this activity's simple class name,
        // "SellingHouseListActivity".
        TransactionSellingPageAdapter adapterPage= new TransactionSellingPageAdapter(getSupportFragmentManager(),this,  titles,SellingHouseListActivity.class.getSimpleName());
        viewPager.setAdapter(adapterPage);
        // Builds one tab per page from the adapter's page titles and keeps tab selection and
        // swiping in step.
        tabLayout. setupWithViewPager(viewPager);
}






    private void showPopupWindow(View parent) {
        // The last argument makes the popup focusable, so it takes key events and a back press
        // dismisses it.
        popupWindow = new PopupWindow(popupRecyclerView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置触摸可点击
        popupWindow.setTouchable(true);
        // Returning false consumes no touch, leaving every event to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                titleImageView.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
            }
        });
        showAsDropDown(popupWindow, parent, 0, 0);
    }

    /**
     * On API level N (24) and above, sets the popup height to the space from the bottom of the
     * anchor's visible area to the bottom of the screen, e.g. a 1920-pixel-tall display with the
     * anchor ending at 200 gives 1720; below that level the popup keeps the height it was built
     * with.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchorView, int xOff, int yOff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchorView.getGlobalVisibleRect(visibleFrame);
            int height = anchorView.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchorView, xOff, yOff);
        } else {
            popupWindow.showAsDropDown(anchorView,xOff,yOff);
        }
    }
/**
 * 初始化下拉选项
 * */
private void initPopupEntries() {
    // Builds three entries with ids "0" to "2", each passed false through setBoolean, named by a
    // fixed prefix plus the index.
    for (int i = 0; i < 3; i++) {
        PopupWindowEntity entity = new PopupWindowEntity();
        entity.setId(String.valueOf(i));
        entity.setName("买房"+i);
        entity.setBoolean(false);
        popupEntities.add(entity);
    }
    titleImageView.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
    titleTextView.setText(popupEntities.get(0).getName());
}
}
