/*
 * Describes a key through a community name, an expired flag with an expired_time string, a
 * key_is_received flag and a list of entrance_guard_positions strings.
 */
package com.meltavel.sc.basenetworkframe.bean.accesscontrol;

import java.io.Serializable;
import java.util.List;

public class KeyInfoNewBean implements Serializable {

    public String community_name;
    /**
     * expired and expired_time are separate fields set independently, and nothing here derives one
     * from the other, so they can disagree.
     */
    public boolean expired;
    public String expired_time;
    public boolean key_is_received;
    /**
     * Null until set; stored and returned by reference.
     */
    public List<String> entrance_guard_positions;

    public String getCommunity_name() {
        return community_name;
    }

    public List<String> getEntrance_guard_positions() {
        return entrance_guard_positions;
    }

    public String getExpired_time() {
        return expired_time;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isKey_is_received() {
        return key_is_received;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public void setEntrance_guard_positions(List<String> entrance_guard_positions) {
        this.entrance_guard_positions = entrance_guard_positions;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public void setExpired_time(String expired_time) {
        this.expired_time = expired_time;
    }

    public void setKey_is_received(boolean key_is_received) {
        this.key_is_received = key_is_received;
    }
}
