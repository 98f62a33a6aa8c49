/*
 * Converts a ShareBean into the ShareContent each platform expects. Weibo gets an encoded
 * description and a bitmap, QQ gets an image URL, and others get a bitmap plus a web page URL.
 * buildShareText supplies the per-target description for the non-Weibo cases.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;

import com.zenravio.snacks.data.bean.ShareBean;

public class ShareParamsBuilder {

    public ShareContent buildShareData(ShareTarget platform, ShareBean shareData) {
        ShareContent shareContent = null;
        String title = shareData.getTitle();

        if (platform.getPlatform() == SharePlatform.SINA) {
            // Passes the description, content URL and 280 to UrlEncoder.encode; no separate web
            // page URL is set on this path.
            String newDesc = UrlEncoder
                    .encode(shareData.getDesc(), shareData.getContentUrl(), 280);
            // The drawable must be a BitmapDrawable, or the cast throws.
            shareContent = new ShareContentBuilder()
                    .reset()
                    .setImage(((BitmapDrawable) shareData.getDrawable()).getBitmap())
                    .setTitle(title)
                    .setDescription(newDesc)
                    .build();
        } else {
            String text = buildShareText(platform, shareData);
            // Non-QQ targets here carry a bitmap, while QQ carries only the image URL, because
            // QqShareHandler sends URLs and never bitmaps.
            if (platform.getPlatform() != SharePlatform.QQ) {
                shareContent = new ShareContentBuilder()
                        .reset()
                        .setImage(((BitmapDrawable) shareData.getDrawable()).getBitmap())
                        .setTitle(title)
                        .setWebpageUrl(shareData.getContentUrl())
                        .setDescription(text)
                        .build();
            } else {
                shareContent = new ShareContentBuilder()
                        .reset()
                        .setTitle(title)
                        .setWebpageUrl(shareData.getContentUrl())
                        .setDescription(text)
                        .setImageUrl(shareData.getImgUrl())
                        .build();
            }
        }
        return shareContent;
    }

    private String buildShareText(ShareTarget platform, ShareBean shareData) {
        StringBuilder sb = new StringBuilder();
        // Timeline text is the title followed directly by the URL, with no separator.
        if (platform == ShareTarget.WX_TIMELINE) {
            sb.append(shareData.getTitle());
            sb.append(shareData.getContentUrl());
        } else if (platform == ShareTarget.QQ_FRIEND) {
            // QQ friend text is capped at 100 characters. With a 30-character URL, the description
            // is cut to 70 characters and the URL appended, for 100 in total. A URL of 100 or more
            // characters is dropped and the whole description kept.
            int urlLen = shareData.getContentUrl().length();
            if (urlLen < 100) {
                int descLen = 100 - urlLen;
                String desc = shareData.getDesc().length() > descLen ? (String) shareData.getDesc()
                        .subSequence(0, descLen) : shareData.getDesc();
                sb.append(desc);
                sb.append(shareData.getContentUrl());
            } else {
                sb.append(shareData.getDesc());
            }
        } else {
            // Other targets get the description followed by the URL.
            sb.append(shareData.getDesc());
            sb.append(shareData.getContentUrl());
        }
        return sb.toString();
    }
}
