package unnamed;

// Stand-in for the missing cache keys of the order detail and order comment screens.
public enum OrderCacheKeys implements CacheKey {
    ORDERS_COMMENT,
    ORDERS_DETAIL
}
