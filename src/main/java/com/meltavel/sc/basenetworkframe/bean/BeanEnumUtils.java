package com.meltavel.sc.basenetworkframe.bean;

/**
 * Codes are unique only inside one commented group. For example, 1 stands for resident_owner,
 * INDOOR, DEVICE, UNPAID and many others, so a code can only be mapped back within its intended
 * group. The constants are shared singletons with public, non-final fields.
 */
public enum BeanEnumUtils {
    /**
     * 住户类型,1-业主,2-商户,6-租户,9-业主亲戚,8-其他
     */
    resident_owner(1,"业主"), resident_merchant(2,"商户"), resident_renter(6,"租户"), resident_relative(9,"业主亲戚"), resident_others(8,"其他"),

    /**
     * 车位使用环境
     */
    INDOOR(1,"室内"),OUTDOOR(2,"室外"),
    /**
     * 车位性质
     */
    PROPERTY_RIGHT(1,"产权车位"),CIVIL_AIR_DEFENSE(2,"人防车位"),PLAN(3,"规划车位（非产权）"),VIRTUAL(4,"虚拟车位"),
    /**
     * 住户费用状态
     * 出租(0),欠费(1),漏雨(2),投诉(3)
     */
    rent(0,"出租"),arrears(1,"欠费"),rainleak(2,"漏雨"),complaint(3,"投诉"),

    /**
     * 小区标段枚举
     * 工程,安保
     */
    DEVICE(1,"工程"),SECURITY(2,"安保"),

    /**
     * 住户状态
     * 当前,迁出
     */
    CURRENT(1,"当前"),EMIGRATION(2,"迁出"),
    /**
     * 费用 收费状态
     * 未支付,已支付
     */
    UNPAID(1,"未支付"),PAID(3,"已支付"),

    /**
     * 工单标签
     * 环境,秩序,工程,客服,巡查,施工,验收
     */
    ENVIRONMENT(0,"环境"),ORDER(1,"秩序"),ENGINEERING(2,"工程"),CUSTOMER_SERVICE(3,"客服"),PATROL(4,"巡查"),CONSTRUCTION(5,"施工"),ACCEPTANCE(6,"验收"),

    /**
     * Shares code 4 with PATROL in the group above.
     */
    HOUSE_INSPECTION(4,"承接查验"),

    /**
     * 房屋类型
     */
    Business(0,"商用"),CommonHouse(1,"普通住宅"),BusinessAndHouse(2,"商住两用"),PublicRentalHousing(3,"公租房"),HouseOfTwoLimits(4,"两限房"),Apartment(5,"公寓"),Storeroom(6,"储藏室"),Garage(7,"车库"),PropertyHousing(8,"物业用房"),CommunityHousing(9,"社区用房"),
    /**
     * 房屋使用状态
     * 自住,空置,通知未入住,出租,出售
     */
    Occupancy(0,"自住"),Vacant(1,"空置"),NoticeVacant(2,"通知未入住"),Rent(3,"出租"),Sell(4,"出售"),
    /**
     * 房屋性质
     * 空置,自住,出租
     */
    EMPTY(0,"空置"),OCCUPANCY(1,"自住"),RENT(2,"出租"),

    /**
     * 时限
     * 即刻,限期
     */
    IMMEDIATELY(1,"即刻"),DEADLINE(2,"限期"),
    /**
     * 位置类型
     * 设备间,楼宇,单元,位置,0-管理区域 1-楼宇 3-地点 4-设备间
     */

    DEVICE_ROOM(1,"设备间"),BUILDING(2,"楼宇"),UNIT(3,"单元"),POSITION(4,"位置"),
    /**
     * This second location scheme numbers differently from the one above. "楼宇" is 1 here but 2 in
     * BUILDING, and "设备间" is 4 here but 1 in DEVICE_ROOM.
     */
    MANAGER_AREA(0, "管理区域"),FLOOR(1,"楼宇"), PLACE(3,"地点"),FACILITY_ROOM(4,"设备间"),

    /**
     *
     * review type 1 evaluation; 2 check
     * 合格
     * 不合格
     * */
    QUALIFIED(1,"合格"), UNQUALIFIED(2,"不合格"),

    /**
     * 计划 status 0=未评;1=巡查中;2=已完成;3=创建;4=待分配;5=作废;6=已过期
     */
    NOT_COMMENT(0,"未评"), PATROLLING(1,"巡查中"), FINISH(2,"已完成"),CREATE(3,"创建"),DISTRIBUTE(4,"待分配"),CANCEL(5,"作废"),EXPIRED(6,"已过期"),
    /**计划 executorType 执行人类型 0=无 1人 3设施
     */
    NONE(0, "无"), PERSON(1,"人"), FACILITY(3,"设施"),
    /**
     * period 周期频率 0=单次 1=每日 2=每周 3=每月 4=每年
     */
    SINGLE_TIME(0,"单次"), DAILY(1,"每日"), WEEKLY(2,"每周"),MONTHLY(3,"每月"),ANNUALLY(4,"每年"),
    /**
     * type 温馨提示类型 0-系统提醒 1-催单 2-上报提醒 4-流程提醒
     */
    REMIND_SYSTEM(0,"系统提醒"), REMIND_REPORT(2,"上报提醒"), HASTEN(1,"催单"), REMIND_PROCESS(4,"流程提醒"),
    /**
     * 工单类型 1-普通工单 2-投诉单
     */
    GENERAL_ORDER(1,"普通工单"),COMPLAINT_ORDER(2,"投诉单"),
    /**
     * 工单状态
     * 0-未派单 1-已派单 2-处理中 3-等待查看 4-已知悉
     */
    Created(0,"未派单"), Sent(1,"已派单"), Accepting(2,"处理中"),WAITING(3,"等待查看"),ACKNOWLEDGED(4,"已知悉"),
    /**
     * 同意,拒绝,遗留单
     */
    ACCEPT(1,"同意"),REFUSE(2,"拒绝"),ABANDON(3,"遗留单"),
    /**
     * 35-已结单 38-签阅 40-已完成 45-已关闭
     */
    Accepted(35,"已结单"),Signed(38,"签阅"),ReturnVisited(40,"已完成"), Closed(45,"已关闭"),
    /**
     * 催单
     */
    Reminder(100,"催单"),
    /**
     * 上报资源类型
     * 1-提报资源 2-开工资源 3-结单资源 4-付款人签字 5-收费人签字 6-关闭资源/投诉单签阅 7-操作人签字
     */
    COMMIT(1,"提报资源"),START(2,"开工资源"),COMPLETE(3,"结单资源"),SIGN_PAY_USER(4,"付款人签字"),SIGN_CHARGE_USER(5,"收费人签字"),CLOSE(6,"关闭资源"),COMPLAINT_SIGNED(6, "投诉单签阅"),

    /**
     * CLOSE and COMPLAINT_SIGNED above both carry code 6.
     */
    OPERATION_USER_SIGNED(7, "操作人签字"),
    /**
     * 其他
     */
    UN_KNOWN(99,"其他"),
    /**
     * Shares code 100 with Reminder, and carries the same label as UN_KNOWN (99).
     */
    OTHER(100,"其他");
    //Get set 方法
    public int getCode() {
        return code;
    }

    /**
     * Changes the code of this constant for every user of it in the process, not just one object.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    /**
     * Same process-wide effect as setCode.
     */
    public void setValue(String value) {
        this.value = value;
    }
    public int code;
    public String value;
    BeanEnumUtils(int code, String value){
        this.code = code;
        this.value = value;
    }
}
