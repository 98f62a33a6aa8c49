package unnamed;

class DownloadListener
    implements RequestListener2
{
    final ListCallback callback;
    final UpdateManager owner;
    final FileDownloadTask request;

    DownloadListener(UpdateManager paramUpdateManager, ListCallback paramListCallback, FileDownloadTask paramFileDownloadTask)
    {
        this.owner = paramUpdateManager;
        this.callback = paramListCallback;
        this.request = paramFileDownloadTask;
    }

    @Override
    public void onError(RequestError paramRequestError)
    {
        this.callback.onFailure(this.request.getErrorMessage());
    }

    @Override
    public void onProgress(Object... paramArrayOfObject)
    {
    }

    @Override
    public void onSuccess(Object paramObject)
    {
        this.callback.onSuccess();
    }
}
