package com.zenravio.snacks.data.bean;

import java.util.List;

import com.zenravio.snacks.data.bean.base.BaseOrder;

// Stand-in for the missing order list row bean; type is the order state.
public class ItemOrder extends BaseOrder {
    public int type;
    public String name;
    public int num;
    public double freight;
    public CartItem single;
    public List<Image> multi;
}
