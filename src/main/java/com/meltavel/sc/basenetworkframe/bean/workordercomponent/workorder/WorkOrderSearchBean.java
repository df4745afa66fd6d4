/*
 * Pairs a name with a String id and a boolean flag. Following JavaBean naming, the flag's
 * accessors isBoolean() and setBoolean() describe a property called boolean.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder;



/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class WorkOrderSearchBean {

    public String name;
    public String id;
    /**
     * Primitive, so it reads false until set.
     */
    public boolean isBoolean;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isBoolean() {
        return isBoolean;
    }

    public void setBoolean(boolean isBoolean) {
        this.isBoolean = isBoolean;
    }
}
