package com.zenravio.snacks.data.bean.base;

// Stand-in for the missing order base bean.
public class BaseOrder {
    public String id;
    public double finalSum;
}
