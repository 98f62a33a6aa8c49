package com.zenravio.snacks.data.bean;

// Stand-in for the missing response envelope; code "1000" = success.
public class Response<T> {
    public String code;
    public String msg;
    public T data;
}
