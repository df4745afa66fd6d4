/*
 * Serializable wrapper holding a single String in its public data field.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;

public class CommenEntity implements Serializable {
    public String data;
}
