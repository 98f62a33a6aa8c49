/*
 * Forwards an action outcome to an optional ListCallback; a null callback turns both success and
 * failure into silent no-ops.
 */
package unnamed;

class NewSubjectCallback
    implements ActionCallback
{
    final ListCallback callback;
    final NewSubjectModel owner;

    NewSubjectCallback(NewSubjectModel owner, ListCallback callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(String reason)
    {
        if (this.callback != null)
            this.callback.onFailure(reason);
    }

    @Override
    public void onSuccess()
    {
        if (this.callback != null)
            this.callback.onSuccess();
    }
}
