/*
 * Two requests start together in onCreate: the pay types set the shared Constants.hasAliPay flag
 * and rebind the rows, and the pay configuration fills the list. A tap on a price asks the server
 * for an order for that level and price, then hands it to the WeChat SDK through api or to
 * Alipay's PayTask on a worker thread.
 */
package com.rallalio.zangyu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.mylibrary.bean.AliPayResponse;
import com.rallalio.mylibrary.bean.PayConfigResponse;
import com.rallalio.mylibrary.bean.PayType;
import com.rallalio.mylibrary.bean.WeChartPayResponse;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.zangyu.databinding.VipItemBinding;
import com.rallalio.zangyu.net.HttpEngine;
import com.rallalio.zangyu.util.Constants;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

/**
 * The VIP levels on sale and their prices; a tap on a price pays by WeChat or Alipay. VIP itself
 * comes from the server's user info, never from here.
 */
public class VipCenterActivity extends Activity {
    private IWXAPI api;
    private VipAdapter vipAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_center);
        // true asks the SDK to check signatures.
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);
        api.registerApp(Constants.APP_ID);

        vipAdapter = new VipAdapter();
        RecyclerView recycleView = findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(vipAdapter);

        HttpEngine.getPayType(new BaseObserver<List<PayType>>() {
            @Override
            public void onSuccess(List<PayType> payTypes) {
                // The flag is static, so it is reset before the scan; a list without "alipay"
                // leaves it false.
                Constants.hasAliPay = false;
                for (PayType payType : payTypes) {
                    if ("alipay".equals(payType.getType())) {
                        Constants.hasAliPay = true;
                    }
                }
                // Rebinds rows that may already be shown, since the pay config can arrive first
                // and its rows were bound with the old flag.
                vipAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });

        HttpEngine.getPayConfig(new MyObserver<PayConfigResponse>() {
            @Override
            public void onSuccess(PayConfigResponse payConfigResponse) {
                // Rows bound here read hasAliPay as it stands when they bind.
                vipAdapter.setList(payConfigResponse.getList());
            }
        });
    }

    private void wxPay(PayConfigResponse.VipConfig config) {
        HttpEngine.pay(config.getWx_price(), config.getVip(), new MyObserver<WeChartPayResponse>() {
            @Override
            public void onSuccess(WeChartPayResponse order) {
                // Checked only once the server has returned the order; without WeChat the order is
                // not handed to the SDK.
                if (!api.isWXAppInstalled()) {
                    ToastUtils.show("您还未安装微信客户端");
                    return;
                }
                PayReq req = new PayReq();
                req.appId = order.getAppid();
                req.partnerId = order.getPartnerid();
                req.prepayId = order.getPrepayid();
                req.packageValue = order.getPackageValue();
                req.nonceStr = order.getNoncestr();
                req.timeStamp = order.getTimestamp();
                req.sign = order.getSign();
                // sendReq hands the request to the WeChat app and returns without the payment
                // result.
                api.sendReq(req);
            }
        });
    }

    private void aliPay(PayConfigResponse.VipConfig config) {
        HttpEngine.aliPay(config.getAli_price(), config.getVip(), new MyObserver<AliPayResponse>() {
            @Override
            public void onSuccess(AliPayResponse order) {
                // PayTask waits for the payment, so it runs off the main thread.
                new Thread(() -> {
                    // payV2 blocks until Alipay finishes; true shows Alipay's loading indicator.
                    Map<String, String> result = new PayTask(VipCenterActivity.this).payV2(order.getOrder_string(), true);
                    // resultStatus 9000 is Alipay's success code; anything else, including a
                    // cancel, shows not completed. The toast is posted back to the main thread.
                    runOnUiThread(() -> ToastUtils.show("9000".equals(result.get("resultStatus")) ? "支付成功" : "支付未完成"));
                }).start();
            }
        });
    }

    private class VipAdapter extends BaseQuickAdapter<PayConfigResponse.VipConfig, BaseViewHolder> {
        VipAdapter() {
            super(R.layout.vip_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, PayConfigResponse.VipConfig config) {
            // Binds the row view that BaseQuickAdapter inflated from vip_item.
            VipItemBinding binding = VipItemBinding.bind(holder.itemView);
            binding.tvVipLevel.setText(config.getName());
            binding.tvWechatAmount.setText("微信支付 ¥" + config.getWx_price());
            // Listeners are set on every bind, so a reused row pays for the config it now shows.
            binding.tvWechatAmount.setOnClickListener(v -> wxPay(config));
            // Alipay prices show only when the server offers Alipay.
            binding.tvAliAmount.setVisibility(Constants.hasAliPay ? View.VISIBLE : View.GONE);
            // Text and listener are set even while the Alipay price is hidden.
            binding.tvAliAmount.setText("支付宝 ¥" + config.getAli_price());
            binding.tvAliAmount.setOnClickListener(v -> aliPay(config));
        }
    }
}
