package unnamed;

// Stand-in for the missing cache keys of the subject screens.
public enum SubjectKeyType implements AddressOption {
    BANNER,
    SUBJECT,
    SUBJECT_DETAIL,
    SUBJECT_NEW
}
