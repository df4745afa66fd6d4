/*
 * Serializable handler details: avatar, department name, name and phone strings.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;

public class ProcessUserEntity implements Serializable {

    public String avatar ;
    public String deptName ;
    public String name ;
    public String phone ;
}
