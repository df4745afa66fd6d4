/*
 * Serializable holder for a single error string.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;

public class AuthErrorEntity implements Serializable {

    public String error;
}
