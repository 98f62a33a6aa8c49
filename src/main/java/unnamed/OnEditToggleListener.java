package unnamed;

/** Called when the collect screen's page with this index is selected; updates the shared edit button. */
public interface OnEditToggleListener {

	void onEditToggle(int position);
}
