/*
 * Holds one boolean that can only be read; with no setter, a new instance reports false.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

public class CommonBooleanBean {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
