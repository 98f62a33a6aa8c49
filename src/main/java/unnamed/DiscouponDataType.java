package unnamed;

/** Cache key of the coupon usage-rules page. */
public enum DiscouponDataType implements CacheKey {
    USING_RULE
}
