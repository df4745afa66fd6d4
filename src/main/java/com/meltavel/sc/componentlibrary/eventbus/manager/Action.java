package com.meltavel.sc.componentlibrary.eventbus.manager;

/**
 * Base of every event sent through DataTransmissionProvider: a type string that subscribers
 * compare against, plus an optional payload.
 */
public class Action<T> {

    private final String type;
    private final T data;

    public Action(String type, T data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
