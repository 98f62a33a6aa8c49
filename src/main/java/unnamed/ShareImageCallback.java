/*
 * Receives the subject image loaded for sharing and carries out the share. On a non-null image it
 * fills a ShareBean with the share link, the drawable and the subject's description, title and
 * image URL. It builds platform-specific data and hands it to the platform's share handler with a
 * result callback, then closes the share dialog. A failed load shows a toast and closes the
 * dialog.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.zenravio.snacks.data.bean.ShareBean;
import com.zenravio.snacks.view.module.subject.H5SubjectDetailFragment;

class ShareImageCallback implements LoadCallback {


    final SubjectShareDialogListener listener;
    final String shareUrl;
    final ShareTarget platform;

     ShareImageCallback(SubjectShareDialogListener listener, String shareUrl, ShareTarget platform) {
        this.listener = listener;
        this.shareUrl = shareUrl;
        this.platform = platform;
    }

    @Override
    public void onSuccess(Drawable drawable, boolean isHttpDataSource) {
        // A null drawable is only the placeholder signal and shares nothing; onFail tells the user
        // and closes the dialog.
        if (null != drawable) {
            final ShareBean shareBean = new ShareBean();
            shareBean.setContentUrl(shareUrl);
            shareBean.setDesc(H5SubjectDetailFragment.getSubject(listener.fragment).desc);
            shareBean.setTitle(H5SubjectDetailFragment.getSubject(listener.fragment).title);
            shareBean.setDrawable(drawable);
            shareBean.setImgUrl(H5SubjectDetailFragment.getSubject(listener.fragment).img.imgUrl);
            final ShareParamsBuilder builder = new ShareParamsBuilder();
            // The result callback holds this object so it can reach the fragment and platform
            // later.
            ShareManager.getHandler(platform.getPlatform(), listener.fragment.getActivity())
                    .share(builder.buildShareData(platform, shareBean), platform, new SubjectShareResultCallback(this));
            // The dialog is made cancelable and dismissed right after the share is handed off, not
            // when its result arrives.
            listener.dialog.setCancelable(true);
            listener.dialog.setCanceledOnTouchOutside(true);
            listener.dialog.dismiss();
        }
    }

    @Override
    public void onFail() {
        DialogUtils.showToast(listener.fragment.getActivity(), "分享失败");
        listener.dialog.dismiss();
    }
}
