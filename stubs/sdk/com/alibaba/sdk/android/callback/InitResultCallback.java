// Stand-in for the Alibaba trade SDK (com.alibaba.sdk.android): init result callback.
package com.alibaba.sdk.android.callback;

public interface InitResultCallback {

    void onSuccess();

    void onFailure(int code, String message);
}
