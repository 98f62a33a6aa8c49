/*
 * Serializable holder for what to share. The setters are package-private, so code in this package
 * such as ShareContentBuilder fills it, while the getters are public. Every field starts null, and
 * WeixinHelper.share tests these nulls to pick the message kind in the order webpage, video,
 * music, image, then text.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 分享内容
 */
public class ShareContent implements Serializable {

    private String title = null;
    private String description = null;
    private String webpageUrl = null;
    private String videoUrl = null;
    private String musicUrl = null;
    /**
     * In the WeChat text case the message body comes from description, not from this field.
     */
    private String text = null;
    private ArrayList<String> imageUrls = null;
    private String imageUrl = null;
    /**
     * Kept as a live Bitmap; when sharing to WeChat, a scaled copy of it becomes the thumbnail.
     */
    private Bitmap image = null;


    public String getTitle() {
        return title;
    }

    void setImage(Bitmap image) {
        this.image = image;
    }

    void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    void setDescription(String description) {
        this.description = description;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Bitmap getImage() {
        return image;
    }
}
