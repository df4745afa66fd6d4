/*
 * Checks that the charge statistics page loads the billing portal in its WebView with the user's
 * tokens. The test writes a user token and a BPP app-key session into the shared SmartSdk
 * CommonBean, opens the screen by route, and reads the last URL the WebView loaded.
 */
package com.meltavel.sc.charge;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.charge.ui.order.ChargeStatisticalActivity;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.CommonBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.SessionEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** The old charge statistics: the billing portal page, opened with the user's token and the BPP session. */
@RunWith(RobolectricTestRunner.class)
public class ChargeStatisticsTest {

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
    }

    @Test
    public void opensThePortalWithTheUsersTokens() {
        CommonBean bean = SmartSdk.getInstance().getCommonBean();
        bean.setxUserToken("tok-1");
        CommonBean.AppKeyInfoBean bpp = new CommonBean.AppKeyInfoBean();
        bpp.session = new SessionEntity();
        bpp.session.access_token = "acc-2";
        // The map is copied into a new HashMap so the BPP entry can be added while earlier entries
        // are kept; a null map starts empty.
        bean.setMap(new HashMap<>(bean.getMap() == null ? new HashMap<>() : bean.getMap()));
        // The BPP entry's session access_token is what appears as access_token in the portal URL.
        bean.getMap().put("BPP", bpp);

        ARouter.getInstance().build("/charge/ChargeStatisticalActivity").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChargeStatisticalActivity activity = Robolectric.buildActivity(ChargeStatisticalActivity.class, intent).setup().get();

        String url = shadowOf(activity.webView).getLastLoadedUrl();
        // Only the start of the aa parameter is checked, not its value.
        assertTrue(url, url.contains("/apps/bpp?source=APP&user_token=tok-1&access_token=acc-2&aa="));
    }
}
