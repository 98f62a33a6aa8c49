/*
 * Single-constant enum that implements CacheKey.
 */
package unnamed;

public enum GoodsListType implements CacheKey {
	SPECIAL_GOODS_LIST;
}
