package com.zenravio.snacks.view.dialog;

import android.view.View;

class ShowChoiceWhichPayDailog$2 implements android.view.View.OnClickListener {

   final ShowChoiceWhichPayDailog dialog;

   ShowChoiceWhichPayDailog$2(final ShowChoiceWhichPayDailog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(final View v) {
      // Closes first, then notifies; a null listener throws here.
      dialog.dismiss();
      dialog.listener.onSecondChoice();
   }
}
