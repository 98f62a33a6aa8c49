package unnamed;

// Stand-in for the missing cache keys of the shopping cart.
public enum CartCacheKeys implements CacheKey {
    SHOPPING_CART
}
