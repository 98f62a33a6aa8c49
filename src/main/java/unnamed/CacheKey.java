package unnamed;

/**
 * The same cache key as AddressOption, under the name its other users give it.
 */
public interface CacheKey extends AddressOption {
}
