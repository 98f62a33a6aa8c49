/*
 * Listens to an ExpandableTextView's expand or collapse animation, setting the text's alpha to the
 * view's ratio at the start and, at the end, clearing the animation and calling the end listener
 * when one is set.
 */
package unnamed;

import android.view.animation.Animation;

import com.zenravio.snacks.view.widget.ExpandableTextView;

/**
 * Ends an expand or collapse: clears the animation and tells the view's listener.
 */
public class ExpandAnimationListener implements Animation.AnimationListener {
	final ExpandableTextView owner;

	public ExpandAnimationListener(ExpandableTextView owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Starting at the ratio matches the alpha ExpandCollapseAnimation gives at time 0, so the
		// first frame shows no jump.
		ExpandableTextView.setViewAlpha(owner.contentText, ExpandableTextView.getRatio(owner));
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.clearAnimation();
		if (ExpandableTextView.getAnimationEndListener(owner) != null) {
			ExpandableTextView.getAnimationEndListener(owner).onAnimationEnd();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
