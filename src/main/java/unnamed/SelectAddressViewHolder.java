/*
 * Holds one picker row's views so SelectAddressAdapter can rebind recycled rows without repeating
 * lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SelectAddressViewHolder {
	public TextView nameView;
	public TextView phoneView;
	public TextView addressView;
	public View editView;
	public View defaultImageView;
	public ImageView selectStateView;
	public View bottomShadow;
}
