/*
 * Carries the answers submitted for one exam: an exam id and one entry per question. Each entry
 * holds the question id, the ids of the chosen answers and a free-text answer. The outer list
 * starts as an empty ArrayList, so callers can add entries at once without setting it first.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent.req;

import java.util.ArrayList;
import java.util.List;

public class OnLineExamReq {

    /**
     * examId :
     * submitQuestionDtoList : [{"questionId":"","userChoiceAnswerIdList":[""],"userOtherAnswer":""}]
     */

    public String examId;
    /**
     * Because of this initializer, getSubmitQuestionDtoList returns an empty list rather than null
     * on a new object. Only setSubmitQuestionDtoList(null) makes it null.
     */
    public List<SubmitQuestionDtoListBean> submitQuestionDtoList=new ArrayList<>();

    public String getExamId() {
        return examId;
    }

    public List<SubmitQuestionDtoListBean> getSubmitQuestionDtoList() {
        return submitQuestionDtoList;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public void setSubmitQuestionDtoList(List<SubmitQuestionDtoListBean> submitQuestionDtoList) {
        this.submitQuestionDtoList = submitQuestionDtoList;
    }

    public static class SubmitQuestionDtoListBean {
        /**
         * questionId :
         * userChoiceAnswerIdList : [""]
         * userOtherAnswer :
         */

        public String questionId;
        public String userOtherAnswer;
        /**
         * Unlike the outer list this one has no initializer, so it stays null until
         * setUserChoiceAnswerIdList is called. Add ids only after setting a list.
         */
        public List<String> userChoiceAnswerIdList;

        public String getQuestionId() {
            return questionId;
        }

        public List<String> getUserChoiceAnswerIdList() {
            return userChoiceAnswerIdList;
        }

        public String getUserOtherAnswer() {
            return userOtherAnswer;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public void setUserChoiceAnswerIdList(List<String> userChoiceAnswerIdList) {
            this.userChoiceAnswerIdList = userChoiceAnswerIdList;
        }

        public void setUserOtherAnswer(String userOtherAnswer) {
            this.userOtherAnswer = userOtherAnswer;
        }
    }
}
