/*
 * Holds the session token and a nested UserInfoEntity; either one is null when the reply lacks
 * that key.
 */
package com.renvarix.edu.mobile.bean.logreg;

/**
 * Data of a successful rest/auth login: the session token and the user's profile.
 */
public class LoginResponse {
    private String token;
    private UserInfoEntity userinfo;

    public String getToken() {
        return token;
    }

    public UserInfoEntity getUserinfo() {
        return userinfo;
    }
}
