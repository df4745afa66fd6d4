/*
 * Serializable record of a photo's file path and whether it is selected, with constructors taking
 * both values, the path only, or neither.
 */
package com.meltavel.sc.basenetworkframe.bean;

import java.io.Serializable;

public class PhotoModel implements Serializable {
    /**
     * Kept fixed so serialized instances can still be read after compatible changes to the class.
     */
    public static final long serialVersionUID = 1L;
    public String originalPath;
    public boolean isChecked;


    public PhotoModel(String originalPath, boolean isChecked) {
        this.originalPath = originalPath;
        this.isChecked = isChecked;
    }


    public String getOriginalPath() {
        return originalPath;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    /**
     * Leaves isChecked false.
     */
    public PhotoModel(String originalPath) {
        this.originalPath = originalPath;
    }

    public PhotoModel() {

    }
}
