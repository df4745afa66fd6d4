/*
 * Builds the detail record of a door-open attempt from a virtual key, the outcome and error codes,
 * and a long time value passed in. Every field is a string that starts as "", except opentype
 * ("2") and ktype ("0"), so any field not set stays empty. createOpenDetailRecord fills the fields
 * through the setters. It returns null if the key is null or any step throws. The rest of the
 * class is plain field access.
 */
package com.dalretec.miaodou.sdk.core.model;

import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.CommonInfo;

import java.util.Calendar;
import java.util.Date;

/**
 * 开门详情
 */
public class OpenDoorInfo {
	public String mac = "";
	public String tlong = "";
	public String auid = "";
	public String phone_detail = "";
	public String otime = "";
	public String community = "";
	public String errmsg = "";
	public String app_key = "";
	public String sn = "";
	public String opentype = "2";
	public String ktype = "0";
	public String result = "";

	/**
	 * 创建开门详情记录
	 */
	public static OpenDoorInfo createOpenDetailRecord(MDVirtualKey bar,
			int result, long timelong, int errmsg) {
		// A null key gives null, so callers must check the result.
		if (bar != null) {
			try {
				String timeNow = null;
				// 创建消息
				OpenDoorInfo rel = new OpenDoorInfo();
				// result and errmsg arrive as ints and are stored as decimal text; for example, 0
				// becomes "0".
				rel.setResult(Integer.toString(result));// 开门结果
				rel.setMac(bar.address);// 卡片mac地址
				// timelong is stored unchanged as decimal text; what it measures is up to the
				// caller.
				rel.setTlong(Long.toString(timelong));// 开门时间
				// parseKeyList leaves a key's userId null, so a key taken straight from it gives a
				// null auid.
				rel.setAuid(bar.userId);// 门禁系统用户id
				rel.setPhone_detail(AppUtil.getPhoneInfo());
				// Calendar.getInstance already holds the current time. setTime sets it again to a
				// fresh Date before CommonInfo.getYMDSMSString formats it.
				Calendar current = Calendar.getInstance();
				current.setTime(new Date());
				timeNow = CommonInfo.getYMDSMSString(current);
				rel.setOtime(timeNow);
				rel.setCommunity(bar.community);// 物业系统id
				rel.setErrmsg(Integer.toString(errmsg));// 错误类别
				rel.setApp_key(bar.appKey);// app开发者id
				// sn carries the key's server_id, the same value MDRecord stores as userId.
				rel.setSn(bar.server_id);// 门禁卡ID
				// opentype and ktype are set to the same values as their defaults.
				rel.setOpentype("2");
				rel.setKtype("0");
				return rel;
			} catch (Exception e) {
				// Exceptions are printed and end in a null return rather than a partly filled
				// record.
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 获取卡片mac地址
	 */
	public String getMac() {
		return mac;
	}

	/**
	 * 设置卡片mac地址
	 */
	public void setMac(String mac) {
		this.mac = mac;
	}

	/**
	 * 获取开门时间
	 */
	public String getTlong() {
		return tlong;
	}

	/**
	 * 设置开门时间
	 */
	public void setTlong(String tlong) {
		this.tlong = tlong;
	}

	/**
	 * 获取门禁系统用户id
	 */
	public String getAuid() {
		return auid;
	}

	/**
	 * 设置门禁系统用户id
	 */
	public void setAuid(String auid) {
		this.auid = auid;
	}

	/**
	 * 获取手机信息
	 */
	public String getPhone_detail() {
		return phone_detail;
	}

	/**
	 * 设置手机信息
	 */
	public void setPhone_detail(String phone_detail) {
		this.phone_detail = phone_detail;
	}

	/**
	 * 获取开门时间，含日期
	 */
	public String getOtime() {
		return otime;
	}

	/**
	 * 设置开门时间，含日期
	 */
	public void setOtime(String otime) {
		this.otime = otime;
	}

	/**
	 * 获取物业系统id
	 */
	public String getCommunity() {
		return community;
	}

	/**
	 * 设置物业系统id
	 */
	public void setCommunity(String community) {
		this.community = community;
	}

	/**
	 * 获取错误类别
	 */
	public String getErrmsg() {
		return errmsg;
	}

	/**
	 * 设置错误类别
	 */
	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	/**
	 * 获取app开发者id
	 */
	public String getApp_key() {
		return app_key;
	}

	/**
	 * 设置app开发者id
	 */
	public void setApp_key(String app_key) {
		this.app_key = app_key;
	}

	/**
	 * 获取门禁系统卡片id
	 */
	public String getSn() {
		return sn;
	}

	/**
	 * 设置门禁系统卡片id
	 */
	public void setSn(String sn) {
		this.sn = sn;
	}

	/**
	 * 获取开门方式
	 */
	public String getOpentype() {
		return opentype;
	}

	/**
	 * 设置开门方式
	 */
	public void setOpentype(String opentype) {
		this.opentype = opentype;
	}

	/**
	 * 获取加密方式
	 */
	public String getKtype() {
		return ktype;
	}

	/**
	 * 设置加密方式
	 */
	public void setKtype(String ktype) {
		this.ktype = ktype;
	}

	/**
	 * 获取开门结果
	 */
	public String getResult() {
		return result;
	}

	/**
	 * 设置开门结果
	 */
	public void setResult(String result) {
		this.result = result;
	}

}
