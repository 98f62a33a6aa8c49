package unnamed;

// Stand-in for the missing cache keys of the payment requests.
public enum PayCacheKeys implements CacheKey {
    PAY_ORDER_TYPE,
    PAY_RESULT_TYPE,
    TO_BE_PAID_TYPE
}
