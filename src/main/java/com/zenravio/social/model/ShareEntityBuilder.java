/*
 * Builds a ShareEntity step by step with a fluent builder. create() must run first, because every
 * with* call and build() work on the entity that create() makes.
 */
package com.zenravio.social.model;

import android.graphics.Bitmap;

public class ShareEntityBuilder {

    private ShareEntity entity;


    /**
     * Replaces any entity in progress with a new empty one. Calling a with* method before create()
     * throws a NullPointerException, since entity is still null.
     */
    public ShareEntityBuilder create() {
        entity = new ShareEntity();
        return this;
    }

    public ShareEntityBuilder withBitmap(Bitmap bitmap) {
        entity.setBitmap(bitmap);
        return this;
    }

    public ShareEntityBuilder withTitle(String title) {
        entity.setTitle(title);
        return this;
    }

    /**
     * Returns the builder's own instance, not a copy, so later with* calls on this builder still
     * change the entity already returned.
     */
    public ShareEntity build() {
        return entity;
    }

    public ShareEntityBuilder withContent(String content) {
        this.entity.setContent(content);
        return this;
    }

    public ShareEntityBuilder withUrl(String url) {
        this.entity.setUrl(url);
        return this;
    }

    public ShareEntityBuilder withTargetUrl(String targetUrl) {
        this.entity.setTargetUrl(targetUrl);
        return this;
    }
}
