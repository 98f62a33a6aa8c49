package unnamed;

// Stand-in for the missing cache keys of the search results.
public enum SearchKeyType implements AddressOption {
    SEARCH
}
