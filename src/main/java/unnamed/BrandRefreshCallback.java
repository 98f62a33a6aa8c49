/*
 * When a brand countdown finishes, redraws the whole home list so each brand row is bound again
 * with its expired look.
 */
package unnamed;

class BrandRefreshCallback implements CountDownFinishListener {

  final HomeAdapter adapter;

  BrandRefreshCallback(HomeAdapter this$)
  {
    adapter = this$;
  }

  public void onFinish()
  {
        adapter.notifyDataSetChanged();
  }
}
