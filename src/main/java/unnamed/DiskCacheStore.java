package unnamed;

/**
 * A disk cache of entries by key.
 */
public interface DiskCacheStore<K, V> {
	String getCacheDir();

	void put(K key, CacheEntry<V> entry);
}
