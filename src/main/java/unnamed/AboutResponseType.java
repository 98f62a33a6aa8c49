/*
 * Typed callback for the about response, holding the loader that created it.
 */
package unnamed;

import com.zenravio.snacks.data.bean.AboutInfo;
import com.zenravio.snacks.data.bean.Response;

class AboutResponseType extends ResponseCallback<Response<AboutInfo>>
{
    final AboutLoader loader;

    AboutResponseType(AboutLoader loader)
    {
        this.loader = loader;
    }
}
