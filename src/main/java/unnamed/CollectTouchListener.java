/*
 * Blocks pager swipes while the collect fragment is editing by snapping the pager back and
 * consuming the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zenravio.snacks.view.module.collect.CollectFragment;

public class CollectTouchListener implements View.OnTouchListener {
	
	final CollectFragment fragment;
	
	public CollectTouchListener(CollectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// while editing, keep the pager pinned to the current page
		if (fragment.isEditing()) {
			// Page 0 is held at scroll x 0, and any other page is held at one default-display
			// width.
			if (CollectFragment.getViewPager(fragment).getCurrentItem() == 0) {
				CollectFragment.getViewPager(fragment).scrollTo(0, 0);

			} else {
				int w = fragment.getActivity().getWindowManager()
						.getDefaultDisplay().getWidth();
				CollectFragment.getViewPager(fragment).scrollTo(w, 0);

			}
			// Returning true consumes the touch so the pager cannot act on it; false lets the
			// touch through.
			return true;
		} else {
			return false;
		}
	}

}
