package com.rallalio.mylibrary.net;

/**
 * The server's envelope. Code 1 means success and carries data; any other code carries msg.
 */
public class BaseResponse<T> {
  public static final int SUCCESS = 1;

  private int code;
  private String msg;
  private T data;

  public int getCode() {
    return code;
  }

  public String getMsg() {
    return msg;
  }

  public T getData() {
    return data;
  }
}
