/*
 * Typed callback for the image-code response, holding the loader that created it.
 */
package unnamed;

import com.zenravio.snacks.data.bean.ImgCodeImage;
import com.zenravio.snacks.data.bean.Response;

class ImgCodeResponseType extends ResponseCallback<Response<ImgCodeImage>>
{
    final ImgCodeLoader loader;

    ImgCodeResponseType(ImgCodeLoader loader)
    {
        this.loader = loader;
    }
}
