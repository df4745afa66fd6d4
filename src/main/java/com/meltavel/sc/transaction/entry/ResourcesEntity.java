/*
 * Serializable record of one resource: its url, thumbnail and type as plain strings.
 */
package com.meltavel.sc.transaction.entry;

import java.io.Serializable;

public class ResourcesEntity implements Serializable {

    /**
     * 资源地址
     */
    public String url;
    /**
     * 缩略图
     */
    public String thumbnails;
    /**
     * 资源类型
     */
    public String type;

}
