/*
 * Response callback for the home page head, tied to one HomeAboveLoader; it holds only that
 * loader.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Response;
import com.zenravio.snacks.data.bean.group.HomePageHead;

class HomeAboveCallback extends ResponseCallback<Response<HomePageHead>>{
    final HomeAboveLoader loader;

    HomeAboveCallback(HomeAboveLoader loader) {
        this.loader = loader;
    }
}
