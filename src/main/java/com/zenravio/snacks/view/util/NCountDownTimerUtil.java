/*
 * Shows a sale countdown in a TextView. Each tick writes the formatted remaining time followed by
 * one digit cycling from 9 down to 0. At the end it marks the view as ended and notifies an
 * ISellingEndListener. The finished flag keeps the end handling to once per countdown, and
 * setDuration clears it so GoodsHelper can restart the same timer on a recycled view.
 */
package com.zenravio.snacks.view.util;

import android.view.View;
import android.widget.TextView;

import com.zenravio.snacks.util.TimeUtil;
import com.zenravio.snacks.view.module.home.NewProductAdapter.ISellingEndListener;

public class NCountDownTimerUtil extends MyCountDownTimer {

    /**
     * Trailing digit: written and then decremented, and reset to 9 after reaching -1, giving ten
     * steps per cycle.
     */
    private int tick = 9;

    private boolean finished;

    private TextView textView;
    private ISellingEndListener listener;


    @Override
    public void setDuration(long duration) {

        super.setDuration(duration);
        finished = false;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }


    /*
     * (non-Javadoc)
     *
     * @see
     * com.zenravio.snacks.view.util.MyCountDownTimer#onFinish()
     */
    @Override
    public void onFinish() {
        if (finished) {
            return;
        }
        finished = true;
        if (listener != null) {
            listener.onSellingEnd();
        }
        // Hidden views are not updated. A visible view must have a left compound drawable, or
        // index 0 is null.
        if (textView != null && textView.getVisibility() != View.INVISIBLE && textView.getVisibility() != View.GONE) {
            textView.getCompoundDrawables()[0].setVisible(false, true);
            textView.setText("已结束");

        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.zenravio.snacks.view.util.MyCountDownTimer#onTick(long)
     */
    @Override
    public void onTick(long millisUntilFinished) {
        String time = TimeUtil.formatDuration(millisUntilFinished / 1000);

        // A formatted zero time, or the same ended text onFinish writes, ends the countdown early,
        // before the handler's own onFinish.
        if ("00小时00分00秒".equals(time) || "已结束".equals(time)) {
            this.onFinish();
        } else {
            finished = false;
            if (tick == -1) {
                tick = 9;
            }

            //倒计时变化
            textView.setText(time + tick--);
        }
    }

    /**
     * 回调
     */
    public void setListener(ISellingEndListener listener) {
        this.listener = listener;
    }


    /*
     * (non-Javadoc)
     *
     * @see
     * com.zenravio.snacks.view.util.MyCountDownTimer#setInterval(long)
     */
    @Override
    public void setInterval(long intrval) {
        super.setInterval(intrval);
    }
}
