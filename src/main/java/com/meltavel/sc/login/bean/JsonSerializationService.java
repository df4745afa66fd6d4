/*
 * Implements ARouter's SerializationService, but init does nothing and each of the three
 * conversion methods returns null without reading its input.
 */
package com.meltavel.sc.login.bean;

import android.content.Context;

import com.alibaba.android.arouter.facade.service.SerializationService;

import java.lang.reflect.Type;

public class JsonSerializationService implements SerializationService {
    @Override
    public void init(Context context) {

    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return null;
    }

    @Override
    public String object2Json(Object instance) {
        return null;
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        return null;
    }
}
