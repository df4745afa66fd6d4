/*
 * Robolectric tests that call HomeRouterManager.routeTo after writing permission JSON or a company
 * type straight into SharedPreferenceHelper. Each test reads the result from the latest toast and
 * from the application's next started activity. The router is restarted before every test, so no
 * routing state from an earlier test carries over.
 */
package com.meltavel.sc.componentservice.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Home menu entries open only with the permission the server granted for them (a key of the
 * stored permission JSON), and sign-in only inside a project.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRouterManagerTest {

    /**
     * The exact toast text shown when an entry is refused. Both tests compare against it, so it
     * must match the shown string character for character.
     */
    private static final String NO_PERMISSION = "您没有相应的权限，无法访问";

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test routes through a freshly restarted router.
        RouterTestSupport.restartRouter();
    }

    @Test
    public void menuEntryIsGatedByItsPermissionKey() {
        // Only the finance-bill key is granted, with an empty array as its value. The resident
        // entry must still be refused, which shows that a key granted for another entry does not
        // count.
        SharedPreferenceHelper.setPermissionString("{\"" + AppPermissionUtils.KEY_FINANCE_BILL + "\":[]}");
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_RESIDENT);
        assertEquals(NO_PERMISSION, ShadowToast.getTextOfLatestToast());
        // Null here means the refused route started no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Clears the earlier toast, so the next assertion cannot be decided by the refusal shown
        // above.
        ShadowToast.reset();
        SharedPreferenceHelper.setPermissionString("{\"" + AppPermissionUtils.KEY_RESIDENT + "\":[]}");
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_RESIDENT);
        // Checks only that the refusal toast is absent. It does not check which activity the
        // granted route opened.
        assertNotEquals(NO_PERMISSION, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInNeedsAProjectChosen() {
        // With the company type set to GROUP, sign-in is expected to be refused with the
        // choose-a-project toast and no activity started.
        SharedPreferenceHelper.setCompanyType(BeanEnum.CompanyType.GROUP.getCompanyType());
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_SIGN_IN);
        assertEquals("请选择项目后再进行访问", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
