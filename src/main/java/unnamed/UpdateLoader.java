package unnamed;

class UpdateLoader extends BaseAuthDeviceLoader
{
    final UpdateManager owner;

    UpdateLoader(UpdateManager paramUpdateManager, AddressOption paramAddressOption)
    {
        super(paramAddressOption);
        this.owner = paramUpdateManager;
    }

    @Override
    protected CachedRequest createRequest(String paramString, boolean paramBoolean)
    {
        UpdateResponseType localUpdateResponseType = new UpdateResponseType(this);
        return new CachedRequest<>(paramString, localUpdateResponseType);
    }
}
