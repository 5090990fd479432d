/*
 * Plain Gson data holder for one page of course rows. It has only getters, so nothing changes its
 * fields after parsing.
 */
package com.renvarix.edu.mobile.bean;

import java.util.List;

/**
 * Reply of the course list request (Utils.andUrl(Constant.COURSELISTS)), parsed whole by Gson:
 * {code, data:[...]}.
 */
public class CurriculumListBean {
    private String code;
    /**
     * Null when the reply has no data array, so callers check it before iterating.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One course row. teachingForm is "01", "02" or "03" ("03" shows the 预售 tag). creditnum is
     * kept as text because it is only shown, followed by 学时.
     */
    public static class DataBean {
        private String id;
        private String cname;
        private String baseCourseTypeName;
        private String creditnum;
        /**
         * The only numeric field. Gson leaves it at 0.0 when the reply omits it, and a text value
         * that is not a number makes the whole parse fail.
         */
        private double saleprice;
        private String teachingForm;
        private String cimage;

        public String getId() {
            return id;
        }

        public String getCname() {
            return cname;
        }

        public String getBaseCourseTypeName() {
            return baseCourseTypeName;
        }

        public String getCreditnum() {
            return creditnum;
        }

        public double getSaleprice() {
            return saleprice;
        }

        public String getTeachingForm() {
            return teachingForm;
        }

        public String getCimage() {
            return cimage;
        }
    }
}
