// Stand-in for the Alibaba trade SDK (com.alibaba.sdk.android): result codes the app compares.
package com.alibaba.sdk.android;

public class ResultCode {

    public static final ResultCode USER_CANCEL = new ResultCode(10003, "用户取消操作");
    public static final ResultCode QUERY_ORDER_RESULT_EXCEPTION = new ResultCode(10010, "查询订单结果异常");

    public final int code;
    public final String message;

    private ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
