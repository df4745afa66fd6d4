/*
 * Stores one code-list entry: an int code with its code_cn and code_en texts, a description and a
 * type string, all reachable through public fields and matching accessors.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;

/**
 * enum实体类
 */
public class PlugEnumBean implements Serializable {

    /**
     * code_cn：对应的描述
     * code_en : 对应的建
     * description : 描述
     * type:请求类型
     * code：值
     */

    public String code_cn;
    public String code_en;
    public String description;
    public String type;
    /**
     * code is a primitive int, so an entry that was never set reports 0, which can't be told apart
     * from a real code of 0.
     */
    public int code;

    public String getCode_cn() {
        return code_cn;
    }

    public void setCode_cn(String code_cn) {
        this.code_cn = code_cn;
    }

    public String getCode_en() {
        return code_en;
    }

    public void setCode_en(String code_en) {
        this.code_en = code_en;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
