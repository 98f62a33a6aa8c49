package com.zenravio.snacks;

import com.zenravio.snacks.api.ApiServer;
import com.zenravio.snacks.app.Snacks;

/**
 * The host's part before the real application starts: a fresh API stand-in on 127.0.0.1, with
 * the app's settings for its API and for WeChat's OAuth host pointed at it.
 */
public class TestSnacks extends Snacks {

	public static ApiServer api;

	@Override
	public void onCreate() {
		if (api != null) {
			api.stop();
		}
		api = ApiServer.start();
		System.setProperty("snacks.api.url", api.baseUrl());
		System.setProperty("snacks.weixin.api", api.root());
		super.onCreate();
	}
}
