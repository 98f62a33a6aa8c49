package unnamed;

import android.widget.Toast;

/**
 * Toasts that need no caller context: they use the application's.
 */
public class DeviceInfo {

    public static void showToast(String message) {
        Toast.makeText(AppUtil.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
