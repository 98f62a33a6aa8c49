// Stand-in for the WeChat SDK (com.tencent.mm.sdk): video content of a share.
package com.tencent.mm.sdk.modelmsg;

public class WXVideoObject implements WXMediaMessage.IMediaObject {

    public String videoUrl;

    @Override
    public String toString() {
        return "WXVideoObject videoUrl=" + videoUrl;
    }
}
