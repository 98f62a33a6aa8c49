/*
 * Leaves the empty cart for the main screen. It starts MainActivity with three boolean extras,
 * entry_home_scence and entry_home_page true and entry_special_selling false. It then finishes the
 * current activity, so the holder's context must be that activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenravio.snacks.view.module.MainActivity;

class HomeEntryClickListener implements View.OnClickListener {
    final EmptyCartHolder holder;

    HomeEntryClickListener(EmptyCartHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(holder.context, MainActivity.class);
        intent.putExtra("entry_home_scence", true);
        intent.putExtra("entry_special_selling", false);
        intent.putExtra("entry_home_page", true);
        ((Activity) holder.context).startActivity(intent);
        ((Activity) holder.context).finish();
    }
}
