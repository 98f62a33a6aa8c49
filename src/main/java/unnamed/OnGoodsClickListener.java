package unnamed;

/** A tap on a collected goods cell, by item index. */
public interface OnGoodsClickListener {

	void onGoodsClick(int position);
}
