/*
 * Builds a one-time device and app record for a given app key from the Android context. It takes
 * the package name and version from the package manager, the device ID from telephony, and the
 * model and OS release from Build. createFirstRecord fills the fields through the setters. It
 * returns null if any step outside the package lookup throws.
 */
package com.dalretec.miaodou.sdk.core.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.dalretec.miaodou.sdk.common.util.Logger;

public class FirstUse {
		public String device_code;
		public String device_model;
		public String os_type;
		public String os_version;
		public String app_code;
		public String app_veriosn;
		public String app_key;
		
		public static FirstUse createFirstRecord(Context context,String appkey){
			try {
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				// Fallback package name and version, kept when the package lookup throws or
				// returns null.
				String packageName = "com.dalretec.miaodou.sdk";
				String appversion = "1.1.2.160630";
				// A failure in this lookup is logged and swallowed, so the record is still built
				// with the fallback values.
				try {
					// 遍历包管理器，获得包信息
					PackageInfo info = context.getPackageManager().getPackageInfo(
							context.getPackageName(), 0);
					// 包名
					if (info != null) {
						packageName = context.getPackageName();
						Logger.LOGI("FirstUse", info.toString());
						// versionName can be null for a package that declares no version, and it
						// is stored as it is.
						appversion = info.versionName;// app版本号
					}
				} catch (Exception e1) {
					Logger.LOGE("FirstUse", "Read Permisson denied");
				}
				FirstUse rel = new FirstUse();
				rel.setApp_key(appkey);
				rel.setApp_code(packageName);// 包名
				rel.setApp_veriosn(appversion);// 版本号
				// getDeviceId throws SecurityException when the phone-state permission is not
				// granted. A null telephonyManager fails here too. Either case lands in the outer
				// catch, and the method returns null.
				rel.setDevice_code(telephonyManager.getDeviceId());// 移动设备识别码
				rel.setDevice_model(Build.MODEL);// 手机型号
				rel.setOs_type("1"); // 1 -- Android
				rel.setOs_version(Build.VERSION.RELEASE);// android系统版本号
				return rel;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached only after an exception, so callers must handle a null record.
			return null;
		}
		public String getApp_code() {
			return app_code;
		}
		public String getApp_key() {
			return app_key;
		}
		public String getApp_veriosn() {
			return app_veriosn;
		}
		public String getDevice_code() {
			return device_code;
		}
		public String getDevice_model() {
			return device_model;
		}
		public String getOs_type() {
			return os_type;
		}
		public String getOs_version() {
			return os_version;
		}
		public void setApp_code(String appCode) {
			app_code = appCode;
		}
		public void setApp_key(String appKey) {
			app_key = appKey;
		}
		public void setApp_veriosn(String appVeriosn) {
			app_veriosn = appVeriosn;
		}
		public void setDevice_code(String deviceCode) {
			device_code = deviceCode;
		}
		public void setDevice_model(String deviceModel) {
			device_model = deviceModel;
		}
		public void setOs_type(String osType) {
			os_type = osType;
		}
		public void setOs_version(String osVersion) {
			os_version = osVersion;
		}
	}
