/*
 * When the timer fires, sends message 1 to its owner's handler.
 */
package unnamed;

class TimeoutRunnable implements Runnable {

	final TimeoutLoader owner;
	
	TimeoutRunnable(TimeoutLoader owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.timeoutHandler.sendEmptyMessage(1);
	}

}
