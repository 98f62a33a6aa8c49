/*
 * Pairs a response callback, typed for update-info responses, with the given update loader.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Response;
import com.zenravio.snacks.data.bean.UpdateInfo;

class UpdateResponseType extends ResponseCallback<Response<UpdateInfo>>
{
    final UpdateLoader loader;

    UpdateResponseType(UpdateLoader loader)
    {
        this.loader = loader;
    }
}
