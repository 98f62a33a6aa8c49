package com.zenravio.snacks.view.base;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.snacks.R;
import com.zenravio.snacks.app.AppContext;
import com.zenravio.snacks.model.bean.Goods;
import com.zenravio.snacks.model.bean.GoodsDetail;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.util.MyLogUtil;
import com.zenravio.snacks.util.Util;
import com.zenravio.snacks.view.dialog.AddToCartDialog;
import com.zenravio.snacks.view.util.RemindControl;
import com.umeng.analytics.MobclickAgent;

import lannotro.widget.BaseSingleTypeAdapter;

import java.util.List;

/**
 * Shows goods two per row: row n holds items 2n and 2n+1, and clicks report the item index, not
 * the row.
 */
public abstract class BaseDoubleGoodsAdapter extends BaseSingleTypeAdapter<Goods> {

    Context mContext;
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
        // A null list gives zero rows, so getView never runs before items are set.
        if (items == null) {
            return 0;
        }

        // Rows are the item count divided by two, rounded up: 4 items give 2 rows, 5 items give 3.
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
        // The tag must be a List whose item 0 is the left holder and item 1 the right holder.
        List holders = (List) convertView.getTag();
        if(items != null && position * 2 < items.size()){
            {
                Goods goods = items.get(position * 2);
                RecGoodsContainer$ViewHolder holder = (RecGoodsContainer$ViewHolder) holders.get(0);
                RecGoodsContainer.bindData(position * 2, goods, holder, null);
                bindClickListeners(goods,position * 2,holder);
            }

            // With an odd item count the last row has no right item; its cell is made INVISIBLE
            // rather than GONE, so the left cell keeps half the width.
            if (items.size() > position * 2 + 1) {
                Goods goods = items.get(position * 2 + 1);
                RecGoodsContainer$ViewHolder holder = (RecGoodsContainer$ViewHolder)holders.get(1);
                RecGoodsContainer.bindData(position * 2 + 1, goods, holder, null);
                bindClickListeners(goods,position * 2 + 1,holder);
                // Recycled views may have had the right cell hidden, so it is shown again every
                // time it is bound.
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                final RecGoodsContainer$ViewHolder holder = (RecGoodsContainer$ViewHolder) holders.get(1);
                holder.itemView.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    private void bindClickListeners(final Goods goods, final int position, final RecGoodsContainer$ViewHolder holder) {
        holder.itemView.setOnClickListener(new BaseDoubleGoodsAdapter$1(this, position));

        holder.addCartButton.setOnClickListener(new BaseDoubleGoodsAdapter$2(this, position, holder, goods));
    }

    public abstract void onCartAdded(int index, int[] endloc);

    public void loadGoodsDetail(final Goods goods, final int position, final RecGoodsContainer$ViewHolder holder, final int[] location){
        SnacksDao.getGoodsDetail(goods.id, new BaseDoubleGoodsAdapter$3(this, holder, position, location));
    }

    /**
     * Returns four ints: [0] and [1] are the image's screen position plus half its size minus 30,
     * scaled by width/1080 and height/1920; [2] and [3] are 1011 and 99 minus that point, scaled
     * the same way.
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
        // Multiplying before dividing keeps precision. Example: an image at (100,400) sized
        // 300x300 gives the point (220,520); on a 720x1280 screen [0]=146, [1]=346, [2]=527,
        // [3]=-334.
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
     * When flag is true, a single-SKU item only shows the buy-limit toast. A multi-SKU item
     * ignores flag and opens the spec dialog.
     */
    final void addToCart(boolean flag,GoodsDetail detail,RecGoodsContainer$ViewHolder holder,int postion,int [] location) {

        if(detail!=null) {
            // The event is logged before the login check, so it also counts taps from users who
            // are not logged in.
            MobclickAgent.onEvent(AppContext.getContext(), AppContext.getContext().getResources().getString(R.string.um_home_gggoodadd));

            if(checkLoginRequired()){
                return;
            }
            // Only status 0 goods with SKUs are added; otherwise nothing further happens after the
            // event.
            if(detail.status == 0
                    && detail.suppliers!= null
                    && detail.suppliers.get(0).skus!=null) {
                if (detail.suppliers.get(0).skus.size() == 1) {
                    if(flag){
                        RemindControl.showToast(mContext,R.string.buy_limit);
                        return;
                    }
                    SnacksDao.addToCart(detail.id, detail.suppliers.get(0).id, detail.suppliers.get(0).skus.get(0).id, 1,
                            new BaseDoubleGoodsAdapter$4(this, postion, location));
                }else {
                    //多规格判断   加入购物车弹层
                    AddToCartDialog dialog = AddToCartDialog.create(mContext, detail.suppliers,detail.cover.url);
                    dialog.setOnClickListener(new BaseDoubleGoodsAdapter$5(this, detail, postion, location, dialog));

                }
            }


        }
    }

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

    	// A one-element array lets the cart callback write the result back.
    	final int [] num ={0};

    	SnacksDao.getCartList(new BaseDoubleGoodsAdapter$6(this, cartId, goodsName, num, detail, holder, postion, location));

    }
}
