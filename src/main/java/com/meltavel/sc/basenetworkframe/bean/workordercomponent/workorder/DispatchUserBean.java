/*
 * Holds one user's name, phone and open id, each stored and returned as is. Implementing
 * Serializable lets Java serialization write an instance, which works because every field is a
 * String.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder;

import java.io.Serializable;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class DispatchUserBean implements Serializable {

    /**
     * Each field stays null until set.
     */
    public String name;
    public String phone;
    public String userOpenId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserOpenId() {
        return userOpenId;
    }

    public void setUserOpenId(String userOpenId) {
        this.userOpenId = userOpenId;
    }
}
