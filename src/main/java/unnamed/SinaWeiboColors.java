/*
 * Holds two fixed int constants for the colors named by its fields.
 */
package unnamed;

public final class SinaWeiboColors {
	public static final int com_sina_weibo_sdk_blue=0x7f070015;
	
	public static final int com_sina_weibo_sdk_loginview_text_color=0x7f070016;
	
}
