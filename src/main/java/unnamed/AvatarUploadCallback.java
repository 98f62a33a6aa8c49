/*
 * Callback for an avatar upload started from a dialog. On success it shows the new drawable, stops
 * the loading-dots animation on the given text view, closes the dialog and shows a success toast.
 * On failure it only stops the animation and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.module.person.PersonFragment;

public class AvatarUploadCallback implements LoadCallback {

    final PersonFragment fragment;
    final TextView avatarView;
    final Dialog dialog;

    public AvatarUploadCallback(PersonFragment personFragment, TextView textView, Dialog dialog) {
        fragment = personFragment;
        avatarView = textView;
        this.dialog = dialog;
    }

    @Override
    public void onFail() {
        LoadingDotsAnimator.stop(avatarView);
        dialog.dismiss();
    }

    @Override
    public void onSuccess(Drawable drawable, boolean isFromRemote) {
        if (drawable != null) {

            PersonFragment.getAvatarView(fragment).setImageDrawable(drawable);

            LoadingDotsAnimator.stop(avatarView);
            dialog.dismiss();

            DialogUtils.showToastResource(fragment.getActivity(), R.string.change_avatar_success);
        } else {
            // A null drawable is handled as a failure, so no success toast appears.
            onFail();
        }
    }
}
