/*
 * Both replies share this class, so fields a reply does not carry keep Gson's defaults: null for
 * lists and text, false for result. A list reply therefore reads result as false, and a save reply
 * has no creditList.
 */
package com.renvarix.edu.mobile.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of both credit declaration requests, parsed whole by Gson: the list
 * (Constant.COURSECREDIT, data.creditList) and the save (Constant.SAVECOURSECREDIT, data.result
 * and data.message). message is the top-level error text.
 */
public class DeclareBean {
    private String code;
    private String message;
    /**
     * Null when the reply carries no data object; callers check it before reading result or
     * creditList.
     */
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
        private List<CreditListBean> creditList;
        /**
         * A primitive, so a missing or null value in the reply reads as false, the same as a
         * failed save.
         */
        private boolean result;
        private String message;

        public List<CreditListBean> getCreditList() {
            return creditList;
        }

        public boolean getResult() {
            return result;
        }

        public String getMessage() {
            return message;
        }

        /**
         * One declarable course. Serializable because DeclareAdapter hands it to
         * DeclareInfoActivity as the "data" extra. creditstatus is "01" (未申报), "02" (申报成功) or "09"
         * (申报失败); reportyear is a comma list such as "2018,2019".
         */
        public static class CreditListBean implements Serializable {
            /**
             * Every field is a String, so the whole entry can be serialized for the intent extra.
             * A field of a type that is not Serializable would make serializing the entry fail.
             */
            private String id;
            private String courseid;
            private String coursename;
            private String coursemode;
            private String credit;
            private String codeno;
            private String creditstatus;
            private String year;
            private String reportyear;
            private String realname;
            private String cardno;
            private String orgname;
            private String starttime;
            private String endtime;
            private String typeid;
            private String grade;

            public String getId() {
                return id;
            }

            public String getCourseid() {
                return courseid;
            }

            public String getCoursename() {
                return coursename;
            }

            public String getCoursemode() {
                return coursemode;
            }

            public String getCredit() {
                return credit;
            }

            public String getCodeno() {
                return codeno;
            }

            public String getCreditstatus() {
                return creditstatus;
            }

            public String getYear() {
                return year;
            }

            public String getReportyear() {
                return reportyear;
            }

            public String getRealname() {
                return realname;
            }

            public String getCardno() {
                return cardno;
            }

            public String getOrgname() {
                return orgname;
            }

            public String getStarttime() {
                return starttime;
            }

            public String getEndtime() {
                return endtime;
            }

            public String getTypeid() {
                return typeid;
            }

            public String getGrade() {
                return grade;
            }
        }
    }
}
