/*
 * Shows each order in one of two row layouts, chosen by whether the order carries goods, and marks
 * orders as new from flags kept in SPHelper. getView first refreshes the order's isNew flag, then
 * passes the order, its position and the action listener to OrdersAdapterUtil, which builds the
 * row. OrdersOptListener is the callback set through setOptListener and handed to every row.
 */
package com.zenravio.snacks.view.module.person.orders.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zenravio.snacks.model.bean.ItemOrder;
import com.zenravio.snacks.util.SPHelper;
import com.zenravio.snacks.view.module.person.orders.util.OrdersAdapterUtil;

import lannotro.widget.BaseSingleTypeAdapter;

import java.util.Date;

public class OrdersAdapter extends BaseSingleTypeAdapter<ItemOrder> {
	private OrdersOptListener optListener;
	
    public OrdersAdapter(Context context){
        super(context);
    }

    private void updateNewFlag(ItemOrder order) {
		String flags = "@" + SPHelper.getOrderFlags();
		if (flags.contains("@" + order.orderId + "@")) {
			int orderMonth = SPHelper.getOrderMonth(order.orderId);
			int orderDay = SPHelper.getOrderDay(order.orderId);		
			if (isDifferentDay(orderDay,orderMonth)) {
				order.isNew = true;
				SPHelper.setOrderFlags(flags.replace(
						"@" + order.orderId + "@", "@").substring(1));
			} else {
				order.isNew = false;
			}
		} else {
			order.isNew = true;
		}
	}
    
    private static boolean isDifferentDay(int day, int month) {		
		// Compares with today's month and day of month from Date, whose month is zero-based. The
		// year is not checked.
		return !(month == new Date().getMonth() && day == new Date().getDate());
	}
    
    public void setOptListener(OrdersOptListener optListener) {
        this.optListener = optListener;
    }

    private static final int TYPE_SIMPLE = 0;
    private static final int TYPE_COMPLEX = 1;

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        ItemOrder order = getItem(position);
        if (order == null) {
            return super.getItemViewType(position);
        }

        // A null goods list and an empty one both give the simple layout.
        if (order.goods != null && order.goods.size() > 0) {
            return TYPE_COMPLEX;
        } else {
            return TYPE_SIMPLE;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        int type = getItemViewType(position);
        ItemOrder order = getItem(position);
        updateNewFlag(order);
        if (type == TYPE_SIMPLE) {
            return OrdersAdapterUtil.getSimpleView(context, position, convertView, order, optListener);
        }
        else if(TYPE_COMPLEX == type){
        	return OrdersAdapterUtil.getComplexView(context, position, convertView, order, optListener);
        }
        
        return null;
    }

    public interface OrdersOptListener {

    	void onOrderAction(int position);

    	void onOrderActionWithButton(int position,Button clickTag);
    	
    	void onOrderRemoved(int position);

    	void onLogisticsRequested(int position);
    }
}
