/*
 * Click listener that reports a fixed list position to a PositionClickCallback, so one callback
 * can serve every bound item.
 */
package unnamed;

import android.view.View;

final class PositionClickListener implements View.OnClickListener {

	final PositionClickCallback callback;
	final int position;
	
	PositionClickListener(PositionClickCallback callback, int position) {
		this.callback = callback;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		callback.onPositionClick(position);
	}

}
