/*
 * Turns a server reply about operational surprises into a list of BigSurprise objects, one for
 * each entry in data.ads. parseList checks the top-level code first. On any value other than 0 it
 * builds an error from the status object and throws BlzxException, and only after that does it
 * read the entries. Each entry's image name is joined onto a fixed base path to form rcontenturi.
 * The rest of the class is plain field access.
 */
package com.dalretec.miaodou.sdk.core.model;

import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.BlzxException;
import com.dalretec.miaodou.sdk.common.util.ErrorType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 运营惊喜实体类
 *
 */
public class BigSurprise {
	public int code;//返回的错误码
	public String curl;//指向URL
	public String rcontenturi;//指向内容URI
	public String rname;//惊喜名称
	public String rtype;//惊喜类型
	/**
	 * Visibility flag read from the "visiable" field. It is kept as an int, and isVisiable returns
	 * this int rather than a boolean.
	 */
	public int visiable;
	
	public BigSurprise(int code,String rname,String rtype,String curl,String rcontenturi,int visiable){
		this.code=code;
		this.rcontenturi=rcontenturi;
		this.rname=rname;
		this.rtype=rtype;
		this.curl=curl;
		this.visiable=visiable;
	}
	
	/**
	 * 解析惊喜列表，code不为0时抛出BlzxException
	 * 
	 * result：
	 * {"data":{
			"result":"",
			"ads":[
				{
				"curl":"",
				"rname":"",
				"rcontent":"8150c2d.png",
				"lastupdatetime":"",
				"visiable":0,
				"rtype":"1",
				"sn":"",
				"raction":"0"
				},
				{
				"curl":"",
				"rname":"",
				"rcontent":"8150c2d.png",
				"lastupdatetime":"",
				"visiable":0,
				"rtype":"2",
				"sn":"",
				"raction":"0"
				},
				{
				"curl":"",
				"rname":"",
				"rcontent":"8150c2d.png",
				"lastupdatetime":"",
				"visiable":0,
				"rtype":"4",
				"sn":"",
				"raction":"0"
				}
			]
			},
			"status":{
			"type":"open",
			"msg":"",
			"errcode":"0"
			},
			"code":0}
	 */
	public static List<BigSurprise> parseList(JSONObject result) throws BlzxException{
		// 解析错误状态码
		JSONObject status = AppUtil.getJsonObject(result, "status");
		// A missing code reads as -1, so a reply without one is treated as an error. Any nonzero
		// code throws here, so every BigSurprise built below carries code 0.
		int code = AppUtil.getJsonIntegerValue(result, "code", -1);
		if (code != 0) {
			// The error body and error code come from the status object, not from the top-level
			// code that was tested.
			ErrorType type = ErrorType.constructErrorBody(status);
			throw new BlzxException(type.getErrorBody(), type.getErrorCode());
		}
		
		// 创建结果集
		List<BigSurprise> list=new ArrayList<BigSurprise>();
		// 解析数据
		JSONObject ads = AppUtil.getJsonObject(result, "data");
		JSONArray array = AppUtil.getJsonArray(ads, "ads");
		for (int index = 0; index < array.length(); index++) {
			//解析广告数据
			JSONObject jsonobject = AppUtil.getJsonObject(array, index);
			String rtype=AppUtil.getJsonStringValue(jsonobject, "rtype");
			String rname=AppUtil.getJsonStringValue(jsonobject, "rname");
			String curl=AppUtil.getJsonStringValue(jsonobject, "curl");
			String rcontent=AppUtil.getJsonStringValue(jsonobject, "rcontent");
			// The stored value is the fixed image base path followed by the rcontent name exactly
			// as given, with no encoding or check of the name.
			String rcontenturi="http://open.doorsdk.example/file/img/"+rcontent;
			// Integer.valueOf throws NumberFormatException for text that is not a decimal integer.
			// That exception is unchecked, so it leaves parseList instead of a BlzxException.
			int visiable=Integer.valueOf(AppUtil.getJsonStringValue(jsonobject, "visiable"));
			//创建实例并加入到列表
			BigSurprise data = new BigSurprise(
					code,rname,rtype,curl,rcontenturi,visiable);
			list.add(data);
		}
		// An empty ads array gives an empty list, not null.
		return list;
	}
	
	/**
	 * 错误码
	 */
	public int getCode() {
		return code;
	}
	/**
	 * 设置错误码
	 */
	public void setCode(int code) {
		this.code = code;
	}
	/**
	 * 获取访问URL
	 */
	public String getCurl() {
		return curl;
	}
	/**
	 * 设置访问URL
	 */
	public void setCurl(String curl) {
		this.curl = curl;
	}
	/**
	 * 获取图片URL
	 */
	public String getRcontenturi() {
		return rcontenturi;
	}
	/**
	 * 设置图片URL
	 */
	public void setRcontenturi(String rcontenturi) {
		this.rcontenturi = rcontenturi;
	}
	/**
	 * 获取惊喜名称
	 */
	public String getRname() {
		return rname;
	}
	/**
	 * 设置惊喜名称
	 */
	public void setRname(String rname) {
		this.rname = rname;
	}
	/**
	 * 获取惊喜类型
	 */
	public String getRtype() {
		return rtype;
	}
	/**
	 * 设置惊喜类型
	 */
	public void setRtype(String rtype) {
		this.rtype = rtype;
	}
	/**
	 * 检查是否可以显示
	 */
	public int isVisiable() {
		return visiable;
	}
	/**
	 * 设置是否显示
	 */
	public void setVisiable(int visiable) {
		this.visiable = visiable;
	}
}
