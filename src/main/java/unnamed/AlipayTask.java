/*
 * Runs one Alipay payment. The signed payInfo string from SignInfo goes to the SDK's PayTask, and
 * the raw result string goes to the listener. The context must be an Activity because run casts
 * it, and PayManager.startAlipay runs this task on a new thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.zenravio.snacks.data.bean.SignInfo;

class AlipayTask implements Runnable {

    private final PayManager owner;
    private final Context context;
    private final SignInfo signInfo;
    private final PayResultListener listener;

    AlipayTask(PayManager owner, Context context, SignInfo signInfo, PayResultListener listener) {
        this.owner = owner;
        this.context = context;
        this.signInfo = signInfo;
        this.listener = listener;
    }

    @Override
    public void run() {
        Activity alipayActivity = (Activity) context;
        String result = new PayTask(alipayActivity).pay(signInfo.payInfo);
        listener.onAlipayResult(result);
    }
}
