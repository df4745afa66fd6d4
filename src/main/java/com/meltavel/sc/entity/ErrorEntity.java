/*
 * Serializable error response: type, error, description, numeric code and message.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;

public class ErrorEntity implements Serializable {

    public String type;
    public String error;
    public String error_description;
    public int code;
    public String message;
}
