/*
 * Robolectric tests that walk from home's mine tab through settings to the update check, with
 * FakeBackend answering the online-version request. ApkUpdataService then runs under a
 * ServiceController against Robolectric's shadow DownloadManager. The test finishes the download
 * by hand: it writes a file at the request's destination, marks the request successful and
 * broadcasts ACTION_DOWNLOAD_COMPLETE. After that the service is expected to start an install
 * intent. A second test starts the service twice with the same URL and counts the enqueued
 * downloads.
 */
package com.meltavel.sc.homecomponent;

import static com.meltavel.sc.homecomponent.HomeTestSupport.closeScreens;
import static com.meltavel.sc.homecomponent.HomeTestSupport.open;
import static com.meltavel.sc.homecomponent.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.service.ApkUpdataService;
import com.meltavel.sc.homecomponent.activity.HomeNewActivity;
import com.meltavel.sc.homecomponent.activity.UserSettingActivity;
import com.meltavel.sc.homecomponent.fragment.MineFragment;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Settings' update check asks the back end for the online version of this app; a newer one,
 * once the user agrees, is downloaded by the service home starts and, once there, offered for install.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckUpdateTest {
    /**
     * The endpoint queried for the online version. Its appId query parameter must equal the app's
     * package name.
     */
    private static final String ONLINE = "/tool/api/version/record/getOnline";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        SharedPreferenceHelper.setLoginStatus(true);
        SharedPreferenceHelper.setAccessToken("user-token");
    }

    @After
    public void tearDown() throws Exception {
        closeScreens();
        backend.stop();
    }

    @Test
    public void aNewerVersionIsDownloadedOnceAccepted() throws Exception {
        // Two answers for the same path. The first update check is expected to get 1.0, which
        // equals the installed version, and the second to get the newer 1.2.
        backend.on("GET", ONLINE, FakeBackend.ok("{\"version\":\"1.0\",\"apkUrl\":\"http://files.test/app-1.0.apk\"}"))
                .on("GET", ONLINE, FakeBackend.ok("{\"version\":\"1.2\",\"apkUrl\":\"http://files.test/app-1.2.apk\"}"));
        HomeNewActivity home = open(HomeNewActivity.class);
        home.tabGroup.check(R.id.rb_home_mine);
        // Lets the tab switch finish, so the mine fragment has a view to click.
        ShadowLooper.idleMainLooper();
        MineFragment mine = (MineFragment) home.fragments[HomeNewActivity.TAB_MINE];
        mine.getView().findViewById(R.id.ll_setting_btn).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent settingsIntent = app.getNextStartedActivity();
        assertEquals(UserSettingActivity.class.getName(), settingsIntent.getComponent().getClassName());
        UserSettingActivity settings = open(UserSettingActivity.class, settingsIntent);

        // The installed version is 1.0.
        settings.findViewById(R.id.ll_check_update).performClick();
        // Version 1.0 matches the installed one, so the up-to-date toast shows and no update
        // dialog opens.
        waitFor(() -> "已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(),
                backend.requests("GET", ONLINE).get(0).getRequestUrl().queryParameter("appId"));

        settings.findViewById(R.id.ll_check_update).performClick();
        // The second check gets 1.2 and shows the update dialog. waitFor polls until the dialog's
        // button exists.
        waitFor(() -> updateButton() != null);
        updateButton().performClick();
        ShadowLooper.idleMainLooper();

        // Other services may already be in the started queue, so it is drained until the update
        // service's intent appears. If none matches, download ends as null and the next line
        // throws a NullPointerException.
        Intent download = app.getNextStartedService();
        while (download != null && !ApkUpdataService.class.getName().equals(download.getComponent().getClassName())) {
            download = app.getNextStartedService();
        }
        assertEquals("http://files.test/app-1.2.apk", download.getStringExtra("apkUrl"));

        // The download ends: the file is where the service asked for it, and the system says so.
        ServiceController<ApkUpdataService> service =
                Robolectric.buildService(ApkUpdataService.class, download).create().startCommand(0, 1);
        Context context = RuntimeEnvironment.getApplication();
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The fresh manager should hold exactly one download, so the first row's id belongs to the
        // service's request.
        Cursor cursor = manager.query(new DownloadManager.Query());
        cursor.moveToFirst();
        long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        cursor.close();
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
        assertEquals("http://files.test/app-1.2.apk", request.getUri().toString());
        // The destination is read from the service's own request, so the file lands where the
        // service will look. The parent folders may not exist yet.
        File apk = new File(request.getDestination().getPath());
        apk.getParentFile().mkdirs();
        // Only the file's existence matters here; the two bytes are arbitrary content.
        Files.write(apk.toPath(), new byte[] {'P', 'K'});
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The broadcast carries the same id that the DownloadManager assigned to the service's
        // request.
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();

        Intent install = app.getNextStartedActivity();
        service.destroy();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is offered through a content URI under the app's .provider authority, not
        // through a file URI.
        assertEquals("content", install.getData().getScheme());
        assertEquals(context.getPackageName() + ".provider", install.getData().getAuthority());
    }

    @Test
    public void aSecondUpdateWhileDownloadingStartsNoOtherDownload() {
        Context context = RuntimeEnvironment.getApplication();
        Intent download = new Intent(context, ApkUpdataService.class).putExtra("apkUrl", "http://files.test/app-1.2.apk");
        ServiceController<ApkUpdataService> service =
                Robolectric.buildService(ApkUpdataService.class, download).create().startCommand(0, 1);
        // A second start command with the same URL and a new start id, sent while the first
        // download is still pending.
        service.withIntent(download).startCommand(0, 2);
        Cursor cursor = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
        // Only one download row exists, so the repeated start enqueued nothing.
        assertEquals(1, cursor.getCount());
        cursor.close();
        service.destroy();
    }

    /** The "update" button of the shown update dialog, or null. */
    private static android.view.View updateButton() {
        // Scans every shown dialog, because ShadowDialog also keeps dialogs from earlier in the
        // test. Only a dialog that is still showing and whose window contains tv_quit_btn counts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow().findViewById(R.id.tv_quit_btn) != null) {
                return dialog.getWindow().findViewById(R.id.tv_quit_btn);
            }
        }
        return null;
    }
}
