/*
 * Finishes a share once the goods image has loaded. It fills a ShareBean from the current goods
 * detail and shareText, builds platform data with ShareParamsBuilder and passes it to the handler
 * for the target's platform. ShareResultCallback then reports the outcome.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.zenravio.snacks.data.bean.ShareBean;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;

class ShareImageLoadCallback implements LoadCallback {
    final ShareDialogListener shareDialogListener;
    final String shareText;
    final ShareTarget shareTarget;

    ShareImageLoadCallback(ShareDialogListener shareDialogListener, String shareText, ShareTarget shareTarget) {
        this.shareDialogListener = shareDialogListener;
        this.shareText = shareText;
        this.shareTarget = shareTarget;
    }

    @Override
    public void onSuccess(Drawable drawable, boolean cache) {
        // A null drawable shares nothing and leaves the dialog as it is.
        if (drawable == null) {
            return;
        }
        ShareBean shareBean = new ShareBean();
        shareBean.setContentUrl(shareText);
        // Title, description and image URL are read from the fragment at this point, so a detail
        // replaced during the load is the one that gets shared.
        shareBean.setDesc(H5GoodsDetailFragment.getGoodsDetail(shareDialogListener.fragment).desc);
        shareBean.setTitle(H5GoodsDetailFragment.getGoodsDetail(shareDialogListener.fragment).title);
        shareBean.setDrawable(drawable);
        shareBean.setImgUrl(H5GoodsDetailFragment.getGoodsDetail(shareDialogListener.fragment).img.imgUrl);

        ShareParamsBuilder shareParamsBuilder = new ShareParamsBuilder();

        ShareManager.getHandler(shareTarget.getPlatform(), shareDialogListener.fragment.getActivity()).share(shareParamsBuilder.buildShareData(shareTarget, shareBean), shareTarget, new ShareResultCallback(this));

        // The dialog is made cancelable and then dismissed once the share has been handed to the
        // platform handler.
        shareDialogListener.dialog.setCancelable(true);
        shareDialogListener.dialog.setCanceledOnTouchOutside(true);
        shareDialogListener.dialog.dismiss();
    }

    /**
     * A failed image load shares nothing; the user is told and the dialog closed.
     */
    @Override
    public void onFail() {
        DialogUtils.showToast(shareDialogListener.fragment.getActivity(), "分享失败");
        shareDialogListener.dialog.dismiss();
    }
}
