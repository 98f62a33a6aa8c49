/*
 * Turns an image click inside a multi-item order row into an onItemRemove call for that row's
 * position; with a null callback, clicks do nothing.
 */
package unnamed;

final class ComplexItemCallback implements ImageClickListener {

    final OrderItemActionListener callback;

    final int position;

    ComplexItemCallback(OrderItemActionListener callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onImageClick() {
        if (null != callback) {
            callback.onItemRemove(position);
        }
    }
}
