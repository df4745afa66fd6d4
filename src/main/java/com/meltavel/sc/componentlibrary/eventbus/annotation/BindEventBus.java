package com.meltavel.sc.componentlibrary.eventbus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an activity/fragment that subscribes to DataTransmissionProvider. The base classes
 * register it when it is created (if bind()) and unregister it when it is destroyed (if unbind()).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BindEventBus {

    boolean bind() default true;

    boolean unbind() default true;
}
