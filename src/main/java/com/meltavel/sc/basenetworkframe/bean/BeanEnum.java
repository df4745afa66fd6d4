/*
 * Groups the back end's code sets as nested enums, so callers compare and send constants instead
 * of raw strings. A plain constant carries only its name: name() gives the code, and valueOf()
 * turns it back into the constant, throwing IllegalArgumentException for any code not declared
 * here. Labelled constants keep their text in a final field set by the enum constructor. Some also
 * keep an int index or id that is not always the ordinal, so the getter, not ordinal(), gives the
 * number.
 */
package com.meltavel.sc.basenetworkframe.bean;

/**
 * Fixed code sets the back end uses; each constant's name is the code sent and received. Sets
 * shown to the user also carry their label.
 */
public class BeanEnum {

    /**
     * Because name() is the wire code, renaming or recasing any constant in this file changes what
     * is sent and which received codes still parse.
     */
    public enum AreaDataSourceType {
        BIZ_PARK
    }

    /**
     * The constants are listed alphabetically, so ordinal() follows spelling, not any sequence of
     * order states.
     */
    public enum AreaPayDetailOrderStatueEnum {
        CANCEL, CREATE, PAID, PAYING, REFUNDED, REFUNDING
    }

    public enum AreaPayDetailOrderTypeEnum {
        DEPOSIT, MULTI, ROUTINE, SUB_ROUTINE, TEMPORARY
    }

    public enum AreaPayDetailPayTypeEnum {
        /**
         * Variant codes such as CASH and CASH_TRACK are distinct values; matching them by prefix
         * would merge codes the server treats separately.
         */
        ALIPAY, BACK_TRACK, BALANCE, BALANCE_TRACK, BAR_ALIPAY, BAR_WXPAY, CASH, CASH_TRACK, CODE_ALIPAY, CODE_WXPAY, CREDITCARD, TRANSFER, TRANSFER_TRACK, WXPAY
    }

    public enum AreaPayDetailTransactionStatusEnum {
        DEPOSIT_PAY, DEPOSIT_REFUND, PAY, REFUND, REFUND_TO_DEPOSIT
    }

    public enum BizTypeEnum {
        CLOSE, COMPLETE, OPERATION_USER_SIGNED, SIGN_PAY_USER, START
    }

    public enum BuildManageFileType {
        BLUE_PRINT, BUSINESS_LICENSE, CERTIFICATE, ID_CARD, OTHER
    }

    public enum BuildManageState {
        /**
         * getValue returns the display label, while valueOf needs the English code, so a label
         * cannot be turned back into a state with valueOf.
         */
        SAVE("已保存"), SUBMIT("已提交"), WAIT_CHECK("待验收"), PROCESS("处理中"), PASS("已通过"), REFUSE("已驳回"), COMPLETE("已完成"), COMPLETE_CHECK("已验收"), COMPLETE_AGAIN_CHECK("已复验"), CLOSE("已关闭"), OTHER("其他");

        private final String value;

        BuildManageState(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum BuildingType {
        BUILDING, FLOOR_LAYER, PROJECT
    }

    public enum ChargeAttitude {
        /**
         * Carries a numeric index as well as a label; NORMAL has ordinal 0 but index 1.
         */
        NORMAL(1, "一般");

        private final int index;
        private final String type;

        ChargeAttitude(int index, String type) {
            this.index = index;
            this.type = type;
        }

        public int getIndex() {
            return index;
        }

        public String getType() {
            return type;
        }
    }

    public enum ChargeBillInfoType {
        LEHOME, YUEHE
    }

    public enum ChargeBillResultType {
        /**
         * getValue gives the display label, while name() stays the code, such as NOTPAY.
         */
        SUCCESS("支付成功"), NOTPAY("未支付"), USERPAYING("用户支付中"), OTHER("支付失败");

        private final String value;

        ChargeBillResultType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The constants are lower case because name() must equal the code exactly.
     */
    public enum ChargeCustomerStatus {
        // The resident fee tags of BeanEnumUtils (住户费用状态), in their order.
        rent("出租"), arrears("欠费"), rainleak("漏雨"), complaint("投诉");

        private final String type;

        ChargeCustomerStatus(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public enum ChargeLastPressResult {
        Other("其他");

        private final String type;

        ChargeLastPressResult(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public enum ChargePayMethodType {
        OTHER("其他");

        private final String value;

        ChargePayMethodType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum ChargePayStatus {
        /**
         * Mixed-case codes; valueOf is case-sensitive, so UNPAID would not parse as Unpaid.
         */
        Unpaid, Paid
    }

    public enum ChargePayWayType {
        OTHER("其他");

        private final String value;

        ChargePayWayType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum ChargeRecordSort {
        Default, PressTimeAsc, PressTimeDesc
    }

    public enum ChargeSex {
        /**
         * Unknown has index 0, which here equals its ordinal.
         */
        Unknown(0, "未知");

        private final int index;
        private final String type;

        ChargeSex(int index, String type) {
            this.index = index;
            this.type = type;
        }

        public int getIndex() {
            return index;
        }

        public String getType() {
            return type;
        }
    }

    public enum ChargeTaskStatus {
        /**
         * Shares the Receivable and BeforeOwe names with ChargeTaskTypes, which adds Total and
         * gives each a number.
         */
        Receivable, BeforeOwe
    }

    public enum ChargeTaskTypes {
        /**
         * Each index is ordinal + 1: Receivable 1, BeforeOwe 2, Total 3.
         */
        Receivable(1), BeforeOwe(2), Total(3);

        private final int index;

        ChargeTaskTypes(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    public enum ChargeTypeEnum {
        Charged
    }

    public enum ChargeTypePageOrderField {
        /**
         * The same code and label appear in DayOfChargeTypePageOrderField and PageOrderField. They
         * are separate types, so a constant of one cannot be passed where another is expected.
         */
        actualIncomeAmount("实收金额");

        private final String value;

        ChargeTypePageOrderField(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum ChargeUrgeResult {
        /**
         * Indexes are set explicitly: RECENT is 1 and OTHER is 2, each one above its ordinal.
         */
        RECENT(1, "近期缴费"), OTHER(2, "其他");

        private final int index;
        private final String type;

        ChargeUrgeResult(int index, String type) {
            this.index = index;
            this.type = type;
        }

        public int getIndex() {
            return index;
        }

        public String getType() {
            return type;
        }
    }

    public enum ChargeUrgeTypes {
        PHONE(1, "电话");

        private final int index;
        private final String type;

        ChargeUrgeTypes(int index, String type) {
            this.index = index;
            this.type = type;
        }

        public int getIndex() {
            return index;
        }

        public String getType() {
            return type;
        }
    }

    public enum CheckDetailStatus {
        /**
         * OTHER is declared second but has index 0, while UNCHECK has 1, so index and ordinal are
         * reversed here.
         */
        UNCHECK(1, "未盘点"), OTHER(0, "其他");

        private final int index;
        private final String value;

        CheckDetailStatus(int index, String value) {
            this.index = index;
            this.value = value;
        }

        public int getIndex() {
            return index;
        }

        public String getValue() {
            return value;
        }
    }

    public enum ChoosePaySourceEnum {
        CHARGE, WORK_ORDER_ACCEPTED, WORK_ORDER_DETAIL
    }

    public enum ClearChargeType {
        yearOwedAmount("本年欠费");

        private final String value;

        ClearChargeType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum CompanyType {
        /**
         * id is ordinal + 1, and companyType repeats the constant's name: REGION has id 3 and type
         * REGION.
         */
        GROUP(1, "集团", "GROUP"), BRANCH(2, "分公司", "BRANCH"), REGION(3, "区域", "REGION"), COMMUNITY(4, "项目", "COMMUNITY");

        private final int id;
        private final String companyName;
        private final String companyType;

        CompanyType(int id, String companyName, String companyType) {
            this.id = id;
            this.companyName = companyName;
            this.companyType = companyType;
        }

        public int getId() {
            return id;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyType() {
            return companyType;
        }
    }

    public enum DayOfChargeTypePageOrderField {
        actualIncomeAmount("实收金额");

        private final String value;

        DayOfChargeTypePageOrderField(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum DeviceType {
        OTHER("其他");

        private final String value;

        DeviceType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum DistributionType {
        BY_POSITION
    }

    public enum FillCardStatusType {
        NOT_SUBMIT("未提交"), APPROVING("审批中"), PASSED("已通过"), REJECT("已驳回"), CANCEL("已撤销"), OTHER("其他");

        private final String value;

        FillCardStatusType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum Frequency {
        // BeanEnumUtils' period codes, then the patrol plans' cycle codes with the labels their
        // screens show.
        SINGLE_TIME("单次"), DAILY("每日"), WEEKLY("每周"), MONTHLY("每月"), ANNUALLY("每年"),
        /**
         * Labels repeat across the two groups: DAILY and DAY, WEEKLY and WEEK, MONTHLY and MONTH,
         * and ANNUALLY and YEAR each show the same text. A label therefore cannot be mapped back
         * to a single constant.
         */
        NONE("不重复"), DAY("每日"), WEEK("每周"), HALFMONTH("每半月"), MONTH("每月"), SEASON("每季度"), YEAR("每年");

        private final String type;

        Frequency(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public enum FrequencyType {
        SINGLE
    }

    public enum GetSubmitRecordType {
        /**
         * index equals ordinal, 0 to 4, and the first four constants carry their own name as
         * value.
         */
        RECTIFICATION(0, "RECTIFICATION"), RECHECK(1, "RECHECK"), FINISH(2, "FINISH"), EXPIRED(3, "EXPIRED"), ALL(4, "");

        private final int index;
        private final String value;

        GetSubmitRecordType(int index, String value) {
            this.index = index;
            this.value = value;
        }

        public int getIndex() {
            return index;
        }

        public String getValue() {
            return value;
        }
    }

    public enum HouseTypeEnum {
        // The house types (rightPurpose) of BeanEnumUtils, in their order.
        Business("商用"), CommonHouse("普通住宅"), BusinessAndHouse("商住两用"), PublicRentalHousing("公租房"), HouseOfTwoLimits("两限房"), Apartment("公寓"), Storeroom("储藏室"), Garage("车库"), PropertyHousing("物业用房"), CommunityHousing("社区用房");

        private final String value;

        HouseTypeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** A property right owner's status on the house (the same names as BeanEnumUtils' CURRENT and EMIGRATION). */
    public enum HouseTypes {
        /**
         * Indexes are 1 and 2, one above the ordinals.
         */
        CURRENT(1), EMIGRATION(2);

        private final int index;

        HouseTypes(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    public enum HouseholdTypes {
        /**
         * The indexes are neither consecutive nor ascending: 1, 2, 6, 9, 8. Lookups by number must
         * go through getIndex, not ordinal() or array position.
         */
        resident_owner(1, "业主"), resident_merchant(2, "商户"), resident_renter(6, "租户"), resident_relative(9, "业主亲戚"), resident_others(8, "其他");

        private final int index;
        private final String type;

        HouseholdTypes(int index, String type) {
            this.index = index;
            this.type = type;
        }

        public int getIndex() {
            return index;
        }

        public String getType() {
            return type;
        }
    }

    public enum InspectTaskTypeEnum {
        /**
         * These are codes only, with no labels; a screen that shows one must supply its own text.
         */
        DEVICE, ENVIRONMENT, SECURITY
    }

    public enum InspectTaskTypeSecondEnum {
        /**
         * Listed alphabetically. BUILDING and FLOOR_LAYER also exist in BuildingType, but as
         * constants of a different enum, so the two are not interchangeable.
         */
        BUILDING, DEVICE, EQUIPMENT_ROOM, FLOOR_LAYER, HOUSE, PATROL_POSITION, UNIT
    }

    public enum InspectionCategory {
        CUSTOMERSERVICE("客服"), ENGINEERING("工程"), ENVIRONMENT("环境"), SAFE("安全");

        private final String type;

        InspectionCategory(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public enum InspectionCategoryType {
        SYNTHESIZE("综合");

        private final String type;

        InspectionCategoryType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public enum InspectionState {
        /**
         * getType returns the label, and the order puts the two completed states after the open
         * one.
         */
        UN_COMPLETE("未完成"), COMPLETE("已完成"), OVERDUE_COMPLETE("逾期完成");

        private final String type;

        InspectionState(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public enum OAAddNodeType {
        ADD_SIGN_NODE
    }

    public enum OAApplyFindType {
        /**
         * Four list filters, each with its label from getValue.
         */
        PENDING("待处理"), PROCESSED("已处理"), INITIATED("我发起的"), RECEIVED("我收到的");

        private final String value;

        OAApplyFindType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum OAApplyStats {
        /**
         * Same six codes and labels as FillCardStatusType, in the same order, but a separate type.
         */
        NOT_SUBMIT("未提交"), APPROVING("审批中"), PASSED("已通过"), REJECT("已驳回"), CANCEL("已撤销"), OTHER("其他");

        private final String value;

        OAApplyStats(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum OAApprovePassType {
        AND_SIGN, OR_SIGN
    }

    public enum OADealType {
        /**
         * getValue gives the label of each approval action; REJECT_PASSED is its own code,
         * distinct from both REJECT and PASSED.
         */
        PASSED("通过"), REJECT("驳回"), REJECT_PASSED("驳回后通过"), TURN_OVER("转交"), ADD_SIGN("加签"), CANCEL("撤销"), OTHER("其他");

        private final String value;

        OADealType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum OANodeType {
        START("发起"), APPROVE("审批"), CARBON_COPY("抄送"), END("结束"), OTHER("其他");

        private final String value;

        OANodeType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum OAReApplyType {
        FROM_START_NODE("从发起节点重新提交"), FROM_BREAK_NODE("从驳回节点重新提交"), OTHER("其他");

        private final String value;

        OAReApplyType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum ObjectTypeEnum {
        PROPERTY, USER
    }

    public enum PageOrderField {
        actualIncomeAmount("实收金额");

        private final String value;

        PageOrderField(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum PayTypeEnum {
        ALIPAY, CASH, WXPAY
    }

    /**
     * Same four codes and labels as InspectionCategory but in a different order, so the two enums'
     * ordinals differ and must not be mixed.
     */
    public enum ProjectInspectionCircle {
        // In the order of the circle tabs; the name is the post category the server filters by.
        ENGINEERING("工程"), SAFE("安全"), ENVIRONMENT("环境"), CUSTOMERSERVICE("客服");

        private final String type;

        ProjectInspectionCircle(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /** Who holds a house's property right: the developer while the house is unsold, else an owner. */
    public enum PropertyRightOwnerType {
        /**
         * Indexes are 1 and 2, one above the ordinals.
         */
        DEVELOPER(1), OWNER(2);

        private final int index;

        PropertyRightOwnerType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    public enum QualityInspectionCategory {
        OTHER("其他");

        private final String type;

        QualityInspectionCategory(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public enum ReceiveChargeType {
        sumPreIncome("预收合计");

        private final String value;

        ReceiveChargeType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum RecordType {
        /**
         * Holds labels for the first four GetSubmitRecordType codes under the same names; the
         * getter here is getRecordTypeValue.
         */
        RECTIFICATION("待整改"), RECHECK("待复检"), FINISH("已完成"), EXPIRED("已过期");

        private final String recordTypeValue;

        RecordType(String recordTypeValue) {
            this.recordTypeValue = recordTypeValue;
        }

        public String getRecordTypeValue() {
            return recordTypeValue;
        }
    }

    public enum ReformStatus {
        /**
         * OTHER is declared last but has index 0, while the three named states are 1 to 3.
         */
        TO_BE_CLAIMED(1, "待认领"), TO_BE_RECTIFIED(2, "待整改"), COMPLETED(3, "已完成"), OTHER(0, "其他");

        private final int index;
        private final String type;

        ReformStatus(int index, String type) {
            this.index = index;
            this.type = type;
        }

        public int getIndex() {
            return index;
        }

        public String getType() {
            return type;
        }
    }

    public enum ReminderType {
        OTHER("其他");

        private final String value;

        ReminderType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum RentType {
        NOT_RENTED("未出租"), UNEXPIRED("未到期"), EXPIRING_SOON("即将到期"), NOT_MOVED_OUT("到期未搬离");

        private final String value;

        RentType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum RetaOfChargeType {
        chargeRate("收费率");

        private final String value;

        RetaOfChargeType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum SubmitRecordType {
        ENVIRONMENT("环境"), ORDER("秩序"), ENGINEERING("工程"), CUSTOMER_SERVICE("客服"), PATROL("巡查");

        private final String submitRecordTypeValue;

        SubmitRecordType(String submitRecordTypeValue) {
            this.submitRecordTypeValue = submitRecordTypeValue;
        }

        public String getSubmitRecordTypeValue() {
            return submitRecordTypeValue;
        }
    }

    public enum TaskOrderTypeEnum {
        ACCEPTED, ACCEPTING, DISPATCH, RETURN_VISIT, SENT
    }

    public enum TaskStatusEnum {
        /**
         * id is ordinal + 1 for every constant, from WAITING 1 to OTHER 7.
         */
        WAITING(1, "待巡检"), PATROLLING(2, "巡检中"), NOT_PATROL(3, "未巡检"), COMPLETED(4, "已完成"), EXPIRED(5, "已过期"), DELETED(6, "已删除"), OTHER(7, "其他");

        private final int id;
        private final String value;

        TaskStatusEnum(int id, String value) {
            this.id = id;
            this.value = value;
        }

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }
    }

    public enum UsageTypeEnum {
        REPAIR, USER_AVATAR
    }

    public enum VisitEnum {
        /**
         * Listed alphabetically rather than by degree of satisfaction, so ordinal() cannot serve
         * as a score.
         */
        GreatSatisfaction, NotSatisfaction, NotScore, RatherSatisfaction, Satisfaction, VeryNotSatisfaction
    }

    public enum WorkOrderEnum {
        /**
         * Includes Signed and Other, which WorkOrderValueEnum lacks, and exposes the label through
         * getValue.
         */
        Created("待派单"), Sent("已派单"), Signed("已签收"), Accepting("处理中"), Accepted("已处理"), ReturnVisited("已回访"), Closed("已关闭"), Other("其他");

        private final String value;

        WorkOrderEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum WorkOrderSourceEnum {
        /**
         * Codes mixing letters and digits, such as PHONE400, are plain names that valueOf parses
         * exactly as written.
         */
        PHONE400, SQBJ_APP, WG_APP, WG_APP_FREE, WG_APP_PRO, WG_PC, WG_PC_FREE, WG_PC_PRO
    }

    public enum WorkOrderValueEnum {
        /**
         * Exposes the label through getType, not getValue, and omits Signed and Other. Accepting
         * therefore has ordinal 2 here but 3 in WorkOrderEnum.
         */
        Created("待派单"), Sent("已派单"), Accepting("处理中"), Accepted("已处理"), ReturnVisited("已回访"), Closed("已关闭");

        private final String type;

        WorkOrderValueEnum(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public enum WorkflowFieldType {
        /**
         * Mixed-case codes matched case-sensitively by valueOf, so INPUT would not parse as Input.
         */
        Captions, Checkbox, DatePicker, Input, InputNumber, Radio, TextArea, TimePicker, Upload, Other
    }
}
