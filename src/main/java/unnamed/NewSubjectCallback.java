package unnamed;

class NewSubjectCallback
    implements ActionCallback
{
    final ListCallback callback;
    final NewSubjectModel owner;

    NewSubjectCallback(NewSubjectModel paramNewSubjectModel, ListCallback paramListCallback)
    {
        this.owner = paramNewSubjectModel;
        this.callback = paramListCallback;
    }

    @Override
    public void onFailure(String paramString)
    {
        if (this.callback != null)
            this.callback.onFailure(paramString);
    }

    @Override
    public void onSuccess()
    {
        if (this.callback != null)
            this.callback.onSuccess();
    }
}
