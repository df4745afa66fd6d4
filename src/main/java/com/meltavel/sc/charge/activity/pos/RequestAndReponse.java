/*
 * Defines the string constants for the POS charging exchange with another app: an action string,
 * the extra keys for pay type, amount and print data, and the keys for the returned code, order
 * id, payment code and message. It also holds the pay type codes and the response code and message
 * pairs. The codes fall into groups: "0000" for success, "9991" for cancel, 777x for rejected
 * input, 666x for scan, QR image and connection errors, 888x for a missing or failing acquiring
 * app, and "9999" for anything else.
 */
package com.meltavel.sc.charge.activity.pos;

/**
 * 类描述：   POS收费的 请求和反馈码的管理类
 */
public class RequestAndReponse {

    /**
     * POS接收第三方平台 发出的请求的Action
     */
    public static final String RUN_API_ACTION  = "ding.yuan.pay";
    public static final String PAY_TYPE_KEY  = "pay_tpye";//收银类型
    public static final String SHANG_MI_PAY_TYPE_KEY  = "shang_mi_pay_tpye";//商米收银类型
    public static final String PAY_MONEY_KEY  = "pay_money";//收款金额
    public static final String PRINT_DATA_KEY  = "print_data";//打印数据
    public static final String REPONSE_CODE_KEY  = "reponse_code";//返回结果
    /**
     * Its message is ZHU_SAO_ERROR_REPONSE_MSG further down; unlike the other pairs, this code and
     * its message are not declared side by side.
     */
    public static final String REPONSE_CODE_ZHU_SAO_ERROR  = "6661";//主扫出错
    public static final String REPONSE_ORDER_ID_KEY  = "reponse_order_id";//返回的订单号
    /**
     * Unlike the other response keys this one has no "reponse_" prefix, so the card order id
     * travels under a different key than REPONSE_ORDER_ID_KEY.
     */
    public static final String REPONSE_CARD_ORDER_ID_KEY  = "transId";//返回的刷卡订单号
    public static final String REPONSE_SCAN_RESOUT_PAY_MENT_KEY  = "reponse_payment_code";//返回的付款码
    public static final String REPONSE_MSG_KEY  = "reponse_msg";//返回消息
    public static final String NOT_INSTALL_SUI_XING_FU_APP_REPONSE_CODE = "8881";
    public static final String NOT_INSTALL_SUI_XING_FU_APP_REPONSE_MSG = "请先安装随行付收单应用";
    public static final String NOT_INSTALL_SHANG_MI_APP_REPONSE_CODE = "8882";
    public static final String NOT_INSTALL_SHANG_MI_APP_REPONSE_MSG = "此机器上没有安装L3应用";
    public static final String START_SUI_XING_FU_APP_FAIL_REPONSE_CODE = "8883";
    public static final String START_SUI_XING_FU_APP_FAIL_REPONSE_MSG = "启动随行付收单应用失败";

    /**
     * Pay type values are six-digit strings; going by their comments, the 02 prefix marks the scan
     * types and 01 marks the card types.
     */
    public static final String PAY_TYPE_WEI_XIN_SAO_MA_PAY = "020011";//微信扫码支付
    public static final String PAY_TYPE_ZHI_FU_BAO_SAO_MA_PAY = "020022";//支付宝扫码支付
    public static final String PAY_TYPE_TONG_MA_SAO_MA_PAY = "020025";//通码扫码支付
    public static final String PAY_TYPE_SUI_XING_FU_BANK_PAY = "010011";//随行付刷卡支付
    public static final String PAY_TYPE_SHANG_MI_BANK_PAY = "010022";//商米刷卡支付

    public static final String SUCCESSED_REPONSE_CODE = "0000";

    public static final String SUCCESSED_REPONSE_MSG = "交易成功";

    public static final String CANCEL_REPONSE_CODE = "9991";

    public static final String CANCEL_REPONSE_MSG = "交易取消";

    public static final String INVALID_PAY_MONEY_REPONSE_CODE = "7771";
    public static final String INVALID_PAY_MONEY_REPONSE_MSG = "无效金额";
    public static final String INVALID_PAY_TYPE_REPONSE_CODE = "7772";
    public static final String INVALID_PAY_TYPE_REPONSE_MSG = "无效交易类型";
    public static final String INVALID_REQUEST_DATA_REPONSE_CODE = "7773";
    public static final String INVALID_REQUEST_DATA_REPONSE_MSG = "无效请求参数";
    public static final String BEI_SAO_FAIL_REPONSE_CODE = "6664";
    public static final String BEI_SAO_FAIL_REPONSE_MSG = "被扫交易错误";
    public static final String GENERATE_BITMAP_FAIL_REPONSE_CODE = "6663";
    public static final String GENERATE_BITMAP_FAIL_REPONSE_MSG = "生成二维码错误";
    public static final String ZHU_SAO_ERROR_REPONSE_MSG = "主扫下单错误";
    public static final String CONNOT_READ_REPONSE_CODE = "6662";
    public static final String CONNOT_READ_REPONSE_MSG = "主扫扫描不到信息";
    public static final String UKNOW_REPONSE_CODE = "9999";
    public static final String UKNOW_REPONSE_MSG = "未知错误";
    public static final String CONNECT_SUI_XING_FU_FAIL_REPONSE_MSG = "连接随行付服务失败";
    /**
     * The message for this code is declared on the line above it, the reverse of the order used by
     * the other pairs.
     */
    public static final String CONNECT_SUI_XING_FU_REPONSE_CODE = "6665";

}
