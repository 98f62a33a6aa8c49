/*
 * Adapter for picking a delivery address, where each row shows name, phone, the full address, a
 * default tag and a selected mark. Tapping a row reports its position to the listener. The
 * selection is tracked by address id, not by position, so it still holds after a new item list is
 * set. When nothing is selected yet, setItems picks the default address.
 */
package com.zenravio.snacks.view.module.person.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.model.bean.Address;

import lannotro.widget.BaseSingleTypeAdapter;

import java.util.List;

/**
 * 类名 SelectAddressAdapter<br/>
 * 描述 选择收货地址adapter<br/>
 *
 */
public class SelectAddressAdapter extends BaseSingleTypeAdapter<Address> {
	
	SelectAddressOpterationListener listener;
	/**
	 * -1 means nothing is selected; each row compares its address id against this value.
	 */
	private long selectedId = -1;
	
	public SelectAddressAdapter(Context context) {
		super(context);
	}

	public long getSelectedId() {
		return selectedId;
	}

	public void setSelectedId(long selectedId) {
		this.selectedId = selectedId;
	}

	public void setOperationListener(SelectAddressOpterationListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void setItems(List<Address> items) {
		super.setItems(items);
		// Runs only while nothing is selected, so an id set through setSelectedId is not
		// overwritten. The loop does not stop at the first match: with defaults at ids 3 and 7,
		// selectedId ends as 7. With no default it stays -1.
		if(items != null && items.size() != 0 && selectedId == -1){
			for(int i=0;i<items.size();i++){
				Address a = items.get(i);
				if(a.isDefault == 1){
					selectedId = a.id;
				}
			}
		}
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AddressHolder holder = null;
		// A new row caches its child views in a holder kept as the view's tag, and a recycled row
		// reads them back from that tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.address_list_item, null);
			holder = new AddressHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_user_name);
			holder.phoneView = (TextView) convertView.findViewById(R.id.tv_user_phone);
			holder.addressView = (TextView) convertView.findViewById(R.id.tv_receive_address);
			holder.itemClickView =  convertView.findViewById(R.id.fl_container);
			holder.defaultTag =  convertView.findViewById(R.id.iv_set_defualt);
			holder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_selected);
			holder.bottomDivider =  convertView.findViewById(R.id.ll_divider_bottom);
			convertView.setTag(holder);
			
		} else {
			holder = (AddressHolder) convertView.getTag();
		}
		Address data = getItem(position);
		holder.nameView.setText(data.name);
		holder.phoneView.setText(data.phone);
		// The parts are joined with no separator between them.
		String address = data.province + data.city + data.area + data.detail;
		holder.addressView.setText(address);
		
		holder.defaultTag.setVisibility(data.isDefault == 1 ? View.VISIBLE : View.GONE);
		//最后一个地址，分割线显示
		if(position == items.size() - 1){
			holder.bottomDivider.setVisibility(View.VISIBLE);
		}else{
			holder.bottomDivider.setVisibility(View.GONE);
		}
		
		if(data.id == selectedId){
			holder.selectedIcon.setSelected(true);
		}else{
			holder.selectedIcon.setSelected(false);
		}
		
		// A new listener is set on each bind because a recycled row may now stand for a different
		// position.
		holder.itemClickView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onAddressSelected(position);
				}
			}
		});
		return convertView;
	}
	
	static class AddressHolder{
		public TextView nameView;
		public TextView phoneView;
		public TextView addressView;
		public ImageView selectedIcon;
		public View itemClickView;
		public View defaultTag;
		public View bottomDivider;
	}
	
	public interface SelectAddressOpterationListener{
		public void onAddressSelected(int index);
	}
}
