package com.zenravio.snacks.data.bean;

import java.util.List;

// Stand-in for the missing list payload; count 0 means no more items.
public class EntityArray<T> {
    public int count;
    public List<T> items;
}
