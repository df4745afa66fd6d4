/*
 * Robolectric tests of CommonModule, the native module that a React Native screen calls. Before
 * each test, RNComponent's builder starts RNActivity from a plain activity with bundle
 * "shoufei.android.bundle" and app info {"jumpTo":"orders"}. The started intent is then opened,
 * and the module is fetched from the React context and checked against the common package's
 * instance. Each test calls one module method by name through ReactBridgeSupport.call, with
 * Answers collecting any promise or callback values. It then inspects the broadcasts, started
 * intents, dialogs or answers the call left. After each test the screen is destroyed and the main
 * looper idled.
 */
package com.renlebex.sc.rncomponent.module;

import static com.meltavel.sc.ReactBridgeSupport.call;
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
import com.meltavel.sc.R;
import com.meltavel.sc.ReactBridgeSupport;
import com.meltavel.sc.ReactBridgeSupport.Answers;
import com.meltavel.sc.ZSQApp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.sc.charge.activity.PayMentCodeActivity;
import com.meltavel.sc.ui.ticket.videoimage.VideoImageActivity;
import com.renlebex.sc.rncomponent.RNComponent;
import com.renlebex.sc.rncomponent.RNComponentApplication;
import com.renlebex.sc.rncomponent.activity.FileDisplayActivity;
import com.renlebex.sc.rncomponent.activity.RNActivity;
import com.renlebex.sc.rncomponent.callback.RNCallBack;

import com.meltavel.sc.stubs.backend.FakeBackend;
import org.robolectric.shadows.ShadowLooper;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.json.JSONObject;
import org.junit.After;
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
 * on the app's React host, and each CommonModule method JS calls does what it says.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonModuleTest {

    private ActivityController<RNActivity> screen;
    private RNActivity rnActivity;
    private CommonModule module;
    /**
     * Records each goLogin that the module forwards to the opener's RNCallBack.
     */
    private final List<String> logins = new ArrayList<>();

    @Before
    public void openScreen() {
        Map<String, Object> appInfo = new HashMap<>();
        appInfo.put("jumpTo", "orders");
        // goToRNView needs a running activity to start RNActivity from. The started intent is then
        // read back from that starter's shadow.
        Activity starter = Robolectric.buildActivity(Activity.class).setup().get();
        RNComponent.builder()
                .setBundleName("shoufei.android.bundle")
                .setModuleName("CommonModule")
                .setAppInfo(appInfo)
                .goToRNView(starter, new RNCallBack() {
                    @Override
                    public void goLogin() {
                        logins.add("login");
                    }
                });
        Intent started = shadowOf(starter).getNextStartedActivity();
        assertEquals(RNActivity.class.getName(), started.getComponent().getClassName());
        screen = Robolectric.buildActivity(RNActivity.class, started).setup();
        rnActivity = screen.get();

        ZSQApp app = (ZSQApp) RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ReactApplication);
        module = ReactBridgeSupport.reactContext().getNativeModule(CommonModule.class);
        assertNotNull("the app's React host registers CommonModule", module);
        // The module JS reaches must be the very object held by the common package's mModule.
        assertEquals(RNComponentApplication.getCommonPackage().mModule, module);
    }

    @After
    public void closeScreen() {
        // a closed screen leaves the shared event bus
        screen.pause().stop().destroy();
        // Idling runs any main-thread work queued while the screen was being destroyed, before the
        // next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Returns the most recent broadcast. It throws on an empty list, so call it only after a
     * method that broadcasts.
     */
    private static Intent lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void screenRunsTheNamedBundleAndAppInfoGivesTheOpenersInfo() throws Exception {
        // getBundleAssetName is not public on ReactNativeHost, so reflection with setAccessible
        // reads which bundle the app's host loads.
        java.lang.reflect.Method bundle = com.facebook.react.ReactNativeHost.class.getDeclaredMethod("getBundleAssetName");
        bundle.setAccessible(true);
        assertEquals("shoufei.android.bundle", bundle.invoke(((ZSQApp) RuntimeEnvironment.getApplication()).getReactNativeHost()));
        Answers info = new Answers();
        // appInfo answers with a JSON string. values.get(0) is the first answer, parsed to read
        // jumpTo.
        call(module, "appInfo", "", info);
        assertEquals("orders", new JSONObject((String) info.values.get(0)).getString("jumpTo"));
    }

    @Test
    public void goBackClosesTheScreenAndDropsTheReactInstance() throws Exception {
        call(module, "goBack");
        // Idling lets main-thread work queued by goBack run before the screen's finishing state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rnActivity.isFinishing());
        // the next screen makes a new instance on its own bundle
        assertFalse(((ZSQApp) RuntimeEnvironment.getApplication()).getReactNativeHost().hasInstance());
    }

    @Test
    public void goLoginAsksTheOpenerToSignIn() throws Exception {
        call(module, "goLogin");
        assertEquals(1, logins.size());
    }

    @Test
    public void closeOrdersBroadcastsTheClose() throws Exception {
        call(module, "closeOrders");
        assertEquals(CommonModule.CLOSE_BROADCAST_ACTION, lastBroadcast().getAction());
    }

    @Test
    public void codePayOpensThePaymentCodeScreenForTheOrderAndType() throws Exception {
        // The order JSON is passed with pay type "WECHAT". The module broadcasts within this app's
        // package, and after idling, the app's receiver starts PayMentCodeActivity. That activity
        // gets the pay type and the order "NO-12" as an OrdersBean.ItemsBean extra.
        call(module, "codePay", "{\"orderNumber\":\"NO-12\",\"reciveAmount\":\"12.00\"}", "WECHAT");
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), lastBroadcast().getPackage());
        shadowOf(Looper.getMainLooper()).idle();
        // the app's payment receiver opens the code screen
        Intent code = nextStarted();
        assertEquals(PayMentCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("WECHAT", code.getStringExtra("payType"));
        assertEquals("NO-12", ((OrdersBean.ItemsBean) code.getSerializableExtra("itemsBean")).orderNumber);
    }

    @Test
    public void gotoPaymentListBroadcastsThePayResult() throws Exception {
        call(module, "gotoPaymentList");
        assertEquals(CommonModule.PAY_RESULT_BROADCAST_ACTION, lastBroadcast().getAction());
    }

    @Test
    public void rnCollectFreeBroadcastsThePaymentToThisAppOnly() throws Exception {
        call(module, "rnCollectFree", "{\"orderId\":\"7\"}");
        Intent pay = lastBroadcast();
        assertEquals(CommonModule.PAY_BROADCAST_ACTION, pay.getAction());
        // payContent carries the JSON unchanged, and the package limits delivery to this app.
        assertEquals("{\"orderId\":\"7\"}", pay.getStringExtra("payContent"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), pay.getPackage());
    }

    @Test
    public void rnPosePrintStartsThePrinterScreenWithTheOrder() throws Exception {
        call(module, "rnPosePrint", "{\"id\":\"9\"}");
        Intent print = nextStarted();
        // The printer intent is identified by its action, not by a component, and carries the
        // order JSON as posContent.
        assertEquals("sunmi.post.app", print.getAction());
        assertEquals("{\"id\":\"9\"}", print.getStringExtra("posContent"));
    }

    @Test
    public void loadFileOpensTheDocumentScreenWhichDownloadsThatFile() throws Exception {
        FakeBackend backend = new FakeBackend().start();
        try {
            backend.on("GET", "/files/manual.pdf", "%PDF-1.4 manual");
            // The URL has the query "?t=1", yet both the screen title and the cache file are named
            // "manual.pdf", so the name is taken from the path alone.
            String url = backend.url() + "/files/manual.pdf?t=1";
            call(module, "loadFile", url, new Answers());
            Intent next = nextStarted();
            assertEquals(FileDisplayActivity.class.getName(), next.getComponent().getClassName());
            FileDisplayActivity screen = Robolectric.buildActivity(FileDisplayActivity.class, next).setup().get();
            assertEquals("manual.pdf", screen.getTitle().toString());
            File file = new File(screen.getCacheDir(), "manual.pdf");
            // Polls up to 250 times, 20 ms apart (about 5 s), while the hint still shows the
            // in-progress text. Each round idles the main looper so the download's result can be
            // posted.
            for (int i = 0; i < 250 && "正在下载…".contentEquals(screen.hint.getText()); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            // Exactly one fetch must reach the backend, and the cached file must hold the served
            // body byte for byte.
            assertEquals(1, backend.requests("GET", "/files/manual.pdf").size());
            assertEquals("%PDF-1.4 manual", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            assertNotNull(screen.readerView);
        } finally {
            backend.stop();
        }
    }

    @Test
    public void choiceListResolvesTheTappedRowsPosition() throws Exception {
        Answers promise = new Answers();
        // The comma-separated string becomes three rows in a choice dialog. The promise resolves
        // with the tapped row's index as a string.
        call(module, "rnCallNativeFromPromise", "拍照,相册,取消", promise);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView list = dialog.findViewById(R.id.recyclerview);
        // Measuring and laying out in a 1000 by 1000 box makes the RecyclerView create its rows,
        // so row 1 can be read and clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(3, list.getAdapter().getItemCount());
        TextView second = list.getChildAt(1).findViewById(R.id.name);
        assertEquals("相册", second.getText().toString());
        list.getChildAt(1).performClick();
        // Tapping row 1 resolves the promise with "1" and dismisses the dialog.
        assertEquals("1", promise.values.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void imageCallOpensTheViewerOnTheChosenImage() throws Exception {
        // The last item "1" is the start position, and the two URLs before it become the image
        // list. So the viewer opens at index 1, the b.png entry.
        call(module, "rnCallNativeFromCallback", "http://img/a.png,http://img/b.png,1", new Answers());
        Intent viewer = nextStarted();
        assertEquals(VideoImageActivity.class.getName(), viewer.getComponent().getClassName());
        List<com.meltavel.sc.entity.ResourcesEntity> images = (List<com.meltavel.sc.entity.ResourcesEntity>) viewer.getSerializableExtra("VideoImageActivity");
        assertEquals("http://img/b.png", images.get(1).url);
        assertEquals(1, viewer.getSerializableExtra("position"));
    }

    @Test
    public void imageCallWithoutAnAddressAnswersError() throws Exception {
        Answers answers = new Answers();
        // Input with no link answers "error" through the callback instead of opening the viewer.
        call(module, "rnCallNativeFromCallback", "not-a-link", answers);
        assertEquals("error", answers.values.get(0));
    }
}
