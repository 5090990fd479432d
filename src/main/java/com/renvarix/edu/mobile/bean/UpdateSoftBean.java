/*
 * Wraps the update reply in a DataBean holding the newest version name and the APK address, both
 * plain text. Nothing here compares versions. There are no setters, so only reflective parsing can
 * fill the fields.
 */
package com.renvarix.edu.mobile.bean;

/**
 * App update information kept by App: data.mobileVersion is the newest version name,
 * data.androidDownloadUrl the APK to fetch.
 */
public class UpdateSoftBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String mobileVersion;
        private String androidDownloadUrl;

        public String getMobileVersion() {
            return mobileVersion;
        }

        public String getAndroidDownloadUrl() {
            return androidDownloadUrl;
        }
    }
}
