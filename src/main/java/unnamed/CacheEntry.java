package unnamed;

/**
 * One entry of a disk cache.
 */
public class CacheEntry<T> {
	public T data;
}
