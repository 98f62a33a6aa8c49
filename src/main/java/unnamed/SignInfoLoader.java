/*
 * Loader for sign info, created by ConfirmOrderManager without a cache key. Each request is a
 * CachedRequest of SignInfo with false as its third argument.
 */
package unnamed;

import com.zenravio.snacks.data.bean.SignInfo;

class SignInfoLoader extends BaseAuthDeviceLoader {

    private final ConfirmOrderManager owner;

    SignInfoLoader(ConfirmOrderManager owner) {
        this.owner = owner;

    }

    @Override
    protected CachedRequest createRequest(String url, boolean parallel) {
        SignInfoCallback callback = new SignInfoCallback(this);
        return new CachedRequest<SignInfo>(url, callback,false);

    }

}
