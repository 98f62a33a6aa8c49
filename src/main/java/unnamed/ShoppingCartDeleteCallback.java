/*
 * Forwards a cart delete outcome to a ListCallback that may be null. When it is null, both success
 * and failure are dropped without error, whereas the pay adapters need a non-null callback.
 */
package unnamed;

class ShoppingCartDeleteCallback implements ActionCallback {

    private final ShoppingCartManager owner;
    private final ListCallback callback;

    ShoppingCartDeleteCallback(ShoppingCartManager owner,ListCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        if (null != callback){
            callback.onSuccess();
        }
    }

    @Override
    public void onFailure(String errorString) {
        if (null != callback){
            callback.onFailure(errorString);
        }
    }

}
