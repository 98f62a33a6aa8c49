/*
 * Drives a page that has a banner list and a paged subject list, each loaded by its own helper.
 * LOAD_FIRST and REFRESH fetch the banners and reset the subject helper's page without requesting
 * subjects. LOAD_MORE then fetches subject pages. The reported data types match this split: BANNER
 * for the first load and SUBJECT for load-more. hasMoreData follows the subject helper alone.
 */
package com.zenravio.snacks.manager.module.subject;

import com.zenravio.snacks.manager.AbsListHelper;
import com.zenravio.snacks.manager.AbsLoadingPresenter;
import com.zenravio.snacks.manager.AbsLoadingPresenter.LoadType;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.model.bean.Special;
import com.zenravio.snacks.model.bean.Subject;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType;
import com.zenravio.snacks.model.dao.cache.BaseDataType.SubjectDataType;
import com.zenravio.snacks.view.widget.loadingview.AbsLoadingView;

import lannotro.log.LogUtil;

import java.util.List;

public class SubjectPageManager extends AbsLoadingPresenter{
    private static final String TAG = SubjectPageManager.class.getSimpleName();

	/**
	 * The two helpers keep separate data and page state. getBanners and getSubjects read them
	 * independently.
	 */
	private AbsListHelper bannerHelper = new BannerHelper(this, SubjectDataType.BANNER);
	private AbsListHelper subjectHelper = new SubjectPageHelper(this, SubjectDataType.SUBJECT);

	public SubjectPageManager(AbsLoadingView iView) {
		super(iView);
	}


	@Override
	public void loadData(LoadType type, ILoadingListener listener) {
		switch (type){
		case LOAD_FIRST:
		// REFRESH falls through into the LOAD_FIRST branch, so both behave the same.
		case REFRESH:
            LogUtil.logDebug(TAG, "refresh");
			// banners are loaded with the listener, the subject list starts over
			bannerHelper.loadFirst(true, bannerHelper.wrapListener(listener));
			// No subject request is made here. The subject list is fetched only by later LOAD_MORE
			// calls.
			subjectHelper.resetPage();
			break;
		case LOAD_MORE:
            LogUtil.logDebug(TAG, "loadMore");
            subjectHelper.loadMore(true, subjectHelper.wrapListener(listener));
			break;
		}
	}

	@Override
	public boolean hasMoreData() {
		// Whether the banners are complete plays no part in this result.
		return subjectHelper.hasMore();
	}

	@Override
	public BaseDataType getLoadFirstDataType() {
		return SubjectDataType.BANNER;
	}

	@Override
	public BaseDataType getLoadMoreDataType() {
		return SubjectDataType.SUBJECT;
	}

	public List<Special> getBanners() {
		return (List<Special>) bannerHelper.getData();
	}

	public List<Subject> getSubjects() {
		return (List<Subject>) subjectHelper.getData();
	}

	static class BannerHelper extends AbsListHelper {
		final SubjectPageManager manager;

		BannerHelper(SubjectPageManager manager, BaseDataType dataType) {
			super(dataType);
			this.manager = manager;
		}

		@Override
		public void requestData(boolean offline, Object param, DaoListener listener) {
			// The banner request takes no page or id, and the offline flag and param are ignored.
			SnacksDao.getBanners(listener);
		}
	}

	static class SubjectPageHelper extends AbsListHelper {
		final SubjectPageManager manager;

		SubjectPageHelper(SubjectPageManager manager, BaseDataType dataType) {
			super(dataType);
			this.manager = manager;
		}

		@Override
		public void requestData(boolean offline, Object param, DaoListener listener) {
			int page = getPage();
			List<Subject> list = (List<Subject>) getData();
			// the first page starts from 0, later pages continue after the last loaded item
			final long lastId = page == 1 ? 0 : (list == null ? 0 : list.get(list.size() - 1).id);
			// Unlike the per-subject list request, this call passes no subject id.
			SnacksDao.getSubjects(lastId, page, listener);
		}
	}
}
