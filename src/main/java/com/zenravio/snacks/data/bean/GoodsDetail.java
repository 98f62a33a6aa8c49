package com.zenravio.snacks.data.bean;

// Stand-in for the missing goods detail bean; collectStatus 1 = collected.
public class GoodsDetail {
    public String title;
    public String desc;
    public Image img;
    public int status;
    public int collectStatus;
    public int guideType;
    public GuideInfo guideInfo;

    public static class GuideInfo {
        public long realId;
    }
}
