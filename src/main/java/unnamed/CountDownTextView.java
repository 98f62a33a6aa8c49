/*
 * Shows the countdown in a TextView as formatted remaining seconds, and switches to the end text
 * once the formatted value reads zero or ended.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public class CountDownTextView extends CountDownTimer {

	private TextView textView;
	private CountDownFinishListener callback;

    @Override
    public void setDelay(long delay) {
        super.setDelay(delay);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setCallback(CountDownFinishListener callback) {
		this.callback = callback;
	}

	@Override
	public void setInterval(long interval) {
        super.setInterval(interval);
	}

	@Override
	public void onFinish() {
		if (this.callback != null) {
			this.callback.onFinish();
		}
		if (textView != null && textView.getVisibility() != View.INVISIBLE && textView.getVisibility() != View.GONE) {
			// The TextView must have a left compound drawable, and it is hidden only while the
			// view is visible.
			textView.getCompoundDrawables()[0].setVisible(false, true);
			textView.setText("已结束");
		}
	}

	@Override
	public void onTick(long nextTick) {
		// Integer division truncates, so 59999 ms shows as 59 seconds. The TextView must be set
		// before ticks start.
		long second = nextTick / 1000;
		String msg = TimeFormatter.format(second);
		if (!"00:00:00".equals(msg) && !"已结束".equals(msg)) {
			textView.setText(msg);
		} else {
			onFinish();
		}
	}

}
