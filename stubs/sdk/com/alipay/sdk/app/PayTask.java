// Stand-in for the Alipay SDK (com.alipay.sdk): the user always leaves the pay page unpaid.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        Log.i("Alipay", "pay " + orderInfo);
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
