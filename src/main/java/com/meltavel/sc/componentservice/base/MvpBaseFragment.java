/*
 * Gives subclassed fragments presenter and model wiring, a cached root layout, and start, stop and
 * lazy-load callbacks driven by visibility hints. Attachment stores the host activity and context.
 * onCreateView loads the icon font, may register with the event bus, and inflates or reuses the
 * root. onViewCreated then obtains the presenter and model, calls initUI, attaches the presenter,
 * and runs getBundle and initData in that order. onDestroy undoes the registration and detaches
 * the presenter.
 */
package com.meltavel.sc.componentservice.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.meltavel.sc.baselibrary.utils.CardViewUtils;
import com.meltavel.sc.baselibrary.utils.TUtil;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.R;
import com.meltavel.sc.componentservice.base.stateview.StateView;
import android.widget.Toast;

public abstract class MvpBaseFragment<T extends MvpBasePresenter, E extends MvpBaseModel> extends Fragment {

    public String TAG;
    /**
     * Guards every lifecycle log line, each of which prints TAG to standard output.
     */
    public boolean logEnabled = true;
    public T mPresenter;
    public E mModel;
    public Context mContext;
    /**
     * Set in onViewCreated and not cleared here; setUserVisibleHint relies on it to hold back
     * callbacks until a view exists.
     */
    public boolean viewCreated = false;
    public StateView mStateView;

    public Activity mActivity;
    /**
     * Kept across view recreation so onCreateView can hand back the same layout instead of
     * inflating again.
     */
    public View rootView;
    public Typeface iconfont;

    /**
     * 递归设置cardview阴影
     *
     * @param view 需要递归设置阴影的视图根布局
     */
    public final void setCardShadowRecursively(View view) {
        // A CardView gets the shadow colors and its children are not searched. Any other ViewGroup
        // is walked depth-first, and plain views are skipped.
        if (view instanceof CardView) {
            CardView cardView = (CardView) view;
            CardViewUtils.setCardShadowColor(cardView, getResources().getColor(R.color.common_color_0D000000), getResources().getColor(R.color.trans));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setCardShadowRecursively(group.getChildAt(i));
            }
        }
    }

    /**
     * 动态获取状态栏高度进行适配处理
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the platform dimen is absent, which selects the
        // common_page_title_padding fallback.
        int resourceId = getActivity().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getActivity().getResources().getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = getResources().getDimensionPixelSize(R.dimen.common_page_title_padding);
        }
        return statusBarHeight;
    }

    public void setStatusBarColor() {
    }

    public abstract int getLayoutId();

    public abstract void initUI(View view, @Nullable Bundle savedInstanceState);

    public void getBundle(Bundle bundle) {
    }

    public void initData() {
    }

    public View getLayoutView() {
        return null;
    }


    /**
     * 在这里实现Fragment数据的缓加载
     * getUserVisibleHint()可以知道Fragment是否可见
     */
    public void initLazyLoadData() {
        // It can run from onActivityCreated and again on every later true visibility hint, so
        // overrides must tolerate repeated calls.
        if (logEnabled) System.out.println(TAG + "：setUserVisibleHint --> lazyLoadData");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (logEnabled) System.out.println(TAG + "：onActivityCreated");
        // Covers a fragment that is already visible when created, because hints before the view
        // existed skipped the lazy load.
        if (getUserVisibleHint()) {
            lazyLoadData();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        viewCreated = true;
        setStatusBarColor();
        // Needs mActivity from onAttachToContext. The host is forced to portrait each time a view
        // is created.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        TAG = this.getClass().getSimpleName();
        // The presenter comes from TUtil.getT with index 0 and the model with index 1. attachVM
        // below needs a non-null mPresenter for subclasses implementing MvpBaseView.
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        mStateView = StateView.inject(view);
        // initUI runs before the presenter is attached and before getBundle and initData. UI setup
        // therefore cannot rely on presenter wiring or on arguments handled in getBundle.
        initUI(view, savedInstanceState);
        if (this instanceof MvpBaseView) {
            //noinspection unchecked
            mPresenter.attachVM(this, mModel);
        }
        getBundle(getArguments());
        initData();
        super.onViewCreated(view, savedInstanceState);
    }

    public void showToast(String msg) {
        ToastUtils.showToast(mContext, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (logEnabled) System.out.println(TAG + "：onHiddenChanged --> hidden="+hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (logEnabled) System.out.println(TAG + "：setUserVisibleHint --> isVisibleToUser="+isVisibleToUser);
        //仅在视图创建之后才分发可见性回调
        if (viewCreated) {
            if (getUserVisibleHint()) {
                // onFragmentStart runs before lazyLoadData, so start logic is in place when
                // loading begins.
                onFragmentStart();
                lazyLoadData();
            } else {
                onFragmentStop();
            }
        }
    }

    public final void lazyLoadData() {
        initLazyLoadData();
    }

    public void onFragmentStart() {
        if (logEnabled) System.out.println(TAG + "：onFragmentStart");
    }

    public void onFragmentStop() {
        if (logEnabled) System.out.println(TAG + "：onFragmentStop");
    }

    /**
     * Called when the fragment is first attached to its context.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //API<23时，此方法被调用，即使在API>23时，依然会在super.onAttach()中间接调用新的onAttachToContext()
            onAttachToContext(activity);
        }
    }

    /**
     * 如果API>=23，方法依然会回调，传入的context为宿主Activity
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    /**
     * 当前Fragment依附到宿主上时的回调，此时Fragment和Activity建立了关联，但是还未完全初始化
     *
     * @param context
     */
    public void onAttachToContext(Context context) {
        // The cast requires the host context to be an Activity. Both onAttach paths end here, so
        // mActivity and mContext are set before onCreateView uses them.
        mActivity = (Activity) context;
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The font is loaded on every call, even when the null-container return below follows.
        iconfont = Typeface.createFromAsset(mActivity.getAssets(), "iconfont/iconfont.ttf");
        // Without a container no view is produced, the event bus registration is skipped, and the
        // cached rootView is left as it was.
        if (container == null) {
            return null;
        }
        // The isRegistered check keeps a recreated view from registering the same fragment twice.
        if (getClass().isAnnotationPresent(BindEventBus.class)
                && getClass().getAnnotation(BindEventBus.class).bind()
                && !DataTransmissionProvider.getInstance().isRegistered(this)) {
            DataTransmissionProvider.getInstance().register(this);
        }

        // A cached root may still be attached to the previous container. A view can have only one
        // parent, so it is detached before being returned again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(getLayoutId(), null);
        }
        // Shadow colors are reapplied to the whole tree on every call, including a reused root.
        setCardShadowRecursively(rootView);
        View  statusView = rootView.findViewById(R.id.status);
        if (statusView != null){
            // Resizes the optional status view to the status bar height once the current pass
            // finishes. Only Linear, Relative, Constraint and Frame layout params are changed; any
            // other kind keeps its height.
            statusView.post(new Runnable() {
                @Override
                public void run() {
                    if (statusView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusView.getLayoutParams();
                        layoutParams.height = getStatusBarHeight();
                        statusView.setLayoutParams(layoutParams);
                    }else if (statusView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusView.getLayoutParams();
                        layoutParams.height = getStatusBarHeight();
                        statusView.setLayoutParams(layoutParams);
                    }else if (statusView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) statusView.getLayoutParams();
                        layoutParams.height = getStatusBarHeight();
                        statusView.setLayoutParams(layoutParams);
                    } else if (statusView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) statusView.getLayoutParams();
                        layoutParams.height = getStatusBarHeight();
                        statusView.setLayoutParams(layoutParams);
                    }
                }
            });
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when the annotation's unbind flag is set and the fragment is still
        // registered, mirroring the registration in onCreateView.
        if (getClass().isAnnotationPresent(BindEventBus.class)
                && getClass().getAnnotation(BindEventBus.class).unbind()
                && DataTransmissionProvider.getInstance().isRegistered(this)) {
            DataTransmissionProvider.getInstance().unregister(this);
        }
        // mPresenter stays null if onViewCreated never ran, hence the check.
        if (mPresenter != null) mPresenter.detachVM();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
