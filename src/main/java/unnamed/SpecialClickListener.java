/*
 * Handles a click on a special image. It holds the 1-based slot number and reports the 0-based
 * list index, so slot 3 reports 2.
 */
package unnamed;

import android.view.View;

class SpecialClickListener implements View.OnClickListener {

  final HomeAdapter adapter;
  final int position;

  SpecialClickListener(HomeAdapter this$, int i)
  {
    adapter = this$;
    position = i;
  }

  public void onClick(View view)
  {

    adapter.listener.onSpecialClick(position - 1);

  }
}
