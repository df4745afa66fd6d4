/*
 * Exercises the older HomeActivity. On open it loads the user info and the area list, fetches a
 * permission menu list for each tenant in the stored user_tenant_map, and then fetches the to-do
 * counts of the ticket, charge and patrol systems named by those menus. setUp writes two tenants
 * and the session token into preferences and stubs the shared endpoints; each test then adds its
 * own permission responses, which the server hands out in turn. tearDown clears the preferences
 * and resets the LoginManager singleton's cached user info and menus, since these outlive a single
 * test.
 */
package com.meltavel.sc.homecomponent;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.homecomponent.activity.HomeActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.sc.ui.home.TodoListActivity;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older home: the user's info and current area, each tenant's menus, then the to-do counts of
 * the ticket, charge and patrol systems summed on the badge.
 */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {
    private static final String TODO_MENUS = "{\"menuList\":[{\"menuName\":\"工单待办\",\"uri\":\"pro-app-ticket-todo-menu\",\"appHomePositionType\":\"Normal\"},"
            + "{\"menuName\":\"收费待办\",\"uri\":\"pro-app-todo-menu\",\"appHomePositionType\":\"Normal\"},"
            + "{\"menuName\":\"巡检待办\",\"uri\":\"pro-app-todo-menu\",\"appHomePositionType\":\"Normal\"}]}";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        // TSP and FMP are the two tenants, so two permission requests are expected, and FMP's
        // open_id "u-fmp" reaches the patrol request as filter_params ",u-fmp". commit() writes
        // synchronously, so the values are in place before the activity reads them.
        SharedPreferenceHelper.getPreferences().edit()
                .putString("user_tenant_map", "{\"TSP\":{\"key\":\"TSP\",\"name\":\"工单系统\",\"sysId\":3,\"open_id\":\"u-tsp\"},"
                        + "\"FMP\":{\"key\":\"FMP\",\"name\":\"设备系统\",\"sysId\":5,\"open_id\":\"u-fmp\"}}")
                .putString("access_token", "session-1").commit();
        // "u1" is both the user_info path segment and the userId of every permission request.
        SharedPreferenceHelper.setUserOpenId("u1");
        backend = new FakeBackend().start();
        // The second area is marked isCurrent, so home stores "12" and its name. The counts are 4
        // for tickets, 3 for charges and 120 for patrols, the last one given in a "data" field
        // rather than "number".
        backend.on("GET", "/pro_app_api/user_info/u1", "{\"name\":\"张三\",\"userPermissionArray\":[\"ASSIGN_TICKET_TODO\"]}")
                .on("GET", "/pro_app_api/area/list", "[{\"areaId\":\"7\",\"areaName\":\"一期\",\"isCurrent\":false},"
                        + "{\"areaId\":\"12\",\"areaName\":\"二期\",\"isCurrent\":true}]")
                .on("GET", "/pro_app_api/todo/count", "{\"number\":4}")
                .on("GET", "/pro_app_api/bpp/todo/count", "{\"number\":3}")
                .on("GET", "/api/apps/fmp/patrol_tasks/todo", "{\"data\":120}");
    }

    @After
    public void tearDown() throws Exception {
        HomeTestSupport.closeScreens();
        backend.stop();
        SharedPreferenceHelper.getPreferences().edit().clear().commit();
        LoginManager.getInstance().setUserInfoOld(null);
        LoginManager.getInstance().setUserPermissionEntity(null);
    }

    @Test
    public void theTodoCountsOfAllSystemsAreSummedOnTheBadge() throws Exception {
        // the two tenants' menus, in turn: the three to-dos, then a plain menu
        backend.on("GET", "/pro_app_api/user/permission", TODO_MENUS)
                .on("GET", "/pro_app_api/user/permission", "{\"menuList\":[{\"menuName\":\"工单管理\",\"uri\":\"pro-app-business-order-list-menu\",\"appHomePositionType\":\"Normal\"}]}");
        HomeActivity activity = HomeTestSupport.open(HomeActivity.class);
        TextView badge = activity.findViewById(com.meltavel.sc.homecomponent.R.id.tv_number);
        // The badge text stays empty until the counts arrive, so a non-empty text means loading
        // has finished.
        HomeTestSupport.waitFor(() -> badge.getText().length() > 0);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // 4 + 3 + 120 = 127, which is above 99, so the badge shows "99+" instead of the sum.
        assertEquals("99+", badge.getText().toString());

        // the user's permission codes are kept for the ticket screens, the current area is stored
        assertEquals("ASSIGN_TICKET_TODO", LoginManager.getInstance().getUserInfoOld().userPermissionArray[0]);
        assertEquals("12", SharedPreferenceHelper.getAreaId());
        assertEquals("二期", SharedPreferenceHelper.getAreaName());
        // The kept menu list merges both tenants: 3 to-do menus from TSP plus 1 plain menu from
        // FMP gives 4.
        assertEquals(4, LoginManager.getInstance().getUserPermissionEntity().getMenuList().size());

        assertEquals(2, backend.requests("GET", "/pro_app_api/user/permission").size());
        for (RecordedRequest permission : backend.requests("GET", "/pro_app_api/user/permission")) {
            assertEquals("u1", permission.getRequestUrl().queryParameter("userId"));
        }
        // The charge count is requested with pageSize "99".
        assertEquals("99", backend.requests("GET", "/pro_app_api/bpp/todo/count").get(0).getRequestUrl().queryParameter("pageSize"));
        RecordedRequest patrol = backend.requests("GET", "/api/apps/fmp/patrol_tasks/todo").get(0);
        assertEquals("todo_task", patrol.getRequestUrl().queryParameter("filter_name"));
        assertEquals(",u-fmp", patrol.getRequestUrl().queryParameter("filter_params"));

        // the to-do bar opens the to-do summary with each system's count
        activity.findViewById(com.meltavel.sc.homecomponent.R.id.ll_todo_list).performClick();
        // The to-do summary receives each system's own count, not the capped sum shown on the
        // badge.
        Intent todo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TodoListActivity.class.getName(), todo.getComponent().getClassName());
        assertEquals(4, todo.getIntExtra("ticketNumber", -1));
        assertEquals(3, todo.getIntExtra("bppNumber", -1));
        assertEquals(120, todo.getIntExtra("patrolNumber", -1));
    }

    @Test
    public void aTenantWhoseMenusFailStillLetsTheCountsLoad() throws Exception {
        // The first tenant's menu request fails with 500 and the second returns the three to-dos.
        // Only those 3 menus are kept, yet all three counts still load and 127 still shows as
        // "99+".
        backend.on("GET", "/pro_app_api/user/permission", 500, "{\"error_message\":\"down\"}")
                .on("GET", "/pro_app_api/user/permission", TODO_MENUS);
        HomeActivity activity = HomeTestSupport.open(HomeActivity.class);
        TextView badge = activity.findViewById(com.meltavel.sc.homecomponent.R.id.tv_number);
        HomeTestSupport.waitFor(() -> badge.getText().length() > 0);
        assertEquals("99+", badge.getText().toString());
        assertEquals(3, LoginManager.getInstance().getUserPermissionEntity().getMenuList().size());
    }

    @Test
    public void withoutTenantsOnlyTheUsersNameShows() throws Exception {
        // Without a tenant map home shows the no-data view, titled with TempFullName.
        SharedPreferenceHelper.getPreferences().edit().remove("user_tenant_map").putString("TempFullName", "李四").commit();
        HomeActivity activity = HomeTestSupport.open(HomeActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(com.meltavel.sc.homecomponent.R.id.ll_no_data).getVisibility());
        assertEquals("李四", ((TextView) activity.findViewById(com.meltavel.sc.homecomponent.R.id.tv_title_no_data)).getText().toString());
        // The sleep and the idled main looper let any delayed work run, so the empty request list
        // proves that nothing was sent at all, not merely nothing yet.
        Thread.sleep(700);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(0, backend.requests().size());
    }
}
