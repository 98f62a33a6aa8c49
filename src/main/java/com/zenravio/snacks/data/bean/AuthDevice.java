package com.zenravio.snacks.data.bean;

// Stand-in for the missing device-registration bean.
public class AuthDevice {
    public String uid;

    public String getUid() {
        return uid;
    }
}
