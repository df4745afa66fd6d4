/*
 * Reads the detail of one inspection, its name and content groups of check items, with getters
 * only. Here score and standardScore are strings, unlike the float and int in the offline record,
 * so a caller must parse them: "7.5" needs Float.parseFloat, and a null or non-numeric value
 * throws. problemCount stays an int and fit a boolean, defaulting to 0 and false when absent.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class QualityInspectionRecordTaskItemDetailRsp extends BaseCommonBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Data.ContentList> contentList;
        private String inspectionName;

        public List<Data.ContentList> getContentList() {
            return contentList;
        }

        public String getInspectionName() {
            return inspectionName;
        }

        public static class ContentList {
            private String content;
            /**
             * May be null when a group has no items, so callers iterating it must check first.
             */
            private List<Data.ContentList.ItemList> itemList;

            public String getContent() {
                return content;
            }

            public List<Data.ContentList.ItemList> getItemList() {
                return itemList;
            }

            public static class ItemList {
                private String checkMethod;
                private String checkSituation;
                private List<String> images;
                private int problemCount;
                private String score;
                private String scoringRubric;
                private String standardReview;
                private String standardScore;
                private boolean fit;

                public String getCheckMethod() {
                    return checkMethod;
                }

                public String getCheckSituation() {
                    return checkSituation;
                }

                public List<String> getImages() {
                    return images;
                }

                public int getProblemCount() {
                    return problemCount;
                }

                public String getScore() {
                    return score;
                }

                public String getScoringRubric() {
                    return scoringRubric;
                }

                public String getStandardReview() {
                    return standardReview;
                }

                public String getStandardScore() {
                    return standardScore;
                }

                public boolean isFit() {
                    return fit;
                }
            }
        }
    }
}
