/*
 * Runs as a single Robolectric test, or from main through JUnitCore. It waits for the
 * application's device registration, launches the package's launcher activity and follows it to
 * MainActivity. It prints each started activity, the visible fragments, every shown non-empty text
 * and the requests TestSnacks.api recorded. settle and texts share one view walk: settle keeps
 * idling the main looper until two texts snapshots in a row match, and collect builds each
 * snapshot.
 */
package com.zenravio.snacks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.snacks.data.bean.AuthDevice;
import com.zenravio.snacks.view.module.MainActivity;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtil;

/**
 * The start command: Robolectric hosts the real application (TestSnacks has started the API
 * stand-in first), launches the launcher activity through to MainActivity and prints what is on
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {
		JUnitCore.main(Start.class.getName());
	}

	@Test
	public void start() throws Exception {
		// Registration finishes asynchronously. Wait.until fails the test after 10 s if
		// loadAuthDevice still returns null.
		Wait.until(() -> AppUtil.loadAuthDevice(AppUtil.appContext) != null);
		AuthDevice device = AppUtil.loadAuthDevice(AppUtil.appContext);
		System.out.println("API stand-in: " + TestSnacks.api.baseUrl());
		System.out.println("application started; device registered with uid " + device.getUid());

		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The activity class comes from the manifest's launch intent, resolved by name in
		// launchClass, rather than from a fixed class.
		Activity launch = Robolectric.buildActivity(launchClass(launcher), launcher).setup().get();
		System.out.println("launcher: " + launch.getClass().getName());
		// Running posted work due within 1.5 s of looper time lets activities the launcher starts
		// after a delay be queued before they are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		Intent next;
		Intent main = null;
		// Drains every started intent and keeps the last one aimed at MainActivity.
		while ((next = shadowOf(launch).getNextStartedActivity()) != null) {
			System.out.println("started: " + next.getComponent().getClassName());
			main = next.getComponent().getClassName().equals(MainActivity.class.getName()) ? next : main;
		}
		FragmentActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		settle(screen);
		// The user scrolls the home list down: the new goods load below the head's four rows.
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.list)).getRefreshableView();
		Browse.scrollToEnd(list);
		settle(screen);
		// The position is the header count plus 4, for example 5 with one header view.
		list.setSelection(list.getHeaderViewsCount() + 4);
		settle(screen);
		System.out.println("on screen: " + screen.getClass().getName());
		for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
			if (page != null && page.isVisible()) {
				System.out.println("fragment: " + page.getClass().getName());
			}
		}
		System.out.println("texts: " + texts(screen));
		System.out.println("requests the stand-in received: " + TestSnacks.api.requests());
	}

	/** The page loads from the stand-in: waits until what is shown stays the same for 0.5 s. */
	private static void settle(Activity screen) throws Exception {
		String shown = null;
		// This runs at most 20 rounds of ten idle-and-sleep steps, about 0.5 s per round and 10 s
		// in all. It stops as soon as a round begins with the same texts the previous round saw.
		// shown starts null, so the first round always runs.
		for (int round = 0; round < 20 && !texts(screen).equals(shown); round++) {
			shown = texts(screen);
			for (int i = 0; i < 10; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(50);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> launchClass(Intent launcher) throws ClassNotFoundException {
		return (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
	}

	private static String texts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts.toString();
	}

	private static void collect(View view, List<String> texts) {
		// Only shown TextViews with non-empty text are added. ViewGroups are descended even when
		// hidden, but isShown drops the text views inside them.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
