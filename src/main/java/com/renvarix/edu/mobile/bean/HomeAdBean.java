/*
 * Plain Gson holder for the banner list. data is null when the reply has none, so callers check it
 * before showing banners.
 */
package com.renvarix.edu.mobile.bean;

import com.renvarix.edu.mobile.bean.index.BannerEntity;
import java.util.List;

/**
 * Reply of the home banner request (channel/getIndexBanner), parsed whole by Gson: {code,
 * data:[BannerEntity]}.
 */
public class HomeAdBean {
    private String code;
    private List<BannerEntity> data;

    public String getCode() {
        return code;
    }

    public List<BannerEntity> getData() {
        return data;
    }
}
