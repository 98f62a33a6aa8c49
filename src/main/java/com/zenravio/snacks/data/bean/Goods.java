package com.zenravio.snacks.data.bean;

// Stand-in for the missing goods bean; status 0 = on sale, time = promotion end in epoch seconds.
public class Goods {
    public int id;
    public String title;
    public Image img;
    public Price price;
    public Tag tag;
    public long time;
    public int status;
}
