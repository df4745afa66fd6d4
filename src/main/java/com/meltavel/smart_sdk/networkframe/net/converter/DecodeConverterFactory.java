/*
 * Hands every call to the base library's factory with the same Gson, so this type only re-exports
 * that factory under SmartSdk's package.
 */
package com.meltavel.smart_sdk.networkframe.net.converter;

import com.google.gson.Gson;

import retrofit2.Converter;

/**
 * SmartSdk's converter: the app's JSON converter.
 */
public class DecodeConverterFactory {
    public static Converter.Factory create(Gson gson) {
        return com.meltavel.sc.basenetworkframe.net.converter.DecodeConverterFactory.create(gson);
    }
}
