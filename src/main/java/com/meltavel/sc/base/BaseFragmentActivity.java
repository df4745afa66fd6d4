/*
 * Shared base for the app's activities. onCreate applies a light status bar, logs the class name,
 * registers the activity in ActivityStack and sets the common layout. It then builds the
 * back-gesture detector, runs xUtils view injection, and calls initView, initData and setListener
 * in that order. onDestroy removes the activity from the stack. Clicks arrive through onClick and
 * are forwarded to widgetClick. Touch events go to the gesture detector first while gestures are
 * enabled. Helpers persist the logged-in user and the chosen area to ACache and the ZSQApp
 * singleton, show toasts, and wire the back button and page title.
 */
package com.meltavel.sc.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.meltavel.sc.R;
import com.meltavel.sc.ZSQApp;
import com.meltavel.sc.baselibrary.engine.ActivityStack;
import com.meltavel.sc.baselibrary.utils.ACache;
import com.meltavel.sc.baselibrary.utils.StatusBarUtil;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserEntity;
import com.meltavel.sc.componentservice.utils.YcLogUtil;
import com.dralavel.library.base.BackGestureListener;
import com.dralavel.library.entity.AreaInfoEntity;
import com.dralavel.library.manager.GsonManager;

import org.xutils.x;

public abstract class BaseFragmentActivity extends AppCompatActivity implements View.OnClickListener{
	// 用于Activity手势切换的手势探测器
	public GestureDetector gestureDetector = null;
	public boolean backGestureEnabled = true;

	@TargetApi(21)
	public static void StatusBarLightMode(Activity activity, int type) {
		if (type == 1) {//小米
			StatusBarUtil.MIUISetStatusBarLightMode(activity.getWindow(), true);
		} else if (type == 2) {//魅族
			StatusBarUtil.FlymeSetStatusBarLightMode(activity.getWindow(), true);
		} else if (type == 3) {
			activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
	}
	/**
	 * Activity间简单的跳转
	 *
	 * @param context
	 * @param clazz
	 * @return
	 */
	public static Intent createIntent(Context context, Class<?> clazz) {
		return new Intent(context, clazz);
	}
	/**
	 * 保存登录用户
	 *
	 * @param loginUser
	 */
	public void saveLoginUser(UserEntity loginUser) {
		if (loginUser != null) {
			// A null user is ignored. The user is stored as an object under a fixed cache key and
			// also kept in memory on the app singleton.
			ACache.get(this).put("zsq_app_login_user_info", loginUser); // 保存登录用户，后续使用
			ZSQApp.getInstance().setUser(loginUser);
		}
	}

	/**
	 * 保存登录当前手动选择的区域
	 *
	 * @param areaInfoEntity
	 */
	public void saveCurrentAreaInfo(AreaInfoEntity areaInfoEntity) {
		if (areaInfoEntity != null) {
			// Unlike the user, the area is cached as a Gson JSON string; a null area is ignored.
			ACache.get(this).put("zsq_current_selected_area_info", GsonManager.getGson().toJson(areaInfoEntity)); //  保存登录用户手动选择的区域信息，后续使用
			ZSQApp.getInstance().setAreaInfoEntity(areaInfoEntity);
		}
	}

	/**
	 * 显示小气泡样式的提示信息
	 *
	 * @param message 信息内容
	 */
	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this));
		YcLogUtil.e("------->" + getClass().getName());
		// Paired with removeActivity in onDestroy, so the stack holds only activities that are
		// still alive.
		ActivityStack.getInstance().addActivity(this);
		setContentView(R.layout.activity_base_layout);
		initBackGesture();
		// Injection runs after the base layout is set and before the init hooks, so initView,
		// initData and setListener can use injected fields.
		injectViews();
		initView();
		initData();
		setListener();
	}
	
	@Override
	public void setContentView(@LayoutRes int layoutResID) {
		super.setContentView(layoutResID);
	}

	// ==========================xutils injectViews=======================
	/**
	 * 页面注解框架
	 */
	public final void injectViews() {
		x.view().inject(this);
	}
	
	public abstract void initView();
	
	public abstract void initData();
	
	public abstract void setListener();
	
	public abstract void widgetClick(View v);
	
	// ======================返回按钮与页面标题=======================
	public void goBack(Activity context, final boolean isHide) {
		if (context == null) {
			return;
		}
		// The button is looked up in the passed activity, but its click finishes this activity;
		// nothing happens if that layout has no tv_back_btn.
		View backButton = context.findViewById(R.id.tv_back_btn);
		if (backButton != null) {
			if (!isHide) {
				backButton.setVisibility(View.VISIBLE);
				backButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						finish();
					}
				});
			}else{
				backButton.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * 设置页面标题
	 *
	 * @param v
	 * @param text
	 */
	public void setPageTitle(Activity v, String text) {
		if (v == null) {
			return;
		}
		// Quietly does nothing when the activity is null or its layout has no activity_title view.
		TextView activityTitle = (TextView) v.findViewById(R.id.activity_title);
		if (activityTitle == null) {
			return;
		}
		activityTitle.setText(text);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().removeActivity(this);
	}

	/**
	 * Empty and without a super call, so permission results are dropped unless a subclass
	 * overrides this.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
	}

	@Override
	public void onClick(View v) {
		widgetClick(v);
	}
	/**
	 * 初始化用于Activity手势切换的手势探测器
	 */
	public final void initBackGesture() {
		// The guard means the listener and detector are created only once per activity.
		if (null != gestureDetector) {
			return;
		}

		backGestureListener = new BackGestureListener(this);
		gestureDetector = new GestureDetector(getApplicationContext(), backGestureListener);
	}

	/**
	 * 手势探测器监听子类
	 */
	public BackGestureListener backGestureListener = null;

	/**
	 * 分发触摸事件
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		try {
			// 手势优先
			if (this.backGestureEnabled) {
				if (this.gestureDetector == null) {
					return super.dispatchTouchEvent(event);
				}
				// When the detector reports the event handled, super is skipped and views never
				// see that event.
				return this.gestureDetector.onTouchEvent(event) || super.dispatchTouchEvent(event);
			} else {
				return super.dispatchTouchEvent(event);
			}

		} catch (Exception e) {
		}

		// Any exception during dispatch is swallowed and the event is reported as unhandled.
		return false;
	}

	/**
	 * 返回动画
	 */
	@Override
	public void onBackPressed() {
		try {
			super.onBackPressed();
			// The slide-back transition runs only if super completes; an IllegalStateException
			// from super is printed and swallowed.
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置是否启动手势事件
	 * 
	 * @param enable
	 */
	public void setNeedBackGesture(boolean enable) {
		// Read on each touch event, so the change applies from the next event.
		this.backGestureEnabled = enable;
	}
}
