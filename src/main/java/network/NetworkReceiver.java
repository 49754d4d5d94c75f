/*
 * Watches connectivity broadcasts and warns once about mobile data. On a connected, available
 * mobile network it shows a short toast and stores a non-empty flag under
 * PrefFlagKeys.NETWORK_RECEIVER through SpUtils; while that flag is set, later mobile connections
 * stay silent. A Wi-Fi connection clears the flag, so the next mobile connection warns again.
 */
package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.melmevio.lesiter.constant.PrefFlagKeys;
import com.melmevio.lesiter.util.SpUtils;

public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, final Intent intent) {
        NetworkInfo netInfo;


        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
        }
        /******************** Monitor Connection Change ********************/
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            netInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

            // A missing NetworkInfo extra, a state other than CONNECTED, or an unavailable network
            // skips all handling and leaves the flag as it was; other network types leave it
            // unchanged as well.
            if ((null != netInfo) && (NetworkInfo.State.CONNECTED == netInfo.getState()) && netInfo.isAvailable()) {
                if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE){
                    if (TextUtils.isEmpty(SpUtils.getInstance().getString(PrefFlagKeys.NETWORK_RECEIVER))){
                        SpUtils.getInstance().putString(PrefFlagKeys.NETWORK_RECEIVER,"1");
                        Toast.makeText(context, "当前非Wi-Fi环境，注意流量消耗", Toast.LENGTH_SHORT).show();
                    }
                }else if (netInfo.getType() == ConnectivityManager.TYPE_WIFI){
                    SpUtils.getInstance().putString(PrefFlagKeys.NETWORK_RECEIVER,"");
                }
            }
        }
    }


    /**
     * Maps the mobile and Wi-Fi types to a label; any other type returns the empty starting value.
     */
    private String describeNetwork(int networkType) {
        String description = "";

        switch (networkType) {
            case ConnectivityManager.TYPE_MOBILE:
                description = "4G网络数据";
                break;
            case ConnectivityManager.TYPE_WIFI:
                description = "WIFI网络";
                break;
        }

        return description;
    }
}
