/*
 * Callback for the unfinished-comment dialog. Confirm finishes the activity of the listener's
 * fragment, and cancel keeps the screen open.
 */
package unnamed;

class CommentBackConfirm implements ConfirmDialogCallback {

    final CommentBackClickListener parent;

    CommentBackConfirm(CommentBackClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {}

    @Override
    public void onConfirm() {
        parent.fragment.getActivity().finish();
    }
}
