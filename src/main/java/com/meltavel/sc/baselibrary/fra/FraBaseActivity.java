/*
 * Base activity that records itself in ActivityStack on creation and removes itself on
 * destruction. Subclasses marked with @BindEventBus are registered with DataTransmissionProvider
 * when bind() is true and unregistered when unbind() is true. Subclasses that override onCreate or
 * onDestroy must call super to keep this bookkeeping.
 */
package com.meltavel.sc.baselibrary.fra;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meltavel.sc.baselibrary.engine.ActivityStack;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;

/**
 * Base of the library's plain activities: keeps the activity in ActivityStack while it lives and,
 * for classes marked with @BindEventBus, registers it with DataTransmissionProvider in onCreate
 * and unregisters it in onDestroy (unless unbind() is false).
 */
public class FraBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        BindEventBus bindEventBus = getClass().getAnnotation(BindEventBus.class);
        // The isRegistered check prevents a second registration, for example when the activity is
        // recreated and the provider still holds it.
        if (bindEventBus != null && bindEventBus.bind()
                && !DataTransmissionProvider.getInstance().isRegistered(this)) {
            DataTransmissionProvider.getInstance().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        BindEventBus bindEventBus = getClass().getAnnotation(BindEventBus.class);
        // The annotation is read again here instead of being cached. With unbind() false the
        // activity stays registered after it is destroyed.
        if (bindEventBus != null && bindEventBus.unbind()
                && DataTransmissionProvider.getInstance().isRegistered(this)) {
            DataTransmissionProvider.getInstance().unregister(this);
        }
    }
}
