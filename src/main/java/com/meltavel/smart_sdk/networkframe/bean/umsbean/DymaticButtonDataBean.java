/*
 * Holds the answer of a view data URL that UMSApi.getViewApiData fetches: a data object that wraps
 * the button's name, path and parameter, all strings.
 */
package com.meltavel.smart_sdk.networkframe.bean.umsbean;

import java.io.Serializable;

/**
 * Data behind a dynamic button of a message view: its caption and where a click leads.
 */
public class DymaticButtonDataBean implements Serializable {
    /**
     * Null when the answer lacks a data object, so check it before reading the button.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public String button_name;
        public String path;
        /**
         * A single string; any structure inside it is left to the caller to parse.
         */
        public String parameter;

        public String getButton_name() {
            return button_name;
        }

        public void setButton_name(String button_name) {
            this.button_name = button_name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getParameter() {
            return parameter;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
        }
    }
}
