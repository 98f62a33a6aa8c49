package com.zenravio.snacks.data.bean;

import java.util.List;

// Stand-in for the missing order detail bean.
public class OrdersDetail {
    public String id;
    public int type;
    public double finalSum;
    public double sendPay;
    public Address address;
    public Logistics logistics;
    public List<String> infos;
    public List<CartSuppliers> cartSuppliers;
}
