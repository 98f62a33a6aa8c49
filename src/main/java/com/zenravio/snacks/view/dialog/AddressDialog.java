/*
 * Wraps the address picker view in a titled dialog with confirm and cancel labels, built by
 * RemindDialog.showRemindDialog. The listener goes straight to the picker, so it fires during
 * construction and on each wheel change.
 */
package com.zenravio.snacks.view.dialog;

import android.content.Context;
import android.view.View;

import com.zenravio.snacks.R;

public class AddressDialog {

	/**
	 * 创建地址选择器
	 */
	public static RemindDialog createAddressDialog(Context c,
			AddressDialog$OnAddressChangedListener addressChangedListener) {
		View contentView = AddressDialog$AddressHelper.createAddressView(c,
				addressChangedListener);

		RemindDialog$RemindSource source = new RemindDialog$RemindSource();
		source.secondButtonText = c.getString(R.string.cancle);
		source.firstButtonText = c.getString(R.string.confirm);
		source.title = c.getString(R.string.select_address);
		source.view = contentView;
		return RemindDialog.showRemindDialog(c, source);
	}

}
