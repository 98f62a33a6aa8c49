/*
 * Contract for a cache keyed by K that stores values wrapped in Entry and reports its cache
 * directory.
 */
package lannotro.cache;

public interface DiskCache<K, V> {

    void put(K key, Entry<V> value);

    String getCacheDir();

    public static class Entry<V> {
        public V value;
    }
}
