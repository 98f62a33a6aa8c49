package com.zenravio.snacks.view.dialog;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.manager.module.goods.WebViewManager$WebViewListener;
import com.zenravio.snacks.util.Util;
import com.zenravio.snacks.view.util.RemindControl;

/**
 * Only copy-link and close-pop act here; every other page callback does nothing in this popup.
 */
class ShowPopWindowOnHomeDailog$1 implements WebViewManager$WebViewListener {

   final ShowPopWindowOnHomeDailog dialog;

   ShowPopWindowOnHomeDailog$1(final ShowPopWindowOnHomeDailog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClickShare(int moduleType, String iconUrl, String content, String title, String shareUrl, int shareType) {

   }

   @Override
   public void onPageStarted(WebView view, String url, Bitmap favicon) {

   }

   @Override
   public void onPageFinished(WebView view, String url) {

   }

   @Override
   public void onClickFullMail(int price, int number) {

   }

   @Override
   public void onPromotionEnd() {

   }

   @Override
   public void onClickGuessLike(int position, String listString) {

   }

   @Override
   public void onClickCollect(String listString) {

   }

   @Override
   public void onClickMoreComment(String commentStr, int type, String title) {

   }

   @Override
   public void onClickCopyLink(String url) {
      // Uses the context given to the dialog's constructor, then confirms with a toast.
      Util.copyText(dialog.context, url);
      RemindControl.showToastMessage(dialog.context, dialog.context.getResources().getString(R.string.copy_link_done));
   }

   @Override
   public void onClickClosePop() {
      // Lets the page close the popup itself.
      dialog.dismiss();
   }

   @Override
   public void onClickAddToCartOnHtml(long sourceId, long skuId, long skuCount, int mustProp, int type) {

   }

   @Override
   public void shareDate(int moduleType, String iconUrl, String content, String title, String shareUrl, int shareType) {

   }
}
