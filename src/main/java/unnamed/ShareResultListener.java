package unnamed;

import com.zenravio.snacks.view.module.subject.H5SubjectDetailFragment;

public class ShareResultListener implements TextResultCallback {

    final H5SubjectDetailFragment fragment;

    public ShareResultListener(H5SubjectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShareResult(final String result) {
        // Matches the same literal text that SubjectShareResultCallback shows on success; any
        // other result is ignored.
        if (result.contains("分享成功")) {
            H5SubjectDetailFragment.onShareSuccess(fragment);
        }
    }
}
