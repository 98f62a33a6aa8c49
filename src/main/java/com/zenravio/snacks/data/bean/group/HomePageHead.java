/*
 * Groups the parts of the home page head: topic and special banners, categories, brand sales, and
 * the big and small titles of the brand and new sections.
 */
package com.zenravio.snacks.data.bean.group;

import java.util.List;

import com.zenravio.snacks.data.bean.Brand;
import com.zenravio.snacks.data.bean.Classify;
import com.zenravio.snacks.data.bean.Special;

// Stand-in for the missing home page head bean.
public class HomePageHead {
    public List<Special> topics;
    public List<Classify> classifies;
    public List<Special> specials;
    public List<Brand> brands;
    public String brandsTitleBig;
    public String brandsTitleSml;
    public String newTitleBig;
    public String newTitleSml;
}
