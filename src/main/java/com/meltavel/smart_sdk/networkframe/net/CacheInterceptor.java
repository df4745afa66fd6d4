package com.meltavel.smart_sdk.networkframe.net;

/**
 * SmartSdk's cache interceptor: the app's.
 */
public class CacheInterceptor extends com.meltavel.sc.basenetworkframe.net.CacheInterceptor {
}
