/*
 * Carries the order list reply: a code and a list of DataBean orders, each with its ids, status
 * code, course lines and total. Nothing here checks that detailSize equals the length of detail,
 * or that ordSum equals the sum of the line prices.
 */
package com.renvarix.edu.mobile.bean;

import java.util.List;

/**
 * Reply of Constant.GETORDERS (the user's orders of one status), parsed whole by Gson: {code,
 * data:[...]}.
 */
public class OrderSubclassBean {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One order. ordstatus uses the codes of OrderDetailsBean.DataBean.OrderBean. detail lists the
     * order's courses, in the same shape as the order detail reply's orderDetailList.
     */
    public static class DataBean {
        private String id;
        private String ordno;
        private String ordstatus;
        /**
         * Reuses the detail reply's line class, so one adapter can show the course lines of either
         * reply.
         */
        private List<OrderDetailsBean.DataBean.OrderDetailListBean> detail;
        private int detailSize;
        private double ordSum;

        public String getId() {
            return id;
        }

        public String getOrdno() {
            return ordno;
        }

        public String getOrdstatus() {
            return ordstatus;
        }

        public List<OrderDetailsBean.DataBean.OrderDetailListBean> getDetail() {
            return detail;
        }

        public int getDetailSize() {
            return detailSize;
        }

        public double getOrdSum() {
            return ordSum;
        }
    }
}
