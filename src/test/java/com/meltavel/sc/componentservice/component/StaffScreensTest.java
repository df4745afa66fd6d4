package com.meltavel.sc.componentservice.component;

import android.content.Intent;

import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.componentservice.component.activity.StaffDetailActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/** The staff screens: one staff member's details. */
@RunWith(RobolectricTestRunner.class)
public class StaffScreensTest {
    private static final String RPC = "/api/basic/json-rpc/";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void aLookupWithAnInvalidSessionStopsTheProgressDialog() throws Exception {
        backend.on("POST", RPC, "{\"jsonrpc\":\"2.0\",\"id\":1,\"error\":{\"code\":401,\"message\":\"invalid\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StaffDetailActivity.class)
                .putExtra("appKey", "PMS").putExtra("uniqueId", "s-1");
        Robolectric.buildActivity(StaffDetailActivity.class, intent).setup();
        waitFor(() -> backend.requests("POST", RPC).size() == 1);
        waitFor(() -> !DialogHelper.materialDialog.isShowing());
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
