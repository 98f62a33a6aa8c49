package unnamed;

/** Told which special of a header row was tapped. */
public interface ItemClickCallback {

	void onSpecialSelected(int position);
}
