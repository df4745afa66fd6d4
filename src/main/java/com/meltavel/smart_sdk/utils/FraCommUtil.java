package com.meltavel.smart_sdk.utils;

/**
 * SmartSdk's name for the app's device helpers (getUniqueID, callPhone, ...).
 */
public class FraCommUtil extends com.meltavel.sc.baselibrary.utils.FraCommUtil {
}
