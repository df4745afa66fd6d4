package com.renlebex.sc.rncomponent.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Promise;
import com.meltavel.sc.R;
import com.meltavel.sc.ZSQApp;
import com.renlebex.sc.rncomponent.RNComponent;
import com.renlebex.sc.rncomponent.RNComponentApplication;
import com.renlebex.sc.rncomponent.activity.FileDisplayActivity;
import com.renlebex.sc.rncomponent.activity.RNActivity;
import com.renlebex.sc.rncomponent.callback.RNCallBack;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A React Native screen opened through RNComponent (as the charge and statistics entries do) runs
 * on the app's React host, and the CommonModule JS calls reaches does what each method says.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonModuleTest {

    static class RecordingPromise implements Promise {
        final List<Object> values = new ArrayList<>();

        @Override
        public void resolve(Object value) {
            values.add(value);
        }

        @Override
        public void reject(String code, String message) {
            values.add("reject " + code);
        }
    }

    private ActivityController<Activity> starter;
    private RNActivity rnActivity;
    private CommonModule module;
    private final List<String> logins = new ArrayList<>();

    @Before
    public void openScreen() {
        Map<String, Object> appInfo = new HashMap<>();
        appInfo.put("jumpTo", "orders");
        starter = Robolectric.buildActivity(Activity.class).setup();
        RNComponent.builder()
                .setBundleName("shoufei.android.bundle")
                .setModuleName("CommonModule")
                .setAppInfo(appInfo)
                .goToRNView(starter.get(), new RNCallBack() {
                    @Override
                    public void goLogin() {
                        logins.add("login");
                    }
                });
        Intent started = shadowOf(starter.get()).getNextStartedActivity();
        assertEquals(RNActivity.class.getName(), started.getComponent().getClassName());
        rnActivity = Robolectric.buildActivity(RNActivity.class, started).setup().get();

        ZSQApp app = (ZSQApp) RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ReactApplication);
        module = (CommonModule) app.getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext().getNativeModule(CommonModule.class);
        assertNotNull("the app's React host registers CommonModule", module);
        assertEquals(RNComponentApplication.getCommonPackage().mModule, module);
    }

    @Test
    public void screenRunsTheNamedBundleAndComponent() throws Exception {
        ZSQApp app = (ZSQApp) RuntimeEnvironment.getApplication();
        assertEquals("orders", new JSONObject(appInfoOf(module)).getString("jumpTo"));
        assertEquals("shoufei.android.bundle", bundleOf(app));
    }

    private static String appInfoOf(CommonModule module) {
        RecordingPromise promise = new RecordingPromise();
        module.appInfo("", promise);
        return (String) promise.values.get(0);
    }

    private static String bundleOf(ZSQApp app) throws Exception {
        java.lang.reflect.Method m = com.facebook.react.ReactNativeHost.class.getDeclaredMethod("getBundleAssetName");
        m.setAccessible(true);
        return (String) m.invoke(app.getReactNativeHost());
    }

    @Test
    public void goBackClosesTheScreenAndGoLoginAsksTheOpener() {
        module.goNative("ignored without a native callback");
        RNComponent.getInstance().goLogin();
        assertEquals(1, logins.size());
        RNComponent.getInstance().goBack();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rnActivity.isFinishing());
    }

    @Test
    public void payCallsBroadcastToThisAppOnly() {
        module.codePay("{\"amount\":\"12.00\"}", "WECHAT");
        module.closeOrders();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent pay = sent.get(sent.size() - 2);
        assertEquals(CommonModule.PAY_TYPE_BROADCAST_ACTION, pay.getAction());
        assertEquals("WECHAT", pay.getStringExtra("payType"));
        assertEquals("{\"amount\":\"12.00\"}", pay.getStringExtra("payTypeContent"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), pay.getPackage());
        assertEquals(CommonModule.CLOSE_BROADCAST_ACTION, sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void loadFileOpensTheDocumentScreenOnThatFile() {
        module.loadFile("https://files.example/manual.pdf", new RecordingPromise());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FileDisplayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://files.example/manual.pdf", RNComponent.getInstance().getRNTFilePreviewManagerName());
        assertEquals("manual.pdf", FileDisplayActivity.fileName("https://files.example/manual.pdf?t=1"));
    }

    @Test
    public void choiceListResolvesTheTappedRowsPosition() {
        RecordingPromise promise = new RecordingPromise();
        module.rnCallNativeFromPromise("拍照,相册,取消", promise);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView list = dialog.findViewById(R.id.recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(3, list.getAdapter().getItemCount());
        TextView second = list.getChildAt(1).findViewById(R.id.name);
        assertEquals("相册", second.getText().toString());
        list.getChildAt(1).performClick();
        assertEquals("1", promise.values.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void imageCallWithoutAnAddressAnswersError() {
        final List<Object> answers = new ArrayList<>();
        module.rnCallNativeFromCallback("not-a-link", new com.facebook.react.bridge.Callback() {
            @Override
            public void invoke(Object... args) {
                answers.add(args[0]);
            }
        });
        assertEquals("error", answers.get(0));
    }
}
