/*
 * Starts countdown timers on TextViews and stops them in bulk, with separate methods and lists for
 * the regular and the special timer kinds. Each view carries its timer in its tag. Calling start
 * again on a recycled view therefore restarts the same timer instead of stacking a second one.
 */
package com.zenravio.snacks.view.util;

import android.widget.TextView;

import com.zenravio.snacks.util.TimeUtil;
import com.zenravio.snacks.view.module.home.NewProductAdapter.ISellingEndListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Every running timer is kept in these static lists so all can be cancelled at once. The lists
 * are emptied when their timers are cancelled.
 */
public class GoodsHelper {
    private static List<NCountDownTimerUtil> countDownTimers = new ArrayList<>();
    private static List<SpecialCountDownTimerUtil> specialCountDownTimers = new ArrayList<>();

    public static void stopCountDowns() {
        for (NCountDownTimerUtil countDownTimerUtil : countDownTimers) {
            countDownTimerUtil.cancel();
        }
        countDownTimers.clear();
    }

    public static void startCountDown(TextView view, long remainingTime, ISellingEndListener listener) {
        NCountDownTimerUtil countDownTimerUtil;
        // The view's tag must be null or already hold an NCountDownTimerUtil; any other tag fails
        // the cast below.
        if (view.getTag() == null) {
            countDownTimerUtil = new NCountDownTimerUtil();
            view.setTag(countDownTimerUtil);
            countDownTimers.add(countDownTimerUtil);
        } else {
            countDownTimerUtil = (NCountDownTimerUtil) view.getTag();
            // A tagged timer may have been dropped by stopCountDowns, so it is registered again to
            // stay cancellable.
            if (!countDownTimers.contains(countDownTimerUtil)) {
                countDownTimers.add(countDownTimerUtil);
            }
        }
        countDownTimerUtil.setListener(listener);
        countDownTimerUtil.setTextView(view);
        // getRemainingSeconds returns numeric text parsed as seconds, for example "90" becomes
        // 90000 ms. Non-numeric text throws. A zero or negative result makes start call onFinish
        // at once.
        countDownTimerUtil.setDuration(Long.parseLong(TimeUtil.getRemainingSeconds(remainingTime)) * 1000);
        // Ticks every 105 ms, and each tick steps the timer's trailing digit once.
        countDownTimerUtil.setInterval(105);
        countDownTimerUtil.start();
    }

    public static void stopSpecialCountDowns() {
        for (SpecialCountDownTimerUtil countDownTimerUtil : specialCountDownTimers) {
            countDownTimerUtil.cancel();
        }
        specialCountDownTimers.clear();
    }

    public static void startSpecialCountDown(TextView view, long remainingTime, ISellingEndListener listener) {
        SpecialCountDownTimerUtil countDownTimerUtil;
        // Same tag reuse as startCountDown, so the tag must be null or hold a
        // SpecialCountDownTimerUtil.
        if (view.getTag() == null) {
            countDownTimerUtil = new SpecialCountDownTimerUtil();
            view.setTag(countDownTimerUtil);
            specialCountDownTimers.add(countDownTimerUtil);
        } else {
            countDownTimerUtil = (SpecialCountDownTimerUtil) view.getTag();
            if (!specialCountDownTimers.contains(countDownTimerUtil)) {
                specialCountDownTimers.add(countDownTimerUtil);
            }
        }
        countDownTimerUtil.setSellingEndListener(listener);
        countDownTimerUtil.setTimeText(view);
        countDownTimerUtil.setDuration(Long.parseLong(TimeUtil.getRemainingSeconds(remainingTime)) * 1000);
        countDownTimerUtil.setInterval(105);
        countDownTimerUtil.start();
    }
}
