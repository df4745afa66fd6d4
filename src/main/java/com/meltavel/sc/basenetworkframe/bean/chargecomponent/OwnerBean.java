/*
 * Holds one person's name, phone and identity as three independent strings with plain accessors.
 * Identity is free text here, so any value beyond those a caller expects must be handled where it
 * is read, and an unset one reads null.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent;

import java.io.Serializable;

/**
 * A person registered on a room, with the identity (OWNER, ...) they hold.
 */
public class OwnerBean implements Serializable {

    public String name;
    public String phone;
    public String identity;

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

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

}
