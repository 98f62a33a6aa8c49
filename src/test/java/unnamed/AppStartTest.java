/*
 * Checks that app start registers the device: it waits until an AuthDevice is saved locally, then
 * asserts that a request containing "device" reached the test server and that the server store
 * holds the saved uid.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.Wait;
import com.zenravio.snacks.data.bean.AuthDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void startRegistersTheDeviceAndKeepsItsUid() throws Exception {
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				return AppUtil.loadAuthDevice(AppUtil.appContext) != null;
			}
		});
		AuthDevice saved = AppUtil.loadAuthDevice(AppUtil.appContext);
		// The request log is also the failure message, so a failed run shows every request that
		// was made.
		assertTrue(TestSnacks.api.requests().toString(), TestSnacks.api.requests().toString().contains("device"));
		assertTrue(TestSnacks.api.store().devices.containsValue(saved.getUid()));
	}
}
