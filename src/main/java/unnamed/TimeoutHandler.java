/*
 * Handles message 1 on the handler's thread by marking its loader as timed out and reporting an
 * error with no details; other messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class TimeoutHandler extends Handler {

	final TimeoutLoader owner;
	
	TimeoutHandler(TimeoutLoader owner){
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
        	owner.state = RequestState.TIME_OUT;
			owner.onError(null);
			break;
		}
	}

}
