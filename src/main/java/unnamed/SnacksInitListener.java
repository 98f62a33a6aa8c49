/*
 * Initialization result callback held by the app class; it only logs the outcome under the "Snack"
 * tag, adding the code and message on failure.
 */
package unnamed;

import com.alibaba.sdk.android.callback.InitResultCallback;
import com.zenravio.snacks.app.Snacks;

public class SnacksInitListener implements InitResultCallback {
    @SuppressWarnings("unused")
    final Snacks app;

    public SnacksInitListener(Snacks app) {
        this.app = app;
    }

    @Override
    public void onFailure(int code, String message) {
        LogUtils.log("Snack", "code" + code + "message:" + message);
    }

    @Override
    public void onSuccess() {
        LogUtils.log("Snack", "success");
    }
}
