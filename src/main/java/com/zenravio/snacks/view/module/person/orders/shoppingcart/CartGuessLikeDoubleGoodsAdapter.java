/*
 * An adapter that shows a list of recommended goods as a two-column grid, putting two items in
 * each list row. A tap on a cell goes to the optional click listener. A tap on a cell's
 * add-to-cart icon first works out the target coordinates. It then fetches the goods detail, reads
 * the cart to see whether the same goods and flavour are already there at their maximum, and adds
 * the goods directly or through a choice dialog. Every server step runs in SnacksDao callbacks,
 * and a confirmed add ends in the abstract onGoodsAddToCart hook.
 */
package com.zenravio.snacks.view.module.person.orders.shoppingcart;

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
import com.zenravio.snacks.model.bean.GoodsDetail;
import com.zenravio.snacks.model.bean.GoodsGuessLike;
import com.zenravio.snacks.model.bean.Response;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.util.MyLogUtil;
import com.zenravio.snacks.util.Util;
import com.zenravio.snacks.view.base.RecGoodsContainer;
import com.zenravio.snacks.view.dialog.AddToCartDialog;
import com.zenravio.snacks.view.util.LaunchUtil;
import com.zenravio.snacks.view.util.RemindControl;
import com.umeng.analytics.MobclickAgent;

import lannotro.widget.BaseSingleTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 猜你喜欢 - 双列
 */
public abstract class CartGuessLikeDoubleGoodsAdapter extends BaseSingleTypeAdapter<GoodsGuessLike> {

    /**
     * Context kept for creating row views, toasts, the add dialog and the display metrics used
     * when scaling coordinates.
     */
    Context context4 ;

    public  CartGuessLikeDoubleGoodsAdapter(Context context) {
        super(context);
        this.context4 = context ;
    }

    /**
     * Optional; while null, cell taps and the add-to-cart notice are ignored. It is set through
     * setOnGoodsClickListener.
     */
    OnGoodsClickListener onGoodsClickListener;

    /**
     * Both callbacks receive the item index in items, not the row index. onItemAddToCart fires as
     * soon as the detail request is sent, before any server answer.
     */
    public interface OnGoodsClickListener {
        /**
         * 宝贝被点击
         */
        void onItemClick(int position);


        /**
         * 开始加入购物车
         * @param position
         * @param targetRect
         *          购物车icon 所在的位置
         */
        void onItemAddToCart(int position,int[] targetRect);
    }

    @Override
    public int getCount() {
        // The row count is half the item count, rounded up. For example, 5 items make 3 rows, and
        // the last row has only its left cell filled. Null items give 0 rows.
        return items == null ? 0 : (items.size() % 2 == 0 ? items.size() / 2 : items.size() / 2 + 1);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = RecGoodsContainer.createView(context4);
        }

        // The view tag is cast to a list of holders: index 0 is the left cell and index 1 is the
        // right cell.
        List<RecGoodsContainer.ViewHolder> holders = (List<RecGoodsContainer.ViewHolder>) convertView.getTag();

        if (items != null
                && position * 2 < items.size()) {

            // Row p shows items 2p and 2p+1. For example, row 2 shows items 4 and 5.
            final GoodsGuessLike item = items.get(position * 2);
            final RecGoodsContainer.ViewHolder holder = holders.get(0);
            RecGoodsContainer.bindGoods(position*2,item, holder, null);
            // The absolute item index is bound, so listeners report a position in items.
            bindClickListeners(item, position * 2, holder);

            if (items.size() > position * 2 + 1) {
                final GoodsGuessLike item2 = items.get(position * 2 + 1);
                final RecGoodsContainer.ViewHolder holder2 = holders.get(1);
                RecGoodsContainer.bindGoods(position*2 +1,item2, holder2, null);
                bindClickListeners(item2, position * 2 + 1, holder2);
                // Visibility is reset because a recycled row may have had its right cell hidden
                // before.
                holder2.rootView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the empty right cell's space, so the lone left cell keeps its
                // column.
                holders.get(1).rootView.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    /**
     * Called only after the server reports success, with the item index and the coordinates from
     * computeCartTargetRect.
     */
    public abstract void onGoodsAddToCart(int position, int[] rect);

    /**
     * 为item设置监听点击事件
     */
    private void bindClickListeners(final GoodsGuessLike item, final int position, final RecGoodsContainer.ViewHolder holder) {
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onGoodsClickListener != null){
                    onGoodsClickListener.onItemClick(position);
                }
            }
        });

        holder.addCartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless LaunchUtil.canLaunch returns true.
                if(LaunchUtil.canLaunch()){
                    // The coordinates are taken at tap time, while the holder still shows this
                    // item. The same array goes to the listener now and to onGoodsAddToCart later.
                    int[] rect = computeCartTargetRect(position, holder);
                    loadGoodsDetail(item, position, holder, rect);
                    if(onGoodsClickListener != null){
                        onGoodsClickListener.onItemAddToCart(position,rect);
                    }
                }
            }
        });
    }

    /**
     * The cart check starts only when the detail has a first supplier with at least one attribute.
     * Null detail data shows a network toast. Detail without attributes ends silently.
     */
    public void loadGoodsDetail(GoodsGuessLike mItems , final int position, final RecGoodsContainer.ViewHolder holder , final int[] rect){
        final GoodsGuessLike item = mItems ;
        SnacksDao.getGoodsDetail(item.id, new DaoListener<GoodsDetail>() {
            @Override
            public void onResult(Response<GoodsDetail> response) {
                GoodsDetail goods = response.data ;
                if(goods != null){
                    if(goods.suppliers != null && goods.suppliers.size()>0 && goods.suppliers.get(0).attrs != null && goods.suppliers.get(0).attrs.size() > 0){
                        // The goods id, not a supplier id, is passed as the supplierId argument.
                        // It is compared against cart goodsIds, together with the first
                        // attribute's name.
                        checkCartOptimization(goods.id , goods.suppliers.get(0).attrs.get(0).name , goods , holder , position , rect);
                    }
                }else{
                    RemindControl.showToast(context4, "当前无网络 请检查网络状态");
                }

            }
        });
    }

    final void checkCartOptimization(final int supplierId , final String optionName , final GoodsDetail goods , final RecGoodsContainer.ViewHolder holder , final int position , final int[] rect){
        // This one-element array lets the callback record its outcome: 0 means no match, 1 means a
        // match at maxAmount, and -1 means a match below it.
        final int[] num = new int[1];
        SnacksDao.getCartList(new DaoListener<EntityArray<CartSuppliers>>() {
            @Override
            public void onResult(Response<EntityArray<CartSuppliers>> response) {
                MyLogUtil.log("购物车优化相关===================response:" + response);
                // A null response ends the flow with no add and no toast.
                if(response != null){
                    ArrayList<CartSuppliers> cartSuppliersList = new ArrayList<CartSuppliers>();
                    if(response.data != null){
                        if(response.data.items != null){
                            cartSuppliersList.addAll(response.data.items);
                            MyLogUtil.log("购物车优化相关===================cartSuppliersList:" + cartSuppliersList);
                            ArrayList<Integer> goodsIdList = new ArrayList<Integer>();
                            ArrayList<String> norms = new ArrayList<String>();
                            for (int i = 0; i < cartSuppliersList.size(); i++) {
                                List<CartItem> cartItems = cartSuppliersList.get(i).cartItems;
                                for (int j = 0; j<cartItems.size() ; j++){
                                    goodsIdList.add(cartItems.get(j).goodsId);
                                    // norms is built only for the log lines below.
                                    norms.add(cartItems.get(j).attrName.replace("口味 : ", ""));

                                    // A match needs an equal goodsId and an attrName containing
                                    // optionName. At maxAmount the add goes on with inCart true,
                                    // which blocks a single-attribute add.
                                    if(cartItems.get(j).goodsId == supplierId && cartItems.get(j).attrName.contains(optionName)){
                                        if(cartItems.get(j).amount == cartItems.get(j).maxAmount){
                                            num[0] = 1;
                                            addToCart(true , goods ,holder , position , rect);
                                        }else{
                                            num[0] = -1 ;
                                            addToCart(false , goods ,holder , position , rect);
                                        }
                                    }
                                }
                            }
                            MyLogUtil.log("购物车优化相关=================== num[0] = -1;:" + norms);
                            // When no cart entry matched, the goods are added as not yet in the
                            // cart.
                            if(num[0] == 0){
                                MyLogUtil.log("购物车优化相关========2=========== num[0] = -1;:" + norms);
                                addToCart(false , goods ,holder , position ,rect);
                            }
                        }else{
                            // A cart with no items or no data is treated as not containing the
                            // goods.
                            addToCart(false , goods ,holder , position ,rect);
                        }
                    }else{
                        addToCart(false , goods ,holder , position ,rect);
                    }
                }
            }
        });
    }

    /**
     * 添加到购物车
     */
    final void addToCart(boolean inCart , final GoodsDetail detail , final RecGoodsContainer.ViewHolder holder , final int position , final int[] rect) {
        if(detail == null)return;
        // The analytics event is sent before the login and status checks, so it is counted even
        // when the add is refused.
        MobclickAgent.onEvent(AppContext.getContext(), AppContext.getContext().getResources().getString(R.string.Add_To_Cart));
        if (handleNotLoggedIn()) return;

        // Any non-zero status stops the add without a message.
        if (detail.status != 0) return;

        // Exactly one attribute means a direct add of quantity 1. Any other count opens the dialog
        // so the user can choose the supplier, attribute and number.
        if(detail.suppliers != null && detail.suppliers.get(0).attrs != null){
            if(detail.suppliers.get(0).attrs.size() == 1){
                if(inCart){
                    // Shown only when the cart entry is already at maxAmount.
                    RemindControl.showToastRes(context4 , R.string.in_cart_notice);
                    return;
                }
                // Uses the first supplier's id and its only attribute's id, with amount 1.
                SnacksDao.addToCart(detail.id, detail.suppliers.get(0).id, detail.suppliers.get(0).attrs.get(0).id, 1, new DaoListener<Object>() {
                    @Override
                    public void onResult(Response<Object> response) {
                        // Every code other than "success" shows the cannot-buy-more toast.
                        if (response.code.equals("success")) {
                            BaiduTJManager.getInstance().onEvent(AppContext.getContext(), AppContext.getContext().getString(R.string.baidu_tj_add_cart_dialog));
                            RemindControl.showToast(context4, AppContext.getContext().getResources().getString(R.string.go_pick));
                            onGoodsAddToCart(position, rect);
                        } else {
                            RemindControl.showToast(context4, "该宝贝不能购买更多哦");
                        }
                    }
                });
            }else{
                final AddToCartDialog dialog = AddToCartDialog.show(context4, detail.suppliers, detail.cover.url);
                dialog.setOnClickListener(new AddToCartDialog.OnClickListener() {
                    @Override
                    public void onConfirm(int number, int attrId, final int supplierId) {
                        // Login is checked again because the user may confirm the dialog later.
                        if (handleNotLoggedIn()) return;

                        SnacksDao.addToCart(detail.id, supplierId, attrId, number, new DaoListener<Object>() {
                            @Override
                            public void onResult(Response<Object> response) {
                                if (response.code.equals("success")) {
                                    BaiduTJManager.getInstance().onEvent(AppContext.getContext(), AppContext.getContext().getString(R.string.baidu_tj_add_cart_dialog));
                                    RemindControl.showToast(context4, AppContext.getContext().getResources().getString(R.string.go_pick));
                                    onGoodsAddToCart(position, rect);
                                    // The dialog is cancelled on both outcomes, only after the
                                    // server answers.
                                    dialog.cancel();
                                } else {
                                    RemindControl.showToast(context4, "该宝贝不能购买更多哦");
                                    dialog.cancel();
                                }
                            }
                        });
                    }
                });
            }
        }

    }

    /**
     * 计算购物车跑点的目的地
     * @param position
     *          icon所在的位置（这里用position来简单替代）
     * @param holder
     *          viewHolder
     * @return
     *          跑点目的地坐标
     */
    private int[] computeCartTargetRect(int position , RecGoodsContainer.ViewHolder holder){
        // The result holds four ints in a 1080x1920 base. The first two are the image centre
        // shifted by 30. The last two are fixed constants minus that point, with 80 added to the y
        // value. For example, an image at (100,400) sized 300x300 gives dX=dY=120 and
        // {220,520,791,-501}.
        int target[] = new int[2];
        holder.goodsImage.getLocationOnScreen(target);
        int dY = holder.goodsImage.getHeight() / 2 - 30   ;
        int dX = holder.goodsImage.getWidth() / 2 - 30 ;
        int[] result = new int[]{target[0] + dX ,(target[1] + dY) ,1011 - (target[0] + dX)  ,99 - (target[1] + dY +80)};

        // 按 1080x1920 的基准分辨率缩放到当前设备
        DisplayMetrics dm = context4.getResources().getDisplayMetrics() ;
        MyLogUtil.log("该设备的宽度 和高度   ==" + dm.widthPixels + " =" + dm.heightPixels);
        // Multiplying before dividing keeps integer precision. On a 720-pixel-wide screen,
        // 220*720/1080 = 146, with the fraction dropped.
        result[0] = result[0] *  dm.widthPixels / 1080 ;
        result[1] = result[1] *  dm.heightPixels / 1920 ;
        result[2] = result[2] *  dm.widthPixels / 1080 ;
        result[3] = result[3] *  dm.heightPixels / 1920 ;
        MyLogUtil.log("设备的适配===" + result[0] + "  = " + result[1] + "  == " + result[2] + "==" + result[3]);
        MyLogUtil.log("设备的适配===" + Util.pxToDp(context4 , result[0]) + "  = " + Util.pxToDp(context4,result[1]) + "  == " + Util.pxToDp(context4,result[2]) + "==" + Util.pxToDp(context4,result[3]));
        return result ;
    }

    /**
     * Returns true and shows the not-logged-in toast when there is no login, so callers return
     * early. Otherwise it returns false with no side effect.
     */
    final boolean handleNotLoggedIn() {
        boolean isNotLoggedIn = false;
        if (!AppContext.isLoggedIn()) {
            RemindControl.showToast(context4, AppContext.getContext().getResources().getString(R.string.not_logged_in));
            isNotLoggedIn = true;
        }
        return isNotLoggedIn;
    }

    /**
     * Replaces any earlier listener; passing null turns the click callbacks off.
     */
    public void setOnGoodsClickListener(OnGoodsClickListener onGoodsClickListener) {
        this.onGoodsClickListener = onGoodsClickListener;
    }

}
