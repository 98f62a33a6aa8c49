package com.zenravio.snacks.data.bean;

// Stand-in for the missing about-page bean.
public class AboutInfo {
    public String desc;
    public String service;
}
