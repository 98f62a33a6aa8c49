package unnamed;

/** Marker argument of CollectPageChangeListener's public constructor; always passed as null. */
public final class CollectFragmentAccess {

	private CollectFragmentAccess() {
	}
}
