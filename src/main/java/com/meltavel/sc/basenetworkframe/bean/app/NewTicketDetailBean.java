/*
 * Holds one ticket's detail as plain public fields with matching getters and setters, and no logic
 * of its own. The nested LevelBean and TypeBean objects and the timeLines and resources lists hang
 * off the top-level object. Because every field is public, code can read or write it either
 * directly or through the accessors, with the same effect. The class and its nested level and type
 * beans implement Serializable, so the whole graph can go through Java object serialization,
 * provided the list element types are serializable too.
 */
package com.meltavel.sc.basenetworkframe.bean.app;

import java.io.Serializable;
import java.util.List;

/**
 *  new 工单详情
 */
public class NewTicketDetailBean implements Serializable {
    public String acceptContent;

    public String address;

    /**
     * The int fields such as areaId, floorId, houseId, unitId, id and manageAreaId default to 0
     * when nothing sets them, so 0 cannot be told apart from an absent value.
     */
    public int areaId;

    public String areaName;

    public String createTime;

    public String customerName;

    public int floorId;

    public int houseId;

    public int id;


    /**
     * A nested object rather than a flat name: it stays null until something sets it, so callers
     * reading level.levelName must check it first.
     */
    public LevelBean level;

    public int manageAreaId;

    public String orderNumber;

    public String phone;

    /**
     * The status is kept as free text; this class defines no set of allowed values and checks
     * none.
     */
    public String status;

    /**
     * Like level, a nested object that is null until set, so callers reading type.typeName must
     * guard against null.
     */
    public TypeBean type;

    public int unitId;

    public String updateTime;

    public String visitTime;

    public String visitType;

    /**
     * The timeline entries are NewFlowBean objects; the list is null, not empty, until something
     * assigns it.
     */
    public List<NewFlowBean> timeLines;

    /**
     * The attachments are ResourcesEntity objects; the list is null until assigned, so callers
     * iterating it must check for null first.
     */
    public List<ResourcesEntity> resources;//附件

    public String getAcceptContent() {
        return this.acceptContent;
    }

    public String getAddress() {
        return this.address;
    }

    public int getAreaId() {
        return this.areaId;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getCustomerName() {
        return this.customerName;
    }

    public int getFloorId() {
        return this.floorId;
    }

    public int getHouseId() {
        return this.houseId;
    }

    public int getId() {
        return this.id;
    }

    public LevelBean getLevel() {
        return this.level;
    }

    public int getManageAreaId() {
        return this.manageAreaId;
    }

    public String getOrderNumber() {
        return this.orderNumber;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getStatus() {
        return this.status;
    }

    public TypeBean getType() {
        return this.type;
    }

    public int getUnitId() {
        return this.unitId;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getVisitTime() {
        return this.visitTime;
    }

    public String getVisitType() {
        return this.visitType;
    }

    public void setAcceptContent(String acceptContent) {
        this.acceptContent = acceptContent;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(LevelBean level) {
        this.level = level;
    }

    public void setManageAreaId(int manageAreaId) {
        this.manageAreaId = manageAreaId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(TypeBean type) {
        this.type = type;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    /**
     * Returns the stored list reference itself, not a copy, so adding or removing entries through
     * the result changes this bean.
     */
    public List<NewFlowBean> getTimeLines() {
        return timeLines;
    }

    public void setTimeLines(List<NewFlowBean> timeLines) {
        this.timeLines = timeLines;
    }

    public List<ResourcesEntity> getResources() {
        return resources;
    }

    /**
     * Stores the caller's list reference as is; later changes to that list show through this bean.
     */
    public void setResources(List<ResourcesEntity> resources) {
        this.resources = resources;
    }

    /**
     * Holds the ticket's level: an int id, a levelName, and builtIn as a String beside builtInType
     * as an int. It must stay Serializable because the outer class holds it in a field, and
     * serializing the outer object would otherwise throw NotSerializableException.
     */
    public static class LevelBean implements Serializable{

        public String builtIn;

        public int builtInType;

        public int id;

        public String levelName;

        public String getBuiltIn() {
            return this.builtIn;
        }

        public int getBuiltInType() {
            return this.builtInType;
        }

        public int getId() {
            return this.id;
        }

        public String getLevelName() {
            return this.levelName;
        }

        public void setBuiltIn(String builtIn) {
            this.builtIn = builtIn;
        }

        public void setBuiltInType(int builtInType) {
            this.builtInType = builtInType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }
    }

    /**
     * Holds the ticket's type. Here id is an int while parentId and levelNum are Strings, so code
     * that compares one type's parentId with another's id must convert between the two. It
     * implements Serializable for the same reason as LevelBean.
     */
    public static class TypeBean implements Serializable{

        public String fullPath;

        public int id;

        public String levelNum;

        public String parentId;

        public String typeName;

        public String uniqueCode;

        public String getFullPath() {
            return this.fullPath;
        }

        public int getId() {
            return this.id;
        }

        public String getLevelNum() {
            return this.levelNum;
        }

        public String getParentId() {
            return this.parentId;
        }

        public String getTypeName() {
            return this.typeName;
        }

        public String getUniqueCode() {
            return this.uniqueCode;
        }

        public void setFullPath(String fullPath) {
            this.fullPath = fullPath;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLevelNum(String levelNum) {
            this.levelNum = levelNum;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setUniqueCode(String uniqueCode) {
            this.uniqueCode = uniqueCode;
        }
    }

    /**
     * 评价
     */
    public static class CommentBean implements Serializable {
        /**
         * An evaluation record with four String fields; no field of the enclosing class refers to
         * it, so it is filled and read on its own.
         */
        public String content;
        public String name;
        public String phone;
        /**
         * The rating is kept as a String, so numeric use needs parsing; Integer.parseInt throws
         * NumberFormatException on null or non-numeric text.
         */
        public String starts;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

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

        public String getStarts() {
            return starts;
        }

        public void setStarts(String starts) {
            this.starts = starts;
        }
    }
}
