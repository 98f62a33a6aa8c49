package unnamed;

import com.zenravio.snacks.data.bean.Subject;

class SubjectDetailLoader extends BaseAuthDeviceLoader
{
    final SubjectDetailModel owner;

    SubjectDetailLoader(SubjectDetailModel paramSubjectDetailModel, AddressOption paramAddressOption)
    {
        super(paramAddressOption);
        this.owner = paramSubjectDetailModel;
    }

    @Override
    protected CachedRequest<Subject> createRequest(String paramString, boolean paramBoolean)
    {
        SubjectDetailResponseType localSubjectDetailResponseType = new SubjectDetailResponseType(this);
        return new CachedRequest<>(paramString, localSubjectDetailResponseType, paramBoolean);
    }
}
