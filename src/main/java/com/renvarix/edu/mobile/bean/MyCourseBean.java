/*
 * Gson data holder for one page of the user's courses, nested three levels deep. A reader goes
 * through getData, getResult and getRows, and any of them returns null when the reply lacks that
 * level.
 */
package com.renvarix.edu.mobile.bean;

import java.util.List;

/**
 * Reply of Constant.MYCOURSE (one page of the user's courses), parsed whole by Gson: {code,
 * data:{result:{rows:[...]}}}.
 */
public class MyCourseBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {
            private List<RowsBean> rows;

            public List<RowsBean> getRows() {
                return rows;
            }

            /**
             * One course of the user. studystatus is "01" (未学习), "02" (学习中) or "03" (已学习);
             * teachingForm "01"/"02"/"03". promiseFlag 0 marks the course as taken off the shelf;
             * it defaults to 9, as in CourseDetailEntity, so a reply without it is not read as 0.
             */
            public static class RowsBean {
                private String id;
                private String cimage;
                private String cname;
                /**
                 * Compared as two-digit text codes, so "2" does not match "02".
                 */
                private String studystatus;
                private String baseCourseTypeName;
                private String creditnum;
                private String teachingForm;
                /**
                 * Gson builds this class through its implicit no-argument constructor, so the
                 * initializer runs first. Only a reply that sends promiseFlag replaces the 9.
                 */
                private int promiseFlag = 9;

                public String getId() {
                    return id;
                }

                public String getCimage() {
                    return cimage;
                }

                public String getCname() {
                    return cname;
                }

                public String getStudystatus() {
                    return studystatus;
                }

                public String getBaseCourseTypeName() {
                    return baseCourseTypeName;
                }

                public String getCreditnum() {
                    return creditnum;
                }

                public String getTeachingForm() {
                    return teachingForm;
                }

                public int getPromiseFlag() {
                    return promiseFlag;
                }
            }
        }
    }
}
