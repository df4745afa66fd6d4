/*
 * Serializable bulletin summary: type, unread, total and latest, all held as Strings.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;

public class LookBulletinEntity implements Serializable {
    public String type;
    public String unread;
    public String total;
    public String latest;
}
