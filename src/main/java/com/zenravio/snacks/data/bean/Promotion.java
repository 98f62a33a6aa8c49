/*
 * Carries a promotion's id, title, description, time value and image, read from the annotated
 * serialized keys.
 */
package com.zenravio.snacks.data.bean;

import unnamed.SerializedKey;

public class Promotion {

	@SerializedKey(key = "id")
    public int id;
	@SerializedKey(key = "title")
    public String title;
	@SerializedKey(key = "desc")
    public String desc;
	@SerializedKey(key = "time")
    public long time;
	@SerializedKey(key = "img")
    public Image img;
}
