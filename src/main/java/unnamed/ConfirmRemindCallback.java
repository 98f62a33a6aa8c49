/*
 * Result listener that calls the remind listener's callback on success; failures are dropped, so
 * that callback hears nothing.
 */
package unnamed;

class ConfirmRemindCallback implements RefreshListener {

    final ConfirmRemindListener parent;

    ConfirmRemindCallback(ConfirmRemindListener confirmRemindListener) {
        this.parent = confirmRemindListener;
    }

    @Override
    public void onSuccess() {
        parent.callback.onComplete();
    }

    @Override
    public void onFailure(String message) {
    }
}
