/*
 * Countdown that writes the remaining time to a TextView followed by a cycling digit, and tells
 * the selling-end listener when time runs out. The finished flag ensures the end handling runs
 * only once per run. setDuration and each non-final tick clear that flag.
 */
package com.zenravio.snacks.view.util;

import android.view.View;
import android.widget.TextView;

import com.zenravio.snacks.util.TimeUtil;
import com.zenravio.snacks.view.module.home.NewProductAdapter.ISellingEndListener;

public class SpecialCountDownTimerUtil extends MyCountDownTimer {
	/**
	 * Trailing digit appended to each tick's text. It runs 9 down to 0 and then wraps back to 9.
	 */
	private int countdownSeconds = 9;

	private boolean finished;

	private TextView timeText;
	private ISellingEndListener sellingEndListener;

	@Override
	public void setDuration(long duration) {
		super.setDuration(duration);
		// Clearing the flag lets a reused timer end again after it is given a new duration.
		finished = false;
	}

	public void setTimeText(TextView timeText) {
		this.timeText = timeText;
	}

	public void setSellingEndListener(ISellingEndListener sellingEndListener) {
		this.sellingEndListener = sellingEndListener;
	}

	@Override
	public void setInterval(long interval) {
		super.setInterval(interval);
	}

	@Override
	public void onFinish() {
		// Guards against a second call, since onTick may also call onFinish. The listener fires
		// once, and the text is set to the end label once.
		if (finished) {
			return;
		}
		finished = true;
		if (sellingEndListener != null) {
			sellingEndListener.onSellingEnd();
		}
		// The end text is written only while the view is visible.
		if (timeText != null && timeText.getVisibility() != View.INVISIBLE && timeText.getVisibility() != View.GONE) {
			timeText.setText("已结束");
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		String time = TimeUtil.formatDuration(millisUntilFinished / 1000);
		// Treats either string returned by TimeUtil.formatDuration as the end of the countdown.
		if ("00小时00分00秒".equals(time)
		|| "已结束".equals(time)) {
			onFinish();
		} else {
			finished = false;
			if (countdownSeconds == -1) {
				countdownSeconds = 9;
			}
			// For example, successive ticks show the time followed by 9, 8, … 0. After 0 is shown
			// the counter is -1, and the check above resets it to 9 on the next tick.
			timeText.setText(time + countdownSeconds--);
		}
	}
}
