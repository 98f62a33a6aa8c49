/*
 * Supplies the device authorization record from memory, then local storage, then the network.
 * getAuthDevice reuses the authDevice field only while it has a real user id, and fetchAuthDevice
 * starts a load and then reads the shared cache entry under AUTHDEVICE.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.zenravio.snacks.data.bean.AuthDevice;

class AuthDeviceProvider
{
    private AuthDevice authDevice;

    /**
     * Returns null without loading when the built URL is empty; otherwise returns the AUTHDEVICE
     * cache entry as it stands when load returns, which may be null.
     */
    private AuthDevice fetchAuthDevice(String imei, String version)
    {
        String url = ApiUrlBuilder.buildDeviceInfoUrl(imei, version,
                BitmapUtils.getDeviceParam(AppUtil.appContext));
        if (TextUtils.isEmpty(url))
        {
            return null;
        }
        new AuthDeviceLoader(this, AppStep.AUTHDEVICE).load(true, url, false,
                new AuthDeviceCallback(this));
        return (AuthDevice) CacheManager.getInstance().get(AppStep.AUTHDEVICE);
    }

    private boolean isUserIdZero(Context context)
    {
        return "0".equals(PrefUtil.getUserId(context));
    }

    public AuthDevice getAuthDevice()
    {
        // A uid of "0" in the record or in the stored preferences counts as no user and forces a
        // reload.
        if (authDevice != null
                && authDevice.getUid() != null
                && !authDevice.getUid().equals("0")
                && !isUserIdZero(AppUtil.appContext))
        {
            return authDevice;
        }
        authDevice = AppUtil.loadAuthDevice(AppUtil.appContext);
        if (authDevice == null)
        {
            try
            {
                authDevice = fetchAuthDevice(DeviceUtil.getImei(AppUtil.appContext), AppUtil.appVersion);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            if (authDevice != null)
            {
                return authDevice;
            }
        }
        else
        {
            return authDevice;
        }
        return null;
    }
}
