/*
 * Holds one supplier's group of cart lines with its freight and sum, plus an optional promotion
 * activity whose action carries a type and an info string.
 */
package com.zenravio.snacks.data.bean;

import java.util.List;

// Stand-in for the missing cart supplier group bean.
public class CartSuppliers {
    public int id;
    public String name;
    public double freight;
    public double sumPrice;
    public Activity activity;
    public List<CartItem> items;

    public static class Activity {
        public String title;
        public String iconTitle;
        public Action action;
    }

    public static class Action {
        public int type;
        public String info;
    }
}
