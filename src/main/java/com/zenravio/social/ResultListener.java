/*
 * Callback reporting whether a social operation succeeded, with a user-facing message.
 */
package com.zenravio.social;

public interface ResultListener {
	void onResult(boolean success, String msg);
}
