// Stand-in for the WeChat SDK (com.tencent.mm.sdk): music content of a share.
package com.tencent.mm.sdk.modelmsg;

public class WXMusicObject implements WXMediaMessage.IMediaObject {

    public String musicUrl;

    @Override
    public String toString() {
        return "WXMusicObject musicUrl=" + musicUrl;
    }
}
