/*
 * Completes a login or registration for UserManager. On success it takes the user just cached
 * under the register key, tags it with the platform, and then reports true; on failure it passes
 * the reason through.
 */
package unnamed;

class LoginCallback
    implements ActionCallback
{
    final ResultCallback callback;
    final int platform;
    final UserManager userManager;

    LoginCallback(UserManager userManager, int platform, ResultCallback callback)
    {
        this.userManager = userManager;
        this.platform = platform;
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
        this.userManager.user = this.userManager.getCachedUser();
        this.userManager.user.setPlatform(this.platform);
        this.callback.onResult(true, null);
    }
}
