/*
 * Fluent builder over one ShareContent. reset must be called first, because content starts null
 * and every setter writes into it.
 */
package unnamed;

import android.graphics.Bitmap;

public class ShareContentBuilder {

    private ShareContent content;

    public ShareContentBuilder reset() {
        content = new ShareContent();
        return this;
    }

    public ShareContentBuilder setImage(Bitmap image) {
        content.setImage(image);
        return this;
    }

    public ShareContentBuilder setTitle(String title) {
        content.setTitle(title);
        return this;
    }

    /**
     * Returns the same instance the builder keeps editing; call reset before starting another
     * item, or later setter calls change this one too.
     */
    public ShareContent build() {
        return content;
    }

    public ShareContentBuilder setDescription(String description) {
        content.setDescription(description);
        return this;
    }

    public ShareContentBuilder setWebpageUrl(String webpageUrl) {
        content.setWebpageUrl(webpageUrl);
        return this;
    }

    public ShareContentBuilder setImageUrl(String imageUrl) {
        content.setImageUrl(imageUrl);
        return this;
    }

    public ShareContentBuilder setVideoUrl(String text) {
        content.setVideoUrl(text);
        return this;
    }
}
