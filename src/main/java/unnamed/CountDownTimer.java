/*
 * Base countdown. start sets the end time to now plus delay and posts the first message to
 * CountDownHandler, which reads nextTime, interval and stopped from here.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

public abstract class CountDownTimer {

	private long delay;
	long nextTime;
	long interval;

	private Handler handler = new CountDownHandler(this);

	boolean stopped = false;

	public abstract void onTick(long diff);

	public abstract void onFinish();

	public void stop() {
		this.stopped = true;
		// The flag alone would not cancel a message already queued, so pending messages are also
		// removed.
		this.handler.removeMessages(CountDownHandler.MSG);
	}

	public void setDelay(long delay) {
		this.delay = delay;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public CountDownTimer start() {
		this.stopped = false;
		// A zero or negative delay finishes at once, in the same call, with no tick.
		if (this.delay <= 0) {
			onFinish();
		} else {
			this.nextTime = SystemClock.elapsedRealtime() + this.delay;
			handler.sendMessage(handler.obtainMessage(CountDownHandler.MSG));
		}
		return this;
	}

}
