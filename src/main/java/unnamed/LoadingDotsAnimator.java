/*
 * Animates a loading label by appending the next dot frame to a base text every 500 ms through
 * TextView.postDelayed. The animator is kept in the view's tag so the static stop method can find
 * it. The constructor starts the loop at once, and stopping only sets a flag, so the loop ends on
 * its next scheduled run.
 */
package unnamed;

import android.widget.TextView;

/**
 * 展示 数据加载中 动画
 */
public class LoadingDotsAnimator implements Runnable {
    /**
     * With one frame, frameIndex wraps back to 0 after every run, so the text stays the same each
     * time.
     */
    private static final String[] dotFrames = {"···"};

    private static final int ANIMATION_SPEED = 500;

    private TextView textView;
    private String baseText;
    private int frameIndex = 0;
    private boolean stopped = false;

    private LoadingDotsAnimator(TextView textView, String baseText) {
        this.textView = textView;
        this.baseText = baseText;
        run();
    }

    private void stop() {
        stopped = true;
    }

    public static void stop(TextView textView) {
        LoadingDotsAnimator previousAnimator = (LoadingDotsAnimator) textView.getTag();
        if (previousAnimator != null) {
            previousAnimator.stop();
        }
        textView.setTag(null);
    }

    public static void start(TextView textView, String baseText) {
        textView.setTag(new LoadingDotsAnimator(textView, baseText));
    }

    @Override
    public void run() {
        if (stopped) {
            // Drops the view reference and posts nothing more, which ends the loop.
            textView = null;
        } else {
            textView.setText(baseText + dotFrames[frameIndex++]);
            if (frameIndex >= dotFrames.length) {
                frameIndex = 0;
            }
            textView.postDelayed(this, ANIMATION_SPEED);
        }
    }
}
