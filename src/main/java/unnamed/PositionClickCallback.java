package unnamed;

/** Told which position of a list was tapped. */
public interface PositionClickCallback {

	void onPositionClick(int position);
}
