package unnamed;

/** A tap on a collected subject row's checkbox, by position. */
public interface OnSubjectItemSelectListener {

	void onSubjectItemSelect(int position);
}
