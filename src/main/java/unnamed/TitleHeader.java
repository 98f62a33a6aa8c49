/*
 * Looks up the three parts of a title header once, in the constructor, and exposes each under
 * several field names: the root under three, head_left under four, head_title under two and
 * head_right under two. Every alias of a part therefore refers to the same View object.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.R;

/** Views of a BaseTitleFragment header: the header root and its head_left, head_title and head_right. */
public class TitleHeader {

    public final View headView;
    public final View headerView;
    public final View titleBar;
    public final View leftView;
    public final View backView;
    public final View backButton;
    public final View headLeft;
    public final View titleView;
    public final View titleText;
    public final View rightView;
    public final View headRight;

    /**
     * findViewById returns null for an id the header lacks, and every alias of that part is then
     * null too.
     */
    public TitleHeader(View head) {
        headView = head;
        headerView = head;
        titleBar = head;
        leftView = head.findViewById(R.id.head_left);
        backView = leftView;
        backButton = leftView;
        headLeft = leftView;
        titleView = head.findViewById(R.id.head_title);
        titleText = titleView;
        rightView = head.findViewById(R.id.head_right);
        headRight = rightView;
    }
}
