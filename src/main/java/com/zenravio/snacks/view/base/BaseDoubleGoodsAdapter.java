/*
 * Shows a goods list two per row and drives the add-to-cart flow from each cell. getView binds
 * items 2n and 2n+1 into the pair of holders stored in row n's tag. Tapping the cart button chains
 * three asynchronous server calls. loadGoodsDetail fetches the goods detail, then
 * checkCartOptimization reads the cart to see whether the goods' first SKU is already at its
 * maximum count. Last, addToCart either adds one unit directly or, for several SKUs, offers a
 * selection dialog. Subclasses implement onCartAdded, which runs after the server reports success.
 */
package com.zenravio.snacks.view.base;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.snacks.R;
import com.zenravio.snacks.app.AppContext;
import com.zenravio.snacks.manager.global.BaiduTJManager;
import com.zenravio.snacks.model.bean.CartItem;
import com.zenravio.snacks.model.bean.CartSuppliers;
import com.zenravio.snacks.model.bean.EntityArray;
import com.zenravio.snacks.model.bean.Goods;
import com.zenravio.snacks.model.bean.GoodsDetail;
import com.zenravio.snacks.model.bean.Response;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.util.MyLogUtil;
import com.zenravio.snacks.util.Util;
import com.zenravio.snacks.view.dialog.AddToCartDialog;
import com.zenravio.snacks.view.dialog.AddToCartDialog$OnClickListener;
import com.zenravio.snacks.view.util.LaunchUtil;
import com.zenravio.snacks.view.util.RemindControl;
import com.umeng.analytics.MobclickAgent;

import lannotro.widget.BaseSingleTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDoubleGoodsAdapter extends BaseSingleTypeAdapter<Goods> {

    /**
     * Used for row inflation, toasts, the add-to-cart dialog and display metrics.
     */
    Context mContext;
    /**
     * May be null; both click paths check it before calling.
     */
    BaseDoubleGoodsAdapter$OnGoodsClickListener onGoodsClickListener;

    public BaseDoubleGoodsAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setOnGoodsClickListener(
            BaseDoubleGoodsAdapter$OnGoodsClickListener onGoodsClickListener) {
        this.onGoodsClickListener = onGoodsClickListener;
    }

    @Override
    public int getCount() {
        // Counts rows, not goods: an odd count gets a final half-filled row, so 5 items give 5 / 2
        // + 1 = 3 rows and 4 items give 2.
        if (items == null) {
            return 0;
        }

        if (items.size() % 2 == 0) {
            return items.size() / 2;
        }

        return items.size() / 2 + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = RecGoodsContainer.createView(mContext);
        }
        // The tag must be a List holding the left holder at index 0 and the right holder at index
        // 1, as the casts below require.
        List holders = (List) convertView.getTag();
        // Row n shows items 2n and 2n+1; if the list has shrunk to 2n items or fewer, the recycled
        // row is returned unchanged.
        if(items != null && position * 2 < items.size()){
            {
                Goods goods = items.get(position * 2);
                RecGoodsContainer$ViewHolder holder = (RecGoodsContainer$ViewHolder) holders.get(0);
                RecGoodsContainer.bindData(position * 2, goods, holder, null);
                bindClickListeners(goods,position * 2,holder);
            }

            // Example: with 5 items, row 2 binds item 4 on the left and hides the right holder;
            // INVISIBLE rather than GONE keeps the empty slot's space in the layout.
            if (items.size() > position * 2 + 1) {
                Goods goods = items.get(position * 2 + 1);
                RecGoodsContainer$ViewHolder holder = (RecGoodsContainer$ViewHolder)holders.get(1);
                RecGoodsContainer.bindData(position * 2 + 1, goods, holder, null);
                bindClickListeners(goods,position * 2 + 1,holder);
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                final RecGoodsContainer$ViewHolder holder = (RecGoodsContainer$ViewHolder) holders.get(1);
                holder.itemView.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    /**
     * Listeners are reattached on every bind so that a recycled view reports the index and goods
     * of its current item, not the one it showed before.
     */
    private void bindClickListeners(final Goods goods, final int position, final RecGoodsContainer$ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onGoodsClickListener == null) {
                    return;
                }

                onGoodsClickListener.onGoodsClick(position);
            }
        });

        holder.addCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isClickAllowed gates repeated taps before any request is made.
                if (LaunchUtil.isClickAllowed()) {
                    // The screen location is computed now, before the asynchronous requests start,
                    // and is passed along to onCartAdded.
                    int[] location = getButtonLocation(position, holder);
                    loadGoodsDetail(goods, position, holder, location);
                    // The listener is told right away, before the detail and cart requests return
                    // and whatever their outcome, but only for goods whose status is 0; the
                    // subclass's onCartAdded runs only after a successful add.
                    if ((onGoodsClickListener != null) && (goods.status == 0)) {
                        onGoodsClickListener.onCartAdded(position, location);
                    }
                }
            }
        });
    }

    /**
     * Called by addToCart after the server answers success, with the cell index and the four
     * values from getButtonLocation.
     */
    public abstract void onCartAdded(int index, int[] endloc);

    public void loadGoodsDetail(final Goods goods, final int position, final RecGoodsContainer$ViewHolder holder, final int[] location){
        // Continues only when the detail's first supplier has at least one SKU; a detail without
        // suppliers or SKUs ends silently, and a null detail shows a toast instead.
        SnacksDao.getGoodsDetail(goods.id, new DaoListener<GoodsDetail>() {
            @Override
            public void onResult(Response<GoodsDetail> response) {
                final GoodsDetail detail = response.data;
                if (detail != null) {
                    if (detail.suppliers != null && detail.suppliers.size() > 0 && detail.suppliers.get(0).skus != null && detail.suppliers.get(0).skus.size() > 0) {
                        // cartId is the goods id from the detail, later compared with
                        // CartItem.goodsId; goodsName is the first SKU's name, later searched for
                        // in each cart item's flavor text.
                        final int cartId = detail.id;
                        final String goodsName = detail.suppliers.get(0).skus.get(0).name;
                        checkCartOptimization(cartId, goodsName, detail, holder, position, location);
                    }
                } else {
                    RemindControl.showToastMessage(mContext, "当前无网络 请检查网络状态");
                }
            }
        });
    }

    /**
     * Returns four ints: a point 30 pixels up and left of the image centre, and two offsets of
     * that point from the constants 1011 and 99 (the second also less 80), all scaled from a 1080
     * by 1920 layout to the device's pixel size.
     */
    int[] getButtonLocation(int position, RecGoodsContainer$ViewHolder holder) {
        int [] location = {0,0};
        holder.goodsImage.getLocationOnScreen(location);
        int[] location2 = new int[4];
        int hight = holder.goodsImage.getHeight()/2 - 30;
        int width = holder.goodsImage.getWidth()/2 - 30;
        location2[0] = location[0] + width;
        location2[1] = location[1] + hight;
        location2[2] = 1011 - (location[0] + width);
        location2[3] = 99 - (location[1] + hight + 80);

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        MyLogUtil.log("该设备的宽度 和高度   ==" + dm.widthPixels + " =" + dm.heightPixels);
        // Worked example: with the image at x 100 and 300 wide, the base x is 100 + 150 - 30 =
        // 220; on a 720-pixel-wide screen it becomes 220 * 720 / 1080 = 146 after integer
        // division, multiplying first so the fraction is not lost early.
        location2[0] = (location[0] + width)  * dm.widthPixels / 1080;
        location2[1] = (location[1] + hight) * dm.heightPixels /1920;
        location2[2] = (1011 - (location[0] + width)) * dm.widthPixels / 1080;
        location2[3] = (99 - (location[1] + hight + 80)) * dm.heightPixels / 1920;
        MyLogUtil.log("设备的适配===" + location2[0] + "  = " +location2[1] + "  == " +location2[2]+ "==" +location2[3]);
        MyLogUtil.log("设备的适配===" + Util.px2dip(mContext,location2[0]) + "  = " 
                +Util.px2dip(mContext,location2[1]) + "  == " +
                Util.px2dip(mContext,location2[2])+ "==" +Util.px2dip(mContext,location2[3]));
        return location2;
    }

    /**
     * flag is true when the cart already holds this goods' matching item at its maximum count; it
     * is consulted only for single-SKU goods.
     */
    final void addToCart(boolean flag,final GoodsDetail detail,RecGoodsContainer$ViewHolder holder,final int postion,final int [] location) {

        if(detail!=null) {
            MobclickAgent.onEvent(AppContext.getContext(), AppContext.getContext().getResources().getString(R.string.um_home_gggoodadd));

            // Checked after the analytics event, so attempts by logged-out users are still
            // counted.
            if(checkLoginRequired()){
                return;
            }
            // Only goods with status 0 and a non-null supplier list go further; any other detail
            // ends without feedback.
            if(detail.status == 0
                    && detail.suppliers!= null
                    && detail.suppliers.get(0).skus!=null) {
                if (detail.suppliers.get(0).skus.size() == 1) {
                    if(flag){
                        RemindControl.showToast(mContext,R.string.buy_limit);
                        return;
                    }
                    // A single SKU is added straight from the first supplier with a quantity of 1,
                    // without a dialog.
                    SnacksDao.addToCart(detail.id, detail.suppliers.get(0).id, detail.suppliers.get(0).skus.get(0).id, 1,
                            new DaoListener<Object>() {
                                @Override
                                public void onResult(Response<Object> response) {
                                    // Any result other than exactly "success" shows the refusal
                                    // toast; onCartAdded runs only on success.
                                    if (response.result.equals("success")) {
                                        BaiduTJManager.getInstance().onEvent(AppContext.getContext(), AppContext.getContext().getString(R.string.BaiduTJ_event_order_addProduct));
                                        RemindControl.showToastMessage(mContext, AppContext.getContext().getResources().getString(R.string.addto_shopcart_ok));
                                        onCartAdded(postion, location);
                                    } else {
                                        RemindControl.showToastMessage(mContext, "\u8BE5\u5B9D\u8D1D\u4E0D\u80FD\u8D2D\u4E70\u66F4\u591A\u54E6");
                                    }
                                }
                            });
                }else {
                    //多规格判断   加入购物车弹层
                    final AddToCartDialog dialog = AddToCartDialog.create(mContext, detail.suppliers,detail.cover.url);
                    // With several SKUs the user picks SKU, count and supplier in the dialog;
                    // login is checked again on confirm, and the dialog is cancelled after either
                    // server outcome.
                    dialog.setOnClickListener(new AddToCartDialog$OnClickListener() {
                        @Override
                        public void onConfirm(int skuId, int count, int supplierId) {
                            if (!checkLoginRequired()) {
                                SnacksDao.addToCart(detail.id, supplierId, count,skuId, new DaoListener<Object>() {
                                    @Override
                                    public void onResult(Response<Object> response) {
                                        if (response.result.equals("success")) {
                                            BaiduTJManager.getInstance().onEvent(AppContext.getContext(), AppContext.getContext().getString(R.string.BaiduTJ_event_order_addProduct));
                                            RemindControl.showToastMessage(mContext, AppContext.getContext().getResources().getString(R.string.addto_shopcart_ok));
                                            onCartAdded(postion, location);
                                            dialog.cancel();
                                        } else {
                                            RemindControl.showToastMessage(mContext, "\u8BE5\u5B9D\u8D1D\u4E0D\u80FD\u8D2D\u4E70\u66F4\u591A\u54E6");
                                            dialog.cancel();
                                        }
                                    }
                                });
                            }
                        }
                    });

                }
            }


        }
    }

    /**
     * Returns true, after showing a login toast, when nobody is logged in; callers stop on true.
     */
    boolean checkLoginRequired() {
        if (!AppContext.isLogin()) {
            RemindControl.showToastMessage(mContext, AppContext.getContext().getResources().
                    getString(R.string.addto_shopcart_no_login));
            return true;
        }
        return false;
    }

    final void checkCartOptimization(final int cartId,final String goodsName,
                                     final GoodsDetail detail,final RecGoodsContainer$ViewHolder holder,final int postion,final int[] location){

    	final int [] num ={0};

    	// A null response ends the flow without adding; a response with no data or no item list
    	// counts as an empty cart and adds with flag false.
    	SnacksDao.getCartList(new DaoListener<EntityArray<CartSuppliers>>() {
            @Override
            public void onResult(Response<EntityArray<CartSuppliers>> response) {
                MyLogUtil.log((new StringBuilder("\u8d2d\u7269\u8f66\u4f18\u5316\u76f8\u5173===================response:")).append(response).toString());
                if (response == null) {
                    return;
                }
                List<CartSuppliers> cartSuppliersList;
                if (response.data == null) {
                    addToCart(false, detail, holder, postion, location);
                    return;
                }
                EntityArray<CartSuppliers> entityArray = response.data;
                if (entityArray.items == null) {
                    addToCart(false, detail, holder, postion, location);
                    return;
                }
                cartSuppliersList = new ArrayList<>();
                cartSuppliersList.addAll(entityArray.items);
                MyLogUtil.log((new StringBuilder("\u8d2d\u7269\u8f66\u4f18\u5316\u76f8\u5173===================cartSuppliersList:")).append(cartSuppliersList).toString());
                ArrayList<String> flavorslist = new ArrayList<>();
                boolean matched = false;
                boolean atMax = false;
                for (int i = 0; i < cartSuppliersList.size(); i++) {
                    final List<CartItem> cartItems = (cartSuppliersList.get(i)).cartItems;
                    // Every cart item's prefix-stripped flavor is collected for the log after the loop.
                    for (int j = 0; j < cartItems.size(); j++) {
                        flavorslist.add(cartItems.get(j).flavor.replace("\u53e3\u5473 : ", ""));
                        // Only the first item with the same goods id whose flavor contains the
                        // first SKU's name decides; later matches are ignored. Example: an item
                        // with goodsId 42, count 5 and maxCount 5 sets atMax, so a single-SKU
                        // goods 42 then shows the buy-limit toast instead of adding.
                        if (!matched && cartItems.get(j).goodsId == cartId && cartItems.get(j).flavor.contains(goodsName)) {
                            matched = true;
                            if (cartItems.get(j).count == cartItems.get(j).maxCount) {
                                num[0] = 1;
                                atMax = true;
                            } else {
                                num[0] = -1;
                            }
                        }
                    }
                }
                MyLogUtil.log((new StringBuilder("\u8d2d\u7269\u8f66\u4f18\u5316\u76f8\u5173=================== num[0] = -1;:")).append(flavorslist).toString());
                // A matched item is added once with its flag. Otherwise the goods counts as not in the cart
                // and is added with flag false.
                if (matched) {
                    addToCart(atMax, detail, holder, postion, location);
                } else {
                    MyLogUtil.log((new StringBuilder("\u8d2d\u7269\u8f66\u4f18\u5316\u76f8\u5173========2=========== num[0] = -1;:")).append(flavorslist).toString());
                    addToCart(false, detail, holder, postion, location);
                }
                return;

            }
    	});

    }
}
