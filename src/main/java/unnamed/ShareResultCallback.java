/*
 * Reports a share's result with a toast, reaching the fragment and target through the
 * ShareImageLoadCallback that started the share.
 */
package unnamed;

class ShareResultCallback implements ShareCallback {
    final ShareImageLoadCallback imageCallback;

    ShareResultCallback(ShareImageLoadCallback imageCallback) {
        this.imageCallback = imageCallback;
    }

    @Override
    public void onResult(boolean success, String message) {
        if (success) {
            DialogUtils.showToast(imageCallback.shareDialogListener.fragment.getActivity(), "分享成功");
        } else {
            // Failures on the QQ platform show no message, while every other platform shows the
            // handler's message.
            if (imageCallback.shareTarget.getPlatform() != SharePlatform.QQ) {
                DialogUtils.showToast(imageCallback.shareDialogListener.fragment.getActivity(), message);
            }
        }
    }
}
