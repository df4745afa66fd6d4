/*
 * Serializable attached resource: type, url and thumbnails, all held as Strings.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;

public class ResourcesEntity implements Serializable {

    public String type;
    public String url;
    public String thumbnails ;
}
