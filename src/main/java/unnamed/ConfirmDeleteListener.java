/*
 * Confirm-dialog callback holding an order id; on confirm it passes the id to
 * CommentSubmitter.submitComment with a listener that reports completion.
 */
package unnamed;

final class ConfirmDeleteListener implements ConfirmDialogCallback {

    final String key;
    final OrderActionCallback callback;

    ConfirmDeleteListener(String orderId, OrderActionCallback callback) {
        this.key = orderId;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        CommentSubmitter.submitComment(key, new ConfirmDeleteCallback(this));
    }
}
