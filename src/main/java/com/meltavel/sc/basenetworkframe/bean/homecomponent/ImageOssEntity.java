/*
 * Wraps the upload answer's data list; both that list and each url have getters and no setters, so
 * they are filled through the public fields.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * Answer of an image upload: one entry per stored file, with its address.
 */
public class ImageOssEntity extends BaseCommonBean {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String url;

        public String getUrl() {
            return url;
        }
    }
}
