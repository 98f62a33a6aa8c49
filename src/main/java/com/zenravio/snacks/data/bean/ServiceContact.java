package com.zenravio.snacks.data.bean;

// Stand-in for the missing customer service contact bean.
public class ServiceContact {
    public String phone;
    public String qq;
}
