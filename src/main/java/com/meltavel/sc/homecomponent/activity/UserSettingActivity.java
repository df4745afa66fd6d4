/*
 * Settings menu with one row per action: change the password, check for an update, rate the app in
 * a market app, open the permission settings, report a malfunction, and clear three kinds of
 * locally cached task data. The three clear actions each ask for confirmation, then write an empty
 * string under a key derived from the current user's open id. checkUpdate shows a loading dialog
 * and asks the presenter for version details by package name. The answer arrives in
 * showGetNewVersionDetail or showError, and both close that dialog. When the server version is
 * newer, a confirm dialog posts a delayed "download_apk_start" action carrying the APK URL.
 */
package com.meltavel.sc.homecomponent.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.smart_sdk.utils.SharedPreferenceUtil;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.NewVersionDetailBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.CommonAlertDialog;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;
import com.meltavel.sc.homecomponent.mvp.model.UserSettingModelIml;
import com.meltavel.sc.homecomponent.mvp.presenter.UserSettingPresenterIml;

public class UserSettingActivity extends MvpBaseActivity<UserSettingPresenterIml, UserSettingModelIml> implements View.OnClickListener, HomeContract.UserSettingView {

    public FraToolBar toolbar;

    /**
     * One row per menu entry. setListener attaches this activity to every row, and onClick
     * dispatches on the view id.
     */
    public LinearLayout passwordLayout;
    public LinearLayout checkUpdateLayout;
    public LinearLayout evaluateLayout;
    public LinearLayout permissionLayout;
    public LinearLayout malfunctionLayout;
    public LinearLayout inspectionCleanLayout;
    public LinearLayout recordCleanLayout;
    public LinearLayout reformCleanLayout;

    @Override
    public int getLayoutId() {
        return R.layout.home_activity_user_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initData and initViewData have empty bodies, so calling them has no effect.
        initData();
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        toolbar = (FraToolBar) findViewById(R.id.toolbar);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSettingActivity.this.finish();
            }
        });
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolbar.setTitle("设置");
        toolbar.setIvLeftVisable(true);
        toolbar.setLeftIcon(R.drawable.back_black);
        passwordLayout = findViewById(R.id.ll_set_password);
        checkUpdateLayout = findViewById(R.id.ll_check_update);
        evaluateLayout = findViewById(R.id.ll_evaluate);
        permissionLayout = findViewById(R.id.ll_permission);
        malfunctionLayout = findViewById(R.id.ll_malfunction);
        inspectionCleanLayout = findViewById(R.id.ll_clean_inspection);
        recordCleanLayout = findViewById(R.id.ll_clean_record);
        reformCleanLayout = findViewById(R.id.ll_clean_reform);
        initViewData();
        setListener();

    }

    public final void initData() {
    }

    public final void initViewData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_set_password) {
            InvokeStartActivityUtils.startActivity(this,new Intent(this, ModifyPassWordActivity.class),false);
        } else if (v.getId() == R.id.ll_check_update) {
            checkUpdate();
        } else if (v.getId() == R.id.ll_evaluate) {
            try {
                // The market scheme with this app's package name targets its store listing. When
                // no app handles it, startActivity throws ActivityNotFoundException, which the
                // catch turns into a toast.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showCenterToast("您的手机没有安装Android应用市场");
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.ll_permission) {
            PermissionsUtils.getInstance().goToSetting(this);
        } else if (v.getId() == R.id.ll_malfunction) {
            startActivity(new Intent(this, MalfunctionActivity.class));
        } else if (v.getId() == R.id.ll_clean_inspection) {
            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext);
            commonAlertDialog.creataDialog("确认删除本地巡检任务数据?", "删除后所有缓存本地的巡检数据将清除。", "取消", "确定", false);
            commonAlertDialog.show();
            commonAlertDialog.setNormalClick(new CommonAlertDialog.NormalClick() {
                @Override
                public void dialogConfirmClick() {
                    // The shared static INSPECTION_TASK_OFFLINE is overwritten with the current
                    // open id. That value is then the key whose stored string is emptied, so
                    // clearing only affects the signed-in user.
                    SharedPreferenceHelper.INSPECTION_TASK_OFFLINE = SharedPreferenceHelper.getUserOpenId();
                    SharedPreferenceUtil.putString(SharedPreferenceHelper.INSPECTION_TASK_OFFLINE, "");
                    showToast("清除成功");
                }

                @Override
                public void dialogBackClick() {

                }
            });

        } else if (v.getId() == R.id.ll_clean_record) {
            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext);
            commonAlertDialog.creataDialog("确认删除本地品质巡检任务数据?", "删除后所有缓存本地的品质巡检数据将清除。", "取消", "确定", false);
            commonAlertDialog.show();
            commonAlertDialog.setNormalClick(new CommonAlertDialog.NormalClick() {
                @Override
                public void dialogConfirmClick() {
                    // The key is the prefix plus the open id; for example, open id "u1" gives
                    // "TYPE_RECORD_u1".
                    SharedPreferenceUtil.putString("TYPE_RECORD_" + SharedPreferenceHelper.getUserOpenId(), "");
                    showToast("清除成功");
                }

                @Override
                public void dialogBackClick() {

                }
            });

        } else if (v.getId() == R.id.ll_clean_reform) {
            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext);
            commonAlertDialog.creataDialog("确认删除本地整改任务数据?", "删除后所有缓存本地的品质巡检数据将清除。", "取消", "确定", false);
            commonAlertDialog.show();
            commonAlertDialog.setNormalClick(new CommonAlertDialog.NormalClick() {
                @Override
                public void dialogConfirmClick() {
                    // The same per-user clearing as the record entry, using the "TYPE_REFORM_"
                    // prefix.
                    SharedPreferenceUtil.putString("TYPE_REFORM_" + SharedPreferenceHelper.getUserOpenId(), "");
                    showToast("清除成功");
                }

                @Override
                public void dialogBackClick() {

                }
            });

        }
    }


    public final void setListener() {
        passwordLayout.setOnClickListener(this);
        checkUpdateLayout.setOnClickListener(this);
        evaluateLayout.setOnClickListener(this);
        permissionLayout.setOnClickListener(this);
        malfunctionLayout.setOnClickListener(this);
        inspectionCleanLayout.setOnClickListener(this);
        recordCleanLayout.setOnClickListener(this);
        reformCleanLayout.setOnClickListener(this);
    }


    @Override
    public Context getContext() {
        return null;
    }

    /**
     * 版本检查
     */
    public final void checkUpdate() {
        // The loading dialog shown here is closed in showGetNewVersionDetail on a response, or in
        // showError on failure.
        showLoadDialog();
        String pageName = getPackageName();
        mPresenter.getNewVersionDetail(pageName);
    }

    @Override
    public void showGetNewVersionDetail(NewVersionDetailBean newVersionDetailBean) {
        stopLoadDialog();
        // An unsuccessful response or null data closes the loading dialog and returns without a
        // message. Otherwise the server version is compared with the installed version name, and
        // only a newer server version opens the update dialog.
        if (newVersionDetailBean.isSuccess()) {
            NewVersionDetailBean.DataBean data = newVersionDetailBean.getData();
            if (data == null) {
                return;
            }
            if (FraCommUtil.isVersionNew(data.getVersion(), FraCommUtil.getVersionName(mContext))) {
                //服务端有新版本
                showUpdateDialog(data.getApkUrl());
            } else {
                ToastUtils.showNormalShortToast("已经是最新版本了");
            }
        }
    }

    public final void showUpdateDialog(String apkUrl) {
        CommonAlertDialog alertDialog = new CommonAlertDialog(mContext);
        alertDialog.creataDialog("版本更新", "客户端发现新版本，是否更新",
                "取消", "更新", false);
        alertDialog.show();
        alertDialog.setNormalClick(new CommonAlertDialog.NormalClick() {

            @Override
            public void dialogConfirmClick() {
                // Posts a delayed action with apkUrl as its payload; this screen does nothing more
                // after the user confirms, and cancelling does nothing at all.
                DataTransmissionProvider.getInstance().sendDelayMessage(new CommonAction("download_apk_start",apkUrl));
            }

            @Override
            public void dialogBackClick() {

            }
        });

    }

    @Override
    public void showError(ApiException e) {
        // Shows the error text before closing the loading dialog that checkUpdate opened.
        showToast(e.errorInfo.error);
        stopLoadDialog();
    }

}
