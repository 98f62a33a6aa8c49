/*
 * Presenter for a single about-info record. LOAD_FIRST requests it through the about loader, and
 * the result is then read back from the shared cache under CollectType.ABOUT. It has no list key
 * and never reports more to load.
 */
package unnamed;

import com.zenravio.snacks.data.bean.AboutInfo;

public class AboutModel extends DataPresenter
{
    private BaseAuthDeviceLoader aboutLoader = new AboutLoader(this, CollectType.ABOUT);

    public AboutModel(PresenterView view)
    {
        super(view);
    }

    public AboutInfo getCachedAbout(AddressOption key)
    {
        // The key argument is ignored; the lookup always uses getPrimaryKey().
        return (AboutInfo)CacheManager.getInstance().get(getPrimaryKey());
    }

    @Override
    public AddressOption getListKey()
    {
        return null;
    }

    @Override
    public AddressOption getPrimaryKey()
    {
        return CollectType.ABOUT;
    }

    @Override
    public void load(LoadType loadType, ListCallback callback)
    {
        // Any other load type does nothing.
        if (loadType == LoadType.LOAD_FIRST)
        {
            String str = ApiUrlBuilder.buildAboutInfoUrl();
            this.aboutLoader.request(true, str, true, this.aboutLoader.wrapCallback(callback));
        }
    }

    @Override
    public boolean hasMore()
    {
        return false;
    }

    @Override
    public Object getData(AddressOption key)
    {
        return getCachedAbout(key);
    }
}
