package unnamed;

public class SubjectDetailModel extends DataPresenter
{
    private int subjectId;
    private BaseAuthDeviceLoader loader = new SubjectDetailLoader(this, SubjectKeyType.SUBJECT_DETAIL);

    public SubjectDetailModel(PresenterView paramPresenterView)
    {
        super(paramPresenterView);
    }

    public void setSubjectId(int paramInt)
    {
        this.subjectId = paramInt;
    }

    public void loadDetail(ListCallback paramListCallback)
    {
        String str = ApiUrlBuilder.buildSubjectH5DetailUrl(this.subjectId);
        this.loader.request(true, str, true, this.loader.wrapCallback(paramListCallback));
    }

    @Override
    public AddressOption getListKey()
    {
        return SubjectKeyType.SUBJECT_DETAIL;
    }

    @Override
    public AddressOption getPrimaryKey()
    {
        return SubjectKeyType.SUBJECT_DETAIL;
    }

    @Override
    public boolean hasMore()
    {
        return !this.loader.noMore;
    }

    @Override
    public void load(LoadType paramLoadType, ListCallback paramListCallback)
    {
        switch (paramLoadType)
        {
        case LOAD_FIRST:
            loadDetail(paramListCallback);
            break;
        default:
            break;
        }
    }
}
