/*
 * Plain data holder filled by Gson through reflection. It has only getters, so its fields are set
 * only by parsing.
 */
package com.renvarix.edu.mobile.bean;

import java.util.List;

/**
 * Reply of Constant.ARCHIVES (study archives), parsed whole by Gson: {code, data:[...]}. Code
 * "100" means the login has expired. The entries are shown by PublicNeedsAdapter.
 */
public class ArchivesBean {
    private String code;
    /**
     * Gson leaves this null when the reply carries no data, so readers check it before iterating.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One course of the user's study archive: name, type, hours, year and study status ("01"
     * 未学习, "02" 学习中, "03" 已学习).
     */
    public static class DataBean {
        private String cname;
        private String baseCourseTypeName;
        /**
         * Kept as text, like creditYear; both are only shown with a unit appended.
         */
        private String creditnum;
        private String creditYear;
        private String studystatus;

        public String getCname() {
            return cname;
        }

        public String getBaseCourseTypeName() {
            return baseCourseTypeName;
        }

        public String getCreditnum() {
            return creditnum;
        }

        public String getCreditYear() {
            return creditYear;
        }

        public String getStudystatus() {
            return studystatus;
        }
    }
}
