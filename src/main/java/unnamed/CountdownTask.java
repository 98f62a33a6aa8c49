/*
 * Timer task that lowers the login manager's shared countdown on each run. It then posts the new
 * value to the UI thread as a CountdownTick.
 */
package unnamed;

import android.app.Activity;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final LoginManager presenter;
    final CountdownListener listener;

    CountdownTask(LoginManager loginManager, CountdownListener countdownListener) {
        this.presenter = loginManager;
        this.listener = countdownListener;
    }

    @Override
    public void run() {
        ((Activity) presenter.context).runOnUiThread(new CountdownTick(this, --presenter.countdown));
    }
}
