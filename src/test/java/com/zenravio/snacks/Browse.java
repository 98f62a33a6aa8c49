package com.zenravio.snacks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import unnamed.ActivityNavigator;
import unnamed.AppUtil;
import unnamed.PrefUtil;
import unnamed.ResultCallback;
import unnamed.UserManager;

/** Test steps on the browse screens: open a page in its host, wait for rows, scroll, pull, tap, read what it started. */
public class Browse {

	public static BaseSwitchActivity open(Class<?> fragment, Bundle args) {
		Intent intent = new Intent(AppUtil.appContext, BaseSwitchActivity.class);
		intent.putExtras(args);
		intent.putExtra("fragment", fragment);
		return Robolectric.buildActivity(BaseSwitchActivity.class, intent).setup().get();
	}

	@SuppressWarnings("unchecked")
	public static <T extends Fragment> T page(BaseSwitchActivity activity) {
		return (T) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	/** Waits until the list's adapter holds count rows (headers and footers left out). */
	public static void untilRows(final ListView list, final int count) throws Exception {
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list) == count;
			}
		});
	}

	public static int rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter == null ? 0 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** A row as the list draws it, with its listeners bound. */
	public static View row(ListView list, int position) {
		return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The user scrolls to the end of the list. */
	public static void scrollToEnd(ListView list) {
		int total = list.getAdapter().getCount();
		shadowOf(list).getOnScrollListener().onScroll(list, total - 3, 3, total);
	}

	/** The user pulls the list down far enough to refresh it. */
	public static void pull(PullToRefreshListView view) {
		view.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 2000, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 2000, 0));
	}

	/** Taps a view; the navigator's 1.1 s guard between taps is opened first. */
	public static void tap(View view) throws Exception {
		allowTap();
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void allowTap() throws Exception {
		Field last = ActivityNavigator.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		last.setLong(null, 0);
	}

	public static Intent started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Logs the seeded user in, as the login screen does; returns the uid. */
	public static String logIn() throws Exception {
		final boolean[] done = {false};
		UserManager.getInstance().loginWithPassword("13800000001", "123456", new ResultCallback() {
			public void onResult(boolean success, String message) {
				done[0] = success;
			}
		});
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				return done[0];
			}
		});
		PrefUtil.saveUidAndWsKey(AppUtil.appContext, UserManager.getInstance().getUser().getUid(), UserManager.getInstance().getUser().getWSKey());
		return UserManager.getInstance().getUser().getUid();
	}
}
