/*
 * Click handler that closes the activity hosting the given SupplierGoodsListFragment.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.goodslist.SupplierGoodsListFragment;

public class SupplierGoodsBackClickListener implements View.OnClickListener {
	final SupplierGoodsListFragment fragment;

	public SupplierGoodsBackClickListener(SupplierGoodsListFragment supplierGoodsListFragment) {
		fragment = supplierGoodsListFragment;
	}

	@Override
	public void onClick(View view) {
		// Relies on the fragment being attached, because getActivity() is null after detach.
		fragment.getActivity().finish();
	}
}
