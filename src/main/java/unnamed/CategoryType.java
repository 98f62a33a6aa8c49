package unnamed;

/**
 * These are cache keys for the two category screens, told apart by constant identity.
 */
public enum CategoryType implements CacheKey {

    //分类选择列表 的缓存类型
    CATEGORY_SELECT,

    //分类主列表 的缓存类型
    CATEGORY_LIST
}
