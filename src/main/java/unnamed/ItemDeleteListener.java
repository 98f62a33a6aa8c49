package unnamed;

/** Told which list row's delete button was tapped. */
public interface ItemDeleteListener {

	void onItemDelete(int position);
}
