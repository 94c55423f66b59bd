package com.rallalio.zangyu.bean;

/** The loaded ad: the image shown, its type (1 url, 2 app market) and its url. */
public class AdEntity {
    public String image;
    public int type;
    public String url;
}
