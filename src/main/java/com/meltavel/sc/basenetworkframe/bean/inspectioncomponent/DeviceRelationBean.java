/*
 * Holds one page of a paged device list: the page counters and a list of device rows. Each row
 * gathers identifiers (row id, device id, model id, category id, community id, address id,
 * template id, provider key), display text (names, brand, model, position, area, template name,
 * icon), status strings, task ids and owner or user names. Every field in both classes is public
 * and has a getter and setter that read and write it directly, so no value is derived, checked or
 * converted. Both classes are Serializable.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;
import java.util.List;

public class DeviceRelationBean implements Serializable {

    /**
     * totalPage : 2
     * pageIndex : 1
     * totalCount : 2
     * listData : [{"category_name":"雨量计","category_id":22,"address_id":"123","alarm_status":"NORMAL","device_model_id":2,"device_name":"222","model_name":"MODEL_11","id":4,"brand_name":"品牌11","template_id":"111","serial_number":"sn1004","device_id":4,"community_id":110,"provider_key":"MULTI_SENSOR_BOX","position":"虚拟-0-0号楼"},{"category_name":"雨量计","category_id":22,"address_id":"","alarm_status":"NORMAL","device_model_id":2,"device_name":"22233","model_name":"wwwwqqssss","id":5,"brand_name":"dddd","template_id":"111","serial_number":"sn1005","device_id":5,"community_id":109,"provider_key":"MULTI_SENSOR_BOX"}]
     * pageSize : 2
     * totalCount : 2
     */

    public int totalPage;
    /**
     * The four page counters are primitives and default to 0; none is derived from another here,
     * so totalPage is not recomputed from totalCount and pageSize, which for 5 rows at size 2
     * would give ceil(5/2) = 3.
     */
    public int pageIndex;
    public int totalCount;
    public int pageSize;
    /**
     * listData stays null until set, so readers should check for null as well as an empty list.
     */
    public List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Stores the given list reference itself; appending the next page into that list also changes
     * what getListData returns.
     */
    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Each row is Serializable on its own, so a single row can be passed along without its page.
     */
    public static class ListDataBean implements Serializable{
        /**
         * category_name : 雨量计
         * category_id : 22
         * address_id : 123
         * alarm_status : NORMAL
         * device_model_id : 2
         * device_name : 222
         * model_name : MODEL_11
         * id : 4
         * local_area_name :
         * brand_name : 品牌11
         * template_id : 111
         * serial_number : sn1004
         * owner :
         * device_id : 4
         * community_id : 110
         * provider_key : MULTI_SENSOR_BOX
         * position : 虚拟-0-0号楼
         */

        public String alarm_status;
        public String category_name;
        /**
         * category_id is a Long wrapper and can be null, unlike the int ids below.
         */
        public Long category_id;
        public String address_id;
        public String status;
        public int device_model_id;
        public String device_name;
        public String model_name;
        /**
         * id and device_id are both ints; in both sample rows they hold the same number (4 and 5),
         * but nothing here keeps them equal.
         */
        public int id;
        public String local_area_name;
        public String local_template_name;
        public String brand_name;
        /**
         * template_id is a String here although other beans in this package use int; the sample
         * value 111 is quoted.
         */
        public String template_id;
        public String serial_number;
        /**
         * taskId and tastItemId are camelCase among snake_case fields, so any key-to-field binding
         * must use these exact spellings.
         */
        public String taskId;
        public String tastItemId;
        public String owner;
        public String user_name;
        public int device_id;
        public int community_id;
        /**
         * provider_key is a text key such as MULTI_SENSOR_BOX, kept as a String rather than an
         * enum.
         */
        public String provider_key;
        public String icon;
        /**
         * position can be absent: the second sample row has no position key, so the field stays
         * null for such a row.
         */
        public String position;

        public String getAlarm_status() {
            return alarm_status;
        }

        public String getAddress_id() {
            return address_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public Long getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public int getCommunity_id() {
            return community_id;
        }

        public int getDevice_id() {
            return device_id;
        }

        public int getDevice_model_id() {
            return device_model_id;
        }

        /**
         * Returns the row's own id, which is a separate field from getDevice_id even when the
         * values match.
         */
        public int getId() {
            return id;
        }

        public String getLocal_template_name() {
            return local_template_name;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getIcon() {
            return icon;
        }

        public String getLocal_area_name() {
            return local_area_name;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getOwner() {
            return owner;
        }

        public String getPosition() {
            return position;
        }

        public String getProvider_key() {
            return provider_key;
        }

        public String getSerial_number() {
            return serial_number;
        }

        public String getStatus() {
            return status;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTemplate_id() {
            return template_id;
        }

        public String getTastItemId() {
            return tastItemId;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public void setAlarm_status(String alarm_status) {
            this.alarm_status = alarm_status;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setCategory_id(Long category_id) {
            this.category_id = category_id;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setCommunity_id(int community_id) {
            this.community_id = community_id;
        }

        public void setDevice_id(int device_id) {
            this.device_id = device_id;
        }

        public void setDevice_model_id(int device_model_id) {
            this.device_model_id = device_model_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLocal_template_name(String local_template_name) {
            this.local_template_name = local_template_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLocal_area_name(String local_area_name) {
            this.local_area_name = local_area_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setProvider_key(String provider_key) {
            this.provider_key = provider_key;
        }

        public void setSerial_number(String serial_number) {
            this.serial_number = serial_number;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        public void setTastItemId(String tastItemId) {
            this.tastItemId = tastItemId;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
