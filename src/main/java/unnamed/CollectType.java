package unnamed;

// Stand-in for the missing cache keys of the account, feedback, about and collect screens.
public enum CollectType implements CacheKey {
    ABOUT,
    COLLECT,
    COLLECT_SUBJECT,
    FEEDBACK,
    IMG_CODE,
    REGISTER
}
