package com.zenravio.snacks.data.bean;

// Stand-in for the missing launch screen bean; times in epoch seconds.
public class Launch {
    public long startTime;
    public long endTime;
    public Image img;
}
