/*
 * Turns an action outcome into a ResultCallback result: success reports true with a null message,
 * and failure reports false with the reason. UserManager uses it for image-code requests.
 */
package unnamed;

class RegisterCallback
    implements ActionCallback
{
    final ResultCallback callback;
    final UserManager userManager;

    RegisterCallback(UserManager userManager, ResultCallback callback)
    {
        this.userManager = userManager;
        this.callback = callback;
    }

    @Override
    public void onFailure(String reason)
    {
        this.callback.onResult(false, reason);
    }

    @Override
    public void onSuccess()
    {
        this.callback.onResult(true, null);
    }
}
