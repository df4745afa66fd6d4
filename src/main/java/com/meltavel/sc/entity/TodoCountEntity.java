/*
 * Serializable wrapper holding one int count in its public number field.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;

public class TodoCountEntity implements Serializable {
    public int number ;
}
