/*
 * Carries a topic's id, type, title, detail text, link and two images; linkUrl reads the key "url"
 * and activityImg reads "activity_img".
 */
package com.zenravio.snacks.data.bean;

import unnamed.SerializedKey;

public class Topic {
   @SerializedKey(key = "id")
    public int id;
   @SerializedKey(key = "detail")
    public String detail;
   @SerializedKey(key = "type")
    public int type;
    @SerializedKey(key = "url")
    public String linkUrl;
   @SerializedKey(key = "img")
    public Image img;
   @SerializedKey(key = "title")
    public String title;
   @SerializedKey(key = "activity_img")
    public Image activityImg;
}
