/*
 * Carries the result of creating a template inside a nested data object: text brand and category
 * ids and a numeric id. getData returns null when data was never filled, and id reads 0 when it is
 * absent.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

public class TemplateCreateResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String brandId;
        private String categoryId;
        private int id;

        public String getBrandId() {
            return brandId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public int getId() {
            return id;
        }
    }
}
