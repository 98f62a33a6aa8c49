package com.zenravio.snacks.data.bean;

// Stand-in for the missing cart line bean; isSelect, commentContent and isFouce are client-side.
public class CartItem {
    public int id;
    public String goodsTitle;
    public String kinds;
    public int num;
    public int surplusNum;
    public int state;
    public Price price;
    public Image img;
    public String orderSn;
    public boolean isSelect;
    public String commentContent;
    public boolean isFouce;
}
