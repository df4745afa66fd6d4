package com.meltavel.sc.componentservice.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.meltavel.sc.baselibrary.utils.TUtil;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.R;
import com.meltavel.sc.componentservice.base.stateview.StateView;

import java.util.concurrent.CountDownLatch;
import android.widget.Toast;

/**
 * Base activity of the MVP screens. It shows getLayoutId, builds the presenter and model from the
 * type parameters T and E, attaches them when the screen is a MvpBaseView, then calls initView.
 * A loading dialog can be tied to a count of pending requests (setCountDownLathcLoading): each
 * answer calls setCountDownLatchDown, and the dialog closes when the count reaches 0.
 */
public abstract class MvpBaseActivity<T extends MvpBasePresenter, E extends MvpBaseModel> extends AppCompatActivity {

    public String TAG;
    public T mPresenter;
    public E mModel;
    public Context mContext;
    public StateView mStateView;
    public Typeface iconfont;

    private ProgressDialog loadDialog;
    private CountDownLatch countDownLatch;

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        TAG = getClass().getSimpleName();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (getClass().isAnnotationPresent(BindEventBus.class)
                && getClass().getAnnotation(BindEventBus.class).bind()
                && !DataTransmissionProvider.getInstance().isRegistered(this)) {
            DataTransmissionProvider.getInstance().register(this);
        }
        setContentView(getLayoutId());
        try {
            iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        } catch (RuntimeException e) {
            Log.w(TAG, "iconfont/iconfont.ttf not found", e);
        }
        fitStatusView();
        mStateView = StateView.inject(findViewById(android.R.id.content));
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (this instanceof MvpBaseView && mPresenter != null) {
            //noinspection unchecked
            mPresenter.attachVM(this, mModel);
        }
        initView(savedInstanceState);
    }

    /**
     * A view with id "status" in the layout is given the height of the status bar.
     */
    private void fitStatusView() {
        final View statusView = findViewById(R.id.status);
        if (statusView == null) {
            return;
        }
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            ViewGroup.LayoutParams params = statusView.getLayoutParams();
            params.height = getResources().getDimensionPixelSize(resourceId);
            statusView.setLayoutParams(params);
        }
    }

    public void showToast(String msg) {
        ToastUtils.showToast(mContext, msg, Toast.LENGTH_SHORT);
    }

    /** Opens the screen of the given class. */
    public void startActivity(Class<?> clz) {
        startActivity(new android.content.Intent(this, clz));
    }

    /** Opens the screen of the given class with bundle as its extras. */
    public void startActivity(Class<?> clz, Bundle bundle) {
        android.content.Intent intent = new android.content.Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showLoadDialog() {
        if (isFinishing()) {
            return;
        }
        if (loadDialog == null) {
            loadDialog = new ProgressDialog(this);
            loadDialog.setMessage("加载中...");
            loadDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    public void stopLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    public void dismissDialog() {
        stopLoadDialog();
    }

    /** Shows msg in a dialog the user closes. */
    public void showDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        new android.app.AlertDialog.Builder(this).setMessage(msg).setPositiveButton("确定", null).show();
    }

    /**
     * Starts waiting for count answers and shows the loading dialog until they are all in.
     */
    public void setCountDownLathcLoading(int count) {
        countDownLatch = new CountDownLatch(count);
        showLoadDialog();
    }

    /**
     * Starts waiting for count answers without a dialog.
     */
    public void setCountDownLathcNoLoading(int count) {
        countDownLatch = new CountDownLatch(count);
    }

    public void setCountDownLatchDown() {
        if (countDownLatch == null) {
            return;
        }
        countDownLatch.countDown();
        if (countDownLatch.getCount() == 0) {
            stopLoadDialog();
        }
    }

    public CountDownLatch getCountDownLatch() {
        return countDownLatch;
    }

    @Override
    protected void onDestroy() {
        stopLoadDialog();
        super.onDestroy();
        if (getClass().isAnnotationPresent(BindEventBus.class)
                && getClass().getAnnotation(BindEventBus.class).unbind()
                && DataTransmissionProvider.getInstance().isRegistered(this)) {
            DataTransmissionProvider.getInstance().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detachVM();
        }
    }
}
