/*
 * Maps ticket codes to display text and filter codes for the ticket list and filter screens, using
 * only static methods and static fields. Each method switches on one string: a ticket state, a
 * module code, or a permission code. Most methods store their answer in a static field and return
 * that field. An empty argument then skips the switch and returns whatever the previous call left
 * there, or null before any call. StateCompetenceManagement resets its field to "" first, and
 * Competence_Management_TitleList builds a new object on every call. Neither of these returns an
 * earlier result.
 */
package com.meltavel.sc.ui.ticket.create;

import java.util.ArrayList;
import java.util.List;

public class StateCompetence {
    /**
     * Each of these static fields is shared by every caller and is overwritten on each non-empty
     * call of its method. They are not synchronized, so calls from different threads can see each
     * other's results.
     */
    private static String stateCompetenceWait;
    private static String stateCompetenceManagement;
    private static String stateCompetenceManagementTemp;
    private static String state_competence_wait;
    private static String state_competence_end;
    private static String competence_management_title;
    private static String competence_management_title_name;

    /**
     * 我的待办列表，根据状态返回对应的状态名称
     * 空字符串时返回上一次的结果
     */
    public static String StateCompetenceWait(String activity_state){
        // The argument must be non-null, because isEmpty is called on it directly. For an empty
        // string the switch is skipped, so the method returns the previous result.
        if(!activity_state.isEmpty()){                          //未分派、已派单、处理中、已结单、已完成、已关闭
            switch (activity_state) {
                case "NOTASSIGNED"://未分派状态
                    stateCompetenceWait = "未分派";
                    break;
                case "ASSIGNED"://已派单状态
                    stateCompetenceWait = "已派单";
                    break;
                case "PROCESSING"://处理中状态
                    stateCompetenceWait = "处理中";
                    break;
                case "PROCESSED"://已结单状态
                    stateCompetenceWait = "已结单";
                    break;
                case "DONE":
                    stateCompetenceWait = "已完成";
                    break;
                case "CLOSED":
                    stateCompetenceWait = "已关闭";
                    break;
                // An unknown state clears the cached value to "", so the next empty call also
                // returns "".
                default:
                    stateCompetenceWait = "";
                    break;
            }
        }
        return stateCompetenceWait;
    }

    /**
     * 全部工单列表  我的***列表  根据状态及权限列表判断右上角按钮状态
     * 有对应权限时返回操作按钮文字，否则返回状态名称
     */
    public static String StateCompetenceManagement(String activity_state, List<String> activivtyList){
        // The field is reset here, so an empty state or an empty permission list returns "" rather
        // than a stale label.
        stateCompetenceManagement = "";
        if(!activity_state.isEmpty()){                          //未分派、已派单、处理中、已结单、已完成、已关闭
            switch (activity_state) {
                // Each loop below scans the permission list in order. The first entry that starts
                // with the required prefix sets the action label and stops the scan. Every
                // non-matching entry before it sets the plain status name. For example, with
                // ["VIEW_SYS_TICKET", "ASSIGN_TICKET_TODO"], the first entry sets "未派单" and the
                // second entry sets "立即派单", which is returned.
                case "NOTASSIGNED"://未分派状态
                    for(int i =0;i<activivtyList.size();i++){
                        if (activivtyList.get(i).startsWith("ASSIGN_TICKET")){
                            stateCompetenceManagement = "立即派单";//分派
                            break;
                        }else {
                            // The fallback text here is "未派单", which differs from the "未分派" that
                            // StateCompetenceWait returns for the same state.
                            stateCompetenceManagement = "未派单";
                            continue;
                        }
                    }
                    break;
                case "ASSIGNED"://已派单状态
                    // Both ASSIGNED and PROCESSING look for the PROCESS_TICKET prefix. The same
                    // permission gives "立即处理" in one state and "立即结单" in the other.
                    for(int i =0;i<activivtyList.size();i++){
                        if (activivtyList.get(i).startsWith("PROCESS_TICKET")){
                            stateCompetenceManagement = "立即处理";//处理
                            break;
                        }else {
                            stateCompetenceManagement = "已派单";
                            continue;
                        }
                    }
                    break;
                case "PROCESSING"://处理中状态
                    for(int i =0;i<activivtyList.size();i++){
                        if (activivtyList.get(i).startsWith("PROCESS_TICKET")){
                            stateCompetenceManagement = "立即结单";//结单
                            break;
                        }else {
                            stateCompetenceManagement = "处理中";
                            continue;
                        }
                    }
                    break;
                case "PROCESSED"://已结单状态
                    for(int i =0;i<activivtyList.size();i++){
                        if (activivtyList.get(i).startsWith("VISIT_TICKET")){
                            stateCompetenceManagement = "立即回访";//回访
                            break;
                        }else {
                            stateCompetenceManagement = "已结单";
                            continue;
                        }
                    }
                    break;
                // DONE and CLOSED ignore the permission list and always return the status name.
                case "DONE":
                    stateCompetenceManagement = "已完成";
                    break;
                case "CLOSED":
                    stateCompetenceManagement = "已关闭";
                    break;
                default:
                    stateCompetenceManagement = "";
                    break;
            }
        }
        return stateCompetenceManagement;
    }

    /**
     * 我的待办列表  根据不同模块  对应不同的操作工单状态
     */
    public static String State_Competence_wait(String nowactivity){
        if(!nowactivity.isEmpty()){
            switch (nowactivity) {
                case "ASSIGN_TICKET_TODO"://派单列表的操作状态
                    state_competence_wait = "NOTASSIGNED";//分派
                    break;
                case "ASSIGN_TICKET_LIST"://派单列表的操作状态
                    state_competence_wait = "NOTASSIGNED";//分派
                    break;
                case "ASSIGN_TICKET_DETAIL"://派单列表的操作状态
                    state_competence_wait = "NOTASSIGNED";//分派
                    break;

                case "PROCESS_TICKET_TODO"://处理列表的操作状态
                    state_competence_wait = "ASSIGNED_TO_ME";//处理
                    break;
                case "PROCESS_TICKET_LIST"://处理列表的操作状态
                    state_competence_wait = "ASSIGNED_TO_ME";//处理
                    break;
                case "PROCESS_TICKET_DETAIL"://处理列表的操作状态
                    state_competence_wait = "ASSIGNED_TO_ME";//处理
                    break;

                case "VISIT_TICKET_TODO"://回访列表的操作状态
                    state_competence_wait = "VISIT";//回访
                    break;
                case "VISIT_TICKET_LIST"://回访列表的操作状态
                    state_competence_wait = "VISIT";//回访
                    break;
                case "VISIT_TICKET_DETAIL"://回访列表的操作状态
                    state_competence_wait = "VISIT";//回访
                    break;
                // An unknown module code stores "". An empty argument, by contrast, returns the
                // previous value unchanged.
                default:
                    state_competence_wait = "";
                    break;
            }
        }
        return state_competence_wait;
    }

    /**
     * 我的待办列表  根据不同模块  对应不同的操作结束工单状态
     */
    public static String State_Competence_End(String nowactivity){
        // This follows the same module-to-code pattern as State_Competence_wait, but returns the
        // "*_BY_ME" code for tickets the user has already handled in that module.
        if(!nowactivity.isEmpty()){
            switch (nowactivity) {
                case "ASSIGN_TICKET_TODO"://派单列表的操作状态
                    state_competence_end = "ASSIGNED_BY_ME";//分派
                    break;
                case "ASSIGN_TICKET_LIST"://派单列表的操作状态
                    state_competence_end = "ASSIGNED_BY_ME";//分派
                    break;
                case "ASSIGN_TICKET_DETAIL"://派单列表的操作状态
                    state_competence_end = "ASSIGNED_BY_ME";//分派
                    break;

                case "PROCESS_TICKET_TODO"://处理列表的操作状态
                    state_competence_end = "PROCESSED_BY_ME";//处理
                    break;
                case "PROCESS_TICKET_LIST"://处理列表的操作状态
                    state_competence_end = "PROCESSED_BY_ME";//处理
                    break;
                case "PROCESS_TICKET_DETAIL"://处理列表的操作状态
                    state_competence_end = "PROCESSED_BY_ME";//处理
                    break;

                case "VISIT_TICKET_TODO"://回访列表的操作状态
                    state_competence_end = "VISIT_BY_ME";//回访
                    break;
                case "VISIT_TICKET_LIST"://回访列表的操作状态
                    state_competence_end = "VISIT_BY_ME";//回访
                    break;
                case "VISIT_TICKET_DETAIL"://回访列表的操作状态
                    state_competence_end = "VISIT_BY_ME";//回访
                    break;
                default:
                    state_competence_end = "";
                    break;
            }
        }
        return state_competence_end;
    }

    /**全部工单管理页面右上角筛选页面的标题
     * 不同的状态管理切换（全部、我的派单、我的转派、我的处理、我的回访、我的关闭）
     */
    public static String Competence_Management_Title(String nowactivity){
        // The codes returned here match the competence values set by
        // Competence_Management_TitleList for the same inputs. The exceptions are
        // PROCESSED_TICKET_MANAGE and CLOSED_TICKET_MANAGE, which are not listed here and fall to
        // the default "".
        if(!nowactivity.isEmpty()){
            switch (nowactivity) {
                case "VIEW_SYS_TICKET":
                    competence_management_title = "VIEW_SYS";//全部
                    break;
                case "VIEW_ME_TICKET":
                    competence_management_title = "VIEW_ME";//全部
                    break;
                case "ASSIGN_TICKET_MANAGE":
                    competence_management_title = "ASSIGNED_BY_ME";//我派单
                    break;
                case "PROCESS_TICKET_MANAGE":
                    competence_management_title = "PROCESSED_BY_ME";//我处理
                    break;
                case "FORWARD_TICKET_MANAGE":
                    competence_management_title = "FORWARD_BY_ME";//我转派
                    break;
                case "VISIT_TICKET_MANAGE":
                    competence_management_title = "VISIT_BY_ME";//我回访
                    break;
                case "CLOSE_TICKET_MANAGE":
                    competence_management_title = "CLOSED_BY_ME";//我关闭
                    break;
                default:
                    competence_management_title = "";
                    break;
            }
        }
        return competence_management_title;
    }

    /**全部工单管理页面右上角筛选页面的标题，对应不同的状态管理切换（全部、我的派单、我的转派、我的处理、我的回访、我的关闭）
     */
    public static String Competence_Management_Title_Name(String nowactivity){
        // VIEW_SYS_TICKET and VIEW_ME_TICKET both give "全部工单", so this name alone cannot tell the
        // two views apart. Use Competence_Management_Title to distinguish them.
        if(!nowactivity.isEmpty()){
            switch (nowactivity) {
                case "VIEW_SYS_TICKET":
                    competence_management_title_name = "全部工单";//全部
                    break;
                case "VIEW_ME_TICKET":
                    competence_management_title_name = "全部工单";//全部
                    break;
                case "ASSIGN_TICKET_MANAGE":
                    competence_management_title_name = "我的派单";//我派单
                    break;
                case "FORWARD_TICKET_MANAGE":
                    competence_management_title_name = "我的转派";//我转派
                    break;
                case "PROCESS_TICKET_MANAGE":
                    competence_management_title_name = "我的处理";//我处理
                    break;
                case "CLOSE_TICKET_MANAGE":
                    competence_management_title_name = "我的关闭";//我关闭
                    break;
                case "VISIT_TICKET_MANAGE":
                    competence_management_title_name = "我的回访";//我回访
                    break;
                default:
                    competence_management_title_name = "";
                    break;
            }
        }
        return competence_management_title_name;
    }

    /**
     * 根据权限返回对应的筛选项（状态及名称），列表中只有一项
     * 未匹配时该项的状态及名称为空
     */
    public static List<TitleList> Competence_Management_TitleList(String nowactivity){
        // A new list and a new TitleList are created on every call, so nothing is cached here,
        // unlike the string methods above.
        List<TitleList> mTitleLists = new ArrayList<>();

        TitleList titleList = new TitleList();
        if(!nowactivity.isEmpty()) {
            switch (nowactivity) {
                case "VIEW_SYS_TICKET":
                    titleList.setCompetence("VIEW_SYS");
                    titleList.setCompetenceName("全部");
                    break;
                case "VIEW_ME_TICKET":
                    titleList.setCompetence("VIEW_ME");
                    titleList.setCompetenceName("全部");
                    break;
                case "ASSIGN_TICKET_MANAGE":
                    titleList.setCompetence("ASSIGNED_BY_ME");
                    titleList.setCompetenceName("我的派单");
                    break;
                // Both PROCESS_TICKET_MANAGE and PROCESSED_TICKET_MANAGE map to the same entry
                // through case fall-through. The two close codes below are handled the same way.
                case "PROCESS_TICKET_MANAGE":
                case "PROCESSED_TICKET_MANAGE":
                    titleList.setCompetence("PROCESSED_BY_ME");
                    titleList.setCompetenceName("我的处理");
                    break;
                case "FORWARD_TICKET_MANAGE":
                    titleList.setCompetence("FORWARD_BY_ME");
                    titleList.setCompetenceName("我的转派");
                    break;
                case "VISIT_TICKET_MANAGE":
                    titleList.setCompetence("VISIT_BY_ME");
                    titleList.setCompetenceName("我的回访");
                    break;
                case "CLOSE_TICKET_MANAGE":
                case "CLOSED_TICKET_MANAGE":
                    titleList.setCompetence("CLOSED_BY_ME");
                    titleList.setCompetenceName("我的关闭");
                    break;
                // An unmatched code sets nothing, so both fields of the entry stay null, not "".
                default:
                    break;
            }
        }
        // The entry is added even when nothing matched or the argument was empty. The returned
        // list therefore always has exactly one element, and callers must check its fields for
        // null.
        mTitleLists.add(titleList);

        return mTitleLists;
    }

    /**
     * This is a plain holder for one filter option: a filter code in competence and its display
     * text in competenceName. The fields are public and also have getters and setters, so they can
     * be read or written either way.
     */
    public static class TitleList {
        public String competence;
        public String competenceName;

        public String getCompetenceName() {
            return competenceName;
        }

        public void setCompetenceName(String competenceName) {
            this.competenceName = competenceName;
        }

        public String getCompetence() {
            return competence;
        }

        public void setCompetence(String competence) {
            this.competence = competence;
        }
    }
}
