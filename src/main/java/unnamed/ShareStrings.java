/*
 * Holds named int ids as public static final compile-time constants, each documented only by its
 * own name. Java inlines such constants into the code that reads them. A changed value therefore
 * reaches that code only once it is recompiled, so edit a value and rebuild its users together.
 */
package unnamed;

/**
 * The class has no methods and never computes with or checks these values; it only supplies them
 * to other code. Every value here is distinct. A new constant that reused an existing value could
 * not be told apart from the old one by any caller comparing ids.
 */
public final class ShareStrings {

    /**
     * app_name
     */
    public static final int app_name = 0x7f090013;

    /**
     * com_sina_weibo_sdk_login
     */
    public static final int com_sina_weibo_sdk_login = 0x7f090051;

    /**
     * com_sina_weibo_sdk_login_with_weibo_account
     */
    public static final int com_sina_weibo_sdk_login_with_weibo_account = 0x7f090052;

    /**
     * com_sina_weibo_sdk_logout
     */
    public static final int com_sina_weibo_sdk_logout = 0x7f090053;

    /**
     * action_settings
     */
    public static final int action_settings = 0x7f090004;

    /**
     * hello_world
     */
    public static final int hello_world = 0x7f0900a6;

    /**
     *sc_accesstoken_invalid
     */
	public static final int sc_accesstoken_invalid = 0x7f090129;
	
	/**
	 * sc_auth_before
	 */
	public static final int sc_auth_before = 0x7f09012a;
	
	/**
	 * sc_data_null
	 */
	public static final int sc_data_null = 0x7f09012b;
	
	/**
	 * sc_download_wx
	 */
	public static final int sc_download_wx = 0x7f09012c;
	
	/**
	 * sc_getaccessToken_failed
	 */
	public static final int sc_getaccessToken_failed = 0x7f09012d;
	
	/**
	 * sc_getuserinfo_failed
	 */
	public static final int sc_getuserinfo_failed = 0x7f09012e;
	
	/**
	 * sc_getuserinfo_success
	 */
	public static final int sc_getuserinfo_success = 0x7f09012f;
	
	/**
	 * sc_login_cancel
	 */
	public static final int sc_login_cancel = 0x7f090130;
	
	/**
	 * sc_login_failed
	 */
	public static final int sc_login_failed = 0x7f090131;
	
	/**
	 * sc_login_success
	 */
	public static final int sc_login_success = 0x7f090132;
	
	/**
	 * sc_logout_failed
	 */
	public static final int sc_logout_failed = 0x7f090133;
	
	/**
	 * sc_logout_success
	 */
	public static final int sc_logout_success = 0x7f090134;
	
	/**
	 * sc_share_cancled
	 */
	public static final int sc_share_cancled = 0x7f090135;
	
	/**
	 * sc_share_failed
	 */
	public static final int sc_share_failed = 0x7f090136;
	
	/**
	 * sc_share_success
	 */
	public static final int sc_share_success = 0x7f090137;
}
