package com.zenravio.snacks.data.bean;

// Stand-in for the missing address bean; type 1 = default address.
public class Address implements java.io.Serializable {
    public int id;
    public String name;
    public String phone;
    public String province;
    public String city;
    public String proper;
    public String street;
    public int type;

    public String getFullAddress() {
        return province + city + proper + street;
    }
}
