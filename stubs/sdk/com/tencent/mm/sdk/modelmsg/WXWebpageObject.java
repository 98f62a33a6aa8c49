// Stand-in for the WeChat SDK (com.tencent.mm.sdk): web content of a share.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;

    @Override
    public String toString() {
        return "WXWebpageObject webpageUrl=" + webpageUrl;
    }
}
