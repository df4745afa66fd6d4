/*
 * Reads a response whose payload is a list of dispatch entries, each an id, a quality type and a
 * task name, all strings exposed only through getters.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class QualityDispatchListRsp extends BaseCommonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Entry values stay null when absent from the payload, since nothing here assigns them.
     */
    public static class DataBean {
        private String id;
        private String qualityType;
        private String taskName;

        public String getId() {
            return id;
        }

        public String getQualityType() {
            return qualityType;
        }

        public String getTaskName() {
            return taskName;
        }
    }
}
