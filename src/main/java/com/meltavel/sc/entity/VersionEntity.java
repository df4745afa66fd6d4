/*
 * Serializable release record; forceUpdate is a string rather than a boolean, and versionCode is
 * the only numeric field.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;

public class VersionEntity implements Serializable {

    public String appPackageUrl;
    public String versionName;
    public String forceUpdate;
    public String releaseDate;
    public int versionCode;
    public String releaseNote;
}
