package com.zenravio.snacks.data.bean.base;

// Stand-in for the missing comment submit item.
public class BaseComment {
    public String order_sn;
    public String content;
}
