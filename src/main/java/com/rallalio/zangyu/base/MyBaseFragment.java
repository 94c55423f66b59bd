package com.rallalio.zangyu.base;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.rallalio.mylibrary.base.BaseFragment;
import com.rallalio.zangyu.R;
import com.rallalio.zangyu.dialog.LoginDialog;
import com.rallalio.zangyu.util.Constants;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's pages: WeChat registration, the login dialog and a loading dialog.
 */
public abstract class MyBaseFragment<VB extends ViewBinding> extends BaseFragment<VB> {
    private IWXAPI api;
    private Dialog loadingDialog;

    /** Registers the app with WeChat, for the WeChat login. */
    protected void regToWx() {
        api = WXAPIFactory.createWXAPI(requireActivity(), Constants.APP_ID, true);
        api.registerApp(Constants.APP_ID);
    }

    /** Shows the login dialog: phone, WeChat or QQ. */
    protected void login() {
        new LoginDialog(requireActivity(), api).show();
    }

    /** Shows the layout as a dialog, its title view showing the text. */
    protected void showLoadingDialog(int layout, String text) {
        View view = LayoutInflater.from(requireActivity()).inflate(layout, null);
        ((TextView) view.findViewById(R.id.title)).setText(text);
        loadingDialog = new Dialog(requireActivity());
        loadingDialog.setContentView(view);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /** May be called from any thread: Dialog.dismiss hands itself to the dialog's thread. */
    protected void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
