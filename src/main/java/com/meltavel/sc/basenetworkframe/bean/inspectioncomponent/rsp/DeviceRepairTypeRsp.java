/*
 * Maps the repair-type reply onto the BaseCommonBean envelope as a list of id, name and type
 * strings. Both levels implement Serializable, so a chosen type can be passed on through Java
 * serialization.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.io.Serializable;
import java.util.List;

public class DeviceRepairTypeRsp extends BaseCommonBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * All three fields have setters, so an entry can be built or altered on the client as well as
     * parsed.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
