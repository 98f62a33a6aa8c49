/*
 * Confirm-dialog callback that dials a service number when the user confirms. It uses the
 * contact's own phone if there is one, and otherwise the official service phone string resource.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.ServiceContact;

final class CallServiceListener implements ConfirmDialogCallback {

    final ServiceContact contact;
    final Context context;

    CallServiceListener(ServiceContact contact, Context context) {
        this.contact = contact;
        this.context = context;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // A null contact, or a phone that is null or empty, selects the official number.
        boolean isOfficialServicePhone = contact == null || TextUtils.isEmpty(contact.phone);
        String phone = isOfficialServicePhone ? context.getString(R.string.snacks_official_service_phone) : contact.phone;

        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));

        context.startActivity(intent);
    }
}
