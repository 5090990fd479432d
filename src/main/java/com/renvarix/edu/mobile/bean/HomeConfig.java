/*
 * Holds the home page sections, which are parsed in a second step from text. The JSON must first
 * be wrapped as an object with a data key, because Gson does not parse a bare array into this
 * class.
 */
package com.renvarix.edu.mobile.bean;

import java.util.List;

/**
 * Home page sections. Not a server envelope: HomeFragment wraps the JSON text of HomeOb.getData()
 * as {"data": ...} and parses that into this class.
 */
public class HomeConfig {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One section: its title (ctype) and its courses.
     */
    public static class DataBean {
        private String ctype;
        /**
         * Null when a section has no courselist key.
         */
        private List<CourselistBean> courselist;

        public String getCtype() {
            return ctype;
        }

        public List<CourselistBean> getCourselist() {
            return courselist;
        }

        /**
         * One recommended course. All values are text as shown; image is a full URL.
         */
        public static class CourselistBean {
            private String courseid;
            private String cname;
            private String image;
            private String teacher;
            private String credit;
            /**
             * Counts and money are text too, so they can be shown as sent without formatting;
             * doing arithmetic on them needs parsing first.
             */
            private String salesCount;
            private String money;

            public String getCourseid() {
                return courseid;
            }

            public String getCname() {
                return cname;
            }

            public String getImage() {
                return image;
            }

            public String getTeacher() {
                return teacher;
            }

            public String getCredit() {
                return credit;
            }

            public String getSalesCount() {
                return salesCount;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
