/*
 * Runs CountDownTimer's loop on this handler's thread. Each MSG compares the end time with elapsed
 * realtime, then finishes, waits out a last partial interval without ticking, or ticks and
 * reschedules.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class CountDownHandler extends Handler {

	static final int MSG = 1;

	final CountDownTimer timer;

	CountDownHandler(CountDownTimer timer) {
		this.timer = timer;
	}

	@Override
    public void handleMessage(Message msg) {

        if (this.timer.stopped) {
            return;
        }
        final long millisLeft = this.timer.nextTime - SystemClock.elapsedRealtime();
        if (millisLeft <= 0) {
            this.timer.onFinish();
        } else if (millisLeft < timer.interval) {
            sendMessageDelayed(obtainMessage(MSG), millisLeft);
        } else {
            long lastTickStart = SystemClock.elapsedRealtime();
            this.timer.onTick(millisLeft);

            // Takes away the time onTick spent. If it overran, whole intervals are skipped: with
            // an interval of 1000 and a 2300 ms tick, -1300 becomes -300 and then 700.
            long delay = lastTickStart + timer.interval - SystemClock.elapsedRealtime();
            while (delay < 0) delay += timer.interval;

            sendMessageDelayed(obtainMessage(MSG), delay);
        }
    }
}
