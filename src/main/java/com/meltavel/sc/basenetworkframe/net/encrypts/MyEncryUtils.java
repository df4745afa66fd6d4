/*
 * Helpers for signing token and login requests: a random key string, AES and RSA encryption of it,
 * millisecond timestamps, and MD5 signatures over ordered name-value pairs. Encryption failures
 * are caught and return an empty string, so callers always get a value. buildSignature joins the
 * pairs in list order, so reordering the adds in a caller changes the signature.
 */
package com.meltavel.sc.basenetworkframe.net.encrypts;

import com.alibaba.android.arouter.utils.TextUtils;
import com.meltavel.smart_sdk.utils.LogUtils;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 加密工具类
 */
public class MyEncryUtils {

    public static final String CLIENTID = "YOUR_CLIENT_ID";
    public static final String PASSWORD = "YOUR_AES_PASSWORD";
    public static final String MD5_CONTENT = "YOUR_SIGN_SALT";
    /**
     * Key text passed to RSAEncrypt.getPublicKey by getEncryptKeyByRSA.
     */
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDA0KBa4rcV3SG2j" +
            "/OjZQlofPQFOp2//pUiY79aen6V/Wy4LAqK73ww91tGAbZFafZxuULH5Yewhf5zO9Rv+sVxt42VuiQ+" +
            "7TMX4jBuPvIx4f4yo+Rndu6tHfC7eA8osPqcS0VO9B260VzPSJ4t0sJWAloU0IrGM2xNuoC0MpXajQIDAQAB";

    /**
     * 基于aes加密获取加密后的字符串
     */
    public String getStringByAes(String str,String key) {
        try {
            // AESUtil.encrypt takes the key first and the plain text second.
            return AESUtil.encrypt(key, str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception.
        return "";
    }

    /**
     * 获取16位的随机字符串
     */
    public String getRandomString16() {
        SecureRandom random = new SecureRandom();
        // Starting with "1" makes the result always 16 decimal digits with no leading zero, e.g.
        // "1" plus 15 random digits gives "1048203957712385".
        StringBuilder sb = new StringBuilder("1");
        for (int i = 0; i < 15; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /**
     * 使用RSA公钥加密对应字符串
     * @param randomStr
     */
    public String getEncryptKeyByRSA(String randomStr) {
        try {
            // Only the two key-parsing exceptions are caught, and both return "".
            return RSAEncrypt.publicEncrypt(randomStr, RSAEncrypt.getPublicKey(PUBLIC_KEY));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取字符串的md5
     */
    public String getMd5Keys(String str) {
        return MD5Util.encoderByMd5(str);
    }

    /**
     * 获取当前时间戳
     */
    public String getTimestamp() {
        return System.currentTimeMillis()+"";
    }

    /**
     * 获取内容签名字符串
     */
    public String getStatusContentMd5(String rsa16NoStatue, String username, String password, String tenantId) {
        List<NameValuePair> nameValuePairList= new ArrayList<>();
        nameValuePairList.add(new NameValuePair("username",username));
        nameValuePairList.add(new NameValuePair("password",password));
        nameValuePairList.add(new NameValuePair("tenantId",tenantId));
        // Empty keys make these pairs add only their value to the signed text.
        nameValuePairList.add(new NameValuePair("",rsa16NoStatue));
        nameValuePairList.add(new NameValuePair("",MD5_CONTENT));
        return buildSignature(nameValuePairList);
    }

    /**
     * 获取无状态的内容MD5字符串
     * @param strForAES16
     * @return
     */
    public String getNoStatusContentMd5(String strForAES16,String timestamp) {
        List<NameValuePair> nameValuePairList= new ArrayList<>();
        nameValuePairList.add(new NameValuePair("clientId",CLIENTID));
        nameValuePairList.add(new NameValuePair("password",getStringByAes(strForAES16,PASSWORD)));
        nameValuePairList.add(new NameValuePair("",timestamp));
        nameValuePairList.add(new NameValuePair("",MD5_CONTENT));
        return buildSignature(nameValuePairList);
    }

    /**
     * 拼接md5字符串
     * @param nameValuePairList
     * @return
     */
    public final String buildSignature(List<NameValuePair> nameValuePairList) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < nameValuePairList.size(); i++) {
            // TextUtils.isEmpty treats both null and "" as no key. A null value is appended as
            // "null".
            if(TextUtils.isEmpty(nameValuePairList.get(i).getKey())){
                sb.append(nameValuePairList.get(i).getValues());
                sb.append('&');
            }else {
                sb.append(nameValuePairList.get(i).getKey());
                sb.append('=');
                sb.append(nameValuePairList.get(i).getValues());
                sb.append('&');
            }
        }
        // Removes the trailing '&'. Pairs (clientId,c), (password,p), ("",t), ("",s) give
        // "clientId=c&password=p&t&s" before MD5. An empty list makes deleteCharAt(-1) throw.
        String originalText = sb.deleteCharAt(sb.length()-1).toString();
        String encodeStr = MD5Util.encoderByMd5(originalText);
        LogUtils.log("原串加密后："+ encodeStr);
        return encodeStr;
    }
    /**
     * A non-static inner class, so each pair keeps a reference to its MyEncryUtils and can only be
     * created through an instance.
     */
    public class NameValuePair{
        public String key;
        public String values;

        public NameValuePair(String key,String values){
            this.key=key;
            this.values=values;
        }
        public String getKey() {
            return key;
        }
        public String getValues() {
            return values;
        }
        public void setKey(String key) {
            this.key = key;
        }
        public void setValues(String values) {
            this.values = values;
        }
    }
}
