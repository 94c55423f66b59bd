/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit generates the
 * implementation, and each method returns an RxJava Observable that performs the request when
 * subscribed and emits the reply parsed into a BaseResponse wrapping the declared payload type.
 * POST methods marked FormUrlEncoded send their @Field arguments as form fields, and Retrofit
 * requires that annotation for them. The WeChat and Alipay payment methods post the same three
 * fields to the same path and differ only in the type the reply is parsed into, so the pay_type
 * value the caller sends decides which reply the server should return. The SMS-code and
 * ad-statistics calls use List<Object> payloads, leaving that data untyped.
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
import com.rallalio.zangyu.bean.AdvertingResponse;
import com.rallalio.zangyu.bean.PhoneLoginResponse;
import com.rallalio.zangyu.bean.TranslateBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Paths beginning with a slash resolve against the base URL's host root. The advertising path has
 * no slash, so Retrofit resolves it against the base URL's path instead, and the two match only
 * when the base URL has no path.
 */
public interface ApiService {

  // 微信登录
  @FormUrlEncoded
  @POST("/api/v1/wx-login")
  Observable<BaseResponse<LoginResponse>> getAccessToken(
      @Field("code") String code);

  // 微信支付
  @FormUrlEncoded
  @POST("/api/v1/pay")
  Observable<BaseResponse<WeChartPayResponse>> pay(
      @Field("amount") String amount,
      @Field("pay_type") String pay_type,
      @Field("vip") int vip);

  // 支付宝支付
  @FormUrlEncoded
  @POST("/api/v1/pay")
  Observable<BaseResponse<AliPayResponse>> aliPay(
      @Field("amount") String amount,
      @Field("pay_type") String pay_type,
      @Field("vip") int vip);

  // 获取支付配置
  @GET("/api/v1/get-pay-config")
  Observable<BaseResponse<PayConfigResponse>> getPayConfig();

  // 获取支付方式
  @GET("/api/v1/get-pay-type")
  Observable<BaseResponse<List<PayType>>> getPayType();

  // 获取用户信息
  @GET("/api/v1/user-info")
  Observable<BaseResponse<UserInfoResponse>> getUserInfo();

  // 获取用户协议
  @GET("/api/v1/get-agreement")
  Observable<BaseResponse<AgreeMentResponse>> getAgreementInfo();

  // 获取客服信息
  @GET("/api/v1/get-customer-service")
  Observable<BaseResponse<CustomerServiceResponse>> getCustomerService();

  // 获取翻译
  @FormUrlEncoded
  @POST("/api/v1/tibetan")
  Observable<BaseResponse<TranslateBean>> translate(
      @Field("src") String src,
      @Field("type") String type
  );

  // 获取验证码
  @FormUrlEncoded
  @POST("/api/v1/sms")
  Observable<BaseResponse<List<Object>>> getCode(
      @Field("mobile") String mobile
  );

  // 手机号登录
  @FormUrlEncoded
  @POST("/api/v1/mobile-login")
  Observable<BaseResponse<PhoneLoginResponse>> mobileLogin(
      @Field("mobile") String mobile,
      @Field("code") String code
  );

  // qq登录
  @FormUrlEncoded
  @POST("/api/v1/qq-login")
  Observable<BaseResponse<LoginResponse>> qqLogin(
      @Field("username") String username,
      @Field("avatar") String avatar,
      @Field("openid") String openid
  );

  // 获取广告
  @GET("api/v1/advertising")
  Observable<BaseResponse<AdvertingResponse>> getAdverting();

  // 广告上传
  @FormUrlEncoded
  @POST("/api/v1/advertising-statistical")
  Observable<BaseResponse<List<Object>>> statistical(
      @Field("type") int type,
      @Field("model") String model,
      @Field("brand") String brand,
      @Field("sdkInt") int sdkInt,
      @Field("release") String release
  );
}
