/*
 * Typed callback for the registration response carrying a User, holding the loader that created
 * it.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Response;
import com.zenravio.snacks.data.bean.User;

class RegisterResponseType extends ResponseCallback<Response<User>>
{
    final RegisterLoader loader;

    RegisterResponseType(RegisterLoader loader)
    {
        this.loader = loader;
    }
}
