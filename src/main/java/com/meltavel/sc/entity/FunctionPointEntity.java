/*
 * Serializable record of one function point, its menu, interface path and request method, all held
 * as public String fields with no logic.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;

public class FunctionPointEntity implements Serializable {
    public String id;
    public String enterpriseAuthorityId;
    public String editionType;
    public String enabledStatus;
    public String menuItemId;
    public String menuName;
    public String functionName;
    public String interfacePath;
    public String modelId;
    public String requestMethod;
    public String functionPointKey;
    public String functionPointType;




}
