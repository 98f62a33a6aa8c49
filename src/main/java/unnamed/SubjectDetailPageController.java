/*
 * Loading presenter for the subject detail page. A Subject result is stored in the fragment and
 * its content is refreshed, and reload asks the fragment to load data again.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.data.bean.Subject;
import com.zenravio.snacks.view.module.subject.H5SubjectDetailFragment;

/**
 * This is H5 subject detail page controller
 */
public class SubjectDetailPageController extends BaseLoadingPresenter {

    final H5SubjectDetailFragment subjectFragment;

    public SubjectDetailPageController(H5SubjectDetailFragment fragment) {
        super();
        this.subjectFragment = fragment;
    }

    @Override
    public void showData(Object data) {
        // Null or non-Subject data is ignored and leaves the content already shown; unlike the
        // other controllers here, this method has no activity check.
        if (data != null && data instanceof Subject) {
            H5SubjectDetailFragment.setSubject(this.subjectFragment, (Subject) data);
            H5SubjectDetailFragment.refreshContent(this.subjectFragment);
        }
    }

    @Override
    public View getContentView() {
        return H5SubjectDetailFragment.getContentView(this.subjectFragment);
    }

    @Override
    public void reload() {
        H5SubjectDetailFragment.loadData(this.subjectFragment);
    }
}
