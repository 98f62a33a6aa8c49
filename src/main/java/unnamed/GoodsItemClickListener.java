package unnamed;

/** Told which goods of a goods list was tapped. */
public interface GoodsItemClickListener {

	void onItemClick(int position);
}
