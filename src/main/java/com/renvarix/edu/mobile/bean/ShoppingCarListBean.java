/*
 * Carries the cart reply: a code and one DataBean per cart line. Each line has its ids, teaching
 * form, price, image, names and credit text. The lines are read-only once parsed.
 */
package com.renvarix.edu.mobile.bean;

import java.util.List;

/**
 * Reply of Constant.SHOPPINGCARLIST (the user's cart), parsed whole by Gson: {code, data:[...]}.
 */
public class ShoppingCarListBean {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One cart line: id is the line's id, courseid the course's. cprice is in yuan.
     */
    public static class DataBean {
        /**
         * Removing or changing a cart line needs this line id, not courseid; the same course has
         * different ids in the two fields.
         */
        private String id;
        private String courseid;
        private String teachingForm;
        /**
         * A double, so adding many line prices can show binary rounding.
         */
        private double cprice;
        private String cimage;
        private String coursename;
        private String cnoName;
        /**
         * Credit arrives as text; parse it before doing any arithmetic with it.
         */
        private String creditnum;

        public String getId() {
            return id;
        }

        public String getCourseid() {
            return courseid;
        }

        public String getTeachingForm() {
            return teachingForm;
        }

        public double getCprice() {
            return cprice;
        }

        public String getCimage() {
            return cimage;
        }

        public String getCoursename() {
            return coursename;
        }

        public String getCnoName() {
            return cnoName;
        }

        public String getCreditnum() {
            return creditnum;
        }
    }
}
