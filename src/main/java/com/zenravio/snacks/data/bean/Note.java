package com.zenravio.snacks.data.bean;

// Stand-in for the missing order note bean (supplier id and note text).
public class Note {
    public int id;
    public String note;
}
