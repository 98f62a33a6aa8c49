// Stand-in for the QQ SDK (com.tencent.tauth / com.tencent.connect): the app's listener for QQ answers.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
