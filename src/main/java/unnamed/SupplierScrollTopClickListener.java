package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.goodslist.SupplierGoodsListFragment;

/** Scrolls the supplier goods list back to its first row. */
public class SupplierScrollTopClickListener implements View.OnClickListener {
	final SupplierGoodsListFragment fragment;

	public SupplierScrollTopClickListener(SupplierGoodsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SupplierGoodsListFragment.getListView(fragment).setSelection(0);
	}
}
