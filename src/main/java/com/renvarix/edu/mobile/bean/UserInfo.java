/*
 * Holds the user's profile. mobile and userphoto are read-only, while realname, cardno and sex
 * have setters, so an edited profile can be changed in place. The setters change only this object;
 * the cached JSON copy keeps the old values until it is written again.
 */
package com.renvarix.edu.mobile.bean;

/**
 * The user's profile from user/index. Also cached as Gson JSON in pref "userInfo". sex is "00"
 * (male) or "01" (female).
 */
public class UserInfo {
    private String mobile;
    private String userphoto;
    private String realname;
    private String cardno;
    private String sex;

    public String getMobile() {
        return mobile;
    }

    public String getUserphoto() {
        return userphoto;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getSex() {
        return sex;
    }

    /**
     * The code is text, so compare it with equals("00") or equals("01") and not as a number.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }
}
