/*
 * Adapter for the address picker list. It keeps the id of the chosen address, taken on data load
 * from the type-1 address when nothing is chosen yet. Each row shows name, phone, joined address,
 * a default marker and a selected-state icon, and the row's edit view forwards its position to an
 * OnAddressEditListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Address;

import java.util.List;

public class SelectAddressAdapter extends BaseListAdapter<Address> {

	/**
	 * -1 means nothing is chosen yet, and it is the only state in which setData picks the default.
	 */
	private int selectedId = -1;
	OnAddressEditListener actionListener;
	
	public int getSelectedId() {
		return selectedId;
	}
	
	public void setSelectedId(int selectedId) {
		this.selectedId = selectedId;
	}
	
	@Override
	public void setData(List<Address> data) {
		super.setData(data);
		// Runs only while no id is chosen, so an id set earlier, for example by setSelectedId
		// before data arrives, survives later loads. Among several type-1 addresses the last one
		// wins.
		if (data != null && data.size() != 0 && selectedId == -1) {
			for (int i= 0; i< data.size(); i++ ) {
				Address address = data.get(i);
				if (address.type == 1) 
					selectedId = address.id;
					
			}
		}
	}
	
	public SelectAddressAdapter(Context context) {
		super(context);
	}

	public void setActionListener(OnAddressEditListener actionListener) {
		this.actionListener = actionListener;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SelectAddressViewHolder holder;

		// Views are inflated and looked up only for new rows; recycled rows reuse the holder in
		// their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_select_address,
					null);

			holder = new SelectAddressViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.address_name);
			holder.phoneView = (TextView) convertView.findViewById(R.id.address_phone);
			holder.addressView = (TextView) convertView.findViewById(R.id.address);
			holder.editView = convertView.findViewById(R.id.address_edit);
			holder.defaultImageView = convertView.findViewById(R.id.address_default_img);
			holder.selectStateView = (ImageView) convertView.findViewById(R.id.address_select_state);
			holder.bottomShadow = convertView.findViewById(R.id.bottom_shadow);
			
			convertView.setTag(holder);
		} else {
			holder = (SelectAddressViewHolder) convertView.getTag();
		}
		
		Address address = getItem(position);
		holder.nameView.setText(address.name);
		holder.phoneView.setText(address.phone);
		holder.addressView.setText(address.province+address.city+address.proper+address.street);
		
		// Type 1 marks the default address, whose marker shows independently of which row is
		// selected.
		holder.defaultImageView.setVisibility(address.type == 1 ? View.VISIBLE : View.GONE);
		
		// Only the last row shows the bottom shadow; both branches are set because views are
		// recycled.
		if (position == dataList.size()-1) {
			holder.bottomShadow.setVisibility(View.VISIBLE);
		} else {
			holder.bottomShadow.setVisibility(View.GONE);
		}
		
		// The state is set either way so a recycled row never keeps a stale check.
		if (address.id == selectedId) {
			holder.selectStateView.setSelected(true);
		} else {
			holder.selectStateView.setSelected(false);
		}
		
		// A fresh listener on each bind captures this row's position rather than that of the row
		// the view last showed.
		holder.editView.setOnClickListener(new SelectItemClickListener(this, position));

		return convertView;
	}
}
