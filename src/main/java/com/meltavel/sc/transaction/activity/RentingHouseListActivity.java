/*
 * Shows a rental-house screen: a toolbar whose title opens a dropdown selector, and a pager with
 * three tabs built by TransactionRentingPageAdapter. initView finds the views, fills the dropdown
 * entries, builds the popup's RecyclerView and adapter once, and then calls initData to attach the
 * pager. Tapping the title turns the arrow icon up, passes the shared popupData list to the
 * adapter and shows a new PopupWindow under the title. Choosing an entry reaches onBackClick,
 * which copies its name into the title and dismisses the popup; the dismiss listener then turns
 * the arrow back down.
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
import com.meltavel.sc.transaction.adapter.TransactionRentingPageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The ARouter path lets other modules open this screen by path string rather than by class
 * reference.
 */
@Route(path = "/transaction/RentingHouseListActivity")
public class RentingHouseListActivity extends MvpBaseActivity implements PopupWindowAdapter.OnBackClickListener {
	
	public TabLayout tabLayout;
	public ViewPager viewPager;
	public RecyclerView popupRecyclerView;
	public PopupWindow popupWindow;
	/**
	 * initPopupData fills this list, the popup adapter holds it, and the title click handler
	 * passes it back to the adapter, so entries added here are what the dropdown lists.
	 */
	public List<PopupWindowEntity> popupData = new ArrayList<>();
	public PopupWindowAdapter popupAdapter;
	public TextView titleTextView;
	public ImageView titleImageView;

	@Override
	public int getLayoutId() {
		return R.layout.transaction_activity_renting_house;
	}

	/**
	 * Must run after initView has looked up tabLayout and viewPager, or both are still null here;
	 * setupWithViewPager builds one tab per page title that the adapter supplies.
	 */
	public final void initData() {
		TransactionRentingPageAdapter adapter = new TransactionRentingPageAdapter(getSupportFragmentManager(), this,
				new String[]{"待租", "停租", "已租"}, RentingHouseDetailActivity.class.getSimpleName());
		viewPager.setAdapter(adapter);
		tabLayout.setupWithViewPager(viewPager);
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		FraToolBar toolbar = (FraToolBar) findViewById(R.id.toolbar);
		titleTextView = toolbar.getTitleTextView();
		titleImageView = toolbar.getTitleImageView();
		toolbar.setBackOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		toolbar.setTitle("租房列表");
		// Runs before popupAdapter exists, which is fine because it only fills popupData; it does
		// need titleTextView and titleImageView, which are assigned just above.
		initPopupData();
		titleTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				titleImageView.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_up));
				// "0" is the id that initPopupData gives the first entry.
				popupAdapter.updateData(popupData, "0");
				showPopupWindow(titleTextView);
			}
		});
		toolbar.setRightTextViewVisible(false);
		toolbar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		toolbar.getRightTextView().setTypeface(iconfont);
		toolbar.getRightTextView().setVisibility(View.GONE);
		toolbar.setRightTextViewClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});
		// Both lookups must stay before initData at the end of this method, which uses them.
		tabLayout = (TabLayout) findViewById(R.id.tl_renting_house);
		viewPager = (ViewPager) findViewById(R.id.vp_renting_house);

		//---------popupwindow
		popupRecyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.transaction_layout_popupwindow, null);
		popupAdapter = new PopupWindowAdapter(this, popupData);
		popupRecyclerView.setAdapter(popupAdapter);
		popupRecyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
		// item点击
		popupAdapter.setOnBackClickListener(this);

		initData();
	}

	@Override
	public void onBackClick(PopupWindowEntity pwEntity) {
		titleTextView.setText(pwEntity.getName());
		popupWindow.dismiss();
	}

	/**
	 * Builds a new focusable PopupWindow on each call around the one shared popupRecyclerView and
	 * stores it in popupWindow, which onBackClick later dismisses.
	 */
	public final void showPopupWindow(View view) {
		// 一个自定义的布局，作为显示的内容
		popupWindow = new PopupWindow(popupRecyclerView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

		popupWindow.setTouchable(true);

		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
			}
		});

		// 如果不设置PopupWindow的背景，有些版本就会出现一个问题：无论是点击外部区域还是Back键都无法dismiss弹框
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

		// Restores the down arrow however the popup closes: by a selection, a touch outside it, or
		// the back key.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				titleImageView.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
			}
		});

		showAsDropDown(popupWindow, view , 0, 0);
	}

	public final void initPopupData() {
		// Makes three placeholder entries with ids "0" to "2", none of them flagged; the title
		// starts with the first entry's name.
		for (int i = 0; i < 3; i++) {
			PopupWindowEntity pwEntity = new PopupWindowEntity();
			pwEntity.setId(String.valueOf(i));
			pwEntity.setName("假数据" + i);
			pwEntity.setBoolean(false);
			popupData.add(pwEntity);
		}
		titleImageView.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
		titleTextView.setText(popupData.get(0).getName());
	}

	/**
	 * 适配7.0的showAsDropDown方向
	 *
	 * @param window
	 * @param anchor
	 */
	public static void showAsDropDown(PopupWindow window, View anchor, int x, int y) {
		// From API 24 the height is set to the space between the anchor's visible bottom edge and
		// the bottom of the display; for example, a 1920-pixel-tall display and an anchor ending
		// at y=200 give a 1720-pixel popup. Older versions keep the height already set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Rect visibleFrame = new Rect();
			anchor.getGlobalVisibleRect(visibleFrame);
			int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
			window.setHeight(height);
			window.showAsDropDown(anchor, x, y);
		} else {
			window.showAsDropDown(anchor, x, y);
		}
	}
}
