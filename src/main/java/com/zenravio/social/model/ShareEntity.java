/*
 * Carries the data for one share, such as a title, text, links and an optional bitmap, and is
 * Serializable so it can be passed around whole. Its setters are package-private, so code outside
 * the package fills it through ShareEntityBuilder and can only read it.
 */
package com.zenravio.social.model;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

public class ShareEntity implements Serializable {

    /**
     * Every field starts as null, and a getter returns null for any field that was never set.
     */
    private String title = null;
    private String content = null;
    private String url = null;
    /**
     * No method assigns imageUrl, source or imageList, so their getters return null on entities
     * built by the code shown.
     */
    private String imageUrl = null;
    private String source = null;
    private String targetUrl = null;
    private ArrayList<String> imageList = null;
    private Bitmap bitmap = null;

    public String getTitle() {
        return title;
    }

    /**
     * Package-private, like every setter here, so only classes in this package, such as
     * ShareEntityBuilder, can change an entity.
     */
    void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getSource() {
        return source;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
