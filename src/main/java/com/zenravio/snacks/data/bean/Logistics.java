package com.zenravio.snacks.data.bean;

// Stand-in for the missing logistics trace bean.
public class Logistics {
    public String desc;
    public String time;
}
