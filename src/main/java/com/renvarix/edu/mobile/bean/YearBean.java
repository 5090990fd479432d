/*
 * The outer class holds nothing itself. Each nested DataBean carries one codeName, which has a
 * setter as well as a getter.
 */
package com.renvarix.edu.mobile.bean;

/**
 * Years a credit can be declared for; DataBean is one option of YearPicker.
 */
public class YearBean {
    public static class DataBean {
        private String codeName;

        public String getCodeName() {
            return codeName;
        }

        public void setCodeName(String codeName) {
            this.codeName = codeName;
        }
    }
}
