/*
 * Ends the hosting activity when the category screen's back control is clicked, so the whole
 * screen closes with the fragment.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.category.CategoryFragment;

public class CategoryBackClickListener implements View.OnClickListener {
	
	final CategoryFragment fragment;
	
	public CategoryBackClickListener(CategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}

}
