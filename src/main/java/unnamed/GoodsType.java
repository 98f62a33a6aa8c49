package unnamed;

// Stand-in for the missing cache keys of the goods detail.
public enum GoodsType implements CacheKey {
    GOODS_DETAIL
}
