package unnamed;

class LoginCallback
    implements ActionCallback
{
    final ResultCallback callback;
    final int platform;
    final UserManager userManager;

    LoginCallback(UserManager paramUserManager, int paramInt, ResultCallback paramResultCallback)
    {
        this.userManager = paramUserManager;
        this.platform = paramInt;
        this.callback = paramResultCallback;
    }

    @Override
    public void onFailure(String paramString)
    {
        this.callback.onResult(false, paramString);
    }

    @Override
    public void onSuccess()
    {
        this.userManager.user = this.userManager.getCachedUser();
        this.userManager.user.setPlatform(this.platform);
        this.callback.onResult(true, null);
    }
}
