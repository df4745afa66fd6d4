/*
 * Holds one ticket category record: the ints id, parentId and levelNum, strings for description,
 * enabledStatus, fullPath and typeName, and a checked flag. Every field is public and has a getter
 * and setter that pass the value through unchanged.
 */
package com.meltavel.sc.basenetworkframe.bean.app;

import java.io.Serializable;

public class NewTicketCategoryBean implements Serializable {
    public String description;
    /**
     * enabledStatus is a String, not a boolean, so callers compare its text instead of testing it
     * as a flag.
     */
    public String enabledStatus;
    public String fullPath;
    public int id;
    public int levelNum;
    /**
     * parentId and levelNum default to 0 when never set, so a record left at 0 cannot be told
     * apart from one that was given 0.
     */
    public int parentId;
    public String typeName;
    /**
     * checked starts false and changes only through setChecked or a direct write to the field.
     */
    public boolean checked;

    public String getDescription() {
        return description;
    }

    public String getEnabledStatus() {
        return enabledStatus;
    }

    public String getFullPath() {
        return fullPath;
    }

    public int getId() {
        return id;
    }

    public int getLevelNum() {
        return levelNum;
    }

    public int getParentId() {
        return parentId;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabledStatus(String enabledStatus) {
        this.enabledStatus = enabledStatus;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevelNum(int levelNum) {
        this.levelNum = levelNum;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
