package com.zenravio.snacks.data.bean;

// Stand-in for the missing banner/topic bean.
public class Special {
    public int id;
    public String title;
    public Image img;
    public Link link;
}
