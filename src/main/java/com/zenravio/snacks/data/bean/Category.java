/*
 * Carries a category's id, name and image, read from the annotated serialized keys.
 */
package com.zenravio.snacks.data.bean;

import unnamed.SerializedKey;

public class Category {
    @SerializedKey(key = "id")
    public int       id;
    @SerializedKey(key = "name")
    public String    name;
    @SerializedKey(key = "img")
    public Image img;

}
