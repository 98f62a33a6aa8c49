/*
 * Typed callback for the feedback response, whose payload is an array of Feedback entities; it
 * keeps a reference to its loader.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Feedback;
import com.zenravio.snacks.data.bean.Response;

class FeedbackResponseType extends ResponseCallback<Response<EntityArray<Feedback>>>
{
    final FeedbackLoader loader;

    FeedbackResponseType(FeedbackLoader loader)
    {
        this.loader = loader;
    }
}
