/*
 * Holds the parsed order detail reply: the top level carries the code and a DataBean, which holds
 * the order header (OrderBean), the money figures and the course lines (OrderDetailListBean).
 * There are no setters, so the values are exactly what the JSON gave. A key absent from the reply
 * leaves an object field null and a number field 0.
 */
package com.renvarix.edu.mobile.bean;

import java.util.List;

/**
 * Reply of Constant.ORDERSDETAILS (one order), parsed whole by Gson: {code, data:{order:{...},
 * orderDetailSize, needPayMoney, hasPayedMoney, accountBalance, orderDetailList:[...]}}. Amounts
 * are in yuan.
 */
public class OrderDetailsBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OrderBean order;
        /**
         * Sent by the server as its own field and not counted from orderDetailList, so nothing
         * here keeps the two in step.
         */
        private int orderDetailSize;
        /**
         * The money fields are doubles, so sums carry binary rounding; for example, 0.1 + 0.2
         * gives 0.30000000000000004, and the value needs formatting before it is shown.
         */
        private double needPayMoney;
        private double hasPayedMoney;
        private double accountBalance;
        private List<OrderDetailListBean> orderDetailList;

        public OrderBean getOrder() {
            return order;
        }

        public int getOrderDetailSize() {
            return orderDetailSize;
        }

        public double getNeedPayMoney() {
            return needPayMoney;
        }

        public double getHasPayedMoney() {
            return hasPayedMoney;
        }

        public double getAccountBalance() {
            return accountBalance;
        }

        public List<OrderDetailListBean> getOrderDetailList() {
            return orderDetailList;
        }

        /**
         * ordstatus is "01" (saved, unpaid), "20" (paid), "30" (waiting for payment), "40"
         * (cancelled) or "50" (under review).
         */
        public static class OrderBean {
            private String ordno;
            private String createtime;
            /**
             * Kept as text so codes such as "01" keep their leading zero; compare them with
             * equals, not as numbers.
             */
            private String ordstatus;
            private double ordmoneysum;

            public String getOrdno() {
                return ordno;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getOrdstatus() {
                return ordstatus;
            }

            public double getOrdmoneysum() {
                return ordmoneysum;
            }
        }

        /**
         * One course of the order.
         */
        public static class OrderDetailListBean {
            private String courseid;
            private String coursename;
            private double price;

            public String getCourseid() {
                return courseid;
            }

            public String getCoursename() {
                return coursename;
            }

            public double getPrice() {
                return price;
            }
        }
    }
}
