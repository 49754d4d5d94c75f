/*
 * Reports whether location is switched on. Android 9 (API 28) and newer ask LocationManager's
 * global setting; older versions count it as on when either the network or the GPS provider is
 * enabled.
 */
package location;

import android.location.LocationManager;
import android.os.Build;

import androidx.annotation.NonNull;

public final class LocationUtils {
    private LocationUtils() {}

    public static boolean isLocationAvailable(@NonNull final LocationManager locationManager) {
        // isLocationEnabled exists only from API 28, so this check keeps older devices from
        // calling it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return locationManager.isLocationEnabled();
        } else {
            return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
    }
}
