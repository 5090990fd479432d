/*
 * Holds the login reply's profile: ids, names, photo path, birthday, location and card number as
 * text, and the user type as an int. It has only getters, so it is read-only once parsed.
 */
package com.renvarix.edu.mobile.bean.logreg;

/**
 * The user's profile in the login reply. userType is an int code; cardNo is the ID card number.
 */
public class UserInfoEntity {
    private String id;
    private String userName;
    private String userPhoto;
    /**
     * Kept as text; nothing here parses it into a date.
     */
    private String birthday;
    private String province;
    private String city;
    private String country;
    /**
     * An int, so a missing key reads as 0, not null, and cannot be told apart from a real 0.
     */
    private int userType;
    private String cardNo;
    private String realName;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public int getUserType() {
        return userType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getRealName() {
        return realName;
    }
}
