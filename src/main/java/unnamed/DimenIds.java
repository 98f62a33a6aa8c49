/*
 * Holds only static integer constants for dimension resources: the activity's horizontal and
 * vertical margins, and a login view's padding on each side, compound drawable padding and text
 * size.
 */
package unnamed;

/**
 * 资源标识类
 */
public final class DimenIds {

    public static final int activity_horizontal_margin = 2131034113;
    public static final int activity_vertical_margin = 2131034118;
    public static final int com_sina_weibo_sdk_loginview_compound_drawable_padding = 2131034132;
    public static final int com_sina_weibo_sdk_loginview_padding = 2131034133;
    public static final int com_sina_weibo_sdk_loginview_padding_bottom = 2131034134;
    public static final int com_sina_weibo_sdk_loginview_padding_left = 2131034135;
    public static final int com_sina_weibo_sdk_loginview_padding_right = 2131034136;
    public static final int com_sina_weibo_sdk_loginview_padding_top = 2131034137;
    public static final int com_sina_weibo_sdk_loginview_text_size = 2131034138;

}
