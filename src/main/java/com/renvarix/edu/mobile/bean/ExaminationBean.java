/*
 * Three replies share this class, so each fills only some fields and leaves the rest at Gson's
 * defaults: null for text and lists, 0 for numbers and false for pass. The keys in answer and
 * useranswer refer to OptionBean.key values.
 */
package com.renvarix.edu.mobile.bean;

import java.util.List;

/**
 * Reply of the exam requests, parsed whole by Gson: the paper (Constant.STARTMYEXAMINATION), the
 * result of a sitting (Constant.ASSIGNMENT: score, pass, passScore) and the paper with its
 * answers (Constant.SHOWANSWER: the questions with answer and useranswer, and the last result).
 */
public class ExaminationBean {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String cname;
        private int passScore;
        private int score;
        /**
         * A primitive, so a reply without it reads as not passed, just as a missing score or
         * passScore reads as 0.
         */
        private boolean pass;
        /**
         * Null when the reply carries no questions; check it before iterating.
         */
        private List<QuestionBean> questions;

        public String getCname() {
            return cname;
        }

        public int getPassScore() {
            return passScore;
        }

        public int getScore() {
            return score;
        }

        public boolean isPass() {
            return pass;
        }

        public List<QuestionBean> getQuestions() {
            return questions;
        }
    }

    /**
     * One question. typeid is Constant.RADIO, MULTISELECT or JUDGMENTQUESTIONS; answer and
     * useranswer are option keys joined by commas, e.g. "A,C".
     */
    public static class QuestionBean {
        private String id;
        private String typeid;
        private String title;
        /**
         * Points for this question; a missing value reads as 0.
         */
        private int score;
        private List<OptionBean> options;
        private String answer;
        private String useranswer;

        public String getId() {
            return id;
        }

        public String getTypeid() {
            return typeid;
        }

        public String getTitle() {
            return title;
        }

        public int getScore() {
            return score;
        }

        public List<OptionBean> getOptions() {
            return options;
        }

        public String getAnswer() {
            return answer;
        }

        public String getUseranswer() {
            return useranswer;
        }
    }

    public static class OptionBean {
        /**
         * The key that the comma-separated answer and useranswer strings refer to.
         */
        private String key;
        private String content;

        public String getKey() {
            return key;
        }

        public String getContent() {
            return content;
        }
    }
}
