/*
 * Tests the settings screen: About loads its texts, clearing the cache shows its size and then
 * empties it, the version check downloads a newer build and passes it to the installer (or reports
 * none is newer), and the exit button appears only when logged in. Each test starts from Me.reset
 * and hosts screens through Me.open, waiting with Me.until for data loaded from the server.
 */
package com.zenravio.snacks.view.module.person.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.person.Me;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import unnamed.AppContext;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

	@Before
	public void setUp() throws Exception {
		Me.reset();
	}

	@Test
	public void aboutOpensFromSettingsAndShowsTheTexts() throws Exception {
		BaseSwitchActivity settings = Me.open(SettingFragment.class);
		settings.findViewById(R.id.setting_item_about).performClick();
		// A started screen is only recorded, not launched, so the test opens About itself after
		// checking the intent.
		assertEquals(AboutFragment.class, Me.next().getSerializableExtra("fragment"));
		final BaseSwitchActivity about = Me.open(AboutFragment.class);
		Me.until(new Callable<Boolean>() {
			public Boolean call() {
				// Polls until the About description matches the store's value, which means the
				// load has finished.
				return TestSnacks.api.store().about.desc.equals(((TextView) about.findViewById(R.id.about_desc)).getText().toString());
			}
		});
		assertEquals(TestSnacks.api.store().about.service, ((TextView) about.findViewById(R.id.about_service)).getText().toString());
	}

	@Test
	public void clearCacheShowsTheSizeAndEmptiesTheCacheAfterConfirm() throws Exception {
		final File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "http/old");
		junk.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(junk);
		// Writes 2 MiB of zeros under cache/http, which the settings row reports as "2.0M".
		out.write(new byte[2 * 1024 * 1024]);
		out.close();
		final BaseSwitchActivity settings = Me.open(SettingFragment.class);
		final View clear = settings.findViewById(R.id.setting_item_clear);
		Me.until(new Callable<Boolean>() {
			public Boolean call() {
				return Me.texts(clear).contains("2.0M");
			}
		});
		clear.performClick();
		Me.dialog().findViewById(R.id.dialog_remind_confirm).performClick();
		assertEquals("Cache cleared", Me.toast());
		// The size label shows zero right after confirm, while the file itself may be removed
		// later, hence the separate wait below.
		assertTrue(Me.texts(clear).contains("0 KB"));
		assertTrue(AppContext.cacheCleared);
		Me.until(new Callable<Boolean>() {
			public Boolean call() {
				return !junk.exists();
			}
		});
	}

	@Test
	public void newVersionIsDownloadedAfterConfirmAndHandedToTheInstaller() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Reports an active mobile connection, not Wi-Fi, so the download first asks for
		// confirmation.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		BaseSwitchActivity settings = Me.open(SettingFragment.class);
		settings.findViewById(R.id.setting_item_check_version).performClick();
		Me.until(new Callable<Boolean>() {
			public Boolean call() {
				// The check runs asynchronously; the wait ends when the update dialog names
				// version 1.1.0.
				return Me.texts(Me.dialog().getWindow().getDecorView()).contains("发现新版本 1.1.0");
			}
		});
		Me.dialog().findViewById(R.id.dialog_remind_confirm).performClick();
		// The first confirm opens a second dialog warning about the mobile network, and its
		// confirm starts the download.
		assertTrue(Me.texts(Me.dialog().getWindow().getDecorView()).contains("You are not on Wi-Fi"));
		Me.dialog().findViewById(R.id.dialog_remind_confirm).performClick();
		final Intent[] install = new Intent[1];
		Me.until(new Callable<Boolean>() {
			public Boolean call() {
				// Each poll consumes at most one started intent, so the first non-null one is kept
				// for the assertions.
				install[0] = Me.next();
				return install[0] != null;
			}
		});
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// The installer is given the downloaded file, which must not be empty, and the server must
		// have received a request for the APK path.
		assertTrue(new File(install[0].getData().getPath()).length() > 0);
		assertTrue(TestSnacks.api.requests().contains("/apk/snacks-1.1.0.apk"));
	}

	@Test
	public void noNewerVersionSaysSo() throws Exception {
		// Lowering the server's version code to 1 means the server's build is not newer.
		TestSnacks.api.store().update.versionCode = 1;
		BaseSwitchActivity settings = Me.open(SettingFragment.class);
		View check = settings.findViewById(R.id.setting_item_check_version);
		// The row shows the installed version before any check runs.
		assertTrue(Me.texts(check).contains("Current version 1.0"));
		check.performClick();
		Me.until(new Callable<Boolean>() {
			public Boolean call() {
				return "You have the latest version".equals(Me.toast());
			}
		});
	}

	@Test
	public void exitButtonLogsOutAndCloses() throws Exception {
		// While logged out, the exit button is hidden.
		assertEquals(View.GONE, Me.open(SettingFragment.class).findViewById(R.id.setting_exit_btn).getVisibility());
		Me.login();
		BaseSwitchActivity settings = Me.open(SettingFragment.class);
		View exit = settings.findViewById(R.id.setting_exit_btn);
		assertEquals(View.VISIBLE, exit.getVisibility());
		exit.performClick();
		// Logout is the button with the cancel id; pressing it logs out and closes settings at
		// once.
		assertEquals("Log out", ((TextView) Me.dialog().findViewById(R.id.dialog_remind_cancle)).getText().toString());
		Me.dialog().findViewById(R.id.dialog_remind_cancle).performClick();
		assertFalse(UserManager.getInstance().isLogin());
		assertTrue(settings.isFinishing());
	}
}
