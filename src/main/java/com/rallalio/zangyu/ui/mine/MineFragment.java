/*
 * Profile page fragment that shows the login state, user details, policy links, a copyable contact
 * line and two switches whose values are stored in SPUtils preferences. init reads the stored
 * switch values, starts the agreement and contact requests, sets which rows are visible and wires
 * the click handlers. onResume redraws the login state each time the page returns and, when logged
 * in, fetches user info. That fetch writes the VIP flag that the ad switch handler reads later.
 * Login events arrive through EventBus, registered in init and unregistered in onDestroy, and also
 * trigger the user-info fetch.
 */
package com.rallalio.zangyu.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.rallalio.mylibrary.bean.AgreeMentResponse;
import com.rallalio.mylibrary.bean.CustomerServiceResponse;
import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.bean.UserInfoResponse;
import com.rallalio.mylibrary.channel.WalleChannelReader;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.util.AppUtil;
import com.rallalio.mylibrary.net.util.NetWorkUtil;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.zangyu.H5Activity;
import com.rallalio.zangyu.R;
import com.rallalio.zangyu.VipCenterActivity;
import com.rallalio.zangyu.base.MyBaseFragment;
import com.rallalio.zangyu.databinding.FragmentMineBinding;
import com.rallalio.zangyu.dialog.TipsDialog;
import com.rallalio.zangyu.net.HttpEngine;
import com.rallalio.zangyu.util.BuildConfigUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends MyBaseFragment<FragmentMineBinding> {

    /**
     * Policy page addresses; both stay null until the agreement request succeeds, and the click
     * handlers pass whatever value is current at the time of the click.
     */
    private String userAgreement;
    private String privacyPolicy;
    /**
     * In-memory copy of the stored ad flag; true pairs with the slide_close image. The default is
     * overwritten from preferences in init before any click can read it.
     */
    private boolean adIsShow = true;
    private boolean tuiJianIsShow = true;

    @Override
    protected void init() {
        regToWx();

        // Registration lets receiveLoginInfo receive posted LoginResponse events; it must be
        // balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        //自动识别文本中的链接
        Linkify.addLinks(binding.linkTv, Linkify.ALL);

        binding.tvVersion.setText("V24.06.18");

        // Starts two independent requests whose callbacks fill the fields and the contact text
        // later, so the views set below do not wait for them.
        getAgreementInfo();

        // The switches start from the stored values; the rows follow the cutoff and the channel.
        adIsShow = SPUtils.isAdShow(requireActivity());
        tuiJianIsShow = SPUtils.isTuiJianShow(requireActivity());
        checkShow();
        checkMoveADIsShow();

        initListener();
    }

    @Override
    public void onResume() {
        // Runs on every return to the page, so a login or logout made elsewhere is reflected. The
        // stored user name is shown at once and later replaced by the server name in getUserInfo.
        super.onResume();
        if (SPUtils.isLogin(requireActivity())) {
            binding.tvLoginState.setText(SPUtils.getUserName(requireActivity()));
            binding.loginLayout.setClickable(false);
            binding.tvLoginOut.setVisibility(View.VISIBLE);
            getUserInfo();
        } else {
            binding.tvLoginState.setText("未登录");
            binding.loginLayout.setClickable(true);
            binding.tvLoginOut.setVisibility(View.INVISIBLE);
            //设置默认图片
            Glide.with(this)
                    .load(R.mipmap.ic_launcher)
                    .into(binding.imgUserIcon);
        }
    }

    /**
     * Picks each switch image from the stored flag rather than the fields: a stored true shows
     * slide_close and false shows slide_open.
     */
    private void checkShow() {
        if (SPUtils.isAdShow(requireActivity())) {
            binding.imgSlide.setImageResource(R.mipmap.slide_close);
        } else {
            binding.imgSlide.setImageResource(R.mipmap.slide_open);
        }
        //开关状态，显示推荐，反之false；
        if (SPUtils.isTuiJianShow(requireActivity())) {
            binding.tuiJianSlide.setImageResource(R.mipmap.slide_close);
        } else {
            binding.tuiJianSlide.setImageResource(R.mipmap.slide_open);
        }
    }

    private void checkMoveADIsShow() {
        //去广告入口按配置显示，推荐开关只在vivo渠道显示
        if (BuildConfigUtil.isShowTime()) {
            binding.adRemoveLayout.setVisibility(View.VISIBLE);
        } else {
            binding.adRemoveLayout.setVisibility(View.GONE);
        }

        // The channel is compared case-insensitively against one fixed name; any other value hides
        // the recommendation row.
        String channel = WalleChannelReader.getChannel(requireActivity());
        if (channel.equalsIgnoreCase("vivo")) {
            binding.tuiJianLayout.setVisibility(View.VISIBLE);
        } else {
            binding.tuiJianLayout.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        //注销账号
        binding.zhanghaozhuxiao.setOnClickListener(view -> showReleaseDialog());
        //隐私政策
        binding.privacyLayout.setOnClickListener(view -> {
            if (!NetWorkUtil.currentNetConn(requireActivity())) {
                ToastUtils.show("请确认网络连接");
            } else {
                H5Activity.startH5Activity(requireActivity(), "隐私政策", privacyPolicy);
            }
        });
        //用户协议
        binding.userAgreementLayout.setOnClickListener(view -> {

            if (!NetWorkUtil.currentNetConn(requireActivity())) {
                ToastUtils.show("请确认网络连接");
            } else {
                H5Activity.startH5Activity(requireActivity(), "用户协议", userAgreement);
            }
        });

        //客服 qq
        binding.customerLayout.setOnClickListener(view -> {

            // Gives a 200 ms vibration as feedback before copying.
            Vibrator vibrator = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
            //震动200毫秒
            vibrator.vibrate(200);

            String tvCustomerService = binding.tvCustomerService.getText().toString();
            if (!TextUtils.isEmpty(tvCustomerService)) {
                // Drops the first three characters, the "QQ:" prefix added when the text is set;
                // for example "QQ:123456" copies as "123456". Empty text copies nothing and shows
                // no toast.
                AppUtil.copyTxt(requireActivity(), tvCustomerService.substring(3, tvCustomerService.length()));
                Toast.makeText(requireActivity(), "复制成功", Toast.LENGTH_LONG).show();
            }
        });

        //去广告开关
        binding.imgSlide.setOnClickListener(view -> {

            // A logged-out tap only opens login and leaves the switch and the stored flag
            // unchanged.
            if (!SPUtils.isLogin(requireActivity())) {
                login();
                return;
            }

            //开会员才能关闭广告
            if (SPUtils.isVip(requireActivity())) {
                // Reached only by VIP users, using the flag stored by getUserInfo; non-VIP users
                // are sent to VipCenterActivity with the switch untouched. Example: adIsShow true
                // shows slide_open and stores false.
                if (adIsShow) {
                    binding.imgSlide.setImageResource(R.mipmap.slide_open);
                    adIsShow = false;
                } else {
                    binding.imgSlide.setImageResource(R.mipmap.slide_close);
                    adIsShow = true;
                }
                // Persisting after the flip makes the next init and checkShow start from the new
                // value.
                SPUtils.setAdShow(requireActivity(), adIsShow);
            } else {
                startActivity(new Intent(requireActivity(), VipCenterActivity.class));
            }
        });

        //推荐开关
        binding.tuiJianSlide.setOnClickListener(view -> {

            if (!SPUtils.isLogin(requireActivity())) {
                login();
                return;
            }

            // Unlike the ad switch, this one needs login but not VIP status; the flip is persisted
            // the same way.
            if (tuiJianIsShow) {
                binding.tuiJianSlide.setImageResource(R.mipmap.slide_open);
                tuiJianIsShow = false;
            } else {
                binding.tuiJianSlide.setImageResource(R.mipmap.slide_close);
                tuiJianIsShow = true;
            }
            SPUtils.setTuiJianShow(requireActivity(), tuiJianIsShow);
        });

        //会员中心
        binding.vipLayout.setOnClickListener(view -> {

            if (!SPUtils.isLogin(requireActivity())) {
                login();
            } else {
                startActivity(new Intent(requireActivity(), VipCenterActivity.class));
            }
        });

        //点击头像登录
        binding.imgUserIcon.setOnClickListener(view -> login());

        //登出
        binding.tvLoginOut.setOnClickListener(view -> showLoginOutDialog());

        //去除广告
        binding.adRemoveLayout.setOnClickListener(view -> {
            if (SPUtils.isLogin(requireActivity())) {
                startActivity(new Intent(requireActivity(), VipCenterActivity.class));
            } else {
                login();
            }
        });
    }

    private void getAgreementInfo() {
        // Success stores both policy addresses for the click handlers; failure only shows the
        // error text, leaving the fields as they were.
        HttpEngine.getAgreementInfo(new BaseObserver<AgreeMentResponse>() {
            @Override
            public void onSuccess(AgreeMentResponse agreeMentResponse) {
                userAgreement = agreeMentResponse.getUser_agreement();
                privacyPolicy = agreeMentResponse.getPrivacy_policy();
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });

        HttpEngine.getCustomerService(new BaseObserver<CustomerServiceResponse>() {
            @Override
            public void onSuccess(CustomerServiceResponse customerServiceResponse) {
                // An empty contact value leaves the current text in place, so the copy handler
                // keeps whatever was shown before.
                if (TextUtils.isEmpty(customerServiceResponse.getInfo())) {
                    return;
                }
                binding.tvCustomerService.setText("QQ:" + customerServiceResponse.getInfo());
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * Delivered on the main thread, so the views can be touched directly. The name is not set
     * here; getUserInfo replaces the label with the server name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoginInfo(LoginResponse loginResponse) {
        ToastUtils.show("登陆成功");
        binding.loginLayout.setClickable(false);
        binding.tvLoginOut.setVisibility(View.VISIBLE);
        getUserInfo();
    }

    private void getUserInfo() {

        HttpEngine.getUserInfo(new BaseObserver<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse userInfoResponse) {
                // A page closed before the answer came has no activity left to show it in.
                if (!isAdded()) {
                    return;
                }

                binding.tvLoginState.setText(userInfoResponse.getUsername());

                //0.不是会员，1.是会员
                SPUtils.setVip(requireActivity(), userInfoResponse.getIs_vip());

                int isVip = userInfoResponse.getIs_vip();
                if (isVip == 0) {
                    binding.mTvExpiredTime.setVisibility(View.INVISIBLE);
                } else {
                    // The text field only decides whether the expiry line appears; the line itself
                    // is built from getVip_due_time() through AppUtil.formatTime with the suffix
                    // added.
                    if (userInfoResponse.getVip_due_time_text() != null &&
                            !TextUtils.isEmpty(userInfoResponse.getVip_due_time_text())) {
                        binding.mTvExpiredTime.setVisibility(View.VISIBLE);
                        binding.mTvExpiredTime.setText(AppUtil.formatTime(userInfoResponse.getVip_due_time()) + "到期");
                    }
                }

                // Overwrites the contact fetched in getAgreementInfo unless this one is empty. It
                // keeps the "QQ:" prefix that the copy handler strips.
                if (!TextUtils.isEmpty(userInfoResponse.getCustomer_service())) {
                    binding.tvCustomerService.setText("QQ:" + userInfoResponse.getCustomer_service());
                }
                if (!TextUtils.isEmpty(userInfoResponse.getAvatar())) {
                    Glide.with(requireActivity())
                            .load(userInfoResponse.getAvatar())
                            .into(binding.imgUserIcon);
                }

            }

            // A failed request changes nothing, so the stored name and the current labels stay on
            // screen.
            @Override
            public void onFail(String errorMsg) {
            }
        });
    }

    /**
     * Asks for confirmation; confirming runs loginOut, and cancelling does nothing. The dialog is
     * shown with the tag "loginOut".
     */
    private void showLoginOutDialog() {
        TipsDialog tipsDialog = new TipsDialog(new TipsDialog.MyDialogInterface() {
            @Override
            public void sureIsClick() {
                loginOut();
            }

            @Override
            public void cancelIsClick() {
            }
        });
        tipsDialog.setTipsContent("确认退出登陆?");
        tipsDialog.setSureText("确认");
        tipsDialog.setCancelButton("取消");
        tipsDialog.show(getParentFragmentManager(), "loginOut");
    }

    /**
     * Confirming runs the same local loginOut as the logout dialog and then shows a toast; it is
     * shown with the same tag "loginOut".
     */
    private void showReleaseDialog() {
        TipsDialog tipsDialog = new TipsDialog(new TipsDialog.MyDialogInterface() {
            @Override
            public void sureIsClick() {
                loginOut();
                ToastUtils.show("注销成功");
            }

            @Override
            public void cancelIsClick() {
            }
        });
        tipsDialog.setTipsContent("确认注销登陆?");
        tipsDialog.setSureText("确认");
        tipsDialog.setCancelButton("取消");
        tipsDialog.show(getParentFragmentManager(), "loginOut");
    }

    /**
     * Clears the stored user data and returns the views to the logged-out look: name label, hidden
     * logout button and expiry line, and the default icon.
     */
    private void loginOut() {
        SPUtils.clearUser(requireActivity());
        binding.tvLoginState.setText("未登录");
        binding.imgUserIcon.setClickable(true);
        binding.tvLoginOut.setVisibility(View.INVISIBLE);
        binding.mTvExpiredTime.setVisibility(View.INVISIBLE);
        Glide.with(requireActivity())
                .load(R.mipmap.ic_launcher)
                .into(binding.imgUserIcon);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in init, so a destroyed fragment no longer receives login
        // events.
        EventBus.getDefault().unregister(this);
    }
}
