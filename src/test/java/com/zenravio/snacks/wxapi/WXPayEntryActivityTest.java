/*
 * Checks how WXPayEntryActivity handles a WeChat pay answer. It finishes itself, clears the stored
 * WeChat order id, and starts a BaseSwitchActivity. That screen shows either OrdersDetailFragment,
 * for the answer captured from a pay request, or PayResultFragment, for an answer with error code
 * 0. setUp logs user 1 in with a matching key and sets order 1001. answer() runs the entry
 * activity and opens the screen it starts, and closeScreen tears that screen down after each test.
 */
package com.zenravio.snacks.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenravio.snacks.R;
import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.Wait;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.orders.ordersdetail.OrdersDetailFragment;
import com.zenravio.snacks.view.module.orders.pay.PayResultFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppContext;
import unnamed.PrefUtil;

/** WeChat's pay answer: WXPayEntryActivity opens the order (cancelled) or the pay result (paid). */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * The same application is used to create the WeChat API and to watch which activities it
     * starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<BaseSwitchActivity> opened;

    @Before
    public void setUp() throws InterruptedException {
        // The same wskey "k8" goes into the server store and the preferences, so the order
        // screen's requests are accepted as user 1.
        TestSnacks.api.store().user("1").wskey = "k8";
        PrefUtil.saveUidAndWsKey(app, "1", "k8");
        // answer() later checks that the entry activity has reset this to "".
        AppContext.getInstance().WX_ORDER_ID = "1001";
        Thread.sleep(1100); // ActivityNavigator lets one screen open per 1.1 s
    }

    /** Hands the answer to WXPayEntryActivity and opens the screen it starts. */
    private BaseSwitchActivity answer(Intent payAnswer, Class<?> screen) {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, payAnswer).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals("", AppContext.getInstance().WX_ORDER_ID);
        // The next screen is taken from the entry activity's own shadow, since it is the one that
        // starts it.
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(screen, next.getSerializableExtra("fragment"));
        // Kept in opened so that closeScreen can destroy it.
        opened = Robolectric.buildActivity(BaseSwitchActivity.class, next).setup();
        return opened.get();
    }

    /** The order screen keeps its loader in statics until it is destroyed, as on a device. */
    @After
    public void closeScreen() {
        // Runs after every test, so each test has to reach answer(), which sets opened.
        opened.pause().stop().destroy();
    }

    @Test
    public void theStandInsCancelledPayOpensTheUnpaidOrder() throws Exception {
        PayReq req = new PayReq();
        req.prepayId = "wx1001";
        // Sending a PayReq with prepayId wx1001 makes an activity start from the application; the
        // test waits for it, and it must target WXPayEntryActivity.
        WXAPIFactory.createWXAPI(app, "YOUR_WX_APP_ID").sendReq(req);
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent payAnswer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), payAnswer.getComponent().getClassName());

        final BaseSwitchActivity detail = answer(payAnswer, OrdersDetailFragment.class);
        // The order detail loads asynchronously, so this waits until the state view exists and has
        // text before that text must read "To pay".
        Wait.until(() -> detail.findViewById(R.id.orders_detail_orders_state) != null
                && ((TextView) detail.findViewById(R.id.orders_detail_orders_state)).getText().length() > 0);
        assertEquals("To pay", ((TextView) detail.findViewById(R.id.orders_detail_orders_state)).getText().toString());
    }

    @Test
    public void aPaidAnswerShowsTheSuccessResultOfTheOrder() {
        // The answer is built by hand with the extras a paid result carries: the pay-by-WX command
        // type and errcode 0.
        Intent paid = new Intent(app, WXPayEntryActivity.class)
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX).putExtra("_wxapi_baseresp_errcode", 0);
        BaseSwitchActivity result = answer(paid, PayResultFragment.class);
        assertEquals(result.getString(R.string.pay_result_success),
                ((TextView) result.findViewById(R.id.pay_result_state)).getText().toString());
        // The order id line is formatted from 1001, the id set in setUp.
        assertEquals(result.getString(R.string.pay_result_orders_id, "1001"),
                ((TextView) result.findViewById(R.id.pay_result_orders_id)).getText().toString());
    }
}
