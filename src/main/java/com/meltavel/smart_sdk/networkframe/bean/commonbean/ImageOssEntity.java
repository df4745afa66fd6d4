/*
 * A plain holder filled from the upload answer by field name. Each getter and setter reads or
 * writes the public field of the same name, so a missing JSON key leaves that field null.
 */
package com.meltavel.smart_sdk.networkframe.bean.commonbean;

import java.io.Serializable;

/**
 * Answer of an image upload: the stored file's URL.
 */
public class ImageOssEntity implements Serializable {
    public String url;
    public String name;
    public String path;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
