/*
 * Builds the footer of the order-detail screen: the constructor inflates the container once, and
 * bindInfos appends one text row for each string in the detail's infos list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.OrdersDetail;

/**
 * 订单详情尾类
 */
public class OrdersDetailFooter {
    private Context context;
    private ViewGroup container;

    public OrdersDetailFooter(Context context) {
        this.context = context;
        container = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.layout_orders_detail_footer,
                                                                    null);
    }

    public View getContainer(){
        return container;
    }
    /**
     * Rows are only ever added here, so each call appends another full set to the container; an
     * empty infos list adds nothing.
     */
    public void bindInfos(OrdersDetail ordersDetail) {
        for (String info : ordersDetail.infos) {
            View itemView       = LayoutInflater.from(context).inflate(
                    R.layout.item_orders_info, null);
            TextView infoText   =(TextView)itemView.findViewById(R.id.item_orders_info_tv);
            infoText.setText(info);
            container.addView(itemView);
        }
    }
}
