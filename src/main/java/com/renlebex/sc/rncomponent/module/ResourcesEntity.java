package com.renlebex.sc.rncomponent.module;

import java.io.Serializable;

/**
 * One media entry. CommonModule sets type to "IMAGE" and thumbnails to empty.
 */
public class ResourcesEntity  implements Serializable {

    public String type;
    public String thumbnails;
    public String url;
}
