/*
 * Presenter for a single subject's detail page. setSubjectId picks the subject, and LOAD_FIRST
 * requests that subject's detail URL through a loader keyed by SubjectKeyType.SUBJECT_DETAIL.
 */
package unnamed;

public class SubjectDetailModel extends DataPresenter
{
    /**
     * Defaults to 0 until setSubjectId is called, so set it before calling load.
     */
    private int subjectId;
    private BaseAuthDeviceLoader loader = new SubjectDetailLoader(this, SubjectKeyType.SUBJECT_DETAIL);

    public SubjectDetailModel(PresenterView view)
    {
        super(view);
    }

    public void setSubjectId(int subjectId)
    {
        this.subjectId = subjectId;
    }

    public void loadDetail(ListCallback callback)
    {
        String str = ApiUrlBuilder.buildSubjectH5DetailUrl(this.subjectId);
        this.loader.request(true, str, true, this.loader.wrapCallback(callback));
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
    public void load(LoadType loadType, ListCallback callback)
    {
        // Only the first load fetches; load-more and all other types do nothing.
        switch (loadType)
        {
        case LOAD_FIRST:
            loadDetail(callback);
            break;
        default:
            break;
        }
    }
}
