/*
 * Gson holder for one article nested two levels deep. A reader goes through getData and then
 * getInfo, and either returns null when the reply lacks that object.
 */
package com.renvarix.edu.mobile.bean;

/**
 * Reply of Constant.INFORMATION_DETAILS (one news article), parsed whole by Gson: {code,
 * data:{info:{...}}}.
 */
public class InforantionDeatailsBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        /**
         * The article. content is HTML; relative image sources in it are prefixed by the caller.
         */
        public static class InfoBean {
            private String title;
            /**
             * The server's time text, shown as sent; nothing here parses it as a date.
             */
            private String createtime;
            private String author;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getAuthor() {
                return author;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
