package com.zenravio.snacks.data.bean;

// Stand-in for the missing goods comment bean.
public class Comment {
    public Image avatar;
    public String nickname;
    public String content;
}
