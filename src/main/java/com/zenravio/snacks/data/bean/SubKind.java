package com.zenravio.snacks.data.bean;

// Stand-in for the missing goods kind (flavor) bean.
public class SubKind {
    public int id;
    public String title;
    public int surplusNum;
}
