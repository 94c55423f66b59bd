/*
 * Translation screen: the user types text, picks a direction and taps translate. The tap handler
 * checks for input and login, and for VIP status when BuildConfigUtil.isShowTime() is true, then
 * calls doTranslate. doTranslate builds the body and auth headers with TranslateUtil, posts them
 * on a background thread through HttpUtil.doPost2 and hands the response body to a main-looper
 * Handler. The Handler parses it with Gson, raises the stored use count and shows the result. The
 * from and to fields are shared between the direction toggle and doTranslate and are read when the
 * request body is built.
 */
package com.rallalio.zangyu.ui.translate;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.rallalio.mylibrary.net.util.AppUtil;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.zangyu.R;
import com.rallalio.zangyu.VipCenterActivity;
import com.rallalio.zangyu.base.MyBaseFragment;
import com.rallalio.zangyu.bean.ResponseData;
import com.rallalio.zangyu.databinding.FragmentHomeBinding;
import com.rallalio.zangyu.util.BuildConfigUtil;
import com.rallalio.zangyu.util.HttpUtil;
import com.rallalio.zangyu.util.TranslateUtil;

import java.util.Map;

public class HomeFragment extends MyBaseFragment<FragmentHomeBinding> {

    /**
     * Direction codes passed to TranslateUtil.buildHttpBody; the toggle always changes both of
     * them together with the label.
     */
    private String from = "cn";
    private String to = "ti";

    @Override
    protected void init() {
        regToWx();
        initListener();

        binding.translateResultTv.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private void initListener() {

        binding.copy2.setOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.translateResultTv.getText().toString())) {
                ToastUtils.show("暂无内容可复制");
                return;
            }
            AppUtil.copyTxt(requireActivity(), binding.translateResultTv.getText().toString());
            ToastUtils.show("复制成功");
        });

        binding.copy1.setOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.originEt.getText().toString())) {
                ToastUtils.show("暂无内容可复制");
                return;
            }
            AppUtil.copyTxt(requireActivity(), binding.originEt.getText().toString());
            ToastUtils.show("复制成功");
        });

        binding.translateButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.originEt.getText())) {
                ToastUtils.show("请输入翻译原文");
                return;
            }

            if (!SPUtils.isLogin(requireActivity())) {
                login();
                return;
            }

            // When isShowTime() is false, any logged-in user can translate; when it is true,
            // non-VIP users are sent to the VIP center instead.
            if (!BuildConfigUtil.isShowTime()) {
                doTranslate(binding.originEt.getText().toString());
            } else {
                //非会员跳转会员中心
                if (SPUtils.isVip(requireActivity())) {
                    doTranslate(binding.originEt.getText().toString());
                } else {
                    startActivity(new Intent(requireActivity(), VipCenterActivity.class));
                }
            }
        });

        binding.translateTv.setOnClickListener(v -> {
            // If the label reads "藏译汉", it becomes "汉译藏" and the codes become cn to ti. Any other
            // label text switches to "藏译汉" with ti to cn.
            if (TextUtils.equals(binding.translateTv.getText(), "藏译汉")) {
                binding.translateTv.setText("汉译藏");
                from = "cn";
                to = "ti";
            } else {
                binding.translateTv.setText("藏译汉");
                from = "ti";
                to = "cn";
            }
        });
    }

    private void translation(String originStr) {
        //加载dialog
        showLoadingDialog(R.layout.progress_layout, "正在翻译");
    }

    //API请求地址，可由系统属性 zangyu.translate 指向别处
    public static final String HOST = System.getProperty("zangyu.translate", "https://ntrans.xfyun.cn/v2/ots");

    public void doTranslate(String originStr) {

        //加载dialog
        showLoadingDialog(R.layout.progress_layout, "正在翻译");

        try {
            // Body and headers are built on the calling thread before the worker starts. An
            // exception here dismisses the dialog and sends no request.
            String body = TranslateUtil.buildHttpBody(from, to, originStr);
            //生成鉴权请求头
            Map<String, String> header = TranslateUtil.buildHttpHeader(body);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //发送请求
                    Map<String, Object> result = HttpUtil.doPost2(HOST, header, body);
                    // The dialog is dismissed whether or not a result came back. A null result
                    // posts no message, so the previous translation stays on screen.
                    dismissDialog();
                    if (null != result) {
                        String bodyStr = result.get("body").toString();
                        System.out.println("【OTS WebAPI 接口调用结果】" + "\n" + bodyStr);
                        // The body string is passed to the main-looper handler because only the
                        // main thread may update the views.
                        Message message = Message.obtain();
                        message.obj = bodyStr;
                        handler.sendMessage(message);

                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            dismissDialog();
        }
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // A page closed before the answer came has no activity left to show it in.
            if (!isAdded()) {
                return;
            }

            String bodyStr = msg.obj.toString();
            Gson gson = new Gson();
            ResponseData responseData = gson.fromJson(bodyStr, ResponseData.class);
            // Only code 0 counts as success, and only then is the use count raised, for example
            // from a stored 4 to 5. Any other code leaves the result view and the count unchanged.
            if (responseData.getCode() == 0) {
                int count = SPUtils.getUseCount(requireActivity());
                SPUtils.setUseCount(requireActivity(), ++count);
                binding.translateResultTv.setText(responseData.getData().getResult().getTrans_result().getDst());
            }
        }
    };

}
