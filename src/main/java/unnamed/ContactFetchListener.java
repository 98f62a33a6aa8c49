/*
 * Finishes ServiceContactManager.requestContact. On success it loads the cached contact into the
 * manager; on failure it keeps the current one. In both cases it fills missing defaults before
 * reporting to the listener.
 */
package unnamed;

class ContactFetchListener implements ActionCallback {

    final ServiceContactManager manager;
    final ContactResultListener listener;

    ContactFetchListener(ServiceContactManager serviceContactManager, ContactResultListener listener) {
        manager=serviceContactManager;
        this.listener=listener;
    }

    @Override
    public void onSuccess() {
        manager.serviceContact = manager.getCachedContact();
        // If the cache returned null, fillDefaults replaces it with a new contact, so the manager
        // never holds null here.
        manager.fillDefaults();
        listener.onResult(true, null);
    }

    @Override
    public void onFailure(String msg) {
        manager.fillDefaults();
        listener.onResult(false,msg);
    }
}
