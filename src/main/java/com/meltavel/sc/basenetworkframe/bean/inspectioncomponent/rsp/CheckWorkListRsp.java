/*
 * Extends BaseCommonBean with a list of check-work rows, each holding an item count, id, quality
 * type, record number, status and task name. Every value, including the count and the id, is a
 * String with only a getter. Numeric use therefore needs parsing, and the rows cannot be altered
 * once filled.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class CheckWorkListRsp extends BaseCommonBean {
    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public static class ListDataBean {
        private String checkItemNum;
        private String id;
        private String qualityType;
        private String recordNo;
        private String status;
        private String taskName;

        public String getCheckItemNum() {
            return checkItemNum;
        }

        public String getId() {
            return id;
        }

        public String getQualityType() {
            return qualityType;
        }

        public String getRecordNo() {
            return recordNo;
        }

        public String getStatus() {
            return status;
        }

        public String getTaskName() {
            return taskName;
        }
    }
}
