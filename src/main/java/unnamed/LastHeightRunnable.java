package unnamed;

import com.zenravio.snacks.view.widget.ExpandableTextView;

/**
 * Records the view's height beyond its text once the collapsed layout is done.
 */
public class LastHeightRunnable implements Runnable {
	final ExpandableTextView view;

	public LastHeightRunnable(ExpandableTextView view) {
		this.view = view;
	}

	@Override
	public void run() {
		ExpandableTextView.setLastHeight(view, view.getHeight() - view.contentText.getHeight());
	}
}
