/*
 * Collects the values for submitting a new ticket: category, priority, the submitting customer,
 * the content, a LocationEntity position, attachments and booking details. Most fields are public
 * with no accessors; only position has both a getter and a setter, and resources has a setter
 * only.
 */
package com.meltavel.sc.basenetworkframe.bean.app;

import com.meltavel.sc.entity.LocationEntity;

import java.io.Serializable;
import java.util.List;

public class TicketedEntity implements Serializable {
    public int ticketCategoryId; //工单分类ID
    public int ticketPriorityId; //工单优先级ID
    public int submitUser; //客户ID
    public String submitContent; //详细描述
    public LocationEntity position; //位置对象
    public String submitUserName; //用户名
    public String submitUserPhone; //联系方式
    public String commitUserType;
    /**
     * Every new instance starts with this fixed creation source value unless the caller overwrites
     * the field.
     */
    public String createSource = "WG_APP_PRO"; //创建来源
    /**
     * Starts at 0 unless the caller sets the field directly, since there is no setter for it.
     */
    public int areaId = 0;
    /**
     * Assigned through setResources or directly; it holds the caller's list reference, not a copy.
     */
    public List<ResourcesEntity> resources; //附件的 id key
    /**
     * Starts false; bookedDate is a free-text String, and nothing here ties the two together or
     * checks the date's format.
     */
    public boolean isBook; //是否预约
    public String bookedDate; //预约时间

    public LocationEntity getPosition() {
        return position;
    }

    public void setPosition(LocationEntity position) {
        this.position = position;
    }

    public void setResources(List<ResourcesEntity> resources) {
        this.resources = resources;
    }
}
