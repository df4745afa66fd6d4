/*
 * Holds the list of past head-count submissions. Each row has a String id, company, department,
 * item, number of people and creation time.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * Describe: 拍照点人数提交记录--响应 (GET office/api/personCount/list)
 */
public class PhotoCountSubmitHistoryListRsp extends BaseCommonBean {
    public List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public static class ListDataBean {
        /**
         * The id is a String. The other row fields are a subset of those in
         * PhotoCountDetailRsp.DataBean.
         */
        public String id;
        public String companyName;
        public String deptName;
        public String item;
        /**
         * An int that reads as 0 when absent.
         */
        public int countPeople;
        public String createTime;

        public String getId() {
            return id;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getItem() {
            return item;
        }

        public int getCountPeople() {
            return countPeople;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
