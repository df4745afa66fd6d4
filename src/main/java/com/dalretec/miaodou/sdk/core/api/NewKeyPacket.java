/*
 * Builds command packets for a door device and splits them into, or rebuilds them from, 20-byte
 * frames. Each command builder sets the shared fields commandType, lengthHex and encryptedBody,
 * then calls getPacket. getPacket joins header, flag, device id, command, timestamp, sequence and
 * length as ASCII text, adds the encrypted body if there is one, then padding, reserved and tail,
 * and encrypts the whole packet when aesKey is set. Because builders and getPacket pass data
 * through instance fields, one instance must not run two builders at once. The static helpers cut
 * a finished packet into frames marked with "DA" and rebuild received frames in order.
 */
package com.dalretec.miaodou.sdk.core.api;

import android.annotation.SuppressLint;

import com.dalretec.miaodou.sdk.common.util.AesCrypto;
import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.KeyUtil;

import java.sql.Date;
import java.text.SimpleDateFormat;

@SuppressLint("SimpleDateFormat")
public  class NewKeyPacket {
	
	public static final int STATUS_NO_SERVER_CONNECT = 14;
	
	public static final int STATUS_SERVER_ABNORMAL = 13;
	
	public static final int STATUS_RECV_REQ = 2;
	
	/**
	 * 开关门的结果码
	 */
	public static final int  STATUS_OPEN_SUCCESS 		=0; //开门成功
	public static final int  STATUS_OPEN_FAIL 			=1;		//开门失败
	public static final int  STATUS_OPEN_LOCKED 		=2; //用户被锁
	public static final int  STATUS_OPEN_NO_BINDED		=3; //未绑定
	public static final int	 STATUS_OPEN_PWD_MISMATCH   =4;	//密码不匹配
	public static final int  STATUS_OPEN_NO_USER		=5; //无此用户
	
	/**
	 * 
	 *状态返回码
	 */
	public static final int 	STATUS_STATUS_NO_EXCEPTION	=0; //正常
	public static final int 	STATUS_STATUS_FAIL 			=1;		//异常
	public static final int 	STATUS_STATUS_LOCKED 		=2; //用户被锁
	public static final int 	STATUS_STATUS_NO_BINDED		=3; //未绑定
	public static final int		STATUS_STATUS_PWD_MISMATCH   =4;	//密码不匹配
	public static final int 	STATUS_STATUS_NO_USER		=5; //无此用户
	
	
	/**
	 * WI-FI设备的配置状态 
	 * 
	 */
	public static final int STATUS_BIND_WIFI_SUCCESS	=	0;	//配置成功
	public static final int STATUS_BIND_FAIL 			=	1;	//配置失败
	public static final int STATUS_BIND_RECIEVED 		=	2;	//已收到
	public static final int STATUS_BIND_WIFI_MUTIL		=	3;	//反复配置
	
	/**
	 * 蓝牙设备的配置状态 
	 * 
	 */
	public static final int STATUS_BING_BLUETOOTH_CSR_SUCCESS	=	6;	//配置成功 CSR
	public static final int STATUS_BING_BLUETOOTH_CSR_MUTIL 	=	7;	//反复配置 CSR 
	public static final int STATUS_BING_BLUETOOTH_CJ_SUCCESS	=	8;	//配置成功 CJ
	public static final int STATUS_BING_BLUETOOTH_CJ_MUTIL 		=	9;	//反复配置 CJ 
	public static final int STATUS_BIND_BLUETOOTH_SUCCESS		=	4;  //配置成功
	public static final int STATUS_BIND_BLUETOOTH_MUTIL			=	5;	//反复配置
	
	public static final int STAUS_ADDTIME_ERROR 		= 0; //结果值0表示完全失败 
	
	/**
	 * 
	 *TCP长连接命令解析错误
	 */
	public final static int STATUS_TCP_PARSE_ERROR		= 	15;
	
	public static final String TYPE_ADDTIME_RESPONSE 	= "1F"; //增加时间的返回结果 
	public static final String TYPE_DISC_RESPONSE 		= "1E"; //断开服务器的返回结果
	public static final String TYPE_QUERY_RESPONSE		= "1D"; //对用户信息进行查询的返回结果 
	public static final String TYPE_OPEN_RESPONSE 		= "1C"; //开门的返回结果 
	public static final String TYPE_BIND_RESPONSE 		= "19"; //绑定的返回结果 
	
	public static final String PACKET_HEAD_BLUETOOTH_2	=	"A8D3";
	public static final String PACKET_TAIL_BLUETOOTH_2	=	"95B4"; 
	public static final String PACKET_HEAD_BLUETOOTH_4	=	"DA";
	public static final String PACKET_TAIL_BLUETOOTH_4	=	"FF";
	/*
	 * 固定的包头和包尾
	 */
	public String headCode  	="B8C1"; //包头
	public String packetFlag 	="24"; //标志位，由构造参数决定 24 或 22
	public String versionCode	="24"; //设备协议版本号
	public String altFlag		="22";
	public String reserved ; //保留 固定为 0000
	public String sequence		="000000"; //固定值 空白  6字节 
	public String paddingZeros="00000000"; //补足的零   空白  8字节
	public String tailCode 	="76B7";  //结束标志位
	
	public String aesKey			=	null; //密钥，不为空时对整个包加密
	public String lengthHex; //按需进行设定
	public byte[] encryptedBody; //加密包体
	/*
	 * 需要外部设置的参数
	 * 设备的ID
	 */
	public String deviceId;
	/*
	 * 根据命令类型进行设定
	 */
	public String commandType;
	//命令类型
	
	
	public String timestamp; //时间戳
	
	/**
	 * 给出判断是否要返回的标志
	 * @param packetFlag
	 */
	public NewKeyPacket(String deviceId, String aes_key, boolean packetFlag) {
		// A true packetFlag selects "24" and false selects "22". This value is placed in every
		// header that getPacket builds.
		this.deviceId = deviceId;
		this.aesKey	=	aes_key;
		if(packetFlag)
			this.packetFlag="24";
		else
			this.packetFlag="22";
	}
	/**
	 * 用 '0' 补足到16字节的整数倍
	 */
	public final String padToBlock(String srcStr)
	{
		// Appends '0' characters until the byte length reaches the next multiple of 16. A 20-byte
		// input gets 12 zeros and becomes 32 bytes. A 16-byte or empty input is returned
		// unchanged. The 56-character source always covers the 15 characters that can be needed at
		// most.
		return srcStr+"00000000000000000000000000000000000000000000000000000000"
				.substring(0,(srcStr.getBytes().length%16==0
						?srcStr.getBytes().length
						:(srcStr.getBytes().length/16+1)*16)
								-srcStr.getBytes().length
						);
	}
	/**
	 * 开门指令
	 * @param seq 应答序列号 0XH
	 * @param timesTamp  时间参数
	 * @param userName   用户名0XH
	 * @param packetFlag 接在时间后面组成加密密钥
	 * @return
	 */
	public byte[] getOpenPacket(String seq, String timesTamp, String userName,String packetFlag) {
			this.commandType = "0C";
			//获取时间
			String packetData = new SimpleDateFormat("MMddHHmm")
			.format(new Date(System.currentTimeMillis()))+packetFlag;
			
			// The length is taken before padding and written as lowercase hex with no leading
			// zero. For example, 26 characters becomes "1a".
			this.lengthHex=Integer.toHexString((seq+timesTamp+userName).length());
			try {
				String allContentStr=seq+timesTamp+userName;
				
				allContentStr=padToBlock(allContentStr);
				this.encryptedBody = AesCrypto.encrypt(packetData, allContentStr.getBytes() );
				// getPacket receives the padded plain text, but the bytes it places in the packet
				// come from encryptedBody.
				return getPacket(allContentStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Returns null when encryption throws.
			return null;
		}
	
	/**
	 * 查询指令
	 * @return
	 */
	public byte[] getQueryPacket() {
		this.commandType = "0D";
		this.lengthHex="00";
		// encryptedBody must be cleared because the field keeps the previous builder's body.
		// Otherwise getPacket would send that old body again.
		this.encryptedBody = null;
		return getPacket("");
	}

	/**
	 * 断开指令
	 * @return
	 */
	public byte[] getDiscPacket() {
		this.commandType	=	"0E";
		this.lengthHex		=	"00";
		this.encryptedBody	=	null;
		return getPacket("");
	}
	
	
	/**
	 * 用户增加开门时间
	 * 
	 * @param username
	 * @param expiredDate
	 * @param usedNums
	 * @return
	 */
	public byte[] getAddTimePacket(String username, String expiredDate, String usedNums) {

		this.commandType = "0F";
		
		String packetData = new SimpleDateFormat("MMddHHmm")
				.format(new Date(System.currentTimeMillis()));
		// Unlike the open command, the time key is passed through AesCrypto.toHex and has no flag
		// added.
		packetData = AesCrypto.toHex(packetData);

		// As in the open command, this length is the unpadded content length in lowercase hex.
		this.lengthHex = Integer.toHexString((username + expiredDate
				+ usedNums).length());
		

		try {
			String allContentStr=username + expiredDate
					+ usedNums;
			allContentStr=padToBlock(allContentStr);
			this.encryptedBody = AesCrypto.encrypt(packetData, allContentStr.getBytes());
			return getPacket(allContentStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 绑定指令
	 * 
	 * @param deviceId     设备id
	 * @param userName     用户名 
	 * @param deviceType   设备类型，不足20字节时补 '0'
	 * @param autoLockStatus
	 * @return
	 */
	public byte[] getBindPacket(String deviceId,String userName, String deviceType, String autoLockStatus) {

		this.commandType = "09";
		String packetData = new SimpleDateFormat("MMddHHmm")
				.format(new Date(System.currentTimeMillis()));
		packetData = AesCrypto.toHex(packetData);

		// deviceType always counts as 20 here, whatever its real length.
		this.lengthHex = Integer.toHexString(
				   (deviceId + userName + autoLockStatus).length()+20 //设备类型占据 20 个字节
				   );
		

		try {
			//设备类型补足20字节
			if(deviceType.getBytes().length<20)
				deviceType=deviceType+"00000000000000000000000000000000000000000000000000000000".substring(0,20-deviceType.getBytes().length);
			
			// The body uses the deviceId argument, while the header built in getPacket uses the
			// deviceId field set in the constructor.
			String allContentStr=deviceId + userName +deviceType
					+ autoLockStatus;
			allContentStr=padToBlock(allContentStr);
			this.encryptedBody = AesCrypto.encrypt(packetData, allContentStr.getBytes());
			return getPacket(allContentStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 蓝牙设备绑定 状态码发送
	 * @param bindStatus 绑定状态  见常量定义
	 * @return
	 */
	public byte[] getBindStatusPacket(int bindStatus)
	{
		this.commandType="20";
		String packetData = new SimpleDateFormat("MMddHHmm")
				.format(new Date(System.currentTimeMillis()));
		packetData = AesCrypto.toHex(packetData);
		//填充长度是固定的1
		this.lengthHex="01";
		try
		{
			String bindStatusStr=bindStatus+"";
			bindStatusStr=padToBlock(bindStatusStr);
			this.encryptedBody = AesCrypto.encrypt(packetData, bindStatusStr.getBytes());
			return getPacket(bindStatusStr);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		return null;
	}
	public byte [] getPacket(String enContent)
	{
		byte[] packet = null;

		//获取时间戳
		timestamp = new SimpleDateFormat("yyyyMMddHHmm").format(new Date(
		System.currentTimeMillis()));
		String allcontent = this.packetFlag +this.deviceId + this.commandType +
		timestamp + this.sequence + this.lengthHex + enContent 
		+this.paddingZeros;

		// 包头 + 标志位 + 设备ID + 命令字 + 时间戳 + 序列号 + 长度
		reserved = "0000";
		// Both branches build the same header. Only the later concatenation step depends on
		// whether a body is present.
		if (this.encryptedBody == null)
		allcontent = this.headCode + this.packetFlag + this.deviceId
		+ this.commandType + timestamp + sequence
		+ this.lengthHex;
		else
		allcontent = this.headCode + this.packetFlag + this.deviceId
		+ this.commandType + timestamp + sequence
		+ this.lengthHex;

		// 将字符串化成字节数组 拼接包体和包尾
		if (this.encryptedBody == null)
		packet = KeyUtil.arraycat(allcontent.getBytes(), (this.paddingZeros + reserved
		+ this.tailCode).getBytes());
		else
		packet = KeyUtil.arraycat(allcontent.getBytes(), this.encryptedBody,
				(this.paddingZeros + reserved + this.tailCode).getBytes());
		
		//是否使用密钥进行加密
		if(this.aesKey!=null){
			try {
				packet= AesCrypto.encrypt(this.aesKey, packet);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return packet;
	}
	
	public static byte[] createPacket(byte[] srcBytes)
	{
		// Wraps raw bytes between the ASCII bytes of the two-byte protocol head and tail strings.
		return KeyUtil.arraycat(PACKET_HEAD_BLUETOOTH_2.getBytes(),srcBytes,PACKET_TAIL_BLUETOOTH_2.getBytes());
	}
	/**
	 * 新协议的封包内容   包头DA 后面跟着16 字节的内容 最后再跟着两个字节的包序号的16进制表示 最后一包是FF 
	 * @param srcBytes 全部内容
	 * @param packetNum 当前是第几包
	 * @return
	 */
	public static byte[] createPerPacket(byte [] srcBytes,int packetNum){
		// This is the index of the last frame, not a count. With 48 bytes it is 2: frames 0 and 1
		// end with "00" and "01", and frame 2 ends with "FF". Every frame is 2 + 16 + 2 = 20
		// bytes, which matches the length that parsePacketContent checks.
		int totalPacketNum = srcBytes.length/16-1;
		// Callers loop packetNum upward from 0 until null is returned.
		if(packetNum>totalPacketNum) //获取结束  
			return null;
		else if(packetNum==totalPacketNum)
		{
			byte [] perPacket = KeyUtil.subBytes(srcBytes, packetNum*16, 16);
			return KeyUtil.arraycat(PACKET_HEAD_BLUETOOTH_4.getBytes(),
									perPacket,
									PACKET_TAIL_BLUETOOTH_4.getBytes());
		}
		else
		{
			byte [] perPacket = KeyUtil.subBytes(srcBytes, packetNum*16, 16);
			String packetNumHex =Integer.toHexString(packetNum); 
			// Pads to two hex characters, so 10 becomes "0a". Indices of 256 or more would give
			// three characters.
			packetNumHex = packetNumHex.length()<=1 ? "0"+packetNumHex : packetNumHex;
			return KeyUtil.arraycat(PACKET_HEAD_BLUETOOTH_4.getBytes(),
									perPacket,
									packetNumHex.getBytes());
		}
	}
	public static byte[] appendPacket(byte[] sourcePacket,byte[] parsePacket)
	{
		// A null frame leaves the accumulated bytes unchanged. A frame that fails to parse returns
		// null and drops everything accumulated so far.
		if(parsePacket !=null)
		{
			byte [] parsedContent = parsePacketContent(parsePacket);
			if(parsedContent !=null)
			{
				//之前的包为空外部调用时必须有此情况的判断
				if(sourcePacket ==null)
					return parsedContent;
				else
					return KeyUtil.arraycat(sourcePacket, parsedContent);
			}
			else
				return null;
		}
		else
			return sourcePacket;
	}
	/**
	 * 新协议的解析包的功能 传进去的是从长度是20的数组
	 * @param srcPacket
	 * @return
	 */
	public static byte[] parsePacketContent(byte[] srcPacket)
	{
		// Accepts only frames that start with "DA" and are at least 20 bytes long. It returns the
		// 16 payload bytes between the head and the two-byte index.
		String srcPacketStr = new String (srcPacket);
		if(AppUtil.isNotEmpty(srcPacketStr)
				&&
			srcPacketStr.startsWith(PACKET_HEAD_BLUETOOTH_4)
			&&
				srcPacket.length >=20)
		{
			//去头去尾剩下的就是包的有效内容
			byte [] content = KeyUtil.subBytes(srcPacket, 2, 16);
			return content;
		}
		return null;
	}
	/**
	 * 传进去完整的package
	 * @param srcPacket
	 * @return
	 */
	public static int parsePacketNumber(byte[] srcPacket)
	{
		String srcPacketStr = new String (srcPacket);
		if(AppUtil.isNotEmpty(srcPacketStr)
				&&
			srcPacketStr.startsWith(PACKET_HEAD_BLUETOOTH_4)
			&&
				srcPacket.length >=20)
		{
			//包序号
			byte [] packetNumBytes = KeyUtil.subBytes(srcPacket, 18, 2);
			String packNumStr = new String (packetNumBytes);
			
			return Integer.parseInt(packNumStr, 16);
		}
		return -1;
	}
	
	public static String parsePacketNumberTair(byte[] srcPacket)
	{
		String srcPacketStr = new String (srcPacket);
		// Unlike parsePacketNumber, this has no length check. It returns the two characters as
		// they are, so a caller can spot the "FF" of the last frame without parsing.
		if(AppUtil.isNotEmpty(srcPacketStr)
				&&
			srcPacketStr.startsWith(PACKET_HEAD_BLUETOOTH_4))
		{
			//包序号
			byte [] packetNumBytes = KeyUtil.subBytes(srcPacket, 18, 2);
			return new String (packetNumBytes);
		}
		else
			return null;
		
	}
	/**
	 * The first frame (null source) is accepted whatever its index. After that, a frame is
	 * appended only when its index is exactly maxPackageNum + 1. For example, with maxPackageNum
	 * 1, frame "02" is appended, while "03" or a repeated "01" gives null. The caller tracks
	 * maxPackageNum and keeps its own buffer when null comes back.
	 */
	public static byte[] appendPacket(byte [] sourcePacket,byte[] parsePacket,int maxPackageNum)
	{
		byte [] parsedContent = parsePacketContent(parsePacket);
		
		//第一个包
		if(sourcePacket ==null)
		{
			return parsedContent;
		}
		else
		{
			if(parsePacketNumber(parsePacket)-maxPackageNum==1)
			{
				return KeyUtil.arraycat(sourcePacket, parsedContent);
			}
		}
		return null; //等到连续
	}

}
