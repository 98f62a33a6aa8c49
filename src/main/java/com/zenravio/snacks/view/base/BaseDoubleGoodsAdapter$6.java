package com.zenravio.snacks.view.base;

import com.zenravio.snacks.model.bean.CartItem;
import com.zenravio.snacks.model.bean.CartSuppliers;
import com.zenravio.snacks.model.bean.EntityArray;
import com.zenravio.snacks.model.bean.GoodsDetail;
import com.zenravio.snacks.model.bean.Response;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.util.MyLogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks in the cart for the goods being added. Its findings set the flag passed to addToCart.
 */
class BaseDoubleGoodsAdapter$6 implements DaoListener<EntityArray<CartSuppliers>> {
    final BaseDoubleGoodsAdapter adapter;
    final int goodsId;
    final String goodsName;
    final int[] num;
    final GoodsDetail detail;
    final RecGoodsContainer$ViewHolder holder;
    final int index;
    final int[] cartLocation;
    BaseDoubleGoodsAdapter$6(BaseDoubleGoodsAdapter adapter, int goodsId, String goodsName, int[] num, GoodsDetail detail, RecGoodsContainer$ViewHolder holder, int index, int[] cartLocation) {
        this.adapter = adapter;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.num = num;
        this.detail = detail;
        this.holder = holder;
        this.index = index;
        this.cartLocation = cartLocation;
    }

    @Override
    public void onResult(Response<EntityArray<CartSuppliers>> response) {
        MyLogUtil.log((new StringBuilder("\u8d2d\u7269\u8f66\u4f18\u5316\u76f8\u5173===================response:")).append(response).toString());
        if (response == null) {
            return;
        }
        List<CartSuppliers> cartSuppliersList;
        // A missing cart or missing item list is treated as an empty cart, and the add goes ahead
        // with flag false.
        if (response.data == null) {
            adapter.addToCart(false, detail, holder, index, cartLocation);
            return;
        }
        EntityArray<CartSuppliers> entityArray = response.data;
        if (entityArray.items == null) {
            adapter.addToCart(false, detail, holder, index, cartLocation);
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
                // A match needs the same goods id and a flavor that contains the SKU name.
                if (!matched && cartItems.get(j).goodsId == goodsId && cartItems.get(j).flavor.contains(goodsName)) {
                    matched = true;
                    // A matched item already at maxCount passes flag true, which blocks single-SKU
                    // adds; otherwise flag is false.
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
            adapter.addToCart(atMax, detail, holder, index, cartLocation);
        } else {
            MyLogUtil.log((new StringBuilder("\u8d2d\u7269\u8f66\u4f18\u5316\u76f8\u5173========2=========== num[0] = -1;:")).append(flavorslist).toString());
            adapter.addToCart(false, detail, holder, index, cartLocation);
        }
        return;

    }

}
