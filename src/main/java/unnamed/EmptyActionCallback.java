/*
 * A list callback that ignores the result: its success and failure handlers are both empty.
 */
package unnamed;

import com.zenravio.snacks.view.module.subject.H5SubjectDetailFragment;

public class EmptyActionCallback implements ListCallback {
    final H5SubjectDetailFragment fragment;

    public EmptyActionCallback(H5SubjectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(String msg) {
    }
}
