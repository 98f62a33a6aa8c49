/*
 * When a goods countdown finishes, redraws the whole home list so each goods row is bound again.
 */
package unnamed;

class HomeGoodsRefreshCallback implements CountDownFinishListener {

  final HomeAdapter adapter;

  HomeGoodsRefreshCallback(HomeAdapter this$)
  {
    adapter = this$;
  }

  public void onFinish()
  {
        adapter.notifyDataSetChanged();
  }
}
