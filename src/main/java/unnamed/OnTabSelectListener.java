package unnamed;

/** What the collect screen's edit button does on the page with this index. */
public interface OnTabSelectListener {

	void onTabSelect(int position);
}
