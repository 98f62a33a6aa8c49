package com.zenravio.snacks.data.bean;

// Stand-in for the missing price part (current and original price).
public class Price {
    public double current;
    public double prime;
}
