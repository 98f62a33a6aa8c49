package unnamed;

/**
 * A memory cache of values by key.
 */
public interface MemoryCacheStore<K, V> {
	V get(K key);

	void put(K key, V value);
}
