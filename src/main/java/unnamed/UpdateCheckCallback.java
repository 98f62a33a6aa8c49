/*
 * Relays the version-check outcome to an optional UpdateListener: success calls onComplete,
 * failure calls onError with the reason, and a null listener makes both no-ops.
 */
package unnamed;

class UpdateCheckCallback
    implements ActionCallback
{
    final UpdateListener callback;
    final UpdateManager owner;

    UpdateCheckCallback(UpdateManager owner, UpdateListener callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(String reason)
    {
        if (this.callback != null)
            this.callback.onError(reason);
    }

    @Override
    public void onSuccess()
    {
        if (this.callback != null)
            this.callback.onComplete();
    }
}
