package unnamed;

/** A tap on a collected goods cell's checkbox, by item index. */
public interface OnGoodsSelectListener {

	void onGoodsSelect(int position);
}
