/*
 * Opens the cart for a result on click, passing 3 and the fragment's activity.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.subject.SubjectPageFragment;

public class SubjectPageClickListener implements View.OnClickListener {

     final SubjectPageFragment fragment;

    public SubjectPageClickListener(SubjectPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Requires the fragment to be attached.
        ActivityNavigator.startCartForResult(3,fragment.getActivity());
    }
}
