/*
 * Opens the goods' Taobao item detail through the Alibaba trade SDK, with TaokeTradeCallback
 * receiving the trade result.
 */
package unnamed;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;

public class TaokeItemDetailTask implements Runnable {
    final H5GoodsDetailFragment fragment;
    public TaokeItemDetailTask(H5GoodsDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void run() {

        TaokeParams taokeParams = new TaokeParams();
        taokeParams.pid = "YOUR_TAOKE_PID";
        // The goods detail must already be loaded, since its guideInfo.realId and guideType select
        // the item, and the fragment must still have an activity.
        AlibabaSDK.getService(ItemService.class)
                .showTaokeItemDetailByItemId(fragment.getActivity(), new TaokeTradeCallback(this), null, H5GoodsDetailFragment.getGoodsDetail(fragment).guideInfo.realId, H5GoodsDetailFragment.getGoodsDetail(fragment).guideType, null, taokeParams);
    }
}
