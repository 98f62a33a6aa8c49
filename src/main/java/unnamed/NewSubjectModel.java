package unnamed;

import com.zenravio.snacks.data.bean.Subject;

import java.util.List;

public class NewSubjectModel extends DataPresenter
{
    private BaseAuthDeviceLoader loader = new NewSubjectLoader(this, SubjectKeyType.SUBJECT_NEW);
    private int newSubjectType;

    public NewSubjectModel(PresenterView paramPresenterView)
    {
        super(paramPresenterView);
    }

    private ActionCallback createCallback(ListCallback paramListCallback)
    {
        return new NewSubjectCallback(this, paramListCallback);
    }

    public void setSubjectType(int paramInt)
    {
        this.newSubjectType = paramInt;
    }

    public void loadSubjects(ListCallback paramListCallback)
    {
        List<Subject> localList = getCachedSubjects();
        // continue after the last cached subject, or start from the beginning
        int i = ((localList != null) && (localList.size() != 0)) ? localList.get(localList.size() - 1).id : 0;
        String str = ApiUrlBuilder.buildSubjectListUrl(this.newSubjectType, i, this.loader.page, 20);
        this.loader.request(this.loader.page == 1, str, true, createCallback(paramListCallback));
    }

    public void clearCache()
    {
        CacheManager.getInstance().remove(SubjectKeyType.SUBJECT_NEW);
    }

    @Override
    public AddressOption getListKey()
    {
        return SubjectKeyType.SUBJECT_NEW;
    }

    @Override
    public AddressOption getPrimaryKey()
    {
        return SubjectKeyType.SUBJECT_NEW;
    }

    public List<Subject> getCachedSubjects()
    {
        return (List)CacheManager.getInstance().get(SubjectKeyType.SUBJECT_NEW);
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
            loadSubjects(paramListCallback);
            break;
        case LOAD_MORE:
            loadSubjects(paramListCallback);
            break;
        default:
            break;
        }
    }
}
