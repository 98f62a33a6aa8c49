package com.zenravio.snacks.data.bean;

// Stand-in for the missing subject bean; collectStatus 1 = collected.
public class Subject {
    public int id;
    public String title;
    public String desc;
    public Image img;
    public int hotindex;
    public int collectStatus;
}
