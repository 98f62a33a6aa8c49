/*
 * Closes the screen by finishing the fragment's host activity on click.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.subject.H5SubjectDetailFragment;

public class FinishClickListener implements View.OnClickListener {

     final H5SubjectDetailFragment fragment;

    public FinishClickListener(H5SubjectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Requires the fragment to be attached, since getActivity() is null otherwise.
        fragment.getActivity().finish();
    }
}
