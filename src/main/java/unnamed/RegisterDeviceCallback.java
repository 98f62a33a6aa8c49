package unnamed;

import com.zenravio.snacks.data.bean.AuthDevice;

/**
 * 注册设备成功后保存缓存中的设备信息
 */
final class RegisterDeviceCallback implements ActionCallback
{
    @Override
    public void onSuccess()
    {
        // Only a device that the registration step left in the cache is saved; a missing entry is
        // ignored.
        AuthDevice authDevice = (AuthDevice) CacheManager.getInstance().get(AppStep.REGISTER_IMEI);
        if (authDevice != null)
        {
            AppUtil.saveAuthDevice(AppUtil.appContext, authDevice);
        }
    }

    @Override
    public void onFailure(String msg)
    {

    }
}
