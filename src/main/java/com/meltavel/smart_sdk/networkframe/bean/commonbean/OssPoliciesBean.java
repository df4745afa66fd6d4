/*
 * Serializable holder for six string values of an upload policy: accessid, host, expire,
 * signature, policy and dir. Each has a plain getter and setter with no validation.
 */
package com.meltavel.smart_sdk.networkframe.bean.commonbean;

import java.io.Serializable;

public class OssPoliciesBean implements Serializable {
    public String accessid;
    public String host;
    /**
     * Kept as a string, so any numeric or time meaning of expire is left to the caller.
     */
    public String expire;
    public String signature;
    public String policy;
    public String dir;

    public String getAccessid() {
        return accessid;
    }

    public String getDir() {
        return dir;
    }

    public String getExpire() {
        return expire;
    }

    public String getHost() {
        return host;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSignature() {
        return signature;
    }

    public void setAccessid(String accessid) {
        this.accessid = accessid;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
