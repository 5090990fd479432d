/*
 * Pairs a training item's name with a selection flag that starts false and changes only through
 * setChecked.
 */
package com.renvarix.edu.mobile.bean;

/**
 * One training item offered for sign-up (list data of cms/jmhgGetTrainSigns). checked is the
 * user's choice on this screen.
 */
public class SignUpEntity {
    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
