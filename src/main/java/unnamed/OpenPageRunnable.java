/*
 * Defers one AppLauncherReceiver.openPage call, with the context, type, id and target fixed at
 * construction, until it is run.
 */
package unnamed;

import android.content.Context;

import com.zenravio.snacks.app.AppLauncherReceiver;

public final class OpenPageRunnable implements Runnable {
	final Context context;
    final int type;
    final int id;
    final String target;

	public OpenPageRunnable(Context context, int type, int id, String target) {
		this.context = context;
		this.type = type;
		this.id = id;
		this.target = target;
	}

	@Override
	public void run() {
		AppLauncherReceiver.openPage(context, type, id, target);
	}
}
