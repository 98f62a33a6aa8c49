package com.zenravio.snacks.data.bean;

// Stand-in for the missing brand bean; time is the end of the sale in epoch seconds.
public class Brand {
    public int id;
    public String title;
    public String discount;
    public long time;
    public Image img;
}
