/*
 * When the category curtain is shown or hidden, makes the curtain focusable, gives it focus and
 * turns off fast scroll on the goods list.
 */
package unnamed;

import com.zenravio.snacks.view.module.category.CategoryFragment;
import com.zenravio.snacks.view.widget.CurtainView;

public class CategoryCurtainListener implements CurtainView.ICurTainShowListener {
	
	final CategoryFragment fragment;
	
	public CategoryCurtainListener(CategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void isShow(boolean show) {
		// The show flag is never read, so both visibility changes take this same path.
		CategoryFragment.getCurtain(fragment).setFocusable(true);
		CategoryFragment.getCurtain(fragment).setFocusableInTouchMode(true);
		CategoryFragment.getCurtain(fragment).requestFocus();
		CategoryFragment.getListView(fragment).setFastScrollEnabled(false);		
	}

}
