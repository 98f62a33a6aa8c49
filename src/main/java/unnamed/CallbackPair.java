/*
 * Forwards one action result to an optional detail callback and an optional list callback, in that
 * order; a null slot is skipped.
 */
package unnamed;

class CallbackPair implements ActionCallback {

	final DetailCallback detailCallback;
	final ListCallback listCallback;
	
	final BaseAuthDeviceLoader loader;
	
	CallbackPair(BaseAuthDeviceLoader loader, DetailCallback detailCallback, ListCallback listCallback){
		this.loader = loader;
		this.detailCallback = detailCallback;
		this.listCallback = listCallback;
	}
	
	@Override
	public void onSuccess() {
		// The detail callback runs first, so any data it prepares is in place before the list
		// callback runs.
		if(detailCallback != null){
			detailCallback.onSuccess();
		}
		if(listCallback != null){
			listCallback.onSuccess();
		}
	}

	@Override
	public void onFailure(String reason) {
		if(detailCallback != null){
			detailCallback.onFailure(reason);
		}
		if(listCallback != null){
			listCallback.onFailure(reason);
		}
	}

}
