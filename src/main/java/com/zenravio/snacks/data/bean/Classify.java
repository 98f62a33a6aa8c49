package com.zenravio.snacks.data.bean;

// Stand-in for the missing home category bean.
public class Classify {
    public int id;
    public String title;
    public String desc;
    public Image img;
}
