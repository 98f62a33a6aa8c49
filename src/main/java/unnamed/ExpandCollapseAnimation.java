/*
 * Animation for ExpandableTextView that on each frame sets the target's layout height and the
 * text's max height and alpha, taking its duration from the owner when built.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.zenravio.snacks.view.widget.ExpandableTextView;

/**
 * Grows or shrinks the view from one height to another, fading the text in from the start alpha.
 */
public class ExpandCollapseAnimation extends Animation {
	final ExpandableTextView owner;
	final View target;
	final int startHeight;
	final int endHeight;

	public ExpandCollapseAnimation(ExpandableTextView owner, View target, int startHeight, int endHeight) {
		this.owner = owner;
		this.target = target;
		this.startHeight = startHeight;
		this.endHeight = endHeight;
		setDuration(ExpandableTextView.getAnimDuration(owner));
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Linear between the two heights; e.g. start 100, end 300 at time 0.5 gives 200.
		int height = (int) ((endHeight - startHeight) * interpolatedTime + startHeight);
		// The text may use the frame height less the owner's lastHeight.
		owner.contentText.setMaxHeight(height - ExpandableTextView.getLastHeight(owner));
		float ratio = ExpandableTextView.getRatio(owner);
		// Alpha runs from ratio at time 0 to 1 at time 1; e.g. ratio 0.5 at time 0.5 gives 0.75.
		ExpandableTextView.setViewAlpha(owner.contentText, ratio + interpolatedTime * (1 - ratio));
		target.getLayoutParams().height = height;
		target.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
