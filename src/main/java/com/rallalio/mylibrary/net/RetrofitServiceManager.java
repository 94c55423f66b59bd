package com.rallalio.mylibrary.net;

import android.content.Context;

import com.rallalio.mylibrary.util.SPUtils;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the app's server. The base URL comes from the system property zangyu.server,
 * and every request carries the stored login token.
 */
public class RetrofitServiceManager {
  private static RetrofitServiceManager instance;
  private static Context context;
  private final Retrofit retrofit;

  private RetrofitServiceManager() {
    OkHttpClient client = new OkHttpClient.Builder()
        .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
            .header("token", SPUtils.getToken(context)).build()))
        .build();
    retrofit = new Retrofit.Builder()
        .baseUrl(System.getProperty("zangyu.server", "http://localhost:8080/"))
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build();
  }

  /** Called by the application, so that requests can read the stored token. */
  public static void init(Context ctx) {
    context = ctx.getApplicationContext();
  }

  public static synchronized RetrofitServiceManager getInstance() {
    if (instance == null) {
      instance = new RetrofitServiceManager();
    }
    return instance;
  }

  public <T> T create(Class<T> service) {
    return retrofit.create(service);
  }
}
