package com.zenravio.snacks.data.bean;

// Stand-in for the missing sub-category bean; id 0 = all.
public class SubClassify {
    public int id;
    public String title;
}
