package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Subject;

class NewSubjectLoader extends BaseAuthDeviceLoader
{
    final NewSubjectModel owner;

    NewSubjectLoader(NewSubjectModel paramNewSubjectModel, AddressOption paramAddressOption)
    {
        super(paramAddressOption);
        this.owner = paramNewSubjectModel;
    }

    @Override
    protected CachedRequest<EntityArray<Subject>> createRequest(String paramString, boolean paramBoolean)
    {
        NewSubjectResponseType localNewSubjectResponseType = new NewSubjectResponseType(this);
        return new CachedRequest<>(paramString, localNewSubjectResponseType, paramBoolean);
    }
}
