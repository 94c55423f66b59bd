package com.rallalio.zangyu.bean;

/** The app server's translation of src. */
public class TranslateBean {
    private String dst;

    public String getDst() {
        return dst;
    }
}
