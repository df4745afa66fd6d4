/*
 * Holds one slice of a pie chart of orders: a first-level type id, its type name and the order
 * count. The count is a String that must be parsed before slices can be summed.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder;

public class PieBean {
    /**
     * level1Id : 1
     * orderNum : 2
     * typeName : 1
     */

    public String level1Id;
    public String orderNum;
    public String typeName;

    public String getLevel1Id() {
        return level1Id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setLevel1Id(String level1Id) {
        this.level1Id = level1Id;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
