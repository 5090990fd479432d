/*
 * Gson data holder for the user's exam list. data is null when the reply has no array.
 */
package com.renvarix.edu.mobile.bean;

import java.util.List;

/**
 * Reply of Constant.MYEXAMINATION (the user's exams), parsed whole by Gson: {code, data:[...]}.
 */
public class MyExaminationBean {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One exam course. highScore is text, empty when there is no score. promiseFlag 0 marks the
     * course as taken off the shelf; it defaults to 9 so a reply without it is not read as 0.
     */
    public static class DataBean {
        private String id;
        private String examstatus;
        private String cimage;
        private String cname;
        private String creditnum;
        /**
         * Text rather than a number, so an empty score stays empty instead of reading as 0.
         */
        private String highScore;
        /**
         * As in MyCourseBean, the implicit no-argument constructor lets this 9 stand unless the
         * reply sends a value.
         */
        private int promiseFlag = 9;

        public String getId() {
            return id;
        }

        public String getExamstatus() {
            return examstatus;
        }

        public String getCimage() {
            return cimage;
        }

        public String getCname() {
            return cname;
        }

        public String getCreditnum() {
            return creditnum;
        }

        public String getHighScore() {
            return highScore;
        }

        public int getPromiseFlag() {
            return promiseFlag;
        }
    }
}
