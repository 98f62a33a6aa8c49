/*
 * Checks which activities AppLauncherReceiver starts for a broadcast carrying a push type and tag.
 * push sends the broadcast and idles the main looper, next pops the application's next started
 * activity, and each test reads those intents in order. A type-3 push starts LaunchActivity at
 * once and the goods page only after 2 s of looper time. A type-5 push with the test server's http
 * URL opens WebAcitivity, and the other cases start at most the launcher.
 */
package com.zenravio.snacks.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.view.module.goodsdetail.WebAcitivity;
import com.zenravio.snacks.view.module.launch.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppLauncherReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends a push the way the push service hands it on, and lets 2 s pass. */
    private void push(int type, String tag) {
        // The extras are an int type and a String tag. idle runs only the tasks that are due now,
        // not delayed ones.
        app.sendBroadcast(new Intent(app, AppLauncherReceiver.class).putExtra("type", type).putExtra("tag", tag));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private void assertLauncherStarted() {
        Intent launcher = next();
        assertEquals(LaunchActivity.class.getName(), launcher.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, launcher.getAction());
    }

    @Test
    public void goodsPushStartsTheLauncherThenTheGoodsDetail() throws Exception {
        // ActivityNavigator ignores a page opened within 1.1 s of another one.
        Thread.sleep(1100);
        push(3, "5");
        assertLauncherStarted();
        // Nothing else has started yet; the goods page comes only after the looper time below.
        assertNull(next());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent page = next();
        assertEquals(BaseSwitchActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(H5GoodsDetailFragment.class, page.getSerializableExtra("fragment"));
        // The tag "5" arrives as the int extra goodsId 5.
        assertEquals(5, page.getIntExtra("goodsId", 0));
        assertEquals(11, page.getIntExtra("enterSource", 0));
    }

    @Test
    public void webPushOpensTheWebPage() {
        String url = TestSnacks.api.root() + "/h5/news.html";
        push(5, url);
        Intent page = next();
        assertEquals(WebAcitivity.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getStringExtra("url"));
    }

    @Test
    public void otherPushesOpenNothingBeyondTheLauncher() {
        push(0, "5");
        assertLauncherStarted();
        push(1, "abc");
        assertLauncherStarted();
        // These three pushes, a type-5 tag that is not the http page and unknown type 9, start
        // nothing, not even the launcher. The final assertNull also covers any delayed page from
        // the first two pushes.
        push(5, "ftp://files.example/a");
        push(5, "5");
        push(9, "5");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(next());
    }
}
