/*
 * Describes one classification: its id, its name, a plain list of categories and a separate hot
 * list, which is read from the key "hot_categories".
 */
package com.zenravio.snacks.data.bean;

import java.util.List;

import unnamed.SerializedKey;

/**
 * 分类2级列表
 */
public class ClassifyInfo {
    @SerializedKey(key = "id")
    public int id;
    @SerializedKey(key = "name")
    public String name;
    @SerializedKey(key = "categories")
    public List<Category> categories;
    @SerializedKey(key = "hot_categories")
    public List<HotCategory> hotCategories;



}
