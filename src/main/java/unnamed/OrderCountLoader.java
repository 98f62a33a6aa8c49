/*
 * Sends a change-quantity request for a cart item, built from num and id, through one shared
 * network-only loader.
 */
package unnamed;

/**
 * 描述：订单更改
 */
public class OrderCountLoader{
    private static BaseAuthDeviceLoader statusLoader = new OrderCountRequestLoader();

    public static void loadOrderCount(int num,int id,ListCallback callback) {
        String url = ApiUrlBuilder.buildChangeNum2CartUrl(num,id);
        statusLoader.load(url, statusLoader.wrapCallback(callback));
    }


}
