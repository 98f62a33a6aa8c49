/*
 * Forwards success and failure unchanged to the wrapped ListCallback, which must be non-null.
 * PayManager.submitOrder wraps its callback with this adapter.
 */
package unnamed;

class OrderPayCallbackAdapter implements ActionCallback{

    private final PayManager owner;
    private final ListCallback callback;

    OrderPayCallbackAdapter(PayManager owner,ListCallback callback){
        this.owner = owner;
        this.callback = callback;
    }
    @Override
    public void onSuccess() {
        callback.onSuccess();
    }

    @Override
    public void onFailure(String errorString) {
        callback.onFailure(errorString);
    }
}
