/*
 * Callbacks that HomeAdapter's click listeners call with the clicked item's index.
 */
package unnamed;

public interface HomeActionListener {

	void onGoodsClick(int position);

	void onSpecialClick(int position);

	void onBrandClick(int position);

}
