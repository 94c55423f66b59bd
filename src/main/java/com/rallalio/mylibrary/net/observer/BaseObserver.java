package com.rallalio.mylibrary.net.observer;

import com.rallalio.mylibrary.net.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands the server's data to onSuccess, and the server's message or the network error to onFail.
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

  public abstract void onSuccess(T t);

  public abstract void onFail(String errorMsg);

  @Override
  public void onSubscribe(Disposable d) {
  }

  @Override
  public void onNext(BaseResponse<T> response) {
    if (response.getCode() == BaseResponse.SUCCESS) {
      onSuccess(response.getData());
    } else {
      onFail(response.getMsg());
    }
  }

  @Override
  public void onError(Throwable e) {
    onFail(e.getMessage());
  }

  @Override
  public void onComplete() {
  }
}
