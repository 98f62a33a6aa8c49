package unnamed;

class AboutLoader extends BaseAuthDeviceLoader
{
    final AboutModel owner;

    AboutLoader(AboutModel paramAboutModel, AddressOption paramAddressOption)
    {
        super(paramAddressOption);
        this.owner = paramAboutModel;
    }

    @Override
    protected CachedRequest createRequest(String paramString, boolean paramBoolean)
    {
        AboutResponseType localAboutResponseType = new AboutResponseType(this);
        return new CachedRequest<>(paramString, localAboutResponseType, false);
    }
}
