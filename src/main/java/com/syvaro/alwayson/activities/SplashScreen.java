/*
 * Launch screen that, on API 25 and later, installs one dynamic toggle shortcut when none exist,
 * then opens MainActivity and finishes at once. proceed is static so BillingResponseListener can
 * reach the same exit, and every path ends in openPreferences.
 */
package com.syvaro.alwayson.activities;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvaro.alwayson.R;
import app.alwayson.display.PreferenceStore;
import com.syvaro.alwayson.activities.redesign.MainActivity;

import kotlin.collections.CollectionsKt;

public final class SplashScreen extends AppCompatActivity {

    /**
     * Loaded only inside setupShortcuts on API 25 and later; otherwise it stays null.
     */
    private PreferenceStore prefs;

    private final void setupShortcuts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.prefs = PreferenceStore.getInstance(this);
            ShortcutManager manager = this.getSystemService(ShortcutManager.class);
            // A shortcut is built only when the manager is missing or holds no dynamic shortcuts,
            // so existing ones are kept unchanged. The label and icon follow prefs.enabled: when
            // enabled, the toggle offers disable, and otherwise enable.
            if ((manager != null ? manager.getDynamicShortcuts() : null) == null || manager.getDynamicShortcuts().size() <= 0) {
                // The toggle starts in a fresh task.
                ShortcutInfo info = (new ShortcutInfo.Builder(this, "toggle")).setShortLabel(this.prefs.enabled ? this.getString(R.string.shortcut_disable) : this.getString(R.string.shortcut_enable)).setIcon(Icon.createWithResource(this, this.prefs.enabled ? R.drawable.disable : R.drawable.enable)).setLongLabel(this.prefs.enabled ? this.getString(R.string.shortcut_disable_long) : this.getString(R.string.shortcut_enable_long)).setIntent((new Intent(Intent.ACTION_MAIN, Uri.EMPTY, this, ToggleActivity.class)).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)).build();
                if (manager != null) {
                    // Clearing first makes the list hold exactly the one toggle shortcut.
                    manager.removeAllDynamicShortcuts();
                    manager.setDynamicShortcuts(CollectionsKt.listOf(info));
                }
            }

        }
    }

    private final void openPreferences() {
        this.startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash screen from the back stack.
        this.finish();
    }

    /**
     * The splash screen never waits; it always opens the main screen and finishes.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setupShortcuts();
        proceed(this);
    }

    public static final void proceed(SplashScreen screen) {
        screen.openPreferences();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Sets the fade transition used when this screen closes.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }
}
