package unnamed;

// Stand-in for the missing cache keys of the two category screens.
public enum CategoryTab implements CacheKey {
    CATEGORY_SELECT,
    CATEGORY_LIST
}
