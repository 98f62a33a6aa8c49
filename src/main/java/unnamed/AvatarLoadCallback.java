/*
 * Image-load callback for the profile screen: a non-null drawable goes into the fragment's avatar
 * view, whether it came from remote or not, and failures are ignored, so the current avatar stays.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.zenravio.snacks.view.module.person.PersonFragment;

public class AvatarLoadCallback implements LoadCallback {
    final PersonFragment fragment;

    public AvatarLoadCallback(PersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail() {
    }

    @Override
    public void onSuccess(Drawable drawable, boolean isFromRemote) {
        if (drawable != null) {
            PersonFragment.getAvatarView(fragment).setImageDrawable(drawable);
        }
    }
}
