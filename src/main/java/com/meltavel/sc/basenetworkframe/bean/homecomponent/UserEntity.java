/*
 * Holds the user's profile as six public text fields with getters and no setters; the class is
 * Serializable, and UserOldEntity extends it. Birthdate and gender are kept as strings, so no date
 * or value parsing happens here.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

import java.io.Serializable;

/**
 * The signed-in user's profile as the user endpoints return it.
 */
public class UserEntity implements Serializable {
    public String open_id;
    public String name;
    public String avatar;
    public String gender;
    public String birthdate;
    public String phone_number;

    public String getOpen_id() {
        return open_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getPhone_number() {
        return phone_number;
    }
}
