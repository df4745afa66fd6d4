/*
 * Checks MvpBaseActivity through a minimal screen, presenter and model declared here. The base
 * builds a presenter and model for the screen, joins them and calls the presenter's onStart once.
 * The @BindEventBus annotation keeps the screen registered on the message provider until destroy.
 * Destroy also unsubscribes whatever the presenter's mRxManager holds. The second test shows the
 * loading dialog counting down two awaited answers.
 */
package com.meltavel.sc.componentservice.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.message.MessageAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.R;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * The MVP screens' base: it makes and joins the presenter and model, registers @BindEventBus
 * screens for messages while they live, and keeps the loading dialog up until every awaited
 * answer is in.
 */
@RunWith(RobolectricTestRunner.class)
public class MvpBaseActivityTest {

    public static class Model implements MvpBaseModel {
    }

    public static class Presenter extends MvpBasePresenter<Model, Screen> {
        /**
         * Counts onStart calls so the test can see the base made exactly one.
         */
        int started;

        @Override
        public void onStart() {
            started++;
        }
    }

    @BindEventBus
    public static class Screen extends MvpBaseActivity<Presenter, Model> implements MvpBaseView {
        /**
         * Records each delivered message's type, so the count shows whether the screen was still
         * registered.
         */
        final List<String> received = new ArrayList<>();

        @Override
        public int getLayoutId() {
            // Only inflation is needed; no view from this layout is used.
            return R.layout.item_text_list;
        }

        @Override
        public void initView(Bundle savedInstanceState) {
        }

        @Override
        public Context getContext() {
            return this;
        }

        @Override
        public void showError(ApiException e) {
        }

        @Subscribe
        public void onEvent(MessageAction action) {
            received.add(action.getType());
        }
    }

    @Test
    public void screenIsJoinedToItsPresenterAndHearsMessagesUntilClosed() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();

        assertNotNull(screen.mPresenter);
        assertSame(screen, screen.mPresenter.mView);
        assertSame(screen.mModel, screen.mPresenter.mModel);
        assertEquals(1, screen.mPresenter.started);

        DataTransmissionProvider.getInstance().sendMessage(new MessageAction("refresh_view_data", null));
        // Checked right after sending, so delivery to the screen happens synchronously on this
        // thread.
        assertEquals(1, screen.received.size());

        Subscription pending = Subscriptions.empty();
        // Subscriptions.empty() reports unsubscribed only once something calls unsubscribe on it.
        screen.mPresenter.mRxManager.add(pending);
        controller.destroy();
        // Destroy unsubscribes what was added to the presenter's mRxManager and unregisters the
        // screen. The later message is not recorded, so the count stays at 1.
        assertTrue(pending.isUnsubscribed());
        assertFalse(DataTransmissionProvider.getInstance().isRegistered(screen));
        DataTransmissionProvider.getInstance().sendMessage(new MessageAction("refresh_view_data", null));
        assertEquals(1, screen.received.size());
    }

    @Test
    public void loadingDialogStaysUntilEveryAwaitedAnswerIsIn() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();

        // A count of 2 shows the dialog. Each setCountDownLatchDown lowers it, and only the call
        // that reaches zero dismisses it.
        screen.setCountDownLathcLoading(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        screen.setCountDownLatchDown();
        assertTrue(dialog.isShowing());
        screen.setCountDownLatchDown();
        assertFalse(dialog.isShowing());
        controller.destroy();
    }
}
