/*
 * Lazily created single instance that holds the service contact. The constructor fills defaults,
 * and so does every fetch result, so getContact always returns an object. Its phone and qq are
 * taken from string resources whenever they are empty.
 */
package unnamed;

import android.text.TextUtils;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.ServiceContact;

public class ServiceContactManager {

    private BaseAuthDeviceLoader loader;
    private static ServiceContactManager instance;
    ServiceContact serviceContact;

    private ServiceContactManager() {
        loader = new ContactLoader(this, AppStep.CONTACT);
        fillDefaults();
    }

    public static ServiceContactManager getInstance() {
        if (instance == null) {
            instance = new ServiceContactManager();
        }
        return instance;
    }

    final void fillDefaults() {
        // A null contact, for example when the cache held nothing, is replaced before its fields
        // are read.
        if (serviceContact == null) {
            serviceContact = new ServiceContact();
        }
        // Both null and empty values fall back to the resource string.
        if (TextUtils.isEmpty(serviceContact.phone)) {
            serviceContact.phone = AppUtil.getContext().getString(R.string.snacks_official_service_phone);
        }
        if (TextUtils.isEmpty(serviceContact.qq)) {
            serviceContact.qq = AppUtil.getContext().getString(R.string.snacks_official_service_qq);
        }
    }

    final ServiceContact getCachedContact() {
        return (ServiceContact) CacheManager.getInstance().get(AppStep.CONTACT);
    }

    public void requestContact(ContactResultListener listener) {
        String url = ApiUrlBuilder.buildServiceContactUrl();
        loader.request(true, url, true, new ContactFetchListener(this, listener));
    }

    public ServiceContact getContact() {
        return serviceContact;
    }
}
