package com.zenravio.snacks.data.bean;

// Stand-in for the missing payment sign bean; payInfo is the Alipay order string.
public class SignInfo {
    public String orderId;
    public String payInfo;
}
