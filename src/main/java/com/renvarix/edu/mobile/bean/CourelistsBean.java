/*
 * Plain Gson data holder for the course categories. The setters on DataBean let code build entries
 * that did not come from the server.
 */
package com.renvarix.edu.mobile.bean;

import java.util.List;

/**
 * Reply of the course category request (Utils.andUrl(Constant.TYPE)), parsed whole by Gson: {code,
 * data:[{id, name, desc}]}. The list is mutable: CoursesFragment puts a synthetic "全部" entry in
 * front.
 */
public class CourelistsBean {
    private String code;
    /**
     * Null when the reply has no data array.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One category. The drop-down shows desc when it is not empty, else name.
     */
    public static class DataBean {
        private String id;
        private String name;
        /**
         * Has no setter, so an entry built in code keeps desc null.
         */
        private String desc;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }
    }
}
