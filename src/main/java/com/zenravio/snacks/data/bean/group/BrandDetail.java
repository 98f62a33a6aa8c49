package com.zenravio.snacks.data.bean.group;

import java.util.List;

import com.zenravio.snacks.data.bean.Goods;

// Stand-in for the missing brand detail bean.
public class BrandDetail {
    public List<Goods> goodses;
}
