/*
 * Merges a finished red point request into the manager's info, based on the request type. Type 1
 * takes only the cart count, type 2 takes everything but the cart count, and any other type takes
 * everything. It then reports success. A failure leaves info unchanged and only reports the
 * message.
 */
package unnamed;

class RedPointUpdateListener implements ActionCallback {

    final RedPointManager manager;
    final int type;
    final RedPointResultListener listener;

    RedPointUpdateListener(RedPointManager redPointManager, int type, RedPointResultListener listener) {
        this.manager=redPointManager;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        // With no info held yet, any type takes the whole cached object.
        if (manager.info != null) {
            switch (type) {
                case 1:
                    // only the cart count is updated
                    manager.info.cartNum = manager.getCachedInfo().cartNum;
                    break;
                case 2:
                    // everything except the cart count is updated
                    int num = manager.info.cartNum;
                    // For example, with a held cart count of 3 and a cached count of 7, info
                    // becomes the cached object but keeps 3.
                    manager.info = manager.getCachedInfo();
                    manager.info.cartNum = num;
                    break;
                default:
                    manager.info = manager.getCachedInfo();
                    break;
            }
        } else {
            manager.info = manager.getCachedInfo();
        }
        listener.onResult(true, null);
    }

    @Override
    public void onFailure(String msg) {
        listener.onResult(false, msg);
    }
}
