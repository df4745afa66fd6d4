/*
 * Holds the app's shared constants: HTTP header names for API calls, server error codes, keys for
 * values passed between screens or read from push messages, work-order and rating status values,
 * image-upload module types, entrance-guard result codes and repair-detail field names. Nearly
 * every field is public, static and not final, so any code can reassign one at runtime and every
 * later reader sees the new value. Only the four entrance-open codes are final. Two lists group
 * some of the feature keys; they are filled during class initialization from fields declared above
 * them.
 */
package com.dralavel.library.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static members and the implicit public no-argument constructor, so an instance offers
 * nothing that a static reference does not.
 */
public class StaticInfoUtil {

    /**
     * HTTP treats header names case-insensitively, so a case-sensitive lookup of these names can
     * miss a header that arrives in another case.
     */
    public static String CONTENT_TYPE = "Content-Type";
    public static String APP_CLIENT_VERSION = "APP-Client-Version";
    public static String API_APP_ID = "API-APP-ID";
    public static String API_CLIENT_ID = "API-Client-ID";
    public static String API_CLIENT_OS_NAME = "API-Client-OS-Name";
    public static String API_CLIENT_OS_VERSION = "API-Client-OS-Version";
    public static String API_REQUEST_SIGNATURE = "API-Request-Signature";
    public static String API_REQUEST_TIMESTAMP = "API-Request-Timestamp";
    public static String API_REQUEST_NONCE = "API-Request-Nonce";
    public static String API_ACCESS_TOKEN = "API-Access-Token";
    public static String API_USER_OPENID = "API-User-OpenID";
    public static String API_SESSION_TOKEN = "API-Session-Token";
    public static String USER_TOKEN = "user_token";

    /**
     * An int, while the error codes below are Strings, so the success check and the error-code
     * checks need different comparisons: == here, equals there.
     */
    public static int RESPONSE_SUCCESS_CODE = 200;
    /**
     * Nine-digit codes held as Strings; compare them with equals, because == on Strings tests
     * identity and can fail for a value built from a response.
     */
    public static String ERROR_CODE_401000002 = "401000002";
    public static String ERROR_CODE_401000003 = "401000003";
    //session不存在
    public static String ERROR_CODE_401000001 = "401000001";
    //未登录
    public static String ERROR_CODE_403000001 = "403000001";
    //登录错误
    public static String ERROR_CODE_403000002 = "403000002";
    public static String ERROR_CODE_403000003 = "403000003";
    //打开登录页的 action
    public static String OPEN_LOGINACTIVITY = "cn.lejiayuan.app.property.activites.applogin";

    public static String APIERRORCODE = "API-Error-Code";
    public static String APIERRORMESSGER = "API-Error-Message";
    /**
     * The field name and its value differ: the stored key is "ISNEEDTOPROMPT", so code that writes
     * the literal instead of this constant must use that spelling.
     */
    public static String ISNEEDTOMAIN = "ISNEEDTOMAIN";
    public static String ISNEEDPROMPT = "ISNEEDTOPROMPT";    //提醒
    public static String PHONE = "phone";
    public static String USERINFORMATION = "userInformation";

    public static String MALE = "Male";
    public static String FEMALE = "Female";


    //    从消息推送过来
    public static String MESSAGEREMINDER = "REMINDER";
    //    id  出现在推送消息中的id
    public static String MESSAGEAREAID = "areaId";
    /**
     * Holds the same value as INTENT_PARMAS_COMPLAINTID, and MESSAGEORDERID holds the same "id" as
     * REPAIR_BASEDETAIL_ID, so entries written under either name of a pair share one key.
     */
    public static String COMPLAINTID = "complaintId";
    public static String MESSAGEORDERID = "id";
    public static String PREVIOUSPAGE = "message";
    public static String PREVIOUSPAGETAB = "MessageTab";
    public static String ORDERCHANGE = "change";

    /**
     * Plain ints; REQUEST_CODE has the same value, 1, as INTENT_RESULT_OK, so the two cannot be
     * told apart by value alone.
     */
    public static int REQUEST_CODE = 1;
    public static int RESULT_CODE = 101;

    //报修工单
    public static String REPAIRSERVICEKEY = "RepairServiceKey";
    //手机门禁PhoneEntranceGuardKey
    public static String PHONEENTRANCEGUARDKEY = "PhoneEntranceGuardKey";
    //客户服务量统计CustomerServiceStatisticalKey
    public static String CUSTOMERSERVICEKEY = "CustomerServiceStatisticalKey";
    //财务报告FinancialReportKey
    public static String FINANCIALKEY = "FinancialReportKey";
    //公共维修PublicRepairServiceKey
    public static String PROPERTYREPAIRKEY = "PublicRepairServiceKey";
    //门禁绑定
    public static String ENTRANCEGUARDBINDING = "EntranceGuardBindingKey";
    //物业公告PropertyAnnouncementKey
    public static String PROPERTYANNOUNCEMENTKEY = "PropertyAnnouncementKey";
    //保安巡逻CheckpointStationsKey
    public static String KEEPWATCHKEY = "CheckpointStationsKey";
    //地点实施
    public static String PLACEIMPLEMENTATION = "PlaceImplementationKey";
    //视频值守
    public static String VIDEOMONITORINGKEY = "VideoMonitoringKey";
    //访客通行VisitorPass
    public static String VISITORPASS = "VisitorPass";
    /**
     * Built with double-brace initialization, an anonymous ArrayList subclass whose instance
     * initializer adds four feature keys in this order. The list stays mutable, and it holds the
     * values the fields had at class initialization, so reassigning FINANCIALKEY later leaves the
     * list entry unchanged. This relies on textual order: a non-final field declared below this
     * line would still be null when the initializer runs.
     */
    public static List<String> keyString = new ArrayList<String>() {
        {
            add(FINANCIALKEY);
            add(PROPERTYREPAIRKEY);
            add(KEEPWATCHKEY);
            add(VIDEOMONITORINGKEY);
        }
    };
    /**
     * A second group of three keys, built the same way. No key is in both lists, so contains on
     * each list places a key in at most one group. REPAIRSERVICEKEY, PHONEENTRANCEGUARDKEY,
     * CUSTOMERSERVICEKEY and PROPERTYANNOUNCEMENTKEY are in neither list.
     */
    public static List<String> astKeyString = new ArrayList<String>() {
        {
            add(PLACEIMPLEMENTATION);
            add(ENTRANCEGUARDBINDING);
            add(VISITORPASS);
        }
    };
    public static String AUTHREQUEST = "authrequest";
    public static String ACCESSTOKEN = "accessToken";
    public static String SESSIONTOKEN = "sessionToken";
    /**
     * Flags kept as the Strings "1" and "0", so they must be compared with equals, not with the
     * ints 1 and 0.
     */
    public static String ENABLE = "1";
    public static String DISABLE = "0";

    //   跳转传递的参数
    public static String INTENT_PARMAS_BILL_ID = "billId";
    public static String INTENT_PARMAS_MSG = "msg";
    public static String INTENT_PARMAS_BUTTON_TEX = "btnText";
    public static String INTENT_PARMAS_LEVAL_ID = "levalId";
    public static String INTENT_PARMAS_STATUS = "status";
    public static String INTENT_PARMAS_COMPLAINTID = "complaintId";
    public static String INTENT_PARMAS_TAB = "tab";
    public static String INTENT_FLAG = "intentFlag";
    public static String INTENT_LIST = "list";
    public static String INTENT_INDEX = "index";
    public static String INTENT_FROM = "from";
    public static int INTENT_RESAUT = 22;
    /**
     * A String, unlike the int result codes around it, so it cannot be used where an int code is
     * expected without parsing.
     */
    public static String INTENT_LIST_DELETE = "33";
    public static int INTENT_RESULT_OK = 1;
    public static int INTENT_SENDBILL_RESULT_OK = 110;
    public static int INTENT_ACCEPTBILL_RESULT_OK = 120;

    public static String CLOSE_REASON = "CLOSE_REASON";


    //报修
    //    待处理和已处理
    public static String REPAIR_TAB_LEFT = "PROCESSING";
    public static String REPAIR_TAB_RIGHT = "PROCESSED";
    //    去上门工单的类型action
    public static String REPAIR_GO_WORK = "GO_WORK";
    //    处理工单的类型
    public static String REPAIR_DEAL_BILL = "DEAL_BILL";
    /**
     * Despite the similar names, this is "DEAL" while REPAIR_DEAL_BILL is "DEAL_BILL", so the two
     * values never match each other.
     */
    public static String REPAIR_ACCEPT_BILL = "DEAL";
    //    报修工单类型 报修
    public static String PROPERTY_REPAIR = "PROPERTY_REPAIR";
    public static String PROPERTY_MONITOR = "PROPERTY_MONITOR";
    //业主建议
    public static String SUGGESITION = "SUGGESITION";
    public static String NO = "No";

    //工单状态
    public static String UN_ACCEPTED = "UN_ACCEPTED";//待受理
    public static String CREATED = "CREATED";        //待受理
    public static String UN_OPERATED = "UN_OPERATED";//待受理
    public static String ACCEPTING = "ACCEPTING";    //处理中
    public static String ACCEPTED = "ACCEPTED";      //已处理
    public static String RETURN_VISITED = "RETURN_VISITED";   //已回访
    public static String CLOSED = "CLOSED";

    //评价 1 非常满意  2  比较满意 3  基本满意 4 不满意
    public static String GREAT_SATISFACTION = "GREAT_SATISFACTION";//1 非常满意
    public static String RATHER_SATISFACTION = "RATHER_SATISFACTION";//2  比较满意
    public static String SATISFACTION = "SATISFACTION";//3  基本满意
    public static String NOT_SATISFACTION = "NOT_SATISFACTION";//4 不满意

    //上传图片模块类型

    public static String IMAGE_USER = "USER";
    public static String IMAGE_MERCHANT = "MERCHANT";
    public static String IMAGE_COMMUNITY = "COMMUNITY";
    public static String IMAGE_QRCODE = "QRCODE";
    public static String IMAGE_FRAGMENT = "FRAGMENT";
    public static String IMAGE_MERCHANT_SETTLE = "MERCHANT_SETTLE";
    public static String IMAGE_COMMUNITY_SETTLE = "COMMUNITY_SETTLE";
    public static String IMAGE_MERCHANT_ORDER = "MERCHANT_ORDER";
    public static String IMAGE_BANK = "BANK";
    public static String IMAGE_GOODS = "GOODS";
    public static String IMAGE_CHANNEL = "CHANNEL";
    public static String IMAGE_CHANNEL_ITEM = "CHANNEL_ITEM";
    public static String IMAGE_GROUPON = "GROUPON";
    public static String IMAGE_HTML_PLUGIN = "HTML_PLUGIN";
    public static String IMAGE_PROPERTY_USER = "PROPERTY_USER";
    public static String IMAGE_PROPERTY_COMPLAINT = "PROPERTY_COMPLAINT";
    public static String IMAGE_PROPERTY_FEEDBACK = "PROPERTY_FEEDBACK";
    public static String IMAGE_PROPERTY_PATROL = "PROPERTY_PATROL";
    public static String IMAGE_DEFAULT = "DEFAULT";
    public static String IMAGE_USER_AVATAR = "USER_AVATAR";
    public static String IMAGE_MERCHANT_EXT = "MERCHANT_EXT";
    public static String IMAGE_MERCHANT_SHOW_IMAGE = "MERCHANT_SHOW_IMAGE";
    /**
     * The trailing underscore makes "QRCODE_" a different value from IMAGE_QRCODE's "QRCODE".
     */
    public static String IMAGE_QRCODE_ = "QRCODE_";
    public static String IMAGE_FRAGMENT_IMG = "FRAGMENT_IMG";
    public static String IMAGE_FINANCE_SUMMARY_EXCEL = "FINANCE_SUMMARY_EXCEL";
    public static String IMAGE_BANK_CERT = "BANK_CERT";
    public static String IMAGE_GOODS_DETAIL_IMG = "GOODS_DETAIL_IMG";
    public static String IMAGE_GROUPON_SHOW_IMAGE = "GROUPON_SHOW_IMAGE";
    public static String IMAGE_HTML_PLUGIN_ZIP = "HTML_PLUGIN_ZIP";
    public static String IMAGE_PROPERTY_USER_AVATAR = "PROPERTY_USER_AVATAR";
    public static String IMAGE_PROPERTY_COMPLAINT_IMG = "PROPERTY_COMPLAINT_IMG";
    public static String IMAGE_PROPERTY_FEEDBACK_IMG = "PROPERTY_FEEDBACK_IMG";
    public static String IMAGE_PROPERTY_PATROL_IMG = "PROPERTY_PATROL_IMG";

    /**
     * multipart/form-data is the standard MIME type for a form body that carries files.
     */
    public static String IMAGE_MEDIATYPE = "multipart/form-data";


    public static String EVENTBUS_NONE = "NONE";
    public static String CLIENT_CHANNEL = "test";

    public static String CLIENT_CLIENTNAME = "property";
    public static String CLIENT_CLIENTOSNAME = "ANDROID";
    /**
     * A digit held as a String, like ENABLE and DISABLE.
     */
    public static String CLIENT_VENDORTYPE = "2";

    /**
     * "areaId" is also the value of MESSAGEAREAID, MONITORAREAID and REPAIR_BASEDETAIL_AREAID, so
     * all four address one key. ENTRANCE_AREAID uses the distinct key "entance_areaId".
     */
    public static String AREA_LIST = "areaId";

    /**
     * Unlike the identifier-style keys, this value and ENTRANCE_TIP, ENTRANCE_AREA and
     * NFCOPERDOORFAILED hold Chinese text.
     */
    public static String ALL_CELL = "全部小区";

    //    小区大门

    public static String ENTRANCE_AREAID = "entance_areaId";
    public static String ENTRANCE_NFC = "NFC";
    public static String ENTRANCE_BLUETOOTH = "BLUE_TOOTH";
    /**
     * Boolean.parseBoolean turns these Strings into false and true; any other text, including
     * null, gives false.
     */
    public static String ENTRANCE_FALSE = "false";
    public static String ENTRANCE_TRUE = "true";
    public static String ENTRANCE_TIP_RECENT = "recent";
    public static String ENTRANCE_TIP_AREA = "area";

    public static String ENTRANCE_TIP = "最近使用";
    public static String ENTRANCE_AREA = "小区大门";

    /**
     * These final int fields are compile-time constants, so they can serve as case labels in a
     * switch, which the non-final fields cannot. Their values, 16 to 19, are distinct.
     */
    public static final int ENTRANCE_OPEN_SUCCESS = 16;
    public static final int ENTRANCE_OPEN_FAIL = 17;
    public static final int ENTRANCE_OPEN_ERROR = 18;
    public static final int ENTRANCE_OPEN_BEGIN = 19;

    /**
     * Thread.sleep takes milliseconds, so passing this value there waits one second.
     */
    public static int THREAD_SLEEP_TIME = 1000;
    //    小区介绍
    public static String INTRODUCE_TITLE = "title";
    public static String INTRODUCE_IMAGES = "images";

    public static String INTRODUCE_FILMNAME = "Introduction.json";

    public static String IMPLEMENT_RANGEID = "rangeId";
    public static String IMPLEMENT_TYPE = "type";
    public static String IMPLEMENT_FACILITYID = "facilityId";
    /**
     * "message" is also PREVIOUSPAGE's value, so the two share a key.
     */
    public static String IMPLEMENT_UNIMPLEMENT = "UnImplement";
    public static String IMPLEMENT_MESSAGE = "message";
    public static String IMPLEMENT_FRESH = "fresh";

    // NFC 远程开门失败
    public static String NFCOPERDOORFAILED = "远程开门失败";

    public static String QUARTER_NOTICE = "QUARTER_NOTICE";
    public static String PROPERTY_NEWS = "PROPERTY_NEWS";
    public static String NOTICID = "noticeId";
    public static String MONITORWARNINGID = "monitorWarningID";
    public static String MONITORWARNINGREADID = "readID";
    public static String MONITORMILOGINID = "m_iLogID";
    public static String MONITORMISTARTCHAN = "m_iStartChan";
    public static String MONITORCAMERATYPE = "cameraType";
    public static String MONITORPLAYTYPE = "palyType";
    public static String MONITORPLAYTIME = "playTime";
    public static String MONITORPLAYBACKTYPE = "playbackType";
    public static String MONITORAREAID = "areaId";
    public static String MONITORAREANAME = "areaName";
    public static String MONITORADDITIONAIID = "additionalId";
    public static String MONITORWARNINGMESSAGE = "warningMessage";
    //报修详情表头相关信息
    public static String REPAIR_BASEDETAIL_ADDRESS = "address";
    public static String REPAIR_BASEDETAIL_HOUSEHOLDNAME = "householdName";
    public static String REPAIR_BASEDETAIL_HOUSEHOLDPHONE = "householdPhone";
    public static String REPAIR_BASEDETAIL_HOUSEADDRESS = "houseAddress";
    /**
     * Several of these field names reuse values from above: "id" as MESSAGEORDERID, "phone" as
     * PHONE, "status" as INTENT_PARMAS_STATUS, and "areaId" as AREA_LIST. An entry stored under
     * one name is read back by the other.
     */
    public static String REPAIR_BASEDETAIL_ID = "id";
    public static String REPAIR_BASEDETAIL_AREAID = "areaId";
    public static String REPAIR_BASEDETAIL_AREANAME = "areaName";
    public static String REPAIR_BASEDETAIL_CUSTOMERNAME = "customerName";
    public static String REPAIR_BASEDETAIL_PHONE = "phone";
    public static String REPAIR_BASEDETAIL_VISITTIME = "visitTime";
    public static String REPAIR_BASEDETAIL_BUSINESSLEVEL = "businessLevel";
    public static String REPAIR_BASEDETAIL_ORDERNUMBER = "orderNumber";
    public static String REPAIR_BASEDETAIL_BUSINESSTYPE = "businessType";
    public static String REPAIR_BASEDETAIL_RECEPTIONMODE = "receptionMode";
    public static String REPAIR_BASEDETAIL_STATUS = "status";

}
