/*
 * Shows a goods item's title and image, the flavour list of its first supplier and a count
 * stepper, and on confirm reports the chosen flavour id, the count and the supplier id through
 * OnClickListener.onShare. The count starts at 1, cannot go below 1 through the minus button and
 * goes back to 1 whenever a flavour is tapped. showNum keeps the number text and the minus icon in
 * step with it. Confirm is refused with a toast until the FlavorAdapter has a selected position.
 */
package com.zenravio.snacks.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.GoodsDetail;
import com.zenravio.snacks.data.bean.SubKind;

import unnamed.DialogUtils;
import unnamed.FlavorAdapter;
import unnamed.OnFlavorItemClickListener;
import unnamed.ViewUtils;

/** Add-to-cart dialog of the goods page: pick a flavour of the first supplier and a count, then confirm. */
public class AddToCartDialog extends Dialog implements View.OnClickListener, OnFlavorItemClickListener {

    /**
     * Fired on confirm, carrying the SubKind id, the count and the supplier id.
     */
    public interface OnClickListener {
        void onShare(int skuId, int num, int supplierId);
    }

    /**
     * Only the first supplier is offered, so the detail must hold at least one supplier or get(0)
     * throws.
     */
    private final GoodsDetail.Supplier supplier;
    private final FlavorAdapter adapter;
    private final ImageView minusView;
    private final TextView numView;
    private OnClickListener clickListener;
    private int num = 1;

    public AddToCartDialog(Context context, GoodsDetail detail) {
        super(context);
        // Must run before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_to_cart, null);
        setContentView(view);
        supplier = detail.suppliers.get(0);
        ((TextView) view.findViewById(R.id.add_cart_title)).setText(detail.title);
        ViewUtils.loadImage(detail.img.imgUrl, (ImageView) view.findViewById(R.id.add_cart_img));
        RecyclerView flavors = (RecyclerView) view.findViewById(R.id.add_cart_flavors);
        flavors.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new FlavorAdapter(context, supplier.kinds);
        adapter.setOnItemClickListener(this);
        flavors.setAdapter(adapter);
        minusView = (ImageView) view.findViewById(R.id.add_cart_minus);
        numView = (TextView) view.findViewById(R.id.add_cart_num);
        minusView.setOnClickListener(this);
        view.findViewById(R.id.add_cart_plus).setOnClickListener(this);
        view.findViewById(R.id.add_cart_confirm).setOnClickListener(this);
        showNum();
    }

    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onItemClick(int position) {
        // Picking another flavour restarts the count, e.g. 3 becomes 1.
        num = 1;
        showNum();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_cart_minus:
                // At 1 the minus press leaves the count as is but still refreshes the display.
                if (num > 1) {
                    num--;
                }
                showNum();
                break;
            case R.id.add_cart_plus:
                // The dialog sets no upper limit on the count.
                num++;
                showNum();
                break;
            case R.id.add_cart_confirm:
                if (adapter.getSelectedPosition() < 0) {
                    DialogUtils.showToastResource(getContext(), R.string.go_pick);
                    return;
                }
                // The selected position indexes supplier.kinds, the same list the adapter was
                // built from, so both stay aligned.
                SubKind kind = supplier.kinds.get(adapter.getSelectedPosition());
                // The dialog is not dismissed here.
                clickListener.onShare(kind.id, num, supplier.id);
                break;
        }
    }

    private void showNum() {
        numView.setText(String.valueOf(num));
        // At 1 the minus button shows the undecreaseable drawable, above 1 the decreaseable one.
        minusView.setImageResource(num > 1 ? R.drawable.ic_cart_dialog_decreaseable : R.drawable.ic_cart_dialog_undecreaseable);
    }
}
