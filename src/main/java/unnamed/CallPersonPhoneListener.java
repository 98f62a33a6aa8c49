/*
 * Confirm-dialog callback that, on confirm, calls the service phone number taken from the profile
 * fragment; cancel does nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.zenravio.snacks.view.module.person.PersonFragment;

public class CallPersonPhoneListener implements ConfirmDialogCallback {

    final PersonFragment fragment;

    public CallPersonPhoneListener(PersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        String phone = PersonFragment.fetchServicePhone(fragment);
        // ACTION_CALL dials without further user input and needs the call-phone permission; the
        // number is appended unencoded to a tel: URI.
        Intent intent = new Intent(
                Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        fragment.getActivity().startActivity(intent);
    }
}
