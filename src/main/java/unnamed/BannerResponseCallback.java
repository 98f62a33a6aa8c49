/*
 * Response handler typed for a Response of an EntityArray of Special, keeping the BannerLoader
 * that created it.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Response;
import com.zenravio.snacks.data.bean.Special;

class BannerResponseCallback extends ResponseCallback<Response<EntityArray<Special>>> {

	final BannerLoader owner;
	
	BannerResponseCallback(BannerLoader owner) {
		this.owner = owner;
	}
	
}
