/*
 * Social platforms the share code supports, each with a Chinese display name.
 */
package com.zenravio.social.base;

public enum Platform {
	SINA("新浪微博"), QQ("腾讯QQ"), WEIXIN("微信");
	private String displayName;
	private Platform(String displayName) {
		this.displayName = displayName;
	}
	public String getDisplayName() {
		return this.displayName;
	}
}
