package unnamed;

class RegisterCallback
    implements ActionCallback
{
    final ResultCallback callback;
    final UserManager userManager;

    RegisterCallback(UserManager paramUserManager, ResultCallback paramResultCallback)
    {
        this.userManager = paramUserManager;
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
        this.callback.onResult(true, null);
    }
}
