/*
 * Checks the toast the app shows when a connectivity-change broadcast arrives, with Robolectric's
 * shadow connectivity manager standing in for the device's network state. Each case sets the
 * active network (or keeps the shadow's default), then statusAfterChange sends the broadcast, runs
 * the main looper and reads back the newest toast.
 */
package rohit.com.testpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {
    @Before
    public void setUp() throws Exception {
        Driver.reset();
    }

    /** A connectivity change toasts the connection's status. */
    @Test
    public void connectivityChangeToastsStatus() {
        // No network is set here, so this runs on the shadow's default active network, which the
        // expected text marks as mobile data.
        assertEquals("Mobile data enabled", statusAfterChange());
    }

    /** No network and Wi-Fi each toast their own text. */
    @Test
    public void statusTexts() {
        // The receiver reads the active network through this shadow, so changing it here changes
        // which text is expected.
        ShadowConnectivityManager network = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
        // A null active network is the no-connection case.
        network.setActiveNetworkInfo(null);
        assertEquals("Not connected to Internet", statusAfterChange());
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("Wifi enabled", statusAfterChange());
    }

    private static String statusAfterChange() {
        Context app = RuntimeEnvironment.getApplication();
        // Cleared first so the text read back can only come from this broadcast's toast, not one
        // left from an earlier step.
        ShadowToast.reset();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper, so the receiver has not run until the
        // looper is idled.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }
}
