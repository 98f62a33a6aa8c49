/*
 * Drives the launch screen under Robolectric, from the package's launcher intent or from a deep
 * link, and checks what it shows and which screens it starts. launch builds the activity.
 * background and isLauncherImage tell the bundled splash drawable apart from a downloaded bitmap.
 * afterSplash advances the main looper past the splash delay and collects the started screens in
 * start order, and names reduces them to simple class names for comparison. The tests share
 * preferences through the application context, set or read the launch-image path and time window
 * through TaobaoNavigator, and wait on background downloads with Wait.until.
 */
package com.zenravio.snacks.view.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.zenravio.snacks.R;
import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.PrefUtil;
import unnamed.TaobaoNavigator;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * Application context for preferences, the package manager and files; launch-image settings
     * written through it are what the activity reads on its next launch.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private LaunchActivity launch(Intent intent) {
        // setup() takes the activity through create, start and resume, so the splash layout and
        // any delayed navigation are in place before the test inspects it.
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    private Intent launcher() {
        // launch always builds LaunchActivity whatever this intent targets, so it only supplies
        // the action and categories the home screen would send.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private static Drawable background(LaunchActivity activity) {
        return activity.findViewById(R.id.launch_bg).getBackground();
    }

    private static boolean isLauncherImage(Drawable drawable) {
        // Robolectric records the resource id a drawable was inflated from; a bitmap decoded from
        // a downloaded file has no such id, so the comparison is false for it.
        return shadowOf(drawable).getCreatedFromResId() == R.drawable.bg_launcher;
    }

    /** The activities started when the 1.5 s splash ends, first started first. */
    private static List<Intent> afterSplash(Activity activity) {
        // Idling the shadow main looper for 1500 ms runs every task posted with a delay up to
        // then, including the splash timer that hands over to the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        List<Intent> started = new ArrayList<Intent>();
        Intent next;
        // getNextStartedActivity returns the most recent start first, so inserting at index 0
        // restores start order: with MainActivity then GuideActivity started, the loop sees
        // GuideActivity first and ends with [MainActivity, GuideActivity].
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            started.add(0, next);
        }
        return started;
    }

    private static List<String> names(List<Intent> intents) {
        List<String> names = new ArrayList<String>();
        for (Intent intent : intents) {
            // The regex removes everything up to and including the last dot, so a fully qualified
            // name such as com.zenravio.snacks.MainActivity becomes MainActivity.
            names.add(intent.getComponent().getClassName().replaceAll(".*\\.", ""));
        }
        return names;
    }

    @Test
    public void launcherShowsSplashThenMainAndKeepsTheServersImageForTheNextStart() throws Exception {
        // Marks the guide as seen so this launch starts only MainActivity, without GuideActivity
        // over it.
        PrefUtil.setGuideShown(app);
        LaunchActivity first = launch(launcher());
        // Nothing is stored yet on a first launch, so the bundled splash drawable is shown.
        assertTrue(isLauncherImage(background(first)));
        // The launch image downloads in the background and its path is stored only once the file
        // is written; the end time checked next must equal the server's launch record.
        Wait.until(() -> TaobaoNavigator.getLaunchImagePath(app) != null);
        assertTrue(new File(TaobaoNavigator.getLaunchImagePath(app)).length() > 0);
        assertEquals(TestSnacks.api.store().launch.endTime, (long) TaobaoNavigator.getLaunchEndTime(app));
        assertEquals(Arrays.asList("MainActivity"), names(afterSplash(first)));
        // The launch activity finishes itself after handing over to MainActivity.
        assertTrue(first.isFinishing());

        LaunchActivity second = launch(launcher());
        // The second launch finds the stored path inside its window and shows a bitmap decoded
        // from that file; the swap may happen after setup, hence the wait.
        Wait.until(() -> background(second) instanceof BitmapDrawable && !isLauncherImage(background(second)));
    }

    @Test
    public void splashOutsideItsWindowOrWithoutItsFileIsNotShown() throws Exception {
        // The file is created empty so the path exists and this first case fails only on its time
        // window.
        File image = new File(app.getFilesDir(), "old-launch.png");
        image.createNewFile();
        // Times are stored in seconds; here the window ran from 100 s to 10 s ago, so it has
        // already closed.
        long now = System.currentTimeMillis() / 1000;
        TaobaoNavigator.setLaunchImagePath(app, image.getPath());
        TaobaoNavigator.setLaunchStartTime(app, now - 100);
        TaobaoNavigator.setLaunchEndTime(app, now - 10);
        LaunchActivity expired = launch(launcher());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(isLauncherImage(background(expired)));
        // The server's image replaces the expired one for the next start.
        Wait.until(() -> !image.getPath().equals(TaobaoNavigator.getLaunchImagePath(app)));

        // Second case: the window now reaches 100 s into the future, but the path names a file
        // that was never created, so the image still must not be used.
        TaobaoNavigator.setLaunchImagePath(app, new File(app.getFilesDir(), "gone.png").getPath());
        TaobaoNavigator.setLaunchEndTime(app, now + 100);
        LaunchActivity missing = launch(launcher());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(isLauncherImage(background(missing)));
    }

    @Test
    public void guideShowsOnFirstLaunchOverMainAndClosesOnItsLastPage() {
        // Without setGuideShown, a first launch starts MainActivity and then GuideActivity over
        // it.
        assertEquals(Arrays.asList("MainActivity", "GuideActivity"), names(afterSplash(launch(launcher()))));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        // The pager holds one page more than the indicator has dots; the test fixes both counts.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(4, ((ViewGroup) guide.findViewById(R.id.guide_indicator)).getChildCount());
        // Moving to the last page starts a smooth scroll; each loop advances the clock 500 ms and
        // lets the pager step its scroller so the page change completes and the guide can finish.
        pager.setCurrentItem(4);
        for (int frame = 0; frame < 3; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            pager.computeScroll();
        }
        assertTrue(guide.isFinishing());
        // Closing the guide records that the first launch is over, so the launch below starts only
        // MainActivity.
        assertFalse(PrefUtil.isFirstLaunch(app));

        assertEquals(Arrays.asList("MainActivity"), names(afterSplash(launch(launcher()))));
    }

    @Test
    public void outsideLinkOpensMainThenTheLuckyPageOnTop() throws Exception {
        PrefUtil.setGuideShown(app);
        String page = TestSnacks.api.root() + "/h5/lucky.html";
        // The page URL is percent-encoded into the url query parameter of the snacks-scheme link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("snacks://open?url=" + URLEncoder.encode(page, "UTF-8")));
        // Confirms the manifest routes this link to LaunchActivity, so launching the link directly
        // below matches what the system would do.
        assertEquals(LaunchActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        List<Intent> started = afterSplash(launch(link));
        assertEquals(Arrays.asList("MainActivity", "WebLuckyActivity"), names(started));
        // The decoded url parameter reaches the lucky page unchanged as its URL extra.
        assertEquals(page, started.get(1).getStringExtra(WebLuckyActivity.WEBLUCKYACTIVITY_URL_KEY));
    }
}
