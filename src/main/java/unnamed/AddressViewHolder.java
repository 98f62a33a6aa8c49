/*
 * Holds the views of one address row so AddressListAdapter can rebind a recycled row without
 * repeating the findViewById lookups.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

class AddressViewHolder {
	public TextView nameView;
	public TextView phoneView;
	public TextView addressView;
	public ViewGroup editContainer;
	public ViewGroup deleteContainer;
	public ViewGroup setDefaultContainer;
	public ImageView selectStateView;
	public View bottomShadow;
}
