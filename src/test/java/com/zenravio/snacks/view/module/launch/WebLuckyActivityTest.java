/*
 * Opens the lucky-draw web screen on a page URL and drives it through its JavaScript bridge as the
 * page would. open builds the activity and checks the page was loaded; bridge fetches the object
 * registered under SnacksApp; fromPage runs a bridge call on a separate thread, then drains the
 * main looper; lastScript reads the last javascript: URL the screen loaded in reply. The logged-in
 * user lives in the UserManager singleton, so every test clears it afterwards.
 */
package com.zenravio.snacks.view.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.Wait;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.view.module.login.LoginFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class WebLuckyActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Built on the test API root, so it is the URL the screen must load and later offer for
     * copying.
     */
    private final String page = TestSnacks.api.root() + "/h5/lucky.html";

    private WebLuckyActivity open() {
        Intent intent = new Intent(app, WebLuckyActivity.class).putExtra(WebLuckyActivity.WEBLUCKYACTIVITY_URL_KEY, page);
        WebLuckyActivity lucky = Robolectric.buildActivity(WebLuckyActivity.class, intent).setup().get();
        // Checked here so every test starts from a WebView that has loaded the page.
        assertEquals(page, shadowOf(lucky.webView).getLastLoadedUrl());
        return lucky;
    }

    /** What the page calls through window.SnacksApp. */
    private static WebLuckyActivity$MyJavaScriptInterface bridge(WebLuckyActivity lucky) {
        // Robolectric keeps each JavaScript interface under the name it was added with; the cast
        // expects the activity's inner interface class under SnacksApp.
        return (WebLuckyActivity$MyJavaScriptInterface) shadowOf(lucky.webView).getJavascriptInterface("SnacksApp");
    }

    /** Runs a page call on its own thread, as the WebView's bridge thread does, then lets the UI thread run. */
    private static void fromPage(Runnable call) throws InterruptedException {
        Thread bridgeThread = new Thread(call);
        bridgeThread.start();
        bridgeThread.join();
        // Bridge methods post their UI work to the main looper; idling after join runs that work
        // so the test sees its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastScript(WebLuckyActivity lucky) {
        // Replies to the page are posted to the main thread as javascript: URLs; idling first
        // makes the latest one the last loaded URL.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(lucky.webView).getLastLoadedUrl();
    }

    @After
    public void logout() {
        // Login state outlasts a single test in the singleton, so it is cleared after each one.
        UserManager.getInstance().clearUser();
    }

    @Test
    public void loggedOutPlayerIsSentToLoginAndThePrizeOpensGoodsDetail() throws Exception {
        WebLuckyActivity lucky = open();
        TextView title = (TextView) lucky.findViewById(R.id.head_title);
        // The screen's own title, shown until the page sets another.
        assertEquals("幸运抽奖", title.getText().toString());
        // Called on the test thread; the title changes only once the main looper runs the posted
        // update.
        bridge(lucky).setTitle("Spring draw");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Spring draw", title.getText().toString());

        // With nobody logged in, the check answers the page with false and shows a dialog offering
        // login.
        fromPage(() -> bridge(lucky).isLogin());
        assertEquals("javascript:checkLogin(false)", lastScript(lucky));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView toLogin = (TextView) dialog.findViewById(R.id.dialog_remind_confirm);
        assertEquals("去登录", toLogin.getText().toString());
        // ActivityNavigator ignores a page opened within 1.1 s of another one.
        Thread.sleep(1100);
        toLogin.performClick();
        Intent login = shadowOf(lucky).getNextStartedActivity();
        // Login opens in the shared switch activity, with the fragment class passed as an extra.
        assertEquals(BaseSwitchActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(LoginFragment.class, login.getSerializableExtra("fragment"));

        Thread.sleep(1100);
        // The page's goods id reaches the detail screen, together with the source value 19 the
        // test expects.
        bridge(lucky).openGoodsDetail(1);
        Intent goods = shadowOf(lucky).getNextStartedActivity();
        assertEquals(H5GoodsDetailFragment.class, goods.getSerializableExtra("fragment"));
        assertEquals(1, goods.getIntExtra("goodsId", 0));
        assertEquals(19, goods.getIntExtra("enterSource", 0));
    }

    @Test
    public void aPageCallAfterTheScreenIsClosedIsHarmless() {
        Intent intent = new Intent(app, WebLuckyActivity.class).putExtra(WebLuckyActivity.WEBLUCKYACTIVITY_URL_KEY, page);
        ActivityController<WebLuckyActivity> screen = Robolectric.buildActivity(WebLuckyActivity.class, intent).setup();
        // Pause, stop and destroy tear the screen down and destroy its WebView, as asserted next.
        screen.pause().stop().destroy();
        assertTrue(shadowOf(screen.get().webView).wasDestroyCalled());
        // A page call arriving after destroy must neither throw nor post work that fails; the test
        // passes when this call and the looper idle complete without an exception.
        bridge(screen.get()).setTitle("Spring draw");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loggedInPlayerIsToldAndCanCopyThePageLink() throws Exception {
        final boolean[] done = new boolean[1];
        // The login callback may run on another thread, so a one-element array carries its result
        // to the Wait.until poll.
        UserManager.getInstance().loginWithPassword("13800000001", "123456", (success, message) -> done[0] = success);
        Wait.until(() -> done[0]);
        WebLuckyActivity lucky = open();
        // Called directly on the test thread; the reply is read only after lastScript idles the
        // looper.
        bridge(lucky).isLogin();
        assertEquals("javascript:checkLogin(true)", lastScript(lucky));

        // Opens the share dialog with the title, text and image the page supplies.
        fromPage(() -> bridge(lucky).onClickShare("幸运抽奖", "天天抽好礼", TestSnacks.api.root() + "/img/lucky.png"));
        // Tapping the link row copies the page's URL, which the clipboard check compares with the
        // loaded page.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_url_container).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(page, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
