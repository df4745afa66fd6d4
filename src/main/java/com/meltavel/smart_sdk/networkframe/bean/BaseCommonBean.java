package com.meltavel.smart_sdk.networkframe.bean;

/**
 * SmartSdk's name for the back-end's envelope (success, code, errorMsg).
 */
public class BaseCommonBean extends com.meltavel.sc.basenetworkframe.bean.BaseCommonBean {
}
