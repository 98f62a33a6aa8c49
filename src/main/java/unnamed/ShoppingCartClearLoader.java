/*
 * Network-only loader for cart delete requests. It is built through the base no-argument
 * constructor, so it gets no cache key.
 */
package unnamed;

class ShoppingCartClearLoader extends BaseAuthDeviceLoader {
    private final ShoppingCartManager owner;

    ShoppingCartClearLoader(ShoppingCartManager owner) {
        this.owner = owner;

    }

    @Override
    protected CachedRequest createRequest(String url, boolean parallel) {
        return new NetworkOnlyRequest(url);
    }

}
