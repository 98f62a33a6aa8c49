/*
 * Child views of one promotion row, filled by createView and read back from the view's tag.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class PromotionViewHolder {
	public TextView discountView;
	public TextView tagTimeView;
	public TextView descView;
	public ImageView imageView;
	public View lineView;
	public ImageView emptyView;

}
