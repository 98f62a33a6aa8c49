/*
 * Loader that sends every request as a NetworkOnlyRequest and ignores the parallel flag.
 */
package unnamed;

final class CommentRequestLoader extends BaseAuthDeviceLoader {
    @Override
    protected CachedRequest createRequest(String url, boolean parallel) {
        return new NetworkOnlyRequest(url);
    }

}
