package unnamed;

class UpdateCheckCallback
    implements ActionCallback
{
    final UpdateListener callback;
    final UpdateManager owner;

    UpdateCheckCallback(UpdateManager paramUpdateManager, UpdateListener paramUpdateListener)
    {
        this.owner = paramUpdateManager;
        this.callback = paramUpdateListener;
    }

    @Override
    public void onFailure(String paramString)
    {
        if (this.callback != null)
            this.callback.onError(paramString);
    }

    @Override
    public void onSuccess()
    {
        if (this.callback != null)
            this.callback.onComplete();
    }
}
