/*
 * Pairs a list of image paths with two indexes: which check item of an inspection point was
 * chosen, and which check target within that item was tapped.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.util.List;

public class UplodeImageBean {//图片上传保存的实体

    /**
     * Null until set, while both indexes start at 0, so an unset bean points at the first item and
     * first target and cannot be told apart from a real choice of index 0.
     */
    public List<String> imageList ;
    /**
     * 巡检点选中的检查项的位置
     */
    public int chooseQualityTypePosition = 0;
    /**
     * 检查项中点击的检查目标的位置
     */
    public int chooseCheckTargetPosition = 0;


    public int getChooseCheckTargetPosition() {
        return chooseCheckTargetPosition;
    }

    public int getChooseQualityTypePosition() {
        return chooseQualityTypePosition;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setChooseCheckTargetPosition(int chooseCheckTargetPosition) {
        this.chooseCheckTargetPosition = chooseCheckTargetPosition;
    }

    public void setChooseQualityTypePosition(int chooseQualityTypePosition) {
        this.chooseQualityTypePosition = chooseQualityTypePosition;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
