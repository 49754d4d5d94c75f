/*
 * Sends connectivity broadcasts to the application and counts toasts to check when the mobile-data
 * warning appears. It shows once per run of connected mobile broadcasts, and again after a
 * connected Wi-Fi one. Disconnected or info-less broadcasts never show it. connect() builds the
 * NetworkInfo and idles so receivers run before the assertions.
 */
package com.melmevio.lesiter.network;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static com.melmevio.lesiter.Support.idle;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {

    private static void connect(int type, NetworkInfo.State state) {
        // The detailed state is taken by name from the coarse one, CONNECTED to CONNECTED; subtype
        // is 0 and the network is marked available.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()), type, 0, true, state);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
        idle();
    }

    @Test
    public void mobileDataToastShowsOncePerStretchOnMobile() {
        connect(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("当前非Wi-Fi环境，注意流量消耗", ShadowToast.getTextOfLatestToast());
        connect(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED);
        assertEquals(1, ShadowToast.shownToastCount());

        connect(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        connect(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void onlyAConnectedNetworkCounts() {
        connect(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED);
        // A disconnected Wi-Fi broadcast does not end the mobile run, so the following connected
        // mobile one adds no second toast.
        connect(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
        connect(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED);
        assertEquals(1, ShadowToast.shownToastCount());
        connect(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
        // A broadcast carrying no EXTRA_NETWORK_INFO shows no toast either.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
