package com.rallalio.mylibrary.bean;

/** The URLs of the user agreement and the privacy policy pages. */
public class AgreeMentResponse {
    private String user_agreement;
    private String privacy_policy;

    public String getUser_agreement() {
        return user_agreement;
    }

    public String getPrivacy_policy() {
        return privacy_policy;
    }
}
