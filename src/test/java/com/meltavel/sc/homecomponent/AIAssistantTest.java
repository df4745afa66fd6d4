/*
 * Robolectric tests that start a FakeBackend answering the company list, the data companies and
 * the base setting. Recognized speech is fed straight into the recognizerListener field of either
 * the home AIDialog or IntelligentLaborActivity, so no real recognizer is needed. Outcomes are
 * read from three places: the application's started-activity queue, the home activity's current
 * tab, and the text changes of the speaking label. Every test logs in with a token first, and
 * afterwards closes all screens and stops the backend.
 */
package com.meltavel.sc.homecomponent;

import static com.meltavel.sc.homecomponent.HomeTestSupport.closeScreens;
import static com.meltavel.sc.homecomponent.HomeTestSupport.open;
import static com.meltavel.sc.homecomponent.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.homecomponent.activity.BigDataDetailActivity;
import com.meltavel.sc.homecomponent.activity.BigDataWebViewActivity;
import com.meltavel.sc.homecomponent.activity.HomeNewActivity;
import com.meltavel.sc.homecomponent.activity.IntelligentLaborActivity;
import com.meltavel.sc.homecomponent.dialog.AIDialog;
import com.meltavel.sc.homecomponent.fragment.HomePageFragment;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The voice assistant: the home dialog opens the data page a user names, hands the area's bill
 * source on to charging and turns home to its statistics tab; on the assistant screen a spoken page name opens the
 * page the user's menus configure, and a question the language model cannot answer gets the
 * spoken fallback, shown on the speaking label.
 */
@RunWith(RobolectricTestRunner.class)
public class AIAssistantTest {
    /**
     * The fake HTTP server the screens call. It is started fresh in setUp and stopped in tearDown.
     */
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        SharedPreferenceHelper.setLoginStatus(true);
        SharedPreferenceHelper.setAccessToken("user-token");
        // One COMMUNITY company with objectId 7 and a single app menu, KEY_PATROL_BI. That menu's
        // url is the page the spoken patrol-analysis request must open. The same JSON answers both
        // mine-v1 endpoints.
        String companies = "{\"companies\":[{\"objectId\":7,\"companyName\":\"Park A\",\"type\":\"COMMUNITY\","
                + "\"appMenus\":[{\"key\":\"KEY_PATROL_BI\",\"name\":\"巡检分析\",\"url\":\"http://bi.example/patrol\"}]}]}";
        // The base setting returns billSourceType RADIUS. Home stores this value, and the spoken
        // charge request later forwards it.
        backend.on("GET", "/business-authentication/api/mine-v1", FakeBackend.ok(companies))
                .on("GET", "/business-authentication/api/mine-v1/data", FakeBackend.ok(companies))
                .on("GET", "/bpp/api/setting/base-setting", FakeBackend.ok("{\"billSourceType\":\"RADIUS\"}"));
    }

    @After
    public void tearDown() throws Exception {
        closeScreens();
        backend.stop();
    }

    /**
     * Reads the private recognizerListener field by reflection from the given declaring type and
     * delivers the text as one final result; the true argument marks it as the last result. The
     * field must exist under this name on both AIDialog and IntelligentLaborActivity, or
     * getDeclaredField throws NoSuchFieldException.
     */
    private static void hear(Object owner, Class<?> type, String text) throws Exception {
        Field field = type.getDeclaredField("recognizerListener");
        field.setAccessible(true);
        ((RecognizerListener) field.get(owner)).onResult(new RecognizerResult(text), true);
    }

    /**
     * Polls with waitFor until the application records a started activity, then returns that
     * intent. getNextStartedActivity consumes the intent, so each call returns the next one and
     * never the same intent twice.
     */
    private static Intent nextStarted() throws Exception {
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> {
            next.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }

    @Test
    public void theHomeDialogOpensASpokenDataPageAndHandsTheAreasBillSourceToCharging() throws Exception {
        HomeNewActivity home = open(HomeNewActivity.class);
        // Waits until home has loaded the base setting. Before that, the dialog would have no bill
        // source to pass on.
        waitFor(() -> "RADIUS".equals(home.billSourceType));
        // Opens the AI dialog, which home keeps in aiDialog where hear can reach it.
        home.findViewById(R.id.tv_home_ai).performClick();

        hear(home.aiDialog, AIDialog.class, "我要查看经营报表");
        Intent report = nextStarted();
        assertEquals(BigDataDetailActivity.class.getName(), report.getComponent().getClassName());
        // The spoken report request maps to the charge-overview data page key, opened for company
        // 7 from the answered list.
        assertEquals("pro_app_databoard_charge_overview", report.getStringExtra("url"));
        assertEquals("7", report.getStringExtra("chooseAreaId"));

        // Without the area's bill source the dialog would only answer that it is missing.
        hear(home.aiDialog, AIDialog.class, "我要收取1号楼1单元101的物业费");
        // The charge intent is checked only for the forwarded bill source, RADIUS from the base
        // setting.
        assertEquals("RADIUS", nextStarted().getStringExtra("billSourceType"));

        // The patrol analysis is home's statistics tab: the dialog closes and home switches to it.
        hear(home.aiDialog, AIDialog.class, "打开巡检分析");
        waitFor(() -> home.currentTab == HomeNewActivity.TAB_STATISTICS);
    }

    @Test
    public void theAssistantScreenOpensTheConfiguredPageAndFallsBackWhenTheModelFails() throws Exception {
        HomeNewActivity home = open(HomeNewActivity.class);
        // Waits until the data companies have loaded and company 7 is stored as current, because
        // the assistant icon's intent carries this company list.
        waitFor(() -> !home.getBigDataCompanies().isEmpty() && SharedPreferenceHelper.getCompanyid() == 7);
        HomePageFragment page = (HomePageFragment) home.fragments[HomeNewActivity.TAB_HOME];
        // The icon only records a started intent. open then builds the screen from that same
        // intent, so the screen receives its extras.
        page.intelligentLaborIcon.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        IntelligentLaborActivity screen = open(IntelligentLaborActivity.class, intent);

        // The text uses the recognizer's JSON shape, an sn number and a ws list of cw words. The
        // screen must extract the words before matching the page name against the KEY_PATROL_BI
        // menu.
        hear(screen, IntelligentLaborActivity.class, "{\"sn\":1,\"ws\":[{\"cw\":[{\"w\":\"看看巡检分析\"}]}]}");
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BigDataWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The url comes from the company's configured app menu, not from an address built into the
        // screen.
        assertEquals("http://bi.example/patrol", web.getStringExtra("url"));

        // The label shows the reply while it is spoken; it is cleared again when speech ends.
        List<String> shown = new ArrayList<>();
        // Records every text the label takes. The reply shows only while it is spoken and is
        // cleared afterwards, so a single read at the end would find an empty label.
        screen.tvSpeakingContent.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { shown.add(s.toString()); }
            public void afterTextChanged(Editable s) { }
        });
        // A question that names no page goes to the language model. No backend answer is
        // registered for the model, so the fallback reply is expected.
        hear(screen, IntelligentLaborActivity.class, "{\"sn\":1,\"ws\":[{\"cw\":[{\"w\":\"明天天气\"}]}]}");
        waitFor(() -> shown.contains("你说的什么？我不是很明白"));
    }

    @Test
    public void aModelErrorArrivingAfterTheAssistantScreenClosedIsDropped() throws Exception {
        // An empty bigDataList extra is enough to build the screen without going through home.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntelligentLaborActivity.class)
                .putParcelableArrayListExtra("bigDataList", new ArrayList<MineBean.CompaniesBean>());
        ActivityController<IntelligentLaborActivity> screen = Robolectric.buildActivity(IntelligentLaborActivity.class, intent).setup();
        // Starts a model request, then destroys the screen before the main looper runs, so the
        // failure arrives only after destruction.
        hear(screen.get(), IntelligentLaborActivity.class, "{\"sn\":1,\"ws\":[{\"cw\":[{\"w\":\"明天天气\"}]}]}");
        screen.pause().stop().destroy();
        // Runs the pending callbacks. The test passes as long as delivering the late error throws
        // nothing.
        ShadowLooper.idleMainLooper();
    }
}
