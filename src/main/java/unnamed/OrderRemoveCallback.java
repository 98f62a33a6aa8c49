/*
 * Runs after a confirmed delete. It updates the loader's item at the stored position and redraws
 * the list, unless the list view or loader is null.
 */
package unnamed;

class OrderRemoveCallback implements OrderActionCallback {
    final OrdersAllActions parent;
    final int position;

    OrderRemoveCallback(OrdersAllActions parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onComplete() {
        if (parent.fragment.getListView() == null || parent.fragment.getLoader() == null)
            return;
        parent.fragment.getLoader().updateItem(position);
        parent.fragment.getAdapter().notifyDataSetChanged();
    }
}
