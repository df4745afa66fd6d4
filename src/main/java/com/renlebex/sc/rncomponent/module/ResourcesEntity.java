package com.renlebex.sc.rncomponent.module;

import java.io.Serializable;

/**
 * One media entry: type, thumbnails and url.
 */
public class ResourcesEntity  implements Serializable {

    public String type;
    public String thumbnails;
    public String url;
}
