package unnamed;

/**
 * A key under which CacheManager keeps loaded data.
 */
public interface AddressOption {
}
