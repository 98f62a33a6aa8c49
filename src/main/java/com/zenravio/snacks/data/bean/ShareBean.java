/*
 * Holds what a share shows: a title, a description, the content URL, and an image given either as
 * a URL or as a Drawable, each set and read through plain accessors.
 */
package com.zenravio.snacks.data.bean;

import android.graphics.drawable.Drawable;

// Stand-in for the missing share content holder.
public class ShareBean {
    private String title;
    private String desc;
    private String contentUrl;
    private String imgUrl;
    private Drawable drawable;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Returns the Drawable that was set last, or null if none was set.
     */
    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
