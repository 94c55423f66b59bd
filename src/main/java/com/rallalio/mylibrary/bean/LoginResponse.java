package com.rallalio.mylibrary.bean;

/** The server's answer to a login: the token that later requests carry, and the user's name. */
public class LoginResponse {
    private String token;
    private String username;

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }
}
