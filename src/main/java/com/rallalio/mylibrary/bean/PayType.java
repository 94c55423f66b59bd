package com.rallalio.mylibrary.bean;

/** One pay type the server accepts: "wechat" or "alipay". */
public class PayType {
    private String type;

    public String getType() {
        return type;
    }
}
