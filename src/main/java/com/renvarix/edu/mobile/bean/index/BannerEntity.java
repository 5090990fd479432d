/*
 * Holds a banner's image path and the id of the article it links to, both read-only text.
 */
package com.renvarix.edu.mobile.bean.index;

/**
 * One banner: imgurl is its image (relative paths get a host prefix), id the news article it
 * opens.
 */
public class BannerEntity {
    private String id;
    private String imgurl;

    public String getId() {
        return id;
    }

    public String getImgurl() {
        return imgurl;
    }
}
