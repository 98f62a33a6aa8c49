/*
 * Holds the app-wide context and version name that the other helpers read statically, so init must
 * run before any of them. It also answers connectivity questions through ConnectivityManager.
 * Device registration first asks AuthDeviceProvider for the device. Only when no AuthDevice is
 * stored in the auth_device preferences does it send the IMEI, version and device parameters to
 * the backend, with a RegisterDeviceCallback.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.zenravio.snacks.app.Snacks;
import com.zenravio.snacks.data.bean.AuthDevice;

/**
 * App-wide context, version and connectivity; getInstance().registerDevice() registers the device
 * with the backend.
 */
public class AppUtil {

	public static Context appContext;
	public static String appVersion;
	private static final AppUtil INSTANCE = new AppUtil();

	public static void init(Snacks app) {
		appContext = app.getApplicationContext();
		try {
			appVersion = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package can't be read, the version stays empty and the ver parameter is sent
			// blank.
			appVersion = "";
		}
	}

	public static AppUtil getInstance() {
		return INSTANCE;
	}

	/**
	 * Binds the device (its uid goes to AppContext) and, until one is stored, registers its IMEI
	 * and stores the answer.
	 */
	public void registerDevice() {
		new AuthDeviceProvider().getAuthDevice();
		// The stored record is the only guard, so each call repeats registration until a record
		// has been saved.
		if (loadAuthDevice(appContext) == null) {
			String url = ApiUrlBuilder.buildDeviceInfoUrl(DeviceUtil.getImei(appContext), appVersion,
					BitmapUtils.getDeviceParam(appContext));
			new AuthDeviceListLoader(AppStep.REGISTER_IMEI).load(true, url, false, new RegisterDeviceCallback());
		}
	}

	public static Context getContext() {
		return appContext;
	}

	public static boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null, which counts as disconnected.
		return info != null && info.isConnected();
	}

	public static boolean isNetworkAvailable() {
		return isNetworkConnected();
	}

	public static boolean isWifiConnected() {
		ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("auth_device", Context.MODE_PRIVATE);
	}

	public static AuthDevice loadAuthDevice(Context context) {
		// Gson returns null for a null string, so a missing entry reads as null rather than as an
		// empty device.
		return new Gson().fromJson(prefs(context).getString("device", null), AuthDevice.class);
	}

	public static void saveAuthDevice(Context context, AuthDevice device) {
		// apply writes to disk in the background, but the in-memory preferences already hold the
		// new value for the next load.
		prefs(context).edit().putString("device", new Gson().toJson(device)).apply();
	}
}
