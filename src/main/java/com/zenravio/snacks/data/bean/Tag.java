package com.zenravio.snacks.data.bean;

// Stand-in for the missing goods tag part.
public class Tag {
    public String title;
}
