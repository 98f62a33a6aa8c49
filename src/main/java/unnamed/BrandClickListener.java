/*
 * Handles a click on one brand row of HomeAdapter. It passes that brand's index to the adapter's
 * listener only while the brand's end time has not passed and a listener is set.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.data.bean.Brand;

class BrandClickListener implements android.view.View.OnClickListener {

  final HomeAdapter adapter;
  final Brand brand;
  final int position;

  BrandClickListener(HomeAdapter this$, Brand brand, int i)
  {
    adapter = this$;
    this.brand = brand;
    position = i;
  }

  public void onClick(View view)
  {
    if (!PromotionViewHelper.isExpired(brand.time))
        {

            if(null != adapter.listener){
                adapter.listener.onBrandClick(position);
            }

        }
  }
}
