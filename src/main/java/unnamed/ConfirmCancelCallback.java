/*
 * Result listener that calls the cancel listener's callback on success; failures are dropped, so
 * that callback hears nothing.
 */
package unnamed;

class ConfirmCancelCallback implements RefreshListener {

    final ConfirmCancelListener parent;

    ConfirmCancelCallback(ConfirmCancelListener confirmCancelListener) {
        this.parent = confirmCancelListener;
    }

    @Override
    public void onSuccess() {
        parent.callback.onComplete();
    }

    @Override
    public void onFailure(String message) {
    }
}
