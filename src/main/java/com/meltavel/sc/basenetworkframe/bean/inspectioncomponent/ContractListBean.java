/*
 * Holds one page of maintenance contracts in listData, together with four paging counters. Unlike
 * CheckListBean, the paging fields use camelCase, while the entries in ListDataBean use
 * snake_case, matching the keys in the sample comment. Each entry has the fields of
 * ContractDetailBean.DataBean plus local_area_name, a status string and device_list. The accessors
 * only read and assign.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;
import java.util.List;

public class ContractListBean implements Serializable {

    /**
     * listData : [{"community_id":"小区id","device_list":["设备id"],"image_list":["图片id"],"local_area_name":"小区名","maintenance_contract_end_date":"合同结束时间","maintenance_contract_id":"合同id","maintenance_contract_name":"合同名称","maintenance_contract_start_date":"合同开始时间","maintenance_contract_status":"状态"}]
     * pageIndex : 页码
     * pageSize : 分页大小
     * totalCount : 总数
     * totalPage : 总页码
     */

    public int pageIndex;
    /**
     * The four counters are independent ints, and totalPage is not recomputed from totalCount and
     * pageSize, so they can disagree. Deriving it gives (totalCount + pageSize - 1) / pageSize,
     * for example 5 pages for 41 contracts at 10 per page, and pageSize 0 must be guarded before
     * dividing.
     */
    public int pageSize;
    public int totalCount;
    public int totalPage;
    /**
     * Null until set, and returned by reference.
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
     * One contract row; community_id and maintenance_contract_id are ints that default to 0, and
     * the other fields are Strings or lists that default to null.
     */
    public static class ListDataBean implements Serializable {
        /**
         * community_id : 小区id
         * device_list : ["设备id"]
         * image_list : ["图片id"]
         * local_area_name : 小区名
         * maintenance_contract_end_date : 合同结束时间
         * maintenance_contract_id : 合同id
         * maintenance_contract_name : 合同名称
         * maintenance_contract_start_date : 合同开始时间
         * maintenance_contract_status : 状态
         */

        public int community_id;
        public String local_area_name;
        public String maintenance_contract_end_date;
        public int maintenance_contract_id;
        public String maintenance_contract_name;
        public String maintenance_contract_start_date;
        /**
         * Free text; no set of allowed values is enforced here.
         */
        public String maintenance_contract_status;
        /**
         * Holds boxed Integer values, so an element can be null, and unboxing such an element into
         * an int throws NullPointerException.
         */
        public List<Integer> device_list;
        /**
         * Image references are Strings while device ids are Integers, so the two lists cannot be
         * mixed.
         */
        public List<String> image_list;

        public int getCommunity_id() {
            return community_id;
        }

        public String getLocal_area_name() {
            return local_area_name;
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

        public String getMaintenance_contract_status() {
            return maintenance_contract_status;
        }

        public List<Integer> getDevice_list() {
            return device_list;
        }

        public List<String> getImage_list() {
            return image_list;
        }

        public void setCommunity_id(int community_id) {
            this.community_id = community_id;
        }

        public void setLocal_area_name(String local_area_name) {
            this.local_area_name = local_area_name;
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

        public void setMaintenance_contract_status(String maintenance_contract_status) {
            this.maintenance_contract_status = maintenance_contract_status;
        }

        public void setDevice_list(List<Integer> device_list) {
            this.device_list = device_list;
        }

        public void setImage_list(List<String> image_list) {
            this.image_list = image_list;
        }
    }
}
