/*
 * Click handler that finishes the activity hosting the given LogisticsFragment and ignores the
 * clicked view.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.orders.logistics.LogisticsFragment;

public class LogisticsBackListener implements View.OnClickListener{

    final LogisticsFragment logisticsFragment;

    public LogisticsBackListener(LogisticsFragment logisticsFragment) {
        this.logisticsFragment = logisticsFragment;
    }

    @Override
    public void onClick(View v) {
        logisticsFragment.getActivity().finish();
    }
}
