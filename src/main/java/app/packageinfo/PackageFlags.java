/*
 * Supplies PackageManager query flags that request an app's permissions and services.
 */
package app.packageinfo;

import android.content.pm.PackageManager;

public final class PackageFlags {

    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        // OR-ing both bits makes one lookup fill both fields.
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS | PackageManager.GET_SERVICES);
    }

}
