/*
 * Contact-result listener for MainActivity whose onResult ignores both the success flag and the
 * message.
 */
package unnamed;

import com.zenravio.snacks.view.module.MainActivity;

public class MainActivityCallback implements ContactResultListener {

	final MainActivity activity;
	
	public MainActivityCallback(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(boolean succeed, String msg) {
		
	}

}
