/*
 * Holds the logged-in user and keeps it between runs. cacheMDUserInfo encrypts the raw server
 * reply with a key stored in preferences and saves it. getUserInfo returns the in-memory
 * currentUser if it is set; otherwise it decrypts the saved reply and parses it with parseUser.
 * Saving clears currentUser so that the next read picks up the new data. Passing null clears both
 * the cached user and the saved text.
 */
package com.dalretec.miaodou.sdk.core.model;

import android.content.Context;
import android.text.TextUtils;

import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.DateUtil;
import com.dalretec.miaodou.sdk.common.util.NativeCryptUtil;
import com.dalretec.miaodou.sdk.common.util.PreferenceUtil;
import com.dalretec.miaodou.sdk.core.protocol.MDNativeKeyUtil;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Miaodou用户信息
 * 
 */
public class MDUser implements Serializable {
	public static final long serialVersionUID = -9074516287065236255L;
	// 当前用户信息
	public static volatile MDUser currentUser;

	/**
	 * 获取用户信息
	 * 
	 * @return 用户ID
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * 获取用户手机号码
	 * 
	 * @return 手机号
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}

	/**
	 * 获取设备推送标识
	 * 
	 * @return 用户token
	 */
	public String getDeviceToken() {
		return deviceToken;
	}

	/**
	 * 获取用户添加时间
	 */
	public String getAddTime() {
		return addTime;
	}

	/**
	 * 获取用户更新时间
	 */
	public String getUpdateTime() {
		return updateTime;
	}

	/**
	 * 获取用户token
	 */
	public String getUserToken() {
		return userToken;
	}

	// 用户ID
	public String userId;
	// 用户手机号码
	public String phoneNumber;
	// 用户Token
	public String deviceToken;
	// 用户添加时间
	public String addTime;
	// 用户最后更新时间
	public String updateTime;
	// 用户登录凭证
	public String userToken;

	/**
	 * 解析用户信息，状态码不为0时返回null
	 */
	public static MDUser parseUser(JSONObject info) {
		JSONObject status = AppUtil.getJsonObject(info, "status");
		// Success is judged by status.error_code, not by a top-level code as in BigSurprise. A
		// missing value reads as -1 and gives null.
		int code = AppUtil.getJsonIntegerValue(status, "error_code", -1);
		if (code != 0) {
			return null;
		}
		JSONObject bizobj = AppUtil.getJsonObject(info, "bizobj");
		MDUser user = new MDUser();
		user.userId = AppUtil.getJsonStringValue(bizobj, "user_id");
		user.phoneNumber = AppUtil.getJsonStringValue(bizobj, "mobile");
		// The server's "mac" value is stored as the device token.
		user.deviceToken = AppUtil.getJsonStringValue(bizobj, "mac");
		user.addTime = AppUtil.getJsonStringValue(bizobj, "add_time");
		// The key is spelled "upadte_time" to match the server's field name.
		user.updateTime = AppUtil.getJsonStringValue(bizobj, "upadte_time");
		user.userToken = AppUtil.getJsonStringValue(bizobj, "token");
		return user;
	}

	/**
	 * 缓存用户信息
	 * 
	 * @param info
	 *            用户信息
	 */
	public static void cacheMDUserInfo(Context context, JSONObject info) {
		if (info == null) {
			// Clears the in-memory user and overwrites the stored text with an empty string, which
			// getUserInfo treats as no user.
			currentUser = null;
			PreferenceUtil.setPrefString(context, "md_user_info", "");
		} else {
			// 验证信息
			JSONObject status = AppUtil.getJsonObject(info, "status");
			int code = AppUtil.getJsonIntegerValue(status, "error_code", -1);
			// A reply with a nonzero or missing error_code is ignored, and the previous user stays
			// cached and stored.
			if (code == 0) {
				String key = PreferenceUtil.getPrefString(context,
						"md_user_info_key", "");
				// The key is created once and reused for every later save and read. getUserInfo
				// needs both the key and the text, so losing the stored key makes the saved user
				// unreadable.
				if (TextUtils.isEmpty(key)) {
					key = MDNativeKeyUtil.getFourChars()
							+ DateUtil.getDate(new Date(),
									DateUtil.datePattern2);
					PreferenceUtil.setPrefString(context,
							"md_user_info_key", key);
				}
				// 加密并保存用户信息
				String cryText = NativeCryptUtil.encryptEncode(key,
						info.toString());
				PreferenceUtil.setPrefString(context, "md_user_info",
						cryText);
				// Drops the cached object so that the next getUserInfo parses the newly saved
				// reply.
				currentUser = null;
			}
		}
	}

	/**
	 * 从preference中获取用户信息对象
	 * 
	 * @param context
	 *            上下文环境
	 * @return 用户信息对象
	 */
	public static MDUser getUserInfo(Context context) {
		// Returns the cached user without looking at the stored text, so stored changes are not
		// seen until currentUser is cleared.
		if (currentUser != null) {
			return currentUser;
		}
		String key = PreferenceUtil.getPrefString(context,
				"md_user_info_key", "");
		String user = PreferenceUtil.getPrefString(context,
				"md_user_info", "");
		if (TextUtils.isEmpty(key) || TextUtils.isEmpty(user)) {
			currentUser = null;
		} else {
			try {
				JSONObject infoobj;
				// The whole saved reply is parsed again, so parseUser runs its status check once
				// more and can itself return null.
				infoobj = new JSONObject(NativeCryptUtil.decryptDecode(key, user));
				currentUser = parseUser(infoobj);
			} catch (JSONException e) {
				// On a parse failure currentUser stays null, and null is returned.
				e.printStackTrace();
			}
		}
		return currentUser;
	}

	/*
	"data":{
		"status":{
			"error_code":0,
			"type":"OK",
			"msg":""
		},
		"bizobj":{
			"user_id":0,
			"nickname":"",
			"mac":"",
			"add_time":"",
			"mobile":"",
			"upadte_time":"",
			"token":"",
			"user_type":2
		}
	},
	 */
}
