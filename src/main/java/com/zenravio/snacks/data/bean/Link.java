package com.zenravio.snacks.data.bean;

// Where a special leads: type 1 subject detail, 2 subject list, 3 goods detail, 4 banner goods list, 5 web page.
public class Link {
    public int type;
    public String value;
}
