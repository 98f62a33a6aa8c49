/*
 * Static helpers for order and service actions. callService opens a contact dialog that dials on
 * confirm, and remindSendOrder allows one reminder per day for each order id, stored in
 * preferences. Three confirm helpers open dialogs whose confirm handlers submit the order id and
 * report to the given callback. A null context makes every helper except callService return
 * silently.
 */
package unnamed;

import android.content.Context;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.ServiceContact;

import java.util.Date;

public class ServiceContactHelper {

    public static void callService(Context context, ServiceContact contact) {
        DialogUtils.showServiceContactDialog(context, contact, new CallServiceListener(contact, context));
    }

    public static void remindSendOrder(Context context, String orderId) {
        if (null == context) {
            return;
        }

        // The order id is the preference key, so each order keeps its own last reminder time.
        long lastTime = PrefUtil.getLong(context, orderId);
        long currentTime = new Date().getTime();

        if (isRemindDue(lastTime, currentTime)) {
            // Only an accepted reminder stores the time; a refused one keeps the old time, so the
            // next day counts from the last accepted reminder.
            PrefUtil.putLong(context, orderId, currentTime);

            DialogUtils.showToastResource(context, R.string.orders_remind_send_orders_success);
        } else {
            DialogUtils.showToastResource(context, R.string.orders_remind_more_time);
        }
    }

    private static boolean isRemindDue(long lastTime, long currentTime) {
        // One day is 86,400,000 ms and elapsed days are truncated, so 23 hours gives 0 (not due)
        // and 25 hours gives 1 (due). A stored -1 counts as due.
        return (lastTime == -1) || ((int) ((currentTime - lastTime) / (1000 * 24 * 60 * 60)) >= 1);

    }

    public static void confirmCancel(String orderId, Context context, OrderActionCallback callback) {

        if (null == context) {
            return;
        }

        DialogUtils.showGetGoodsDialog(context, new ConfirmCancelListener(orderId, callback));
    }

    public static void confirmDelete(String orderId, Context context, OrderActionCallback callback) {

        if (null == context) {
            return;
        }

        DialogUtils.showCancelOrderDialog(context, new ConfirmDeleteListener(orderId, callback));
    }

    public static void confirmRemind(String orderId, Context context, OrderActionCallback callback) {
        if (null == context) {
            return;
        }

        DialogUtils.showDeleteOrderDialog(context, new ConfirmRemindListener(orderId, callback));
    }
}
