/*
 * Runs the launch screen: it shows the splash image and, until the user agrees to the agreement
 * dialog, starts nothing else. Once agreed, now or on an earlier launch, a one-second countdown
 * starts and the stored push registration id, if there is one, is uploaded. When the countdown
 * ends, a first open goes to the welcome guide; otherwise the saved login status picks the home or
 * login screen. Tapping the countdown label skips the wait. Events from the event bus deliver a
 * late registration id or a push on/off switch, and back and key presses are swallowed.
 */
package com.meltavel.sc.ui.splash;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.R;
import com.meltavel.sc.base.NetworkActivity;
import com.meltavel.sc.baselibrary.utils.ACache;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.basenetworkframe.net.CommonBusinessUtils;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.ui.welcome.WelcomeActivity;
import com.meltavel.sc.widget.dialog.AgreementDialog;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@BindEventBus(unbind = false)
@ContentView(R.layout.activity_splash)
public class SplashUIActivity extends NetworkActivity {
    @ViewInject(R.id.splash_imageview)
    public ImageView splashImageView;

    @ViewInject(R.id.tv_ad_count_down)
    public TextView countDownView;

    /**
     * Total and interval are both 1000 ms, so there is roughly one tick before onFinish. Integer
     * division truncates, so 999 ms left shows as "0s".
     */
    public CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            countDownView.setText(TextUtils.concat(millisUntilFinished / 1000 + "s", getResources().getString(R.string.splash_ad_ignore)));
        }

        @Override
        public void onFinish() {
            // The first-open flag is stored as a string. Comparing from the literal means a null
            // stored value counts as not first open instead of throwing.
            if ("true".equals(SharedPreferenceHelper.getFirstOpen())) {
                //  跳转到引导页
                Intent intent = new Intent(SplashUIActivity.this, WelcomeActivity.class);
                startActivity(intent);
                // On the welcome path push is stopped if it is running. This path never reaches
                // openHome or openLogin.
                if (!JPushInterface.isPushStopped(SplashUIActivity.this)) {
                    LogUtils.e("SplashUIActivity  =================  !stop   --->   stop");
                    JPushInterface.stopPush(SplashUIActivity.this);
                }
                finish();
            }else {
                // 检查登录状态，进入指定界面
                if (SharedPreferenceHelper.getLoginStatus()) {
                    openHome();
                } else {
                    openLogin();
                }
            }
        }
    };

    @Override
    public void initViewData() {
        splashImageView.setImageResource(R.mipmap.ic_splash);
        countDownView.setOnClickListener(this);
        ACache.get(this);
        /*
         *  注册eventBus
         * */
        DataTransmissionProvider.getInstance().register(this);
        // Without prior agreement the countdown is held back: execute starts it, while cancel
        // closes the activity and nothing further runs.
        if (!SharedPreferenceHelper.getReadAgreement()) {
            AgreementDialog agreementDialog = new AgreementDialog();
            agreementDialog.creatAgreementDialog(this);
            agreementDialog.setOnClickCallBack(new AgreementDialog.CallInterface() {
                @Override
                public void cancel() {
                    finish();
                }

                @Override
                public void execute() {
                    SharedPreferenceHelper.setReadAgreement(true);
                    // Tells other event-bus subscribers that the agreement was accepted, before
                    // the countdown begins.
                    DataTransmissionProvider.getInstance().sendMessage(new CommonAction("read_agreement",null));
                    countDownTimer.start();
                    // The registration id may not exist yet. In that case the upload happens
                    // later, when onEvent receives "jpush_get_registration_id".
                    if (!TextUtils.isEmpty(SharedPreferenceHelper.getRegistrationId())) {
                        CommonBusinessUtils.upLoadDeviceInfor(SplashUIActivity.this, SharedPreferenceHelper.getRegistrationId());
                    }

                }
            });
        } else {
            countDownTimer.start();
            if (!TextUtils.isEmpty(SharedPreferenceHelper.getRegistrationId())) {
                CommonBusinessUtils.upLoadDeviceInfor(SplashUIActivity.this, SharedPreferenceHelper.getRegistrationId());
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from starting another screen after this activity is gone.
        countDownTimer.cancel();
    }


    /*
     *  接收jPush 通知的 registerId 以及推送开关
     * */
    @Subscribe
    public void onEvent(CommonAction message) {
        // Only two event types act here; "jpush" and "request_app_type" fall through to break with
        // no effect.
        switch (message.getType()) {
            case "jpush":

                break;
            case "jpush_get_registration_id":
                LogUtils.log("登录注册返回：" + JPushInterface.getRegistrationID(getApplicationContext()));
                // An empty id is neither saved nor uploaded, so a later event can still supply it.
                if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(getApplicationContext()))) {
                    SharedPreferenceHelper.setRegistrationId(JPushInterface.getRegistrationID(getApplicationContext()));
                    CommonBusinessUtils.upLoadDeviceInfor(SplashUIActivity.this, JPushInterface.getRegistrationID(getApplicationContext()));
                }
                break;
            case "request_app_type":

                break;
            case "jpush_open_or_close":
                // The payload is unboxed as a boolean, so a null or non-Boolean payload throws.
                // False leaves push as it is; only true resumes a stopped push.
                if ((boolean) message.getData()) {
                    if (JPushInterface.isPushStopped(SplashUIActivity.this)) {
                        LogUtils.e("SplashUIActivity  =================  stop   --->   !stop");
                        JPushInterface.resumePush(SplashUIActivity.this);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void setListener() {
        super.setListener();
    }


    @Override
    public void responseData(String tag, String result) {

    }


    @Override
    public void sendRequest(int tag) {

    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ad_count_down:
                // 点击倒计时停止
                countDownTimer.cancel();
                // 检查登录状态，进入指定界面
                if (SharedPreferenceHelper.getLoginStatus()) {
                    openHome();
                } else {
                    openLogin();
                }

                break;
            default:
                break;
        }
    }

    //屏蔽按键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so the default Activity key handling is skipped for
        // every key.
        return false;
    }

    //屏蔽返回按钮
    @Override
    public void onBackPressed() {
    }


    /*
     *  打开登录页面
     * */
    public final void openLogin() {
        // Routes by path to the login screen, clears the session through LoginManager, then
        // finishes so the splash is not left in the back stack.
        ARouter.getInstance().build("/login/LoginActivity").navigation();
        LoginManager.getInstance().logout();
        finish();
    }

    /*
     *  打开主页面
     * */
    public final void openHome() {
        // Routes by path to the home screen and finishes the splash.
        ARouter.getInstance().build("/home/HomeNewActivity").navigation();
        finish();
    }
}
