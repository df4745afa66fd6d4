/*
 * Checks the first-run guide under Robolectric after a fresh router start. A click on the last
 * page's image and a drag past the last page should each start the login screen exactly once. The
 * click should also store the first-open flag as "false" and finish the guide.
 */
package com.meltavel.sc.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.login.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
    }

    @Test
    public void theLastGuidePageLeadsToLoginAndIsNotShownAgain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The pager is expected to hold five pages.
        assertEquals(5, welcome.viewPager.getAdapter().getCount());

        // Index 3 of the images list is the view the test treats as the last page's entry button.
        welcome.images.get(3).performClick();

        // Robolectric records started intents on the application; getNextStartedActivity removes
        // the oldest one and returns it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The flag is stored as the string "false", not as a boolean.
        assertEquals("false", SharedPreferenceHelper.getFirstOpen());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void draggingPastTheLastGuidePageOpensLoginOnce() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Passing false jumps straight to page 3 without a smooth scroll, so no animation is still
        // running when the drag starts.
        welcome.viewPager.setCurrentItem(3, false);

        welcome.viewPager.beginFakeDrag();
        welcome.viewPager.fakeDragBy(-150);
        // Two drag steps (150 px, then 20 px) both move past the last page, so a guard must stop a
        // second login launch.
        welcome.viewPager.fakeDragBy(-20);

        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        // The earlier getNextStartedActivity call already removed the first login intent, so null
        // here proves the second drag step started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
