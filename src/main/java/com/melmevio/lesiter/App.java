/*
 * Keeps the application context in a static field for code that has none, and at startup registers
 * a NetworkReceiver for connectivity and Wi-Fi state broadcasts. Environment starts as PRO and can
 * be changed at runtime.
 */
package com.melmevio.lesiter;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import network.NetworkReceiver;

public class App extends Application {

    /**
     * The service environment; ApiClient picks its base URL and key from it.
     */
    public enum Environment {
        DEV, TEST, PRE, PRO
    }

    public static Environment environment = Environment.PRO;

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else runs, so getContext returns null only before onCreate.
        context = getApplicationContext();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(new NetworkReceiver(), filter);
    }
}
