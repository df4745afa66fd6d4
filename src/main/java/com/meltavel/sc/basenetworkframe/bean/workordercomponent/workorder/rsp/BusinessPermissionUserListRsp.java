/*
 * Holds a reply that lists entries of objectName, object and phone, all strings, inside the data
 * list. getData returns the same list reference that setData stored, and that reference stays null
 * until one is set.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import java.util.List;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class BusinessPermissionUserListRsp extends BaseCommonBean {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * objectName and object sit side by side; nothing here links them or checks one against
         * the other.
         */
        public String objectName;
        public String object;
        public String phone;

        public String getObjectName() {
            return objectName;
        }

        public void setObjectName(String objectName) {
            this.objectName = objectName;
        }

        public String getObject() {
            return object;
        }

        public void setObject(String object) {
            this.object = object;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

    }
}
