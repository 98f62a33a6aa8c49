/*
 * View holder for multi-item order rows, adding the image strip and its divider.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ComplexOrderHolder extends OrderItemHolder {

    public RecyclerView recyclerView;
    public View dividerView;
}
