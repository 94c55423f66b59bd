/*
 * Gives the rest of the app one static entry point per endpoint. Each public method builds the
 * matching ApiService call and passes it, with the caller's observer, to setSubscribe. That runs
 * the request on the IO scheduler and delivers the result to the observer on the Android main
 * thread. The only shared state is the service instance created when the class loads, so no setup
 * call is needed first. Some wrappers fix a field the caller never supplies, such as the payment
 * type string, and some rename the call, such as phoneLogin calling mobileLogin.
 */
package com.rallalio.zangyu.net;

import com.rallalio.mylibrary.bean.AgreeMentResponse;
import com.rallalio.mylibrary.bean.AliPayResponse;
import com.rallalio.mylibrary.bean.CustomerServiceResponse;
import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.bean.PayConfigResponse;
import com.rallalio.mylibrary.bean.PayType;
import com.rallalio.mylibrary.bean.UserInfoResponse;
import com.rallalio.mylibrary.bean.WeChartPayResponse;
import com.rallalio.mylibrary.net.BaseResponse;
import com.rallalio.mylibrary.net.RetrofitServiceManager;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.zangyu.bean.AdvertingResponse;
import com.rallalio.zangyu.bean.PhoneLoginResponse;
import com.rallalio.zangyu.bean.TranslateBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HttpEngine {
  /**
   * Built once from the shared RetrofitServiceManager at class initialisation; every method below
   * reuses it.
   */
  private static ApiService apiService = RetrofitServiceManager.getInstance().create(ApiService.class);
  private static CompositeDisposable compositeDisposable = new CompositeDisposable();

  /**
   * T ties the observer's payload type to the response wrapper's, so a mismatched observer fails
   * to compile. Subscribing with an Observer returns nothing, so any cancelling is left to the
   * observer itself.
   */
  private static <T> void setSubscribe(Observable<BaseResponse<T>> observable, BaseObserver<T> baseObserver) {
    // Order matters: subscribeOn moves the network work off the caller's thread, then observeOn
    // delivers callbacks on the main thread so observers can update views directly.
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(baseObserver);

  }

  public static void getAccessToken(String code, BaseObserver<LoginResponse> baseObserver) {
    setSubscribe(apiService.getAccessToken(code), baseObserver);
  }

  public static void pay(String amount, int vip, BaseObserver<WeChartPayResponse> baseObserver) {
    // Both payment wrappers hit the same path; this fixed pay_type string is what separates a
    // WeChat order from an Alipay one.
    setSubscribe(apiService.pay(amount,"wechat", vip), baseObserver);
  }

  public static void aliPay(String amount, int vip, BaseObserver<AliPayResponse> baseObserver) {
    setSubscribe(apiService.aliPay(amount,"alipay", vip), baseObserver);
  }

  public static void getPayConfig(MyObserver<PayConfigResponse> myObserver){
    setSubscribe(apiService.getPayConfig(), myObserver);
  }

  public static void getPayType(BaseObserver<List<PayType>> baseObserver){
    setSubscribe(apiService.getPayType(), baseObserver);
  }

  public static void getUserInfo(BaseObserver<UserInfoResponse> baseObserver){
    setSubscribe(apiService.getUserInfo(), baseObserver);
  }

  public static void getAgreementInfo(BaseObserver<AgreeMentResponse> baseObserver){
    setSubscribe(apiService.getAgreementInfo(), baseObserver);
  }

  public static void getCustomerService(BaseObserver<CustomerServiceResponse> baseObserver){
    setSubscribe(apiService.getCustomerService(), baseObserver);
  }

  /**
   * A MyObserver can be passed where a BaseObserver is expected, as getPayConfig shows. A caller
   * passing a MyObserver therefore binds to this more specific overload, and both overloads make
   * the same call.
   */
  public static void translate(String src, String type, MyObserver<TranslateBean> myObserver){
    setSubscribe(apiService.translate(src, type), myObserver);
  }

  public static void translate(String src, String type, BaseObserver<TranslateBean> baseObserver){
    setSubscribe(apiService.translate(src, type), baseObserver);
  }

  public static void getCode(String phone, MyObserver<List<Object>> myObserver){
    setSubscribe(apiService.getCode(phone), myObserver);
  }

  public static void phoneLogin(String phone, String code, MyObserver<PhoneLoginResponse> myObserver){
    setSubscribe(apiService.mobileLogin(phone, code), myObserver);
  }

  public static void qqLogin(String username, String avatar, String openId,
                             MyObserver<LoginResponse> myObserver){
    setSubscribe(apiService.qqLogin(username, avatar,openId), myObserver);
  }

  public static void getAdverting(BaseObserver<AdvertingResponse> baseObserver){
    setSubscribe(apiService.getAdverting(), baseObserver);
  }

  public static void statistical(int type, String model, String brand, int sdkInt, String release,
                                 BaseObserver<List<Object>> baseObserver){
    setSubscribe(apiService.statistical(type,model,brand,sdkInt,release), baseObserver);
  }
}
