/*
 * Typed callback for the new-subject response, an array of Subject entities, holding the loader
 * that created it.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Response;
import com.zenravio.snacks.data.bean.Subject;

class NewSubjectResponseType extends ResponseCallback<Response<EntityArray<Subject>>>
{
    final NewSubjectLoader loader;

    NewSubjectResponseType(NewSubjectLoader loader)
    {
        this.loader = loader;
    }
}
