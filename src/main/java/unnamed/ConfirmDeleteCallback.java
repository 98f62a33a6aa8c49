/*
 * Result listener that calls the delete listener's callback on success; failures are dropped, so
 * that callback hears nothing.
 */
package unnamed;

class ConfirmDeleteCallback implements RefreshListener {

    final ConfirmDeleteListener parent;

    ConfirmDeleteCallback(ConfirmDeleteListener confirmDeleteListener) {
        this.parent = confirmDeleteListener;
    }

    @Override
    public void onSuccess() {
        parent.callback.onComplete();
    }

    @Override
    public void onFailure(String message) {
    }
}
