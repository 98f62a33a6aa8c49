package com.zenravio.snacks.data.bean;

import java.util.List;

// Stand-in for the missing goods detail bean; collectStatus 1 = collected; url = its H5 page.
public class GoodsDetail {
    public int id;
    public String title;
    public String desc;
    public Image img;
    public String url;
    public int status;
    public int collectStatus;
    public int guideType;
    public GuideInfo guideInfo;
    public List<Supplier> suppliers;

    public static class GuideInfo {
        public long realId;
    }

    public static class Supplier {
        public int id;
        public String name;
        public List<SubKind> kinds;
    }
}
