package com.rallalio.mylibrary.net.observer;

import com.rallalio.mylibrary.util.ToastUtils;

/**
 * A BaseObserver that shows the failure message to the user unless onFail is overridden.
 */
public abstract class MyObserver<T> extends BaseObserver<T> {

  @Override
  public void onFail(String errorMsg) {
    ToastUtils.show(errorMsg);
  }
}
