/*
 * Loader for the feedback list; each request it creates carries a FeedbackResponseType bound back
 * to this loader and forwards the caller's useCache flag unchanged.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Feedback;

class FeedbackLoader extends BaseAuthDeviceLoader
{
    final FeedbackManager owner;

    FeedbackLoader(FeedbackManager owner, AddressOption key)
    {
        super(key);
        this.owner = owner;
    }

    @Override
    protected CachedRequest<EntityArray<Feedback>> createRequest(String url, boolean useCache)
    {
        FeedbackResponseType callback = new FeedbackResponseType(this);
        return new CachedRequest<>(url, callback, useCache);
    }
}
