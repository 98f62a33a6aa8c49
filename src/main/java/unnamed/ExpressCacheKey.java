package unnamed;

// Stand-in for the missing cache keys of the order lists, order confirmation, logistics and supplier goods.
public enum ExpressCacheKey implements CacheKey {
    ALL_ORDERS,
    CONFIRM_ORDERS,
    LOGISTICS_DETAIL,
    SUPPLIER_GOODS_LIST,
    WAIT_COMMENT,
    WAIT_PAY_ORDERS,
    WAIT_RECEIPT_ORDERS,
    WAIT_SENG_ORDERS
}
