/*
 * Wraps a single maintenance contract in one data object, unlike ContractListBean, which carries a
 * list with paging. The inner DataBean holds the ids as ints, the name and the start and end dates
 * as Strings, and its image references as a list of Strings. The dates are not parsed, so
 * comparing two of them as text orders them correctly only when both use the same fixed-width
 * format.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;
import java.util.List;

public class ContractDetailBean implements Serializable {

    /**
     * data : {"community_id":0,"image_list":["图片地址"],"maintenance_contract_end_date":"合同结束时间","maintenance_contract_id":0,"maintenance_contract_name":"合同名称","maintenance_contract_start_date":"合同开始时间"}
     */

    public DataBean data;

    /**
     * Returns null until data is set, so callers should check it before reading any contract
     * field.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * community_id : 0
         * image_list : ["图片地址"]
         * maintenance_contract_end_date : 合同结束时间
         * maintenance_contract_id : 0
         * maintenance_contract_name : 合同名称
         * maintenance_contract_start_date : 合同开始时间
         */

        public int community_id;
        public String maintenance_contract_end_date;
        /**
         * maintenance_contract_id and community_id are primitive ints, so a missing id reads as 0.
         */
        public int maintenance_contract_id;
        public String maintenance_contract_name;
        public String maintenance_contract_start_date;
        /**
         * Keeps whatever list was set, by reference, and is null otherwise.
         */
        public List<String> image_list;

        public int getCommunity_id() {
            return community_id;
        }

        public String getMaintenance_contract_end_date() {
            return maintenance_contract_end_date;
        }

        public int getMaintenance_contract_id() {
            return maintenance_contract_id;
        }

        public String getMaintenance_contract_name() {
            return maintenance_contract_name;
        }

        public String getMaintenance_contract_start_date() {
            return maintenance_contract_start_date;
        }

        public List<String> getImage_list() {
            return image_list;
        }

        public void setCommunity_id(int community_id) {
            this.community_id = community_id;
        }

        public void setMaintenance_contract_end_date(String maintenance_contract_end_date) {
            this.maintenance_contract_end_date = maintenance_contract_end_date;
        }

        public void setMaintenance_contract_id(int maintenance_contract_id) {
            this.maintenance_contract_id = maintenance_contract_id;
        }

        public void setMaintenance_contract_name(String maintenance_contract_name) {
            this.maintenance_contract_name = maintenance_contract_name;
        }

        public void setMaintenance_contract_start_date(String maintenance_contract_start_date) {
            this.maintenance_contract_start_date = maintenance_contract_start_date;
        }

        public void setImage_list(List<String> image_list) {
            this.image_list = image_list;
        }
    }
}
