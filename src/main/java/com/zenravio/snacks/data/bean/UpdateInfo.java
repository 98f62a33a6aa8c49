/*
 * Update notice: title, description and address, each field tagged with the SerializedKey name it
 * is stored under.
 */
package com.zenravio.snacks.data.bean;

import unnamed.SerializedKey;

public class UpdateInfo {

    @SerializedKey(key = "title")
    public String title;
    @SerializedKey(key = "describe")
    public String desc;
    @SerializedKey(key = "upd_url")
    public String url;

}
