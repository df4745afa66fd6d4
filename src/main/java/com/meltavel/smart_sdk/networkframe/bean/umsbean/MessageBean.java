/*
 * Holds one entry of a message list as plain serializable fields with matching getters and setters
 * and no logic of its own. Every value except the numeric id is kept as a String, including the
 * flags and timestamps, so callers compare or parse the text themselves. The fields are public, so
 * code may read or write them directly and skip the accessors entirely.
 */
package com.meltavel.smart_sdk.networkframe.bean.umsbean;

import java.io.Serializable;

/**
 * 消息列表对象
 */

public class MessageBean  implements Serializable {

    /**
     * Category, level and tag are free strings; nothing here limits them to a fixed set of values.
     */
    public String category;

    public String content;

    public String createTime;

    public String deleteStatus;

    /**
     * Primitive int, so a message whose id was never set reads as 0 rather than null, and 0 cannot
     * be told apart from a real id of zero.
     */
    public int id;

    /**
     * Read state is text, not a boolean, so any check on it is a string comparison and a null
     * value is possible.
     */
    public String isRead;

    public String level;

    public String msgId;

    public String openId;

    public String remark;

    public String subTitle;

    public String tag;

    public String title;

    public String uniqueId;

    public String updateTime;

    public String getCategory() {
        return this.category;
    }

    public String getContent() {
        return this.content;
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

    public String getIsRead() {
        return this.isRead;
    }

    public String getLevel() {
        return this.level;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public String getOpenId() {
        return this.openId;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTag() {
        return this.tag;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    /**
     * The setters only assign; none of them validates, trims or copies the value passed in.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
