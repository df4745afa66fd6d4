/*
 * Holds one message template record as plain serializable fields with matching accessors and no
 * behaviour. All values except the int id are Strings, and the fields are public, so direct field
 * access bypasses the getters and setters.
 */
package com.meltavel.smart_sdk.networkframe.bean.umsbean;

import java.io.Serializable;

/**
 * 消息模板对象
 */

public class MessageTemplateBean  implements Serializable {

    public String client;

    public String createTime;

    public String deleteStatus;

    /**
     * An unset id reads as 0 because the field is a primitive int.
     */
    public int id;

    /**
     * Enabled state is text rather than a boolean, so callers must compare strings, and an unset
     * value is null.
     */
    public String isEnabled;

    public String templateId;

    public String updateTime;

    public String url;

    public String getClient() {
        return this.client;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDeleteStatus() {
        return this.deleteStatus;
    }

    public int getId() {
        return this.id;
    }

    public String getIsEnabled() {
        return this.isEnabled;
    }

    public String getTemplateId() {
        return this.templateId;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getUrl() {
        return this.url;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeleteStatus(String deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
