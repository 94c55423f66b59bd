/* Stand-in for the QQ login SDK's result listener (no registry here serves that SDK). */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
