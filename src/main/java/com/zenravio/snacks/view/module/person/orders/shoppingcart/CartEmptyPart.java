/*
 * Drives the empty-state panel of the shopping cart screen. The constructor looks up child views
 * inside the given root, retitles the panel for an empty cart, hides the subtitle and shows the
 * add-item block. It then wires two buttons: one returns to the main screen and closes the host,
 * the other opens the cart through the Alibaba SDK's cart service.
 */
package com.zenravio.snacks.view.module.person.orders.shoppingcart;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.CartService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.zenravio.snacks.R;
import com.zenravio.snacks.view.util.LaunchUtil;

public class CartEmptyPart {
    private View rootView;
    Context context;
    private View continueShoppingView;

    private View goToCartView;

    public CartEmptyPart(View rootView, Context context) {
        this.rootView = rootView;
        this.context = context;
        // initViews must run first, because bindListeners dereferences the two button fields that
        // it assigns.
        initViews();
        bindListeners();
    }

    private void bindListeners() {

        continueShoppingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing right after the launch takes this screen off the back stack, and the
                // cast requires the context to be an Activity.
                LaunchUtil.launchMain(context, 0);
                ((Activity)context).finish();
            }
        });

        goToCartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCart();
            }
        });
    }

    private void initViews() {
        continueShoppingView = rootView.findViewById(R.id.order_empty_continue_shopping);

        TextView titleView = (TextView) rootView.findViewById(R.id.order_empty_title);
        TextView subtitleView = (TextView) rootView.findViewById(R.id.order_empty_subtitle);
        ImageView tag = (ImageView) rootView.findViewById(R.id.order_empty_tag_text);
        tag.setBackgroundResource(R.drawable.order_empty_tag_text);
        subtitleView.setVisibility(View.GONE);
        titleView.setText(R.string.shopping_cart_empty);
        View view = rootView.findViewById(R.id.order_empty_add_item);
        view.setVisibility(View.VISIBLE);
        // The cart button is looked up inside the add-item block, not the whole root.
        goToCartView = view.findViewById(R.id.order_empty_item_btn);
        goToCartView.setVisibility(View.VISIBLE);
    }

    final void openCart() {
        // The service comes from the SDK's registry, and the cart is shown with this context as
        // the host Activity.
        CartService cartService = AlibabaSDK.getService(CartService.class);

        cartService.showCart((Activity) this.context, new TradeProcessCallback() {
            @Override
            public void onFailure(int code, String msg) {
                if (code == ResultCode.QUERY_ORDER_RESULT_EXCEPTION.code){}
            }

            @Override
            public void onPaySuccess(TradeResult result) {}
        });
    }
}
