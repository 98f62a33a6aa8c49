/*
 * Leaves the orders screen for the main activity and sets result code 3 on the current activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenravio.snacks.view.module.MainActivity;
import com.zenravio.snacks.view.module.orders.OrdersBaseFragment;

public class GoHomeOnClickListener implements View.OnClickListener {
    final OrdersBaseFragment fragment;

    public GoHomeOnClickListener(OrdersBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
        fragment.getActivity().setResult(3, intent);
        // finish only schedules the close, so the next startActivity call on the same activity
        // still runs.
        fragment.getActivity().finish();
        fragment.getActivity().startActivity(intent);
    }
}
