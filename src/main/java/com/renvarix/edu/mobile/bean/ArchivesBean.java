package com.renvarix.edu.mobile.bean;

import java.util.List;

/**
 * Reply of Constant.ARCHIVES (study archives), parsed whole by Gson: {code, data:[...]}. Code
 * "100" means the login has expired. The entries go unread to PublicNeedsAdapter.
 */
public class ArchivesBean {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One archive entry. No caller reads a member of it yet.
     */
    public static class DataBean {
    }
}
