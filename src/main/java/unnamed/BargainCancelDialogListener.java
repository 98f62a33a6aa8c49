/*
 * Answers a confirm dialog on the goods-detail page: cancel closes the hosting activity, and
 * confirm cancels the bargain only when the dialog's title is the dialog_bargain_cancle string.
 */
package unnamed;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;

public class BargainCancelDialogListener implements ConfirmDialogCallback {
        final H5GoodsDetailFragment fragment;
        final String title;
    public BargainCancelDialogListener(H5GoodsDetailFragment fragment, String title){
        this.fragment = fragment;
        this.title = title;
    }

        @Override
        public void onCancel() {
            fragment.getActivity().finish();
        }

        @Override
        public void onConfirm() {
            // Confirming a dialog with any other title has no effect here.
            if (title.equals(fragment.getResources().getString(R.string.dialog_bargain_cancle))) {
                H5GoodsDetailFragment.cancelBargain(fragment);
            }
        }
    }
