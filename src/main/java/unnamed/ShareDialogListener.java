/*
 * Handles the share dialog. Cancel dismisses it, and a chosen target either copies the share text
 * or starts loading the goods image, after which ShareImageLoadCallback builds and sends the
 * share.
 */
package unnamed;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.view.widget.ShareDialog;

public class ShareDialogListener implements ShareDialog.OnClickListener {
    final H5GoodsDetailFragment fragment;
    final ShareDialog dialog;

    public ShareDialogListener(H5GoodsDetailFragment fragment, ShareDialog dialog){
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onShare(ShareTarget type) {
        if (H5GoodsDetailFragment.isUnavailable(fragment)) {
            return;
        }

        // Derived from the goods id by ApiUrlBuilder.md5Signature, then used either as the copied
        // text or as the share's content URL.
        final String shareText = ApiUrlBuilder.md5Signature(H5GoodsDetailFragment.getGoodsId(fragment));

        // A null target means copy: the text goes to the clipboard, a toast confirms it and the
        // dialog stays open.
        if (type==null) {
            H5GoodsDetailFragment.copyToClipboard(fragment, shareText);
            DialogUtils.showToast(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.copySuccess));
            return;
        }

        final ShareTarget shareTarget = type;

        DialogUtils.showToast(fragment.getActivity(), "分享中...");

        // The load is asynchronous, so the dialog is dismissed by the callback, not here.
        CacheManager.getInstance().getImageLoader().load(H5GoodsDetailFragment.getGoodsDetail(fragment).img.imgUrl, new ShareImageLoadCallback(this, shareText, shareTarget));
    }
}
