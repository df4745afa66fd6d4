/*
 * Serializable priority option holding an id and a name, both Strings.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;

public class PriorityEntity implements Serializable {

    public String priorityId;
    public String priorityName;
}
