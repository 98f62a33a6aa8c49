/*
 * Response callback for launch data, tied to one LaunchLoader; it holds only that loader.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Launch;
import com.zenravio.snacks.data.bean.Response;

class LaunchCallback extends ResponseCallback<Response<Launch>> {
    final LaunchLoader loader;

    LaunchCallback(LaunchLoader loader) {
        this.loader = loader;
    }
}
