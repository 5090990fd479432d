/*
 * Gson holder for one page of news rows nested under data. Readers go through getData and then
 * getNewslist, and either returns null when the reply lacks it.
 */
package com.renvarix.edu.mobile.bean;

import java.util.List;

/**
 * Reply of Constant.INFORMATION_LIST (one page of news of a type), parsed whole by Gson: {code,
 * data:{newslist:[...]}}.
 */
public class InformationBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<NewslistBean> newslist;

        public List<NewslistBean> getNewslist() {
            return newslist;
        }

        /**
         * One news row; id is passed on as the "id" extra of NewsDetailsAcitivity.
         */
        public static class NewslistBean {
            private String id;
            private String title;
            private String createtime;
            /**
             * The only number here; a missing value reads as 0.
             */
            private int viewcount;
            /**
             * The image address as sent; nothing here adds a base URL.
             */
            private String imgurl;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreatetime() {
                return createtime;
            }

            public int getViewcount() {
                return viewcount;
            }

            public String getImgurl() {
                return imgurl;
            }
        }
    }
}
