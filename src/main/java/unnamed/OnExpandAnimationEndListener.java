package unnamed;

/**
 * Told when an ExpandableTextView has finished expanding or collapsing.
 */
public interface OnExpandAnimationEndListener {
	void onAnimationEnd();
}
