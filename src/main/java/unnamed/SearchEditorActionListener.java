/*
 * Runs the fragment's search when the keyboard reports the search action, and reports that action
 * as handled.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zenravio.snacks.view.module.search.SearchFragment;

/**
 * 软键盘点击‘搜索’
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchFragment searchFragment;

    public SearchEditorActionListener(SearchFragment fragment) {
        this.searchFragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            SearchFragment.invokeSearch(this.searchFragment);
            handled = true;
        }
        // Returning false for any other action leaves that action to the editor's default
        // handling.
        return handled;
    }
}
