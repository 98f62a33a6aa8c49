package com.zenravio.snacks.data.bean;

// Stand-in for the missing image bean.
public class Image {
    public String imgUrl;
}
