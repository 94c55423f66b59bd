package com.rallalio.mylibrary.bean;

/** An Alipay order, as the string that the Alipay SDK's PayTask takes. */
public class AliPayResponse {
    private String order_string;

    public String getOrder_string() {
        return order_string;
    }
}
