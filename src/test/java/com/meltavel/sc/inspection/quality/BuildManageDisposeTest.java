package com.meltavel.sc.inspection.quality;

import static com.meltavel.sc.inspection.quality.SnapshotTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.utils.HomeRouterManager;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.buildmanage.BuildManageAgreeActivity;
import com.meltavel.sc.inspection.activity.buildmanage.BuildManageCloseActivity;
import com.meltavel.sc.inspection.activity.buildmanage.BuildManageDetailActivity;
import com.meltavel.sc.inspection.activity.buildmanage.BuildManageListActivity;
import com.meltavel.sc.inspection.activity.buildmanage.BuildManageRefuseActivity;
import com.meltavel.sc.inspection.fragment.BuildManageListFragment;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

/** Decoration management: from the list, an application waiting for review is approved with a signature, refused or closed with a reason. */
@RunWith(RobolectricTestRunner.class)
public class BuildManageDisposeTest {
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        backend.on("POST", "/inspection/api/build/app/list", "{\"success\":true,\"listData\":[{\"id\":\"b1\",\"houseHoldName\":\"张三\"}]}")
                .on("GET", "/inspection/api/build/get/b1", "{\"success\":true,\"data\":{\"id\":\"b1\",\"showAddress\":\"1栋101\",\"householdName\":\"张三\","
                        + "\"startDate\":\"1767225600000\",\"endDate\":\"1769904000000\",\"buildStatus\":\"SUBMIT\"}}")
                .on("POST", "/tool/api/oss/uploadObject-bus", "{\"success\":true,\"data\":\"sign/b1.jpg\"}");
        for (String action : new String[]{"pass", "refuse", "close"}) {
            backend.on("POST", "/inspection/api/build/" + action, "{\"success\":true}");
        }
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    private static Intent next(Class<?> expected) {
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), opened.getComponent().getClassName());
        return opened;
    }

    /** Opens the list from the home key and taps its first application. */
    private BuildManageDetailActivity detail() throws Exception {
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_BUILD_MANAGER);
        BuildManageListActivity list = Robolectric.buildActivity(BuildManageListActivity.class, next(BuildManageListActivity.class)).setup().get();
        BuildManageListFragment[] page = new BuildManageListFragment[1];
        waitFor(() -> {
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                if (f instanceof BuildManageListFragment && ((BuildManageListFragment) f).adapter != null && !((BuildManageListFragment) f).adapter.getData().isEmpty()) {
                    page[0] = (BuildManageListFragment) f;
                }
            }
            return page[0] != null;
        });
        page[0].recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        page[0].recyclerView.layout(0, 0, 480, 800);
        page[0].recyclerView.getChildAt(0).performClick();
        BuildManageDetailActivity detail = Robolectric.buildActivity(BuildManageDetailActivity.class, next(BuildManageDetailActivity.class)).setup().get();
        waitFor(() -> detail.findViewById(R.id.ll_bottom_view).getVisibility() == View.VISIBLE);
        return detail;
    }

    private <T extends Activity> T submit(Class<T> screen, String text) {
        T activity = Robolectric.buildActivity(screen, next(screen)).setup().get();
        activity.<EditText>findViewById(R.id.et_content).setText(text);
        activity.findViewById(R.id.tv_submit).performClick();
        return activity;
    }

    private String sent(String action) throws InterruptedException {
        String path = "/inspection/api/build/" + action;
        waitFor(() -> !backend.requests("POST", path).isEmpty());
        RecordedRequest request = backend.requests("POST", path).get(0);
        return request.getBody().readUtf8();
    }

    @Test
    public void anApplicationIsApprovedWithTheUploadedSignature() throws Exception {
        detail().findViewById(R.id.tv_pass).performClick();
        BuildManageAgreeActivity agree = Robolectric.buildActivity(BuildManageAgreeActivity.class, next(BuildManageAgreeActivity.class)).setup().get();
        agree.<EditText>findViewById(R.id.et_content).setText("同意施工");
        DataTransmissionProvider.getInstance().sendMessage(new CommonAction("sign_bitmap", Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888)));
        waitFor(() -> agree.signaturePath != null && !agree.signaturePath.isEmpty());
        agree.findViewById(R.id.tv_submit).performClick();

        String body = sent("pass");
        assertTrue(body, body.contains("\"id\":\"b1\"") && body.contains("\"remark\":\"同意施工\"") && body.contains("\"sign\":\"sign/b1.jpg\""));
        waitFor(agree::isFinishing);
        assertTrue(agree.isFinishing());
    }

    @Test
    public void anApplicationIsRefusedWithItsReason() throws Exception {
        detail().findViewById(R.id.tv_refuse).performClick();
        submit(BuildManageRefuseActivity.class, "图纸不全");

        String body = sent("refuse");
        assertTrue(body, body.contains("\"id\":\"b1\"") && body.contains("\"remark\":\"图纸不全\""));
    }

    @Test
    public void anApplicationIsClosedWithItsReason() throws Exception {
        detail().<FraToolBar>findViewById(R.id.toolbar).getRightTextView().performClick();
        submit(BuildManageCloseActivity.class, "业主撤回");

        String body = sent("close");
        assertTrue(body, body.contains("\"id\":\"b1\"") && body.contains("\"remark\":\"业主撤回\""));
    }
}
