package unnamed;

/** A ListCallback for a request whose success refreshes the caller's screen. */
public interface RefreshListener extends ListCallback {
}
