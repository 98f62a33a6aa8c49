/*
 * Fetches and submits feedback through one shared loader and exposes the result from the cache
 * under CollectType.FEEDBACK. Loading and submitting differ only in what is passed to the URL
 * builder: null when loading, the text when submitting.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Feedback;

import java.util.List;

public class FeedbackManager
{
    private BaseAuthDeviceLoader feedbackLoader = new FeedbackLoader(this, CollectType.FEEDBACK);

    public List<Feedback> getFeedbacks()
    {
        return (List)CacheManager.getInstance().get(CollectType.FEEDBACK);
    }

    public void loadFeedbacks(ListCallback callback)
    {
        String str = ApiUrlBuilder.buildFeedBackUrl(null);
        this.feedbackLoader.request(true, str, true, this.feedbackLoader.wrapCallback(callback));
    }

    public void submit(String content, ListCallback callback)
    {
        String str = ApiUrlBuilder.buildFeedBackUrl(content);
        this.feedbackLoader.request(true, str, true, this.feedbackLoader.wrapCallback(callback));
    }

    public void clearFeedbacks()
    {
        CacheManager.getInstance().remove(CollectType.FEEDBACK);
    }
}
