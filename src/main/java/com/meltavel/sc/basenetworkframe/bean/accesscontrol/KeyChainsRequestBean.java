/*
 * Carries a community_id, an expired_time string and a list of Integer keys, and holds them as
 * given with no validation or conversion.
 */
package com.meltavel.sc.basenetworkframe.bean.accesscontrol;

import java.io.Serializable;
import java.util.List;

public class KeyChainsRequestBean implements Serializable {
    public int community_id;
    public String expired_time;
    /**
     * Stored and returned by reference; null until setKeys is called.
     */
    public List<Integer>  keys;

    public int getCommunity_id() {
        return community_id;
    }

    public String getExpired_time() {
        return expired_time;
    }

    public List<Integer> getKeys() {
        return keys;
    }

    public void setCommunity_id(int community_id) {
        this.community_id = community_id;
    }

    public void setExpired_time(String expired_time) {
        this.expired_time = expired_time;
    }

    public void setKeys(List<Integer> keys) {
        this.keys = keys;
    }
}
