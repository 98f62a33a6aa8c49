// Stand-in for the WeChat SDK (com.tencent.mm.sdk): base of responses from WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;
    public String errStr;

    public abstract int getType();

    public abstract boolean checkArgs();
}
