/*
 * A mutable, serializable holder for one grid cell, filled through its setters or directly, since
 * every field is public. Nothing ties the fields together: setting file does not set uri, fileName
 * or url, so each must be assigned on its own.
 */
package com.meltavel.sc.basenetworkframe.bean;

import java.io.File;
import java.io.Serializable;

/**
 * One photo in a picker grid. type true marks the "add" cell; for a picked photo file and uri
 * are the local copy, url the address it got once uploaded, index its place in the grid.
 */
public class ImageBean implements Serializable {
    /**
     * Defaults to false, so a newly built bean counts as a photo cell until setType(true) is
     * called.
     */
    public boolean type;
    public File file;
    /**
     * Has a setter but no getter, so readers use the public field.
     */
    public String fileName;
    public int index;
    public String prefix;
    public String uri;
    public String url;

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
