/*
 * List adapter for the address management screen. It tracks which address id shows as selected,
 * takes that id from the type-1 address whenever data is set, and renders each row with name,
 * phone, joined address and a selected-state icon. The row buttons reach an AddressItemActions
 * listener through small click listeners that capture this adapter and the row position.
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

public class AddressListAdapter extends BaseListAdapter<Address> {

	/**
	 * Receives set-default, edit and delete clicks; while it is null, those buttons do nothing.
	 */
	AddressItemActions actionListener;
	/**
	 * -1 means no row is shown as selected until setData or setSelectedId supplies an id.
	 */
	int selectedId = -1;
	
	public AddressListAdapter(Context context) {
		super(context);
	}

	public void setSelectedId(int id) {
		this.selectedId = id;
	}

	@Override
	public void setData(List<Address> data) {
		super.setData(data);
		// Scans every address. If several have type 1 the last one wins, and if none has it the
		// previous selectedId is kept. Example: ids [5,6,7] with types [0,1,1] give 7.
		if (data != null && data.size() != 0) {
			for (int i= 0; i< data.size(); i++ ) {
				Address address = data.get(i);
				if (address.type == 1) 
					selectedId = address.id;
					
			}
		}
	}

	public void setActionListener(AddressItemActions actionListener) {
		this.actionListener = actionListener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder;

		// A holder is built only when a row is first inflated; recycled rows get their holder back
		// from the view tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_address,
					null);

			holder = new AddressViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.address_name);
			holder.phoneView = (TextView) convertView.findViewById(R.id.address_phone);
			holder.addressView = (TextView) convertView.findViewById(R.id.address);
			holder.editContainer = (ViewGroup)convertView.findViewById(R.id.address_edit);
			holder.deleteContainer = (ViewGroup)convertView.findViewById(R.id.address_delete);
			holder.setDefaultContainer = (ViewGroup) convertView.findViewById(R.id.address_set_default_address);
			holder.selectStateView = (ImageView) convertView.findViewById(R.id.address_select_state);
			holder.bottomShadow = convertView.findViewById(R.id.bottom_shadow);

			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}
		
		convertView.getLayoutParams();

		Address address = getItem(position);
		holder.nameView.setText("收件人 : "+ address.name);
		holder.phoneView.setText(address.phone);
		// The four parts are joined with no separator.
		holder.addressView.setText(address.province+address.city+address.proper+address.street);
		
		// Only the last row shows the bottom shadow. Both branches are needed because a recycled
		// view keeps its old visibility.
		if (position == dataList.size()-1) {
			holder.bottomShadow.setVisibility(View.VISIBLE);
		} else {
			holder.bottomShadow.setVisibility(View.GONE);
		}
		
		// The selected state is set either way, for the same recycling reason.
		if (address.id == selectedId) {
			holder.selectStateView.setSelected(true);
		} else {
			holder.selectStateView.setSelected(false);
		}
		
		// Listeners are recreated on every bind so they capture this row's position and address,
		// not those of the row the view last showed.
		holder.setDefaultContainer.setOnClickListener(new SetDefaultClickListener(this, address, position));
		holder.editContainer
		.setOnClickListener(new EditAddressClickListener(this, position));

		holder.deleteContainer
				.setOnClickListener(new DeleteAddressClickListener(this, position));

		return convertView;
	}
}
