/*
 * Serializable pair of strings: a push registration id and the push server.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;

public class JpushRegistEntity implements Serializable {

    public String pushRegistrationId;
    public String pushServer;
}
