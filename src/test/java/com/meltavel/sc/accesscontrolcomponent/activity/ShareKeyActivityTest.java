/*
 * Drives the key-sharing screen against a FakeBackend whose share endpoint answers with key K-9
 * and a QR image path. The first case picks region 77 through the static selection list and
 * installs a permission map with the AC/VISITOR/QRCODE view. It then checks the posted body and
 * that the QR button in the resulting dialog starts ShareQRcodeActivity with the answer's data.
 * The second case shows that changing the expiry and pressing next again posts a second request
 * rather than reusing the first answer. tearDown puts the shared static and singleton state back.
 */
package com.meltavel.sc.accesscontrolcomponent.activity;

import static com.meltavel.sc.accesscontrolcomponent.activity.BleOpenDoorListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.meltavel.sc.R;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessRegionsBean;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.CommonBean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

/**
 * Sharing a key by QR: a key chain for the chosen regions is asked for, and its QR code screen
 * opens with the key's address.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareKeyActivityTest {
    /**
     * Both cases post here; the single registered answer serves every request.
     */
    static final String SHARE = "/pro_app_api/egs/key_chains/share";
    FakeBackend backend;
    /**
     * Holds the SmartSdk permission map found at setUp, because the first case replaces the
     * singleton's map and tearDown must restore it for later tests.
     */
    Map<String, CommonBean.AppKeyInfoBean> permissions;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        permissions = SmartSdk.getInstance().getCommonBean().getMap();
        backend = new FakeBackend().start()
                .on("POST", SHARE, "{\"share_key_id\":\"K-9\",\"qrcode_url\":\"qr/K-9.png\"}");
    }

    @After
    public void tearDown() throws Exception {
        // Lets a progress dialog shown last finish its layout pass, so the next case can close it.
        ShadowLooper.idleMainLooper();
        // mSelectedDataList is static, so region 77 would otherwise stay selected in the next
        // case.
        AccessControlActivity.mSelectedDataList.clear();
        SmartSdk.getInstance().getCommonBean().setMap(permissions);
        backend.stop();
    }

    @Test
    public void aKeyChainForTheChosenRegionsOpensItsQrCode() throws Exception {
        AccessRegionsBean.ItemsBean region = new AccessRegionsBean.ItemsBean();
        region.setRegion_id(77);
        AccessControlActivity.mSelectedDataList.add(region);
        CommonBean.AppKeyInfoBean acs = new CommonBean.AppKeyInfoBean();
        // Only the views key matters here; its rules array is empty.
        acs.setViews(new JSONObject("{\"AC/VISITOR/QRCODE\":{\"rules\":[]}}"));
        Map<String, CommonBean.AppKeyInfoBean> map = new HashMap<>();
        map.put("ACS", acs);
        SmartSdk.getInstance().getCommonBean().setMap(map);

        // curAreaId arrives as the string "11" but must appear in the body as the number
        // community_id 11.
        Intent start = new Intent().putExtra("curArea", "East park").putExtra("curAreaId", "11");
        ShareKeyActivity activity = Robolectric.buildActivity(ShareKeyActivity.class, start).setup().get();
        activity.nextButton.performClick();
        // shareBean is set only once the share answer has been parsed, so this also waits for the
        // progress dialog's request to finish.
        waitFor(() -> activity.shareBean != null);
        String body = backend.requests("POST", SHARE).get(0).getBody().readUtf8();
        // The screen keeps expiryTime to the minute and appends ":59" seconds when posting. The
        // body is also the failure message, so a mismatch prints what was actually sent.
        assertTrue(body, body.contains("\"community_id\":11") && body.contains("\"keys\":[77]")
                && body.contains(activity.expiryTime + ":59"));

        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.ll_build_qr).performClick();
        // The QR button starts the next screen with the answer's qrcode_url and the area id from
        // the starting intent.
        Intent qr = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareQRcodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("qr/K-9.png", qr.getStringExtra("qrcodeUrl"));
        assertEquals("11", qr.getStringExtra("curAreaId"));
        // Starting ShareQRcodeActivity from that intent checks it can open with exactly these
        // extras.
        Robolectric.buildActivity(ShareQRcodeActivity.class, qr).setup();
    }

    @Test
    public void aChangedExpiryAsksForANewKeyChain() throws Exception {
        Intent start = new Intent().putExtra("curArea", "East park").putExtra("curAreaId", "11");
        ShareKeyActivity activity = Robolectric.buildActivity(ShareKeyActivity.class, start).setup().get();
        activity.nextButton.performClick();
        waitFor(() -> activity.shareBean != null);
        // Setting expiryTime directly stands for the user picking a new time. The next click must
        // notice the change and post again, which the wait on two recorded requests confirms.
        activity.expiryTime = "2030-01-02 18:00";
        activity.nextButton.performClick();
        waitFor(() -> backend.requests("POST", SHARE).size() == 2);
        String body = backend.requests("POST", SHARE).get(1).getBody().readUtf8();
        assertTrue(body, body.contains("2030-01-02 18:00:59"));
    }
}
