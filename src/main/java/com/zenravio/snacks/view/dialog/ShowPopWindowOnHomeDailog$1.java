package com.zenravio.snacks.view.dialog;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.manager.goodsdetail.WebViewManager;

import unnamed.AppNavigator;
import unnamed.DialogUtils;

/**
 * Only copy-link and close-pop act here; every other page callback does nothing in this popup.
 */
class ShowPopWindowOnHomeDailog$1 implements WebViewManager.PopListener {

   final ShowPopWindowOnHomeDailog dialog;

   ShowPopWindowOnHomeDailog$1(final ShowPopWindowOnHomeDailog dialog) {
      this.dialog = dialog;
   }

   public void onClickShare(int moduleType, String iconUrl, String content, String title, String shareUrl, int shareType) {

   }

   @Override
   public void onPageStarted(WebView view, String url, Bitmap favicon) {

   }

   @Override
   public void onPageFinished(WebView view, String url) {

   }

   public void onClickFullMail(int price, int number) {

   }

   @Override
   public void onPromotionEnd() {

   }

   @Override
   public void onClickGuessLike(int position) {

   }

   @Override
   public void onClickCollect() {

   }

   @Override
   public void onClickMoreComment(String commentStr, int type) {

   }

   @Override
   public void onClickCopyLink(String url) {
      // Uses the context given to the dialog's constructor, then confirms with a toast.
      AppNavigator.copyText(dialog.context, url);
      DialogUtils.showToast(dialog.context, dialog.context.getResources().getString(R.string.copy_link_done));
   }

   @Override
   public void onClickClosePop() {
      // Lets the page close the popup itself.
      dialog.dismiss();
   }

   public void onClickAddToCartOnHtml(long sourceId, long skuId, long skuCount, int mustProp, int type) {

   }

   public void shareDate(int moduleType, String iconUrl, String content, String title, String shareUrl, int shareType) {

   }
}
