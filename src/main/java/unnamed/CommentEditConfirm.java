/*
 * Confirming the edit dialog saves the trimmed input text as the comment of the cart item at the
 * stored position. It then redraws the list.
 */
package unnamed;

class CommentEditConfirm implements ConfirmDialogCallback {
    final CommentEditor parent;
    final int position;

    CommentEditConfirm(CommentEditor parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        if (parent.fragment.getCommentInput() == null) {
        }
        // Surrounding spaces are trimmed, so input of only spaces is saved as an empty comment.
        parent.fragment.getCartItems().get(position).commentContent = parent.fragment.getCommentInput().getText().toString().trim();
        parent.fragment.getAdapter().notifyDataSetChanged();
    }
}
