/*
 * Static helpers for the key SDK. They recognise device, beacon and Wi-Fi names by substring,
 * prefix or fixed-position separators, and some of those checks also require an RSSI above -75.
 * They join, slice and hex-convert byte arrays, derive hex AES key strings from characters at
 * fixed positions, and check a virtual key's expiry or duplication. The class keeps no state of
 * its own. match reads the shared static MiaodouKeyAgent.keyList, so its answer depends on what
 * that list holds at call time.
 */
package com.dalretec.miaodou.sdk.common.util;

import com.dalretec.miaodou.sdk.MiaodouKeyAgent;
import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;

import java.util.Date;
import java.util.regex.Pattern;

public class KeyUtil {
	public static final String TAG = "KeyUtil";
	public static final String zeroString = "0000000000000000000000000000000000000000000000000";
	/**
	 * 判断是否是手机号码
	 */
	public static boolean isCellphone(String str) {
		return Pattern
				.compile("^((13[0-9])|(14[5,7])|(15[^4,\\D])|(17[0,6-8])|(18[0-9]))\\d{8}$") // 验证手机号
				.matcher(str).matches();
	}
	
	/**
	 * 名称中以"_"分隔出多于两段即视为蓝牙设备
	 */
	public static boolean isBluetooth(String name){
		if(AppUtil.isNotEmpty(name)){
			String [] str = name.split("_");
			if(str.length > 2){
				return true;
			}else{
				
				return false;
			}
		}else{
		
			return false;
		}
	}
	
	
	public static byte[] add(byte[] bt1, byte[] bt2) {
	
		// When bt1 is null, bt2 itself is returned rather than a copy; otherwise a new array holds
		// bt1 followed by bt2.
		if (bt1 == null) {
			return bt2;
		}
		byte[] bt3 = new byte[bt1.length + bt2.length];
		System.arraycopy(bt1, 0, bt3, 0, bt1.length);
		System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
		return bt3;
	}
	/**
	 * byte 转 hex
	 */
	public static String byte2hex(byte[] buf) {
		StringBuilder sb = new StringBuilder("");
		if (buf == null || buf.length <= 0)
			return null;
		// Each byte is masked to 0..255 and left-padded with 0, so every byte gives two lowercase
		// hex digits; for example 0x0A becomes "0a".
		for (int i = 0; i < buf.length; i++) {
			int k = buf[i] & 0xFF;
			if (Integer.toHexString(k).length() < 2)
				sb.append(0);
			sb.append(Integer.toHexString(k) );
		}
		return sb.toString();
	}
	

	/**
	 * 判断蓝牙设备名是否以绑定设备前缀开头
	 */
	public static boolean checkBindDevice(String DeviceName) {
		if (AppUtil.isNotEmpty(DeviceName) && DeviceName.startsWith("SK_BLZX_")) {
			return true;
		} else
			return false;

	}

	
	public static byte[] arraycat(byte[]... buffers) {
		int len = 0;
		byte[] buf = null;
		// Works in two passes: the first sums the lengths of non-null arrays to size the result,
		// and the second copies each array in order at the running offset tmp. Null entries are
		// skipped, and a null or empty varargs returns null rather than an empty array.
		if (buffers != null && buffers.length > 0) {
			for (int k = 0; k < buffers.length; k++) {
				if (buffers[k] != null) {
					len += buffers[k].length;
				}
			}
			buf = new byte[len];
			int tmp = 0;
			for (int i = 0; i < buffers.length; i++) {
				if (buffers[i] == null) {
					continue;
				}
				System.arraycopy(buffers[i], 0, buf, tmp, buffers[i].length);
				tmp += buffers[i].length;
			}
		}
		return buf;
	}
	
	
	
	
	public static boolean checkMDSSID(String SSID) {
		if (AppUtil.isNotEmpty(SSID)) {
			if (SSID.indexOf("MD") != -1) {
				return true;
			} else
				return false;
		} else
			return false;
	}
		
	/**
	 * 判断beacon的Name中如名字前包含对应字符串
	 */
	public static boolean checkMiaodouSSID(String SSID) {
		if (AppUtil.isNotEmpty(SSID)) {
			if (SSID.indexOf("MiaoDou") != -1) {
				return true;
			} else
				return false;
		} else
			return false;
	}
	
	/**
	 * 判断beacon的Name中如名字前包含对应字符串
	 */
	public static boolean checkMiaodouSSID(String SSID, int rssi) {
		if (AppUtil.isNotEmpty(SSID)) {
			if (SSID.indexOf("MiaoDou") != -1 && rssi > -75) {
				return true;
			} else
				return false;
		} else
			return false;
	}
	
	/**
	 * 判断beacon的Name中如名字前包含对应字符串
	 */
	public static boolean checkNewSSID(String SSID, int rssi) {
		if (AppUtil.isNotEmpty(SSID)) {
			if (SSID.indexOf("SmartKey") != -1 && rssi > -75) {
				return true;
			} else
				return false;
		} else
			return false;
	}
	
	public static boolean checkNewSSID(String SSID) {
		if (AppUtil.isNotEmpty(SSID)) {
			if (SSID.indexOf("SmartKey") != -1) {
				return true;
			} else
				return false;
		} else
			return false;
	}
	
	/**
	 * 判断beacon的Name中如名字前包含对应字符串
	 */
	
	public static boolean checkSSID(String SSID, int rssi) {
		// The length counted by getSSIDLength, with Chinese characters counted as 3, must be 32,
		// while the separators are checked at char indices 3, 8 and 15. SSID must not be null.
		if(KeyUtil.getSSIDLength(SSID) == 32 
				&& SSID.substring(3, 4).equals("&") 
				&& SSID.substring(8, 9).equals("|") 
				&& SSID.substring(15, 16).equals("~")
				&& rssi > -75){
			return true;
		}else{
			return false;
		}
	}
	
	
	public static boolean checkSSID(String SSID) {
		// Same layout as the overload above, but it uses the plain char length and has no signal
		// check.
		if(SSID.length() == 32 
				&& SSID.substring(3, 4).equals("&") 
				&& SSID.substring(8, 9).equals("|") 
				&& SSID.substring(15, 16).equals("~")){
			return true;
		}else{
			return false;
		}
	}

	public static String getAESKey(String content) {
		// Picks eight bytes at fixed indices from the platform-default encoding of content and
		// hex-encodes them through AesCrypto. content must encode to at least 31 bytes, or reading
		// index 30 throws.
		byte[] bt = content.getBytes();
		byte[] tmp = new byte[8];
		tmp[0] = bt[10];
		tmp[1] = bt[2];
		tmp[2] = bt[20];
		tmp[3] = bt[30];
		tmp[4] = bt[17];
		tmp[5] = bt[24];
		tmp[6] = bt[26];
		tmp[7] = bt[19];
		return AesCrypto.toHex(tmp);
	}
	
	public static String getAESKeyForNew(String str){
		if(AppUtil.isNotEmpty(str)&&str.length()>=8){
			// Reverses str, then takes its first eight reversed characters in a fixed order, so
			// only the last eight characters of str matter. Example: "ABCDEFGH" reverses to
			// "HGFEDCBA", and the picks give "DFEHCABG". Null, empty or shorter input returns
			// null.
			char[] cr = new char[str.length()];
			for(int i=0;i<str.length();i++){
				cr[i] = str.charAt(str.length()-i-1);
			}
			char [] cchar = new char[8];
			cchar[0] = cr[4];
			cchar[1] = cr[2];
			cchar[2] = cr[3];
			cchar[3] = cr[0];
			cchar[4] = cr[5];
			cchar[5] = cr[7];
			cchar[6] = cr[6];
			cchar[7] = cr[1];
			String content = new String(cchar);
			return AesCrypto.toHex(content);
		}else{
			return null;
		}
		
	}
	
	// 计算补齐到16位或32位所需的长度
		public static int getDBKey(String code) {
			int i = 0;
			if (code.length() > 32) {
				String SubCode = code.substring(0, 32);

				i = 32 - SubCode.length();
			} else {
				String SubCode = code;
				int start = SubCode.length();
				// Examples: length 16 or 32 gives 0, length 5 gives 11, and length 20 gives 12.
				// Above 32 the code is first cut to 32 characters, so the result is always 0.
				if (start % 16 == 0) {
					i = 0;
				} else if (start < 16) {
					i = 16 - start;
				} else {
					i = 32 - start;
				}
			}
			return i;
		}
		
		/**
		 * 生成一个四位HEX随机数
		 * @return 一个四位HEX随机数
		 */
		public static String getFourChars(){
			// Math.random()*65535, truncated, gives 0..65534, formatted as four uppercase hex
			// digits with leading zeros.
			return String.format("%04X", (int)(Math.random()*65535));
		}

		public static byte[] hex2byte(String str) {
			if (str == null || str.equals("")) {
				return null;
			}
			// Uppercasing lets lowercase hex match the digit table; an odd-length string drops its
			// last character.
			str = str.toUpperCase();
			int len = str.length() / 2;
			char[] hexchars = str.toCharArray();
			byte[] buf = new byte[len];
			for (int i = 0; i < len; i++) {
				buf[i] = (byte) ((hexDigitValue(hexchars[i * 2]) << 4) | hexDigitValue(hexchars[i * 2 + 1]));
			}
			return buf;
		}

		public static byte hexDigitValue(char c) {
			return (byte) "0123456789ABCDEF".indexOf(c);
		}

		public static boolean isChineseChar(char c) {
	        return (int)c >= 0x4E00 &&  (int)c <= 0x9FBB;
	    }

		/**
		 * SSID的长度，中文字符按3计
		 */
		public static int getSSIDLength(String SSID){
			int result = 0;
			char [] chars = SSID.toCharArray();
			for(char c : chars){
				if(isChineseChar(c)){
					result += 3;
					}else{
					result ++;
					}
				}
			return result;
		}
		
		
		public static boolean isDelay( MDVirtualKey key){
			// Only the first eight characters of the formatted current time and of key.time are
			// compared as numbers. It returns true when now is larger, and false when key.time is
			// null or empty.
			String now = DateUtil.getDate(new Date(System.currentTimeMillis()), DateUtil.myPattern);
			now = now.substring(0, 8);
			String time = key.time;
			if(time != null && time.length()>8){
				time = key.time.substring(0, 8);
			}
			if(AppUtil.isNotEmpty(key.time)){
				if(Long.parseLong(now)>Long.parseLong(time)){
					return true;
				}else{
					return false;
				}
			}else{
				return false;
			}
		}
		
		/**
		 * 判断是否存在相同的key~
		 */
		public static boolean match(MDVirtualKey mdVirtualKey){
			boolean match = false;
			 // Linear scan comparing server_id. Null entries and entries with an empty server_id
			 // are skipped, and the first match stops the loop.
			 for(int i = 0 ; i < MiaodouKeyAgent.keyList.size(); i++){
				 MDVirtualKey mdVirtualKey1 = MiaodouKeyAgent.keyList.get(i);
				 if(mdVirtualKey1!=null){
					 if(AppUtil.isNotEmpty(mdVirtualKey1.server_id)&&(mdVirtualKey1.server_id).equals(mdVirtualKey.server_id)){
						 match = true;
						 break;
					 }
				 }
		}
			
			return match;
		}
		
		public static byte[] subBytes(byte[] src, int begin, int count)
	    {
	        // An out-of-range index, a negative count or a null src is caught and yields null
	        // instead of throwing.
	        try{
	        	byte[] bs = new byte[count];
		        for (int i=begin; i<begin+count; i++) bs[i-begin] = src[i];
		        return bs;
	        }catch(Exception e){
	        	e.printStackTrace();
	        	return null;
	        }
	    }
}
