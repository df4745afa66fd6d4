/*
 * Wraps the MiaodouKeyAgent Bluetooth door-key SDK as a process-wide Observable. init hands an
 * activity to the SDK and installs a listener. When a door action completes or hits the
 * two-argument error callback, the listener posts a KeyEvent2 to every observer: it carries the
 * key on success and null on error. unInit removes all observers and unregisters the agent, so
 * observers must be added again after the next init.
 */
package com.meltavel.sc.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.dalretec.miaodou.sdk.MiaodouKeyAgent;
import com.dalretec.miaodou.sdk.core.bluetooth.MDActionListener;
import com.dalretec.miaodou.sdk.core.model.BigSurprise;
import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;

import java.util.List;
import java.util.Observable;

//秒懂蓝牙钥匙
public class MiaoDouManager extends Observable {
    public static final String logTag = MiaoDouManager.class.getSimpleName();
    public static MiaoDouManager instance;
    public final Context appContext;
    public boolean initialized = false;

    /**
     * 获取秒懂SDK管理实例(单例模式)
     */
    public static synchronized MiaoDouManager getInstance(Context context) {
        // Keeps the application context rather than the caller's, so the singleton holds no
        // activity. Once the instance exists, context arguments on later calls are ignored.
        if (instance == null) {
            instance = new MiaoDouManager(context.getApplicationContext());
        }
        return instance;
    }

    public MiaoDouManager(Context context) {
        this.appContext = context;
    }

    /**
     * 判断秒懂key Agent是否初始化
     */
    public boolean isInit() {
        return initialized;
    }

    /**
     * 初始化
     */
    public void init(Activity activity) {
        // The flag is set after the SDK calls return. It does not stop a second init from
        // registering again.
        initKeyAgent(activity);
        initialized = true;
    }

    /**
     * 销毁
     */
    public void unInit() {
        deleteObservers();
        MiaodouKeyAgent.unregisterMiaodouAgent();
        initialized = false;
    }

    /**
     * The agent is initialised with the application context before Bluetooth is registered against
     * the activity. Sensor use is then enabled and the listener installed.
     */
    public final void initKeyAgent(Activity activity) {
        MiaodouKeyAgent.init(appContext);
        MiaodouKeyAgent.registerBluetooth(activity);
        MiaodouKeyAgent.setNeedSensor(true);
        MiaodouKeyAgent.setMDActionListener(new MDActionListener() {

            @Override
            public void findAvaliableKey(MDVirtualKey mdKey) {
                Log.e(logTag, "findAvaliableKey");
            }

            /* 开发需要区分成功还是失败两种不同的状态
                   失败对应onError回调*/
            @Override
            public void onComplete(int action, MDVirtualKey mdKey) {
                Log.i(logTag, "onComplete---> name:" + mdKey.name + " appKey:" + mdKey.appKey + " community:" + mdKey
                        .community);
                KeyEvent2 keyEvent = new KeyEvent2();
                keyEvent.key = mdKey;
                // java.util.Observable only delivers after setChanged, so removing this call would
                // silently stop every notification.
                setChanged();
                notifyObservers(keyEvent);
                // The SDK's key list is cleared after each result, on both success and error.
                MiaodouKeyAgent.keyList = null;
            }

            @Override
            public void onError(int action, int errorCode) {
                Log.e(logTag, "onError thread name:" + Thread.currentThread().getName());
                // Codes -2002, -2004/-2005 and -2001/-2009 show toasts for Bluetooth off, door
                // open failure and no device nearby. Any other code shows nothing, but observers
                // are still notified below.
                switch (errorCode) {
                    case -2002:
                        Toast.makeText(appContext, " 检测到手机蓝牙未打开,请打开后重试", Toast.LENGTH_SHORT).show();
                        break;
                    case -2005:
                    case -2004:
                        Toast.makeText(appContext, "开门失败", Toast.LENGTH_SHORT).show();
                        break;
                    //未发现附近有可用设备
                    case -2009:
                    case -2001:
                        Toast.makeText(appContext, "未发现附近有可用设备", Toast.LENGTH_LONG).show();
                        break;
                }
                // key stays null here, which is how observers tell a failure from a success.
                KeyEvent2 keyEvent = new KeyEvent2();
                setChanged();
                notifyObservers(keyEvent);
                MiaodouKeyAgent.keyList = null;
            }

            @Override
            public void scaningDevices() {
                Log.e(logTag, "scaningDevices thread name:" + Thread.currentThread().getName());
                Toast.makeText(appContext, "正在扫描门禁设备", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(int i, int i1, MDVirtualKey mdVirtualKey) {
                // This three-argument error callback only logs; observers are not notified.
                Log.e(logTag, "onError i:i i1:" + i1 + " mdVirtualKey:" + (mdVirtualKey == null ? "mdVirtualKey is " +
                        "null" : mdVirtualKey.toString()));
            }

            @Override
            public void onDisconnect() {
                Log.e(logTag, "onDisconnect");
            }

            @Override
            public void onOpendoorGetSurpirsed(List<BigSurprise> list) {
                Log.e(logTag, "onOpendoorGetSurpirsed: list:" + (list == null ? "list is null" : String.valueOf(list
                        .size())));
            }
        });
    }

    /**
     * Payload passed to observers. key is null when the event came from the two-argument error
     * callback.
     */
    public static class KeyEvent2 {
        @Nullable
        public MDVirtualKey key;


    }
}
