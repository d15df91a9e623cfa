/*
 * Handles the billing setup result for the splash screen. A nonzero response code shows a long
 * error toast and logs the code. Every result then continues through SplashScreen.proceed, so a
 * billing failure never stops the app from opening.
 */
package com.syvaro.alwayson.activities;

import android.content.Context;

import com.syvaro.alwayson.R;
import com.syvaro.alwayson.utils.Logger;
import com.syvaro.alwayson.utils.Toaster;

public final class BillingResponseListener {
    final SplashScreen screen;

    BillingResponseListener(SplashScreen screen) {
        this.screen = screen;
    }

    public void onBillingResponse(int responseCode) {
        if (responseCode != 0) {
            Toaster.Companion toaster = Toaster.Companion;
            Context context = this.screen.getApplicationContext();
            toaster.show(context, R.string.error_14_no_google_play_billing, 1);
            Logger.log(this, "Response code " + responseCode);
        }

        Logger.log(this, "starting main activity from splash screen");
        SplashScreen.proceed(this.screen);
    }

    public void onBillingDisconnected() {
    }
}
