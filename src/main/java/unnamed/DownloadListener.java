/*
 * Adapts a background file-download task's outcome to a ListCallback, reporting either success or
 * the task's own error message.
 */
package unnamed;

class DownloadListener
    implements BackgroundTaskListener
{
    final ListCallback callback;
    final UpdateManager owner;
    final FileDownloadTask request;

    DownloadListener(UpdateManager owner, ListCallback callback, FileDownloadTask request)
    {
        this.owner = owner;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onError(RequestError error)
    {
        // The error argument is ignored; the message is read from the download task itself.
        this.callback.onFailure(this.request.getErrorMessage());
    }

    @Override
    public void onProgress(Object... values)
    {
    }

    @Override
    public void onSuccess(Object result)
    {
        this.callback.onSuccess();
    }
}
