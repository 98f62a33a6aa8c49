/*
 * Holds fixed int arrays, each followed by int constants named after it plus an underscore that
 * give positions in it. For every array, each position from 0 to its length minus one has exactly
 * one constant, so indexing an array with its own constants never goes out of bounds.
 */
package unnamed;

/**
 * 静态常量
 */
public final class Styleable {

	/**
	 * Nine entries, indexed 0 to 8; e.g. BaseItemLayout_itemTitle = 7 picks BaseItemLayout[7], the
	 * eighth entry, 0x7f010007.
	 */
	public static final int[] BaseItemLayout = {
		0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
			0x7f010007, 0x7f010008
	};
	/**
	 * Constants are declared alphabetically, not by value, so declaration order says nothing about
	 * position: height, listed first, is index 3, while hintType is 0.
	 */
	public static final int BaseItemLayout_height = 3;
	public static final int BaseItemLayout_hintType = 0;
	public static final int BaseItemLayout_itemDrawable = 6;
	public static final int BaseItemLayout_itemTitle = 7;
	public static final int BaseItemLayout_messageHintTitle = 8;
	public static final int BaseItemLayout_showArrow = 1;
	public static final int BaseItemLayout_showBottomLine = 4;
	public static final int BaseItemLayout_showMarginBottom = 5;
	public static final int BaseItemLayout_switchStatu = 2;
	/**
	 * Three entries: num is index 0, image 1, title 2.
	 */
	public static final int[] BaseRedIcon = {
		0x7f010009, 0x7f01000a, 0x7f01000b
	};
	public static final int BaseRedIcon_image = 1;
	public static final int BaseRedIcon_num = 0;
	public static final int BaseRedIcon_title = 2;
	/**
	 * Three entries: border_width 0, border_color 1, border_overlay 2.
	 */
	public static final int[] CircleImageView = {
		0x7f01000c, 0x7f01000d, 0x7f01000e
	};
	public static final int CircleImageView_circle_border_color = 1;
	public static final int CircleImageView_circle_border_overlay = 2;
	public static final int CircleImageView_circle_border_width = 0;
	/**
	 * textSize is index 0, textColor 1, lineSpacingExtra 2.
	 */
	public static final int[] CollapsibleTextView = {
		0x7f01000f, 0x7f010010, 0x7f010011
	};
	public static final int CollapsibleTextView_lineSpacingExtra = 2;
	public static final int CollapsibleTextView_textColor = 1;
	public static final int CollapsibleTextView_textSize = 0;
	/**
	 * Four entries: deleteColor 0, deleteLineThick 1, deleteTextSize 2, deleteText 3.
	 */
	public static final int[] DeleteTextView = {
		0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015
	};
	public static final int DeleteTextView_deleteColor = 0;
	public static final int DeleteTextView_deleteLineThick = 1;
	public static final int DeleteTextView_deleteText = 3;
	public static final int DeleteTextView_deleteTextSize = 2;
	/**
	 * Two entries: radio 0, type 1.
	 */
	public static final int[] DifferSizeAutoScrollViewpager = {
		0x7f010016, 0x7f010017
	};
	public static final int DifferSizeAutoScrollViewpager_radio = 0;
	public static final int DifferSizeAutoScrollViewpager_type = 1;
	/**
	 * Seven entries, from maxCollapsedLines at 0 to collapseString at 6.
	 */
	public static final int[] ExpandableTextView = {
		0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e
	};
	public static final int ExpandableTextView_animAlphaStart = 2;
	public static final int ExpandableTextView_animDuration = 1;
	public static final int ExpandableTextView_collapseDrawable = 4;
	public static final int ExpandableTextView_collapseString = 6;
	public static final int ExpandableTextView_expandDrawable = 3;
	public static final int ExpandableTextView_expandString = 5;
	public static final int ExpandableTextView_maxCollapsedLines = 0;
	/**
	 * Single entry, so HWRadioImageView_hwRadio = 0 is its only valid index.
	 */
	public static final int[] HWRadioImageView = {
		0x7f01001f
	};
	public static final int HWRadioImageView_hwRadio = 0;
	/**
	 * Four entries: drawable 0, count 1, position 2, space 3.
	 */
	public static final int[] IndicatorView = {
		0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023
	};
	public static final int IndicatorView_count = 1;
	public static final int IndicatorView_drawable = 0;
	public static final int IndicatorView_position = 2;
	public static final int IndicatorView_space = 3;
	/**
	 * Two entries: leftBackground 0, rightBackground 1.
	 */
	public static final int[] LToggleButton = {
		0x7f010024, 0x7f010025
	};
	public static final int LToggleButton_leftBackground = 0;
	public static final int LToggleButton_rightBackground = 1;
	/**
	 * Nineteen entries, the longest array here, running from ptrRefreshableViewBackground at 0 to
	 * ptrDrawableBottom at 18; e.g. PullToRefresh_ptrMode = 4 picks the fifth entry, 0x7f01002a.
	 */
	public static final int[] PullToRefresh = {
		0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c,
			0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033,
			0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038
	};
	public static final int PullToRefresh_ptrAdapterViewBackground = 16;
	public static final int PullToRefresh_ptrAnimationStyle = 12;
	public static final int PullToRefresh_ptrDrawable = 6;
	public static final int PullToRefresh_ptrDrawableBottom = 18;
	public static final int PullToRefresh_ptrDrawableEnd = 8;
	public static final int PullToRefresh_ptrDrawableStart = 7;
	public static final int PullToRefresh_ptrDrawableTop = 17;
	public static final int PullToRefresh_ptrHeaderBackground = 1;
	public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
	public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
	public static final int PullToRefresh_ptrHeaderTextColor = 2;
	public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
	public static final int PullToRefresh_ptrMode = 4;
	public static final int PullToRefresh_ptrOverScroll = 9;
	public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
	public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
	public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
	public static final int PullToRefresh_ptrShowIndicator = 5;
	public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
	/**
	 * Same index layout as CircleImageView: border_width 0, border_color 1, border_overlay 2.
	 */
	public static final int[] RoundImageView = {
		0x7f010039, 0x7f01003a, 0x7f01003b
	};
	public static final int RoundImageView_border_color = 1;
	public static final int RoundImageView_border_overlay = 2;
	public static final int RoundImageView_border_width = 0;
	/**
	 * Nine entries; the first, 0x0101011d, lies outside the consecutive run the other values in
	 * this class follow, and RoundedImageView_android_scaleType = 0 indexes it.
	 */
	public static final int[] RoundedImageView = {
		0x0101011d, 0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040, 0x7f010041,
			0x7f010042, 0x7f010043
	};
	public static final int RoundedImageView_android_scaleType = 0;
	public static final int RoundedImageView_riv_border_color = 3;
	public static final int RoundedImageView_riv_border_width = 2;
	public static final int RoundedImageView_riv_corner_radius = 1;
	public static final int RoundedImageView_riv_mutate_background = 4;
	public static final int RoundedImageView_riv_oval = 5;
	public static final int RoundedImageView_riv_tile_mode = 6;
	public static final int RoundedImageView_riv_tile_mode_x = 7;
	public static final int RoundedImageView_riv_tile_mode_y = 8;
	/**
	 * Two entries: ratioWidth 0, ratioHeight 1.
	 */
	public static final int[] ScaleView = {
		0x7f010044, 0x7f010045
	};
	public static final int ScaleView_ratioHeight = 1;
	public static final int ScaleView_ratioWidth = 0;
	/**
	 * Single entry; row_height = 0 is its only index.
	 */
	public static final int[] WrapRecyclerView = {
		0x7f010046
	};
	public static final int WrapRecyclerView_row_height = 0;
	/**
	 * Four entries: lineColor 0, dashedDistance 1, orientation 2, dashedWidth 3.
	 */
	public static final int[] dashedline = {
		0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a
	};
	public static final int dashedline_dashedDistance = 1;
	public static final int dashedline_dashedWidth = 3;
	public static final int dashedline_lineColor = 0;
	public static final int dashedline_orientation = 2;
}
