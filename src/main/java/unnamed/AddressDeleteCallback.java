package unnamed;

/**
 * Drops a deleted address from the list once the backend has deleted it.
 */
class AddressDeleteCallback implements ActionCallback {

    private final AddressManager manager;
    private final int position;
    private final ListCallback callback;

    AddressDeleteCallback(AddressManager manager, int position, ListCallback callback) {
        this.manager = manager;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        manager.remove(position);
        callback.onSuccess();
    }

    @Override
    public void onFailure(String reason) {
        callback.onFailure(reason);
    }
}
