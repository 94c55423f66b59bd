/*
 * Filled by Gson by field name, with no setters; absent keys leave null or 0. vip_due_time can be
 * shown with AppUtil.formatTime, while vip_due_time_text arrives already as text.
 */
package com.rallalio.mylibrary.bean;

/** The logged-in user as the server knows it. vip_due_time is in epoch seconds. */
public class UserInfoResponse {
    private String username;
    private int is_vip;
    private long vip_due_time;
    private String vip_due_time_text;
    private String customer_service;
    private String avatar;

    public String getUsername() {
        return username;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public long getVip_due_time() {
        return vip_due_time;
    }

    public String getVip_due_time_text() {
        return vip_due_time_text;
    }

    public String getCustomer_service() {
        return customer_service;
    }

    public String getAvatar() {
        return avatar;
    }
}
