package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Feedback;

class FeedbackLoader extends BaseAuthDeviceLoader
{
    final FeedbackManager owner;

    FeedbackLoader(FeedbackManager paramFeedbackManager, AddressOption paramAddressOption)
    {
        super(paramAddressOption);
        this.owner = paramFeedbackManager;
    }

    @Override
    protected CachedRequest<EntityArray<Feedback>> createRequest(String paramString, boolean paramBoolean)
    {
        FeedbackResponseType localFeedbackResponseType = new FeedbackResponseType(this);
        return new CachedRequest<>(paramString, localFeedbackResponseType, paramBoolean);
    }
}
