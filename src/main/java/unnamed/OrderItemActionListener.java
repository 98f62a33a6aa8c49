/*
 * Actions for an order row. Each receives the row's position in the list.
 */
package unnamed;

public interface OrderItemActionListener {
    void onPrimaryAction(int position);

    void onItemClick(int position);

    void onItemRemove(int position);

    void onSecondaryAction(int position);
}
