package com.zenravio.snacks.data.bean;

/** Address of a web page the server hands out. */
public class UrlBean {
    public String url;
}
