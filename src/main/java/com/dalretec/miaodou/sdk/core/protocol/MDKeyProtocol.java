/*
 * Builds the request packets a door key device expects (query, open, add-time and disconnect) and
 * turns the device's raw replies into short status strings. Each request builder derives an AES
 * key from an SSID string with KeyUtil.getAESKeyForNew. It then picks the NewKeyPacket flag from
 * key.type and asks the packet for the matching command. Each parser passes the raw reply to
 * getData with the command code for that exchange (1D query, 1C open, 1F add-time, 1E disconnect)
 * and slices the decoded string by fixed offsets. getInstance lazily creates one shared instance
 * that callers reuse.
 */
package com.dalretec.miaodou.sdk.core.protocol;

import com.dalretec.miaodou.sdk.MiaodouKeyAgent;
import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.BlzxException;
import com.dalretec.miaodou.sdk.common.util.KeyUtil;
import com.dalretec.miaodou.sdk.common.util.Logger;
import com.dalretec.miaodou.sdk.common.util.Md5Util;
import com.dalretec.miaodou.sdk.core.api.NewKeyPacket;
import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;

public class MDKeyProtocol {

	/**
	 * 成功
	 */
	public String successReply = "30000000000000000000000000000000";

	/**
	 * A reply maps to "7" only when the hex form of the whole response equals this 32-character
	 * string, so the reply must be exactly 16 bytes.
	 */
	public String code7Reply = "37000000000000000000000000000000";

	public String code2Reply = "32000000000000000000000000000000";
	/*
	 * 指令代码 1C 开门 1D 查询 1E 断开 1F 充值
	 */

	/** The instance. */
	public static MDKeyProtocol instance;

	/**
	 * Gets the single instance of KeyProtocol.
	 *
	 * @return single instance of KeyProtocol
	 */
	public static MDKeyProtocol getInstance() {
		// The instance is created on the first call and every later call returns that same object.
		if (instance == null) {
			instance = new MDKeyProtocol();
		}
		return instance;
	}

	/**
	 * Native decoder for a device reply; getData treats a null return as "not decoded" and falls
	 * back to matching fixed replies.
	 */
	private native byte[] parseNativeOpenData(byte[] rec1, int ylen,
											  String key, String head, String value);

	/**
	 * Gets its result in two stages: first the native decoder, given the device ID, the command
	 * code in head and an optional password; if that yields bytes, they become the returned
	 * string. Otherwise the raw reply is compared with three fixed replies. A null response
	 * returns null at once, before any decoding.
	 */
	public String getData(byte[] response, String ID, String head,
			String password) {
		if (response == null) {
			Logger.LOGE("KeyProtocol", "target device response null");
			return null;
		}
		byte[] backData = parseNativeOpenData(response, response.length, ID,
				head, password);
		if (backData != null) {
			String parseData = new String(backData);
			Logger.LOGD("KeyProtocol", "NativeParseOpenData = |" + parseData + "|");
			return parseData;
		} else {
			Logger.LOGI("KeyProtocol", "parseNativeOpenData got null response");
		}

		// Fallback path: any reply other than the three fixed ones yields null, which every parser
		// below treats as failure.
		String sourceData = AppUtil.bytes2HexString(response);

		if (code7Reply.equals(sourceData)) {
			return "7";
		}

		if (successReply.equals(sourceData)) {
			return "0";
		}
		if(code2Reply.equals(sourceData)){
			return "2";
		}
		return null;
	}

	/**
	 * 获取查询格式的指令
	 * 
	 * @return the request for ask
	 */

	public byte[] getRequestForAsk(MDVirtualKey key) {

		NewKeyPacket packet = null;
		String asKey = KeyUtil.getAESKeyForNew(key.server_ssid);
		// Types 3 and 0 build the packet with the flag false and every other type with true; for
		// example, type 1 gives true. The same rule repeats in each request builder.
		if (key.type != 3 && key.type != 0) {
			packet = new NewKeyPacket(KeyUtil.getFourChars(), asKey, true);
		} else {
			packet = new NewKeyPacket(KeyUtil.getFourChars(), asKey, false);
		}
		return packet.getQueryPacket();
	}

	/**
	 * Gets the usefull item.
	 * 
	 * @param encryptId
	 *            the encrypt id
	 * @param byRec1
	 *            the by rec1
	 * @return the usefull item
	 * @throws BlzxException
	 *             the blzx exception
	 */

	public int getUsefulItem(String encryptId, byte[] byRec1)
			throws BlzxException {
		// The decoded query reply is read as a status character at index 0, which must be "0",
		// then a skipped character, then a 32-character server id at indices 2 to 33. The length
		// check of 34 keeps substring in range. For example, a reply "0" + "x" + a 32-character id
		// returns the index of the first key in MiaodouKeyAgent.keyList with that server_id, or -1
		// if no key matches or the reply fails.
		String response = getData(byRec1, encryptId, "1D", "");
		if (AppUtil.isNotEmpty(response)) {
			for (int i = 0; i < MiaodouKeyAgent.keyList.size(); i++) {
				if (response.length() >= 34 && response.substring(0, 1).equals("0")
						&& (MiaodouKeyAgent.keyList.get(i).server_id)
								.equals(response.substring(2, 34))) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Gets the usefull item.
	 * 
	 * @param key
	 *            the key
	 * @param encryptId
	 *            the encrypt id
	 * @param byRec1
	 *            the by rec1
	 * @return the usefull item
	 * @throws BlzxException
	 *             the blzx exception
	 */

	public boolean getUsefulItem(MDVirtualKey key, String encryptId,
			byte[] byRec1) throws BlzxException {
		// Same reply layout and checks as the index version, but matches against the single given
		// key only.
		String response = getData(byRec1, encryptId, "1D", "");
		if (AppUtil.isNotEmpty(response)) {
			if (response.length() >= 34 && response.substring(0, 1).equals("0")
					&& (key.server_id).equals(response.substring(2, 34))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Parses the ask.
	 * 
	 * @return the second character of a successful reply, or null
	 */

	public String parseAsk(byte[] byRec1, String ESSID) {
		String response = getData(byRec1, ESSID, "1D", "");
		if (AppUtil.isNotEmpty(response)) {
			// On a reply starting with "0", the character at index 1 is returned; a reply of
			// length 1 or one with another status gives null.
			if (response.length() >= 2 && response.substring(0, 1).equals("0")) {
				return response.substring(1, 2);
			}
		}
		return null;
	}

	public byte[] getRequestForOpen(MDVirtualKey key) {
		String cryKey = "";
		Logger.LOGI("KeyProtocol", "key.server_id: " + key.server_id + " key.id2: "
				+ key.id2);
		// The open command's key is the MD5 of server_id concatenated with id2, computed before
		// the packet is built.
		cryKey = Md5Util.md5_encrypt((key.server_id + key.id2));
		Logger.LOGI("KeyProtocol", "server_ssid: " + key.server_ssid);
		String aeskey = KeyUtil.getAESKeyForNew(key.server_ssid);
		NewKeyPacket packet = null;
		if (key.type != 3 && key.type != 0) {
			packet = new NewKeyPacket(KeyUtil.getFourChars(), aeskey, true);
		} else {
			packet = new NewKeyPacket(KeyUtil.getFourChars(), aeskey, false);
		}// 初始化加密包的指令和密钥
		return packet.getOpenPacket(cryKey, key.id2, key.time,
				key.dataPassword);
	}

	public String parseOpen(byte[] byRec1, MDVirtualKey key) {
		// Open replies are decoded with the key's SSID as ID and its dataPassword. Only the first
		// character is returned, for example "0", "7" or "2" when the fallback matched a fixed
		// reply.
		String response = getData(byRec1, key.server_ssid, "1C",
				key.dataPassword);
		if (AppUtil.isNotEmpty(response)) {
			return response.substring(0, 1);
		}
		return null;
	}

	public byte[] getRequestForAddTime(String ESSID, MDVirtualKey key) {
		// Unlike the other builders, the AES key comes from the ESSID argument rather than
		// key.server_ssid.
		String aeskey = KeyUtil.getAESKeyForNew(ESSID);
		NewKeyPacket packet = null;
		if (key.type != 3 && key.type != 0) {
			packet = new NewKeyPacket(KeyUtil.getFourChars(), aeskey, true);
		} else {
			packet = new NewKeyPacket(KeyUtil.getFourChars(), aeskey, false);
		}
		return packet.getAddTimePacket(key.server_id, key.id2, key.time);
	}

	public String parseAddTime(byte[] byRec1, String ESSID) {
		String response = getData(byRec1, ESSID, "1F", "");
		if (AppUtil.isNotEmpty(response)) {
			// The add-time reply is read as status at index 0, an 8-character id at indices 1 to 8
			// and an 8-character time at indices 9 to 16. This overload returns just the time; a
			// reply shorter than 17 characters gives null.
			if (response.length() >= 17 && response.substring(0, 1).equals("0")) {
				return response.substring(9, 17);
			}

		}
		return null;
	}

	public MDVirtualKey parseAddTime(byte[] byRec1, MDVirtualKey localKey,
			String ESSID) {
		String response = getData(byRec1, ESSID, "1F", "");
		if (AppUtil.isNotEmpty(response)) {
			if (response.length() >= 17 && response.substring(0, 1).equals("0")) {
				// The passed key is updated in place and returned, so the caller's object now
				// carries the device's id and time.
				localKey.id = response.substring(1, 9);
				localKey.time = response.substring(9, 17);
				return localKey;
			}

		}
		return null;
	}

	public byte[] getRequestForDisConnect(MDVirtualKey key) {
		String aeskey = KeyUtil.getAESKeyForNew(key.server_ssid);
		NewKeyPacket packet = null;
		if (key.type != 3 && key.type != 0) {
			packet = new NewKeyPacket(KeyUtil.getFourChars(), aeskey, true);
		} else {
			packet = new NewKeyPacket(KeyUtil.getFourChars(), aeskey, false);
		}
		return packet.getDiscPacket();
	}

	public boolean parseDisconnect(byte[] byRec1, MDVirtualKey key) {
		String response = getData(byRec1, key.server_ssid, "1E", "");
		if (AppUtil.isNotEmpty(response)) {
			// Only the first character is examined; any decoded reply starting with "0" counts as
			// a successful disconnect.
			if (response.substring(0, 1).equals("0")) {
				return true;
			}
		}
		return false;
	}

}
