/*
 * Feeds the home list from two loaders: banners cached under SubjectKeyType.BANNER and paged
 * subjects under SubjectKeyType.SUBJECT. First load and refresh request banners; load-more
 * requests the next subject page, with the last cached subject's id as cursor. Refresh first drops
 * the cached subjects and resets the subject loader.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Special;
import com.zenravio.snacks.data.bean.Subject;

import java.util.List;

public class HomeListPresenter extends DataPresenter {

	private BaseAuthDeviceLoader bannerLoader = new BannerLoader(this, SubjectKeyType.BANNER);
	private BaseAuthDeviceLoader subjectLoader = new SubjectLoader(this, SubjectKeyType.SUBJECT);
	
	public HomeListPresenter(BaseLoadingPresenter view) {
		super(view);
	}

	public void loadBanners(ListCallback loadCallback) {
		String bannerUrl = ApiUrlBuilder.buildDiscoveryListUrl();
		bannerLoader.request(true, bannerUrl, true,
				bannerLoader.createCallback(loadCallback));
	}
	
	@Override
	public void load(LoadType loadType, ListCallback loadCallback) {
		switch (loadType) {
		case REFRESH:
			CacheManager.getInstance().remove(getListKey());
			subjectLoader.reset();
			loadBanners(loadCallback);
			break;
		case LOAD_FIRST:
			loadBanners(loadCallback);
			break;
		case LOAD_MORE:
			loadMoreSubjects(loadCallback);
			break;
		default:
			break;
		}
		
	}

	private void loadMoreSubjects(ListCallback loadCallback) {
		List<Subject> subjects = getSubjects();
		int lastSubjectId = 0;
		// With no cached subjects the cursor stays 0 and the subject loader is reset before its
		// page is read into the url.
		if (subjects != null && subjects.size() != 0) {
			lastSubjectId = subjects.get(subjects.size() - 1).id;
		} else {
			subjectLoader.reset();
		}
		String subjectUrl = ApiUrlBuilder.buildDiscoverySubjectListUrl(
				lastSubjectId, subjectLoader.page, 20
				);
		
		// The first argument is true only when subjectLoader.page is 1; each page asks for 20
		// items.
		subjectLoader.request(subjectLoader.page == 1, subjectUrl, true, 
				subjectLoader.createCallback(loadCallback));
	}

	@Override
	public boolean hasMore() {
		return !subjectLoader.noMore;
	}

	@Override
	public AddressOption getPrimaryKey() {
		return SubjectKeyType.BANNER;
	}

	@Override
	public AddressOption getListKey() {
		return SubjectKeyType.SUBJECT;
	}

	public List<Special> getBanners() {
		return (List<Special>) CacheManager.getInstance().get(SubjectKeyType.BANNER);
	}
	
	public List<Subject> getSubjects() {
		return (List<Subject>) CacheManager.getInstance().get(SubjectKeyType.SUBJECT);
	}
	
}
