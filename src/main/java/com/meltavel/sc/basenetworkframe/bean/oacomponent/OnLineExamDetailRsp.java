/*
 * Holds an exam paper and its questions for answering in the client. The paper has a title,
 * author, date, int status codes and a list of questions. Each question has its own answer
 * options, the user's chosen option ids and a free-text answer. Client-side state lives on the
 * same objects: canEdit per question, and checked and radio per option. These are changed through
 * setters as the user answers. Reading them back from those objects gives the current answers.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * Describe: 考试试卷详情--响应 (GET office/api/onlineStudy/exam/getPaperDetail)
 */
public class OnLineExamDetailRsp extends BaseCommonBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String paperName;
        public String buildUserName;
        public String buildDate;
        /**
         * examStatus, endStatus and paperSourceType are int codes, each 0 when absent.
         */
        public int examStatus;
        public int endStatus;
        /**
         * paperSourceType exists both on the paper and on every question, with a setter on each.
         * Nothing here keeps the two in step, so a change to one must be copied to the other by
         * the caller.
         */
        public int paperSourceType;
        public List<QuestionDetailVoListBean> questionDetailVoList;

        public String getPaperName() {
            return paperName;
        }

        public String getBuildUserName() {
            return buildUserName;
        }

        public String getBuildDate() {
            return buildDate;
        }

        public int getExamStatus() {
            return examStatus;
        }

        public int getEndStatus() {
            return endStatus;
        }

        public int getPaperSourceType() {
            return paperSourceType;
        }

        public void setPaperSourceType(int paperSourceType) {
            this.paperSourceType = paperSourceType;
        }

        public List<QuestionDetailVoListBean> getQuestionDetailVoList() {
            return questionDetailVoList;
        }

        /**
         * questionType: 0 single choice, 1 multiple choice, 2 fill in, 3 and 4 free text; requiredFlag 1 = must be answered.
         */
        public static class QuestionDetailVoListBean {
            public String questionId;
            public String questionTitle;
            public String questionSource;
            public int questionType;
            /**
             * An int, so test requiredFlag == 1 explicitly. A missing value reads as 0, which
             * means not required.
             */
            public int requiredFlag;
            public int paperSourceType;
            /**
             * Holds answer ids as Strings, and there is a getter but no setter. Choices made in
             * the client are recorded through each option's checked flag instead.
             */
            public List<String> userChoiceAnswerIdList;
            /**
             * This is the only answer value with a setter on the question, and it holds the typed
             * text.
             */
            public String userOtherAnswer;
            /** Client side only: a question can be answered until the paper is shown read-only. */
            public boolean canEdit = true;
            /**
             * The question's options. Each option carries its own checked and radio state.
             */
            public List<AnswerDetailVoListBean> answerDetailVoList;

            public String getQuestionId() {
                return questionId;
            }

            public String getQuestionTitle() {
                return questionTitle;
            }

            public String getQuestionSource() {
                return questionSource;
            }

            public int getQuestionType() {
                return questionType;
            }

            public int getRequiredFlag() {
                return requiredFlag;
            }

            public int getPaperSourceType() {
                return paperSourceType;
            }

            public void setPaperSourceType(int paperSourceType) {
                this.paperSourceType = paperSourceType;
            }

            public List<String> getUserChoiceAnswerIdList() {
                return userChoiceAnswerIdList;
            }

            public String getUserOtherAnswer() {
                return userOtherAnswer;
            }

            public void setUserOtherAnswer(String userOtherAnswer) {
                this.userOtherAnswer = userOtherAnswer;
            }

            public boolean isCanEdit() {
                return canEdit;
            }

            public void setCanEdit(boolean canEdit) {
                this.canEdit = canEdit;
            }

            public List<AnswerDetailVoListBean> getAnswerDetailVoList() {
                return answerDetailVoList;
            }

            public static class AnswerDetailVoListBean {
                public String answerId;
                public String answerContent;
                /**
                 * checked and radio both default to false. No option starts selected, and none is
                 * shown as a single-choice option until setRadio(true) is called.
                 */
                public boolean checked;
                public boolean radio;

                public String getAnswerId() {
                    return answerId;
                }

                public void setAnswerId(String answerId) {
                    this.answerId = answerId;
                }

                public String getAnswerContent() {
                    return answerContent;
                }

                public void setAnswerContent(String answerContent) {
                    this.answerContent = answerContent;
                }

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }

                public boolean isRadio() {
                    return radio;
                }

                public void setRadio(boolean radio) {
                    this.radio = radio;
                }
            }
        }
    }
}
