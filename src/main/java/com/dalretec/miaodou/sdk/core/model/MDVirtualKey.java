/*
 * Models a door key received from the server. parseKeyList maps each entry of the bizobj array to
 * a key, skipping entries for other users and setting invalid from status. getID2 passes the key
 * ID, as padded uppercase hex, and the eight-character expiry time to a native method to derive a
 * second ID. getDBKey pads an ID with zeros in the same way MDRecord does.
 */
package com.dalretec.miaodou.sdk.core.model;

import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.Logger;
import com.dalretec.miaodou.sdk.core.protocol.MDNativeKeyUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户虚拟的数字钥匙
 */
public class MDVirtualKey implements Serializable {
	public static final long serialVersionUID = 8933115158454682238L;

	/**
	 * 钥匙ID，绑卡获取的内部卡号 
	 */
	public String id;

	/**
	 * 钥匙ID2，applet中的ID 
	 */
	public String id2;

	/**
	 * 卡片类型
	 */
	public int type;

	/**
	 * 蓝牙地址 
	 */
	public String address;

	/**
	 * 所属开发者ID 
	 */
	public String appKey;

	/**
	 * 所属开发者包名 
	 */
	public String appPackage;

	/**
	 * 所属小区 
	 */
	public String community;

	/**
	 * 卡片在服务器上的账户id 
	 */
	public String server_id;

	/**
	 * 卡片在服务器的账户openSSID 
	 */
	public String server_ssid;

	/**
	 * 卡片名称
	 */
	public String name;

	/**
	 * 过期时间 
	 */
	public String time;

	/**
	 * 开门密码2，内部构造的开门ID，非申请参数
	 */
	public String open_password2;

	/**
	 * 数据密码,钥匙开门的密钥 
	 */
	public String dataPassword;

	/**
	 * 是否免密开门
	 */
	public boolean openNoPassword=true;

	/**
	 * 用户ID
	 */
	public String userId;

	/**
	 * 钥匙是否已删除/失效
	 */
	public boolean invalid=false;

	/**
	 * 钥匙的PID
	 */
	public String pid;

	/**
	 * 钥匙选择状态
	 */
	public boolean isChecked;

	/**
	 * 蓝牙模块类型 0: none; 3: cj; 4: nrf; 5: csr
	 */
	public static final int BLE_TYPE_NONE = 0;
	public static final int BLE_TYPE_CJ  = 3;
	public static final int BLE_TYPE_NRF = 4;
	public static final int BLE_TYPE_CSR = 5;
	
	
	/**
	 * 日志标签
	 */
	public static final String TAG="MDVirtualKey";
	
	/**
	 * 密码的左端加零补全十六进制8位表示
	 */
	public static String toPaddedHex(String value){
		String head = "00000000", name = "";
		// Pads to the length of the input string, not to a fixed eight. For example, "12345678"
		// gives hex bc614e, which is padded with two zeros to "00BC614E". Any failure returns
		// "00000000": text that is not an int, or hex longer than the input, as with negative
		// numbers. A null value throws before the try.
		int size=value.length();
		try{
			name = Integer.toHexString(Integer.valueOf(value));
			name = head.substring(0, size-name.length());
			name = name+Integer.toHexString(Integer.valueOf(value));
			return name.toUpperCase();
		}catch (Exception e) {
		}
		return head;
	}

	/**
	 * 钥匙ID后补零得到数据库密钥
	 */
	public static String getDBKey(String value){
		// The zero count comes from MDNativeKeyUtil.getDBKey and must be between 0 and 49, or
		// substring throws.
		return value+"0000000000000000000000000000000000000000000000000"
				.substring(0, MDNativeKeyUtil.getDBKey(value));
	}
	
	/**
	 * 由钥匙ID和过期时间生成ID2
	 */
	public String getID2(){
		
		String newKey = MDVirtualKey.toPaddedHex(id);
		// Both the padded ID and the expiry time must be exactly eight characters. The "00000000"
		// fallback from toPaddedHex also has eight characters.
		if(AppUtil.isNotEmpty(newKey) && newKey.length()==8
				&& AppUtil.isNotEmpty(time) && time.length()==8){
			
			byte[] ID2=getNativeID2(newKey,time);
			if(ID2!=null){
				// The native bytes are decoded with the platform default charset.
				return new String(ID2);
			}
		}
		// Returns an empty string when either input has the wrong length or the native call
		// returns null.
		return "";
	}
	
	/**
	 * 调用C代码构造钥匙ID2
	 * @param id 钥匙ID hex字符串
	 * @param date 过期时间
	 */
	private native byte[] getNativeID2(String id ,String date);

	/**
	 * 批量构造数字钥匙
	 * @param userId 请求的用户ID
	 * @param bar 虚拟钥匙ID条码
	 * @return 数字钥匙列表
	 */
	public static List<MDVirtualKey> parseKeyList(String userId, JSONObject bar){
		List<MDVirtualKey> keys = new ArrayList<MDVirtualKey>();
		JSONArray array = AppUtil.getJsonArray(bar, "bizobj");
		for (int index = 0; index < array.length(); index++) {
			JSONObject jsonobject = AppUtil
					.getJsonObject(array, index);
			Logger.LOGI(TAG, "Get Json array form server, index "+index);
			// 过滤掉非法用户
			if(!userId.equals(AppUtil.getJsonStringValue(
					jsonobject, "user_id"))){continue;}
			MDVirtualKey key=new MDVirtualKey();
			
			key.id=AppUtil.getJsonStringValue(jsonobject,
					"serial_num");
			
			key.time=AppUtil.getJsonStringValue(jsonobject,
					"validity");
			
			key.server_ssid=AppUtil.getJsonStringValue(jsonobject,
					"ssid");
			
			// server_id is read from "lock_validity" and id2 from "serial_nums". Fields not read
			// here, such as userId, appKey, appPackage and community, stay null. MDRecord and
			// OpenDoorInfo copy them as they are.
			key.server_id=AppUtil.getJsonStringValue(jsonobject,
					"lock_validity");
			
			key.dataPassword=AppUtil.getJsonStringValue(jsonobject,
					"private_key");
			
			key.id2=AppUtil.getJsonStringValue(jsonobject,
					"serial_nums");
			
			key.address=AppUtil.getJsonStringValue(jsonobject,
					"mac");
			
			key.open_password2=AppUtil.getJsonStringValue(jsonobject,
					"open_pwd");
			
			key.name=AppUtil.getJsonStringValue(jsonobject,
					"lock_name");
			
			key.pid=AppUtil.getJsonStringValue(jsonobject,
					"pid");
			
			key.type=AppUtil.getJsonIntegerValue(jsonobject,
					"key_type");

			int status=AppUtil.getJsonIntegerValue(jsonobject,
					"status");
			// Only status 1 marks the key invalid; any other value leaves it valid.
			if(status!=1){
				key.invalid=false;
			}else{//钥匙失效
				key.invalid=true;
			}
			keys.add(key);
		}
		return keys;
	}
}
