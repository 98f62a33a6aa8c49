// Stand-in for the Alibaba trade SDK (com.alibaba.sdk.android): Taoke tracking parameters.
package com.alibaba.sdk.android.trade.model;

public class TaokeParams {

    public String pid;
}
