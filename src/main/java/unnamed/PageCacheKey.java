package unnamed;

// Stand-in for the missing cache keys of the home, brand and banner goods pages.
public enum PageCacheKey implements CacheKey {
    BANNER_GOODS_LIST,
    BRAND_GROUP_DETAIL,
    HOME_ABOVE,
    NEW_PRODUCTS
}
