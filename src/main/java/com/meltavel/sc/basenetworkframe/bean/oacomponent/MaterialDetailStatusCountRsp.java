/*
 * Holds how many stocktake detail rows fall under each status: unchecked, profit, loss and match.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * Describe: 盘点明细各状态数量--响应
 */
public class MaterialDetailStatusCountRsp extends BaseCommonBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Four independent ints, each 0 when absent. No total is carried, so any overall count must be
     * summed from them.
     */
    public static class DataBean {
        public int uncheckCount;
        public int checkProfitCount;
        public int checkLossesCount;
        public int checkFitCount;

        public int getUncheckCount() {
            return uncheckCount;
        }

        public int getCheckProfitCount() {
            return checkProfitCount;
        }

        public int getCheckLossesCount() {
            return checkLossesCount;
        }

        public int getCheckFitCount() {
            return checkFitCount;
        }
    }
}
