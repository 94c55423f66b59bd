/*
 * Collects a phone number and a verification code, asks the server to send the code, then logs in.
 * On success it hands the response to LoginDialog.loginSuccess like the other routes and closes.
 * The agreement box is a plain view whose selected state serves as a checkbox.
 */
package com.rallalio.zangyu.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.zangyu.bean.PhoneLoginResponse;
import com.rallalio.zangyu.databinding.FragmentPhoneLoginBinding;
import com.rallalio.zangyu.net.HttpEngine;

import java.util.List;

/**
 * Login with a phone number and the code the server sends to it.
 */
public class PhoneLoginDialog extends Dialog {

    public PhoneLoginDialog(Activity activity) {
        super(activity);
        FragmentPhoneLoginBinding binding = FragmentPhoneLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Toggling selected is the only state the agreement box has, and login reads it below.
        binding.agreeCheck.setOnClickListener(v -> v.setSelected(!v.isSelected()));

        binding.getCodeTv.setOnClickListener(v -> {
            String phone = binding.phoneEdit.getText().toString().trim();
            // Only emptiness is checked here; the number's format is left to the server.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请输入手机号");
                return;
            }
            HttpEngine.getCode(phone, new MyObserver<List<Object>>() {
                @Override
                public void onSuccess(List<Object> objects) {
                    ToastUtils.show("验证码已发送");
                }
            });
        });

        binding.loginTv.setOnClickListener(v -> {
            String phone = binding.phoneEdit.getText().toString().trim();
            String code = binding.codeEdit.getText().toString().trim();
            // Checks run in the order phone, code, agreement. The first failure shows its toast
            // and stops, so no request is sent.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show("请输入验证码");
                return;
            }
            if (!binding.agreeCheck.isSelected()) {
                ToastUtils.show("请先阅读并同意用户协议和隐私政策");
                return;
            }
            HttpEngine.phoneLogin(phone, code, new MyObserver<PhoneLoginResponse>() {
                @Override
                public void onSuccess(PhoneLoginResponse phoneLoginResponse) {
                    LoginDialog.loginSuccess(activity, phoneLoginResponse);
                    // The dialog closes only in this success path, so on any other outcome the
                    // fields stay filled for another try.
                    dismiss();
                }
            });
        });
    }
}
