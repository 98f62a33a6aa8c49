/*
 * Finishes the host activity of the subject list on click; the fragment must still be attached.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.subject.SubjectListFragment;

public class SubjectListBackListener implements View.OnClickListener {
    final SubjectListFragment fragment;

    public SubjectListBackListener(SubjectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
