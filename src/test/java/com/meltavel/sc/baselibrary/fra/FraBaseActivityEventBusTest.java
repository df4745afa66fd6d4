/*
 * Checks the @BindEventBus handling in FraBaseActivity through two small activities. BoundActivity
 * records the type of each MessageAction it receives. KeptActivity inherits that subscriber but
 * sets unbind to false. One case shows delivery while alive and none after destroy. The other
 * shows the registration outlives destroy, and it unregisters by hand because
 * DataTransmissionProvider is a singleton shared with later tests.
 */
package com.meltavel.sc.baselibrary.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meltavel.sc.componentlibrary.eventbus.action.message.MessageAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities marked @BindEventBus receive DataTransmissionProvider messages while they live.
 */
@RunWith(RobolectricTestRunner.class)
public class FraBaseActivityEventBusTest {

    @BindEventBus
    public static class BoundActivity extends FraBaseActivity {
        /**
         * Filled on whatever thread delivers the message. The assertions read it right after
         * sendMessage returns, so delivery must already be done by then.
         */
        final List<String> received = new ArrayList<>();

        @Subscribe
        public void onEvent(MessageAction action) {
            received.add(action.getType());
        }
    }

    @BindEventBus(unbind = false)
    public static class KeptActivity extends BoundActivity {
    }

    @Test
    public void markedActivityReceivesMessagesUntilDestroyed() {
        ActivityController<BoundActivity> controller = Robolectric.buildActivity(BoundActivity.class).setup();
        BoundActivity activity = controller.get();

        // A second message after destroy must leave the count at 1, proving destroy removed the
        // subscription rather than just the activity going idle.
        DataTransmissionProvider.getInstance().sendMessage(new MessageAction("refresh_view_data", null));
        assertEquals(1, activity.received.size());
        assertEquals("refresh_view_data", activity.received.get(0));

        controller.destroy();
        assertFalse(DataTransmissionProvider.getInstance().isRegistered(activity));
        DataTransmissionProvider.getInstance().sendMessage(new MessageAction("refresh_view_data", null));
        assertEquals(1, activity.received.size());
    }

    @Test
    public void unbindFalseKeepsTheRegistration() {
        ActivityController<KeptActivity> controller = Robolectric.buildActivity(KeptActivity.class).setup();
        KeptActivity activity = controller.get();
        controller.destroy();
        try {
            assertTrue(DataTransmissionProvider.getInstance().isRegistered(activity));
        } finally {
            // Unregisters even if the assertion fails, so the kept activity cannot receive
            // messages meant for other tests.
            DataTransmissionProvider.getInstance().unregister(activity);
        }
    }
}
