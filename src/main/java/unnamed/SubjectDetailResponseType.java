/*
 * Typed callback for the subject detail response carrying a Subject, holding the loader that
 * created it.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Response;
import com.zenravio.snacks.data.bean.Subject;

class SubjectDetailResponseType extends ResponseCallback<Response<Subject>>
{
    final SubjectDetailLoader loader;

    SubjectDetailResponseType(SubjectDetailLoader loader)
    {
        this.loader = loader;
    }
}
