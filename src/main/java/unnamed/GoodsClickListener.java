/*
 * Handles a click on one goods row of HomeAdapter. It looks the goods up by index in the adapter's
 * list at click time and passes that index to the listener only if the goods has not expired.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.data.bean.Goods;

class GoodsClickListener implements android.view.View.OnClickListener {

    final HomeAdapter adapter;
    final int position;

    GoodsClickListener(HomeAdapter this$, int i)
    {
        adapter = this$;
        position = i;
    }

    public void onClick(View view)
      {
          // With no goods list the click is ignored.
          if (adapter.goods != null)
              {
                  // position is the index into the goods list that getView computed, not the row
                  // number in the list view.
                  Goods g = (Goods)adapter.goods.get(position);
                  if (!PromotionViewHelper.isExpired(g.time))
                      {

                          if(null != adapter.listener){
                              adapter.listener.onGoodsClick(position);
                          }

                      }
              }
      }
    }
