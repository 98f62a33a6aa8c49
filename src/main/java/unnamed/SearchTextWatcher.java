/*
 * Search box watcher that acts only after each change: the cancel button turns invisible at zero
 * length and visible otherwise.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenravio.snacks.view.module.search.SearchFragment;

/** Shows the clear button of the search box only while it holds text. */
public class SearchTextWatcher implements TextWatcher {

	final SearchFragment fragment;

	public SearchTextWatcher(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// INVISIBLE, unlike GONE, keeps the button's space in the layout.
		SearchFragment.getCancelButton(fragment).setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
	}
}
