package com.zenravio.snacks.view.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Schedule a countdown until a time in the future, with
 * regular notifications on intervals along the way.
 */
public abstract class MyCountDownTimer {
    /**
     * interval must be positive before start. With 0, an overrunning tick makes the delay loop
     * below never end.
     */
    long interval;
    long endTime;
    boolean cancelled = false;
    private long duration;
    /**
     * 定时
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Drops a message that was already being handled when cancel ran.
            if (cancelled) {
                return;
            }

            // elapsedRealtime keeps wall-clock changes from moving the end.
            final long millisLeft = endTime - SystemClock.elapsedRealtime();

            if (millisLeft <= 0) {
                onFinish();
            } else if (millisLeft < interval) {
                // no tick, just delay until done
                sendMessageDelayed(obtainMessage(1), millisLeft);
            } else {
                long lastTickStart = SystemClock.elapsedRealtime();
                onTick(millisLeft);

                // take into account user's onTick taking time to execute
                long delay = lastTickStart + interval - SystemClock.elapsedRealtime();

                // special case: user's onTick took more than interval to
                // complete, skip to next interval
                while (delay < 0) delay += interval;

                // Example: interval 105, onTick took 250 ms, so the delay goes -145, then -40,
                // then 65.
                sendMessageDelayed(obtainMessage(1), delay);
            }
        }
    };

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    /**
     * Cancel the countdown.
     */
    public void cancel() {
        // The flag covers a message already in flight; removeMessages clears queued ones.
        cancelled = true;
        handler.removeMessages(1);
    }

    /**
     * Set the countdown length in milliseconds.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Start the countdown.
     */
    public MyCountDownTimer start() {
        cancelled = false;
        // A zero or negative duration finishes inside start itself, with no tick.
        if (duration <= 0) {
            onFinish();
            return this;
        }

        endTime = SystemClock.elapsedRealtime() + duration;
        // Sent without delay, so the first tick comes immediately.
        handler.sendMessage(handler.obtainMessage(1));
        return this;
    }

    /***
     * @param intrval tick interval in milliseconds
     */
    public void setInterval(long intrval) {
        this.interval = intrval;
    }
}
