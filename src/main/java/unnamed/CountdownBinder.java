package unnamed;

import android.widget.TextView;

/** Runs one countdown per text view, to an end time in epoch seconds; a passed end shows "已结束". */
public class CountdownBinder {

	public static void bind(TextView textView, long endTime, CountDownFinishListener listener) {
		// A recycled row drops the countdown of the item it showed before.
		if (textView.getTag() instanceof CountDownTextView) {
			((CountDownTextView) textView.getTag()).stop();
		}
		long delay = endTime * 1000 - System.currentTimeMillis();
		if (delay <= 0) {
			textView.setTag(null);
			textView.setText("已结束");
			return;
		}
		CountDownTextView timer = new CountDownTextView();
		timer.setTextView(textView);
		timer.setCallback(listener);
		timer.setDelay(delay);
		timer.setInterval(1000);
		textView.setTag(timer);
		timer.start();
	}
}
