package com.zenravio.snacks.data.bean;

/**
 * Turns a refused answer into the message the user sees.
 */
public class NetResult {

	/**
	 * The server's message, or its code when it sent none.
	 */
	public static String showFilterMsg(String url, String code, String msg) {
		return msg == null || msg.length() == 0 ? "error " + code : msg;
	}
}
