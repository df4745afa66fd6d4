/*
 * Builds a local open record from a virtual key. It copies the key's address, name, community and
 * owner fields and stamps the current time. The key's server_id is stored twice: plain as userId,
 * and as serverId after encryption with a key derived from the key ID. A null key or any exception
 * gives null.
 */
package com.dalretec.miaodou.sdk.core.model;

import com.dalretec.miaodou.sdk.common.util.NativeCryptUtil;
import com.dalretec.miaodou.sdk.core.protocol.MDNativeKeyUtil;

import java.io.Serializable;

/**
 * 本地卡片信息记录
 */
public class MDRecord implements Serializable{
	public static final long serialVersionUID = 696571182732276053L;
	// 卡片mac地址
	public String macAddress;
	// 卡片名称
	public String name;
	// 系统ID
	public String serverId;
	// 创建时间
	public String openTime;
	// 服务器同步时间
	public String systemTime;
	// 用户ID
	public String userId;
	// 所属小区
	public String community;
	// 开发者ID
	public String appKey;
	// 应用包名
	public String appPackage;
	public String id;
	
	public static MDRecord createRecord(MDVirtualKey tbar){
		if(tbar!=null){
			try{
				String newkey=tbar.id;
				// 卡号后补零得到加密密钥
				newkey = newkey+"0000000000000000000000000000000000000000000000000"
						.substring(0, MDNativeKeyUtil.getDBKey(newkey));
				/**
				 * 构造MDRecord，开门记录
				 */
				MDRecord rel=new MDRecord();
				rel.macAddress = tbar.address;
				rel.name = tbar.name;
				rel.serverId = NativeCryptUtil.encrypt(newkey, tbar.server_id);
				rel.userId = tbar.server_id;
				// openTime and systemTime come from two separate millisecond clock reads and can
				// differ by one tick.
				rel.openTime = String.valueOf(System.currentTimeMillis());
				rel.systemTime = String.valueOf(System.currentTimeMillis());
				rel.community = tbar.community;
				rel.appKey = tbar.appKey;
				rel.appPackage = tbar.appPackage;
				return rel;
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
