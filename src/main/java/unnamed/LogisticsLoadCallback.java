/*
 * Loading callbacks for the logistics page, built on the ListView given to the superclass. The
 * content view is the fragment's root view, and reload starts the manager's first load again. Data
 * display is handed to the fragment's invokeShowData.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import com.zenravio.snacks.view.module.orders.logistics.LogisticsFragment;

public class LogisticsLoadCallback extends BaseLoadingPresenter {

    final LogisticsFragment logisticsFragment;

    public LogisticsLoadCallback(LogisticsFragment logisticsFragment, ListView lvItem) {
        super(lvItem);
        this.logisticsFragment = logisticsFragment;
    }

    @Override
    public void showData(Object data) {
        // Results that arrive after the fragment is detached, or while getManager(...) is null, are
        // dropped.
        if (logisticsFragment.getActivity() == null || LogisticsFragment.getManager(logisticsFragment) == null) {
            return;
        }
        // The data argument is not passed on; the fragment reads what it shows on its own.
        LogisticsFragment.invokeShowData(logisticsFragment);
    }

    @Override
    public View getContentView() {
        return LogisticsFragment.getRootView(logisticsFragment);
    }

    @Override
    public void reload() {
        // getManager(...) is not null-checked on this path.
        LogisticsFragment.getManager(logisticsFragment).loadFirst();
    }
}
