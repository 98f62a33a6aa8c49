/*
 * Feeds a list of reason strings to a wheel view and remembers which one is selected. The wheel
 * reads the count and the text by index, while the helper sets the selected index on each change
 * and reads that string back through getCurrentItem.
 */
package com.zenravio.snacks.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.zenravio.snacks.view.widget.wheelcity.adapter.AbstractWheelTextAdapter;

import java.util.List;

class WhyCallBackMoneyDialog$WhyHelper$WhyWheelAdapter extends AbstractWheelTextAdapter {

   /**
    * Starts at 0 and must stay between 0 and items.size() - 1, or getCurrentItem throws.
    */
   private int currentIndex;
   /**
    * The list given to the constructor is stored as is, so later changes to it are visible here.
    */
   private List<String> items;

   WhyCallBackMoneyDialog$WhyHelper$WhyWheelAdapter(final Context context, final List<String> items) {
      super(context);
      this.items = items;
      this.currentIndex = 0;
   }

   public String getCurrentItem() {
      // With an empty list this throws even at index 0.
      return items.get(currentIndex);
   }

   public void setCurrentIndex(final int currentIndex) {
      this.currentIndex = currentIndex;
   }

   @Override
   protected void configureTextView(final TextView view) {
      // Calling super first lets the size, padding and typeface below override its defaults.
      super.configureTextView(view);
      // Text size is in sp; padding is in pixels on every side.
      view.setTextSize(20);
      view.setPadding(10, 10, 10, 10);
      view.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
   }

   @Override
   protected CharSequence getItemText(final int index) {
      return items.get(index);
   }

   @Override
   public int getItemsCount() {
      // The count and the text both come from one list, so indexes 0 to size minus 1 map directly
      // to reasons.
      return items.size();
   }
}
