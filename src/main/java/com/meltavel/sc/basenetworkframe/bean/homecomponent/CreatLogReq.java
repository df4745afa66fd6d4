/*
 * Builds the fault-report log request: callers fill content and the six type fields through
 * setters, and every field left unset stays null. The class has no getters, so its values are read
 * back only through the public fields.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

/**
 * Body of the fault-report log (commonData/api/log/create): the uploaded file address and six
 * free type fields.
 */
public class CreatLogReq {
    public String content;
    public String type1;
    public String type2;
    public String type3;
    public String type4;
    public String type5;
    public String type6;

    public void setContent(String content) {
        this.content = content;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }

    public void setType3(String type3) {
        this.type3 = type3;
    }

    public void setType4(String type4) {
        this.type4 = type4;
    }

    public void setType5(String type5) {
        this.type5 = type5;
    }

    public void setType6(String type6) {
        this.type6 = type6;
    }
}
