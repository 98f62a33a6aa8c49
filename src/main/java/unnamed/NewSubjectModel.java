/*
 * Presenter for the paged list of new subjects of one type. Each load builds a list URL from four
 * values: the subject type, the id of the last cached subject as a cursor, the loader's current
 * page, and a page size of 20. Completion is handed to a NewSubjectCallback. Results are read from
 * the cache under SubjectKeyType.SUBJECT_NEW, which clearCache empties.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Subject;

import java.util.List;

public class NewSubjectModel extends DataPresenter
{
    private BaseAuthDeviceLoader loader = new NewSubjectLoader(this, SubjectKeyType.SUBJECT_NEW);
    /**
     * Type sent in every list URL; set it with setSubjectType before loading, otherwise 0 is sent.
     */
    private int newSubjectType;

    public NewSubjectModel(PresenterView view)
    {
        super(view);
    }

    private ActionCallback createCallback(ListCallback callback)
    {
        return new NewSubjectCallback(this, callback);
    }

    public void setSubjectType(int subjectType)
    {
        this.newSubjectType = subjectType;
    }

    public void loadSubjects(ListCallback callback)
    {
        List<Subject> cachedSubjects = getCachedSubjects();
        // continue after the last cached subject, or start from the beginning
        int i = ((cachedSubjects != null) && (cachedSubjects.size() != 0)) ? cachedSubjects.get(cachedSubjects.size() - 1).id : 0;
        String str = ApiUrlBuilder.buildSubjectListUrl(this.newSubjectType, i, this.loader.page, 20);
        // The first argument is true only while the loader is on page 1.
        this.loader.request(this.loader.page == 1, str, true, createCallback(callback));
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
    public void load(LoadType loadType, ListCallback callback)
    {
        switch (loadType)
        {
        case LOAD_FIRST:
            loadSubjects(callback);
            break;
        case LOAD_MORE:
            loadSubjects(callback);
            break;
        default:
            break;
        }
    }
}
