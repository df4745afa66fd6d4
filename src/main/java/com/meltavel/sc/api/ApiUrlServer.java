/*
 * Builds the full URLs of the older screens' endpoints by appending a relative path to one base
 * address. Path and query values are inserted as given, with no encoding. Callers pass these URLs
 * to HttpController.
 */
package com.meltavel.sc.api;

/**
 * Addresses of the older screens' REST calls (sent through HttpController). They sit on the same
 * pro_app_api service the passage-record screen names in full.
 */
public class ApiUrlServer {
    /**
     * Ends with a slash, so each method appends a path that has no leading slash.
     */
    public static final String BASE_URL = "https://api.example/pro_app_api/";

    public static String getAreaListApi() {
        return BASE_URL + "areas";
    }

    public static String getChangeAreaApi() {
        // The only address here that ends with a slash, so anything appended to it becomes a
        // further path segment.
        return BASE_URL + "users/me/area/";
    }

    public static String getRegionListApi() {
        return BASE_URL + "regions";
    }

    public static String getBuildingListApi() {
        return BASE_URL + "buildings";
    }

    public static String getUnitListApi() {
        return BASE_URL + "units";
    }

    public static String getRoomListApi() {
        return BASE_URL + "rooms";
    }

    public static String getHouseholderListApi() {
        return BASE_URL + "householders";
    }

    public static String getCategoryListApi() {
        return BASE_URL + "work_ticket_categories";
    }

    public static String getTicketPriorityApi() {
        return BASE_URL + "work_ticket_priorities";
    }

    public static String getCreateTicketApi(String draft) {
        // The draft value becomes the query as is. For example, "true" gives BASE_URL +
        // "work_tickets?draft=true".
        return BASE_URL + "work_tickets?draft=" + draft;
    }

    public static String getWorkTicketListApi() {
        return BASE_URL + "work_tickets";
    }

    public static String getWorkTicketListTodoApi() {
        return BASE_URL + "work_tickets/todo";
    }

    public static String getWorkTicketListDoneApi() {
        return BASE_URL + "work_tickets/done";
    }

    public static String getTodoCountApi() {
        return BASE_URL + "work_tickets/todo_count";
    }

    public static String getTicketDetailApi(String ticketId) {
        // The ticket id is placed into the path without encoding. For example, "42" gives BASE_URL
        // + "work_tickets/42".
        return BASE_URL + "work_tickets/" + ticketId;
    }

    public static String getDelWithTicketApi(String ticketId) {
        // Shares the ticket-detail path and adds a "/process" segment.
        return BASE_URL + "work_tickets/" + ticketId + "/process";
    }

    public static String uploadPhotoApi() {
        return BASE_URL + "attachments";
    }

    public static String getDoorListApi() {
        return BASE_URL + "doors";
    }

    public static String putOpenDoorApi(String serialNumber) {
        // The serial number is inserted into the path unencoded, just before the "/open" segment.
        return BASE_URL + "doors/" + serialNumber + "/open";
    }

    public static String saveBlueToothOpenDoorApi() {
        return BASE_URL + "access_logs";
    }

    public static String postBlueTooth() {
        return BASE_URL + "access_logs/open_times";
    }
}
