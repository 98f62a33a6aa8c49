package com.zenravio.snacks.data.bean;

// Stand-in for the missing hot category bean (element type of ClassifyInfo.hotCategories).
public class HotCategory {
}
