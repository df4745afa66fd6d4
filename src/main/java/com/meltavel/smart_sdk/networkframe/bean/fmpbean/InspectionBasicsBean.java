/*
 * Holds the category list untyped: each element is whatever the JSON parser builds for an object,
 * so the caller converts it into its own beans.
 */
package com.meltavel.smart_sdk.networkframe.bean.fmpbean;

import java.io.Serializable;
import java.util.List;

/**
 * Result of FMP's GetCategory: the device category tree. The categories are handed on to the
 * caller as they came (the app reads them into its own device beans).
 */
public class InspectionBasicsBean implements Serializable {
    public List<Object> category;

    public List<Object> getCategory() {
        return category;
    }

    public void setCategory(List<Object> category) {
        this.category = category;
    }
}
