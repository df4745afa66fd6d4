/*
 * Wraps one device template in a data field: the template's id, name, key, remark, brand, and its
 * linked categories and models. Categories and models each come as two separate lists, one of ids
 * and one of names. The outer bean and the inner DataBean only expose public fields through plain
 * getters and setters.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;
import java.util.List;

public class DeviceTemplateDetailBean implements Serializable {

    /**
     * data : {"brandId":"12","brandName":"海康威视","id":1,"modelName":["型号名称lm12","型号名称lm111"],"categoryIds":[17],"categoryName":["电子类"],"modelIds":[12,13],"remark":"备注内容name","templateKey":"physical_door","name":"新建项目名称"}
     */

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * brandId : 12
         * brandName : 海康威视
         * id : 1
         * modelName : ["型号名称lm12","型号名称lm111"]
         * categoryIds : [17]
         * categoryName : ["电子类"]
         * modelIds : [12,13]
         * remark : 备注内容name
         * templateKey : physical_door
         * name : 新建项目名称
         */

        public String brandId;
        public String brandName;
        /**
         * id is an int primitive and reads as 0 when absent.
         */
        public int id;
        public String remark;
        public String templateKey;
        public String name;
        /**
         * modelName and modelIds are separate lists; in the sample each has two entries, 12 and 13
         * against two names, but nothing here keeps their lengths equal or pairs them.
         */
        public List<String> modelName;
        /**
         * categoryIds holds Long values while modelIds holds Integer and brandId is a String, so
         * ids must be converted before comparing across them.
         */
        public List<Long> categoryIds;
        public List<String> categoryName;
        public List<Integer> modelIds;

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public List<Long> getCategoryIds() {
            return categoryIds;
        }

        public List<String> getCategoryName() {
            return categoryName;
        }

        public int getId() {
            return id;
        }

        public List<Integer> getModelIds() {
            return modelIds;
        }

        public List<String> getModelName() {
            return modelName;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public String getTemplateKey() {
            return templateKey;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setCategoryIds(List<Long> categoryIds) {
            this.categoryIds = categoryIds;
        }

        public void setCategoryName(List<String> categoryName) {
            this.categoryName = categoryName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setModelIds(List<Integer> modelIds) {
            this.modelIds = modelIds;
        }

        public void setModelName(List<String> modelName) {
            this.modelName = modelName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setTemplateKey(String templateKey) {
            this.templateKey = templateKey;
        }
    }
}
