/*
 * Contract for a simple key-value cache with get and put by key.
 */
package lannotro.cache;

public interface MemoryCache<K, V> {
    V get(K key);

    void put(K key, V value);
}
