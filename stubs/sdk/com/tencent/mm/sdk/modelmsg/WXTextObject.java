// Stand-in for the WeChat SDK (com.tencent.mm.sdk): text content of a share.
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {

    public String text;

    @Override
    public String toString() {
        return "WXTextObject text=" + text;
    }
}
