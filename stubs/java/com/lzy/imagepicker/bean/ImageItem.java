// Stand-in for lzy imagepicker (com.lzy.imagepicker) bean.ImageItem, with the app's extra fields id and goneDelete; written from the app's callers.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** One picked or shown image (or file). Two items are the same image when path and addTime match. */
public class ImageItem implements Serializable {

    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    public long addTime;
    /** Id the app gives the item while editing a form. */
    public int id;
    /** When true the delete button is hidden: the item is only to be looked at. */
    public boolean goneDelete;
    public String url;
    public String type;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImageItem)) {
            return false;
        }
        ImageItem other = (ImageItem) o;
        return path != null && path.equalsIgnoreCase(other.path) && addTime == other.addTime;
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.toLowerCase().hashCode();
    }
}
