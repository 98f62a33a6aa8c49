package com.zenravio.snacks.data.bean;

// Stand-in for the missing badge counts bean.
public class RedPointInfo {
    public int cartNum;
    public int waitPayNum;
    public int waitSendNum;
    public int waitReceiveNum;
    public int waitCommentNum;
}
