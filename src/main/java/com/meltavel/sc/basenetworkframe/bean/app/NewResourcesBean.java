/*
 * Holds four public strings, type, thumbnails, url and bizType, for one resource.
 */
package com.meltavel.sc.basenetworkframe.bean.app;

import java.io.Serializable;

public class NewResourcesBean implements Serializable {
    public String type;
    public String thumbnails;
    public String url;
    public String bizType;
}
