package unnamed;

/** Told when the comment box of a row is tapped. */
public interface CommentEditListener {

    void editComment(int position);
}
