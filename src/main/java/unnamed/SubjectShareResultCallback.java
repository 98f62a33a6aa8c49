/*
 * Reports the outcome of a platform share. Success shows a toast and tells the fragment; failure
 * shows the platform's message, except for SharePlatform.QQ, whose failures stay silent.
 */
package unnamed;

import com.zenravio.snacks.view.module.subject.H5SubjectDetailFragment;

class SubjectShareResultCallback implements ShareCallback {


     final ShareImageCallback callback;

     SubjectShareResultCallback(ShareImageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            DialogUtils.showToast(callback.listener.fragment.getActivity(), "分享成功");
            H5SubjectDetailFragment.onShareSuccess(callback.listener.fragment);
        } else if (callback.platform.getPlatform() != SharePlatform.QQ) {
            DialogUtils.showToast(callback.listener.fragment.getActivity(), msg);
        }
    }
}
