/*
 * Handles choices in a subject's share dialog. Without network it only shows a toast and leaves
 * the dialog open. Otherwise it builds the subject's web link, then either copies it or, for a
 * platform, loads the subject image asynchronously and lets ShareImageCallback perform the share
 * and close the dialog.
 */
package unnamed;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.module.subject.H5SubjectDetailFragment;
import com.zenravio.snacks.view.widget.ShareDialog;

public class SubjectShareDialogListener implements ShareDialog.OnClickListener {


     final H5SubjectDetailFragment fragment;
    final ShareDialog dialog;

     public SubjectShareDialogListener(H5SubjectDetailFragment fragment, ShareDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onShare(final ShareTarget platform) {
        if (!AppUtil.isNetworkAvailable()) {
            DialogUtils.showToast(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.not_network));
            return;
        }
        // The link is built from the subject id alone.
        final String shareUrl = ApiUrlBuilder.buildSnacksSubjectWebUrl(H5SubjectDetailFragment.getSubject(fragment).id);
        // no platform means the link is copied instead of shared
        if (null == platform) {
            H5SubjectDetailFragment.copyToClipboard(fragment, shareUrl);
            DialogUtils.showToast(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.copySuccess));
        } else {
            DialogUtils.showToast(fragment.getActivity(), "分享中...");
            final String shareImgUrl = H5SubjectDetailFragment.getSubject(fragment).img.imgUrl;
            // The dialog stays open while the image loads.
            CacheManager.getInstance().getImageLoader().load(shareImgUrl, new ShareImageCallback(this, shareUrl, platform));
        }
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
