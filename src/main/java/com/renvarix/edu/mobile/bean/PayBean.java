/*
 * Carries the pay reply: code and message at the top, and a DataBean whose type decides which of
 * its other fields matter. There are only getters, so the object is read-only once parsed, and a
 * field absent from the reply stays null.
 */
package com.renvarix.edu.mobile.bean;

/**
 * Reply of Constant.PAY, parsed whole by Gson: {code, message, data:{type, url, flag, payInfo}}.
 */
public class PayBean {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * type is "alipay", "wxpay" or "account". url is the Alipay order string; for WeChat, flag
     * "success" comes with payInfo, the prepay XML.
     */
    public static class DataBean {
        private String type;
        private String url;
        private String flag;
        private String payInfo;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getFlag() {
            return flag;
        }

        public String getPayInfo() {
            return payInfo;
        }
    }
}
