/*
 * Actions a cart row can raise, each keyed by the row's list position. The touch variants also
 * receive the row's holder so they can update its label in place.
 */
package unnamed;

public interface CartActionListener {
    void toggleSelect(int position);

    void openStore(int type, String info);

    void addTouch(int position, CartItemHolder holder);

    void addGoods(int position);

    void reduceTouch(int position, CartItemHolder holder);

    void reduceGoods(int position);

    void deleteGoods(int position);
}
