package com.rallalio.zangyu.bean;

import com.rallalio.mylibrary.bean.LoginResponse;

/** The server's answer to a phone login: a token and user, like every other login. */
public class PhoneLoginResponse extends LoginResponse {
}
