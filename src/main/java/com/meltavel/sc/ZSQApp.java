package com.meltavel.sc;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dralavel.library.entity.AreaInfoEntity;
import com.meltavel.sc.baselibrary.app.FraApplication;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserEntity;
import com.meltavel.smart_sdk.SmartSdk;

import org.xutils.x;

/**
 * The application: starts the libraries the screens rely on and holds the signed-in user and the
 * area chosen last.
 */
public class ZSQApp extends FraApplication {
    private static ZSQApp instance;
    private UserEntity user;
    private AreaInfoEntity areaInfoEntity;

    public static ZSQApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        ARouter.init(this);
        // initForZh with no zhCode picks the same host as init and also builds the common bean
        // that RxService's component clients read their sessions from.
        SmartSdk.initForZh(this, "release", FraCommUtil.getVersionName(this), null, null);
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public void setAreaInfoEntity(AreaInfoEntity areaInfoEntity) {
        this.areaInfoEntity = areaInfoEntity;
    }
}
