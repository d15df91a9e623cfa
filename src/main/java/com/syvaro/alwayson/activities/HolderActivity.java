/*
 * Hosts the always-on display as a full-screen activity that shows over the lock screen. onCreate
 * builds an AlwaysOnView and gives it a listener whose exit and stop either finish at once or
 * blank the screen and then finish. It then picks what the ScreenDimmer acts on, sets
 * raise-to-wake and its timeout, registers a stop receiver and posts delayed runnables that set
 * and log Globals.initialized. finish does the teardown: it resets the Globals flags, unregisters
 * the receiver, destroys the view and broadcasts MAIN_SERVICE_DESTROYED. Globals.initialized gates
 * both the stop broadcast and onStop, so neither ends the activity during its first second.
 */
package com.syvaro.alwayson.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.alwayson.display.PreferenceStore;
import app.menu.SettingsCategory;
import app.settings.SelectionProvider;
import app.ui.GestureSettings;

import com.syvaro.alwayson.Constants;
import com.syvaro.alwayson.Globals;
import com.syvaro.alwayson.R;
import com.syvaro.alwayson.interfaces.AlwaysOnListener;
import com.syvaro.alwayson.utils.DateUtils;
import com.syvaro.alwayson.utils.Logger;
import com.syvaro.alwayson.utils.ReceiverRegistry;
import com.syvaro.alwayson.utils.ScreenDimmer;
import com.syvaro.alwayson.utils.Toaster;
import com.syvaro.alwayson.views.AlwaysOnView;

public final class HolderActivity extends AppCompatActivity {
    /**
     * Created in onCreate and nulled in finish after destroy(), so the other methods null-check
     * it.
     */
    private AlwaysOnView view;

    /**
     * Acts on the view when dimMode is 0, and on the activity otherwise or when no prefs exist.
     */
    private ScreenDimmer dimmer;

    /**
     * Stays null until late in onCreate, which is why dispatchTouchEvent checks it.
     */
    private GestureDetector gestures;

    // immersive sticky fullscreen flags (0x1707) plus 0x4000000
    private final int systemUiFlags = 67114759;

    /**
     * Ignores the stop action until Globals.initialized is set about one second after onCreate, so
     * an early stop broadcast does not close the display.
     */
    private final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.syvaro.alwayson.STOP_MAIN_SERVICE".equals(intent.getAction())) {
                if (Globals.initialized) {
                    HolderActivity.this.finish();
                }
            }
        }
    };


    /**
     * Only the value "horizontal" forces landscape; any other value, or a missing view or prefs,
     * leaves the default orientation. It runs before setContentView.
     */
    private final void applyOrientation() {
        AlwaysOnView v = this.view;
        PreferenceStore prefs = v != null ? v.getPrefs$app_release() : null;
        String orientation = prefs != null ? prefs.orientation : null;

        if ("horizontal".equals(orientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * The window flags let the activity appear over the keyguard and wake the screen. The listener
     * below puts the bars back into hiding whenever the user reveals them.
     */
    private final void hideSystemUi() {
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(this.systemUiFlags);
        final View decor = window.getDecorView();
        decor.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public final void onSystemUiVisibilityChange(int visibility) {
                // When SYSTEM_UI_FLAG_FULLSCREEN clears because the bars were revealed, the full
                // flag set is reapplied to hide them again.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decor.setSystemUiVisibility(HolderActivity.this.getSystemUiFlags());
                }
            }
        });
    }

    /**
     * Raise-to-wake skips the keep-on flag and relies on the ambient timeout set in onCreate
     * instead. With no view, the screen is kept on.
     */
    private final void keepScreenOn() {
        AlwaysOnView v = this.view;
        if (v != null) {
            if (!v.getRaiseToWake$app_release()) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } else {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Brightness 0 blanks the display before closing. Because finish sits in finally, the activity
     * closes even if a window call throws.
     */
    public final void turnOffScreen() {
        try {
            Window window = this.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.screenBrightness = 0.0F;
            window.setAttributes(layoutParams);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } catch (Exception e) {
        } finally {
            this.finish();
        }

    }

    public final AlwaysOnView getView() {
        return this.view;
    }

    /**
     * Read by the system UI visibility listener to reapply the same flags.
     */
    public final int getSystemUiFlags() {
        return this.systemUiFlags;
    }

    /**
     * Setting initialized to false first means a later onStop or stop broadcast will not call
     * finish or turnOffScreen again. The view is destroyed before its reference is dropped, and
     * super.finish runs last, after the destroyed broadcast.
     */
    public void finish() {
        this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        Globals.initialized = false;

        ReceiverRegistry.unregister(this, this.stopReceiver);

        AlwaysOnView current = this.view;
        if (current != null) {
            current.destroy();
        }

        this.view = null;

        Globals.mainServiceRunning = false;
        Globals.holderStarted = false;


        // notify that the always-on display was destroyed
        Intent destroyedIntent = new Intent("com.syvaro.alwayson.MAIN_SERVICE_DESTROYED");
        this.sendBroadcast(destroyedIntent);


        Logger.logTagged(Constants.TAG, "Always on display has stopped");
        super.finish();
    }

    /**
     * Back is swallowed without calling super, so the back key never closes the display.
     */
    public void onBackPressed() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        Logger.log(this, "Started holder activity");
        // Set before super.onCreate, so the flag is already true while the activity sets itself
        // up.
        Globals.holderStarted = true;

        super.onCreate(savedInstanceState);


        this.setTheme(R.style.AppTheme);


        this.hideSystemUi();


        Logger.log(this, "Always on display using activity");

        // Used only when the view asks for the fallback through showFallback.
        final LinearLayout layout = new LinearLayout(this);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(0x2710, 0x2710);
        layout.setLayoutParams(layoutParams);


        // Demo mode comes from the "demo" extra and is false when there is no intent or no extra.
        boolean demo = this.getIntent() != null ? this.getIntent().getBooleanExtra("demo", false) : false;




        AlwaysOnView alwaysOnView = new AlwaysOnView(this, demo);
        // onExit and stop act the same way: when DateUtils disallows dimming they finish directly,
        // otherwise turnOffScreen blanks the screen and then finishes.
        alwaysOnView.setListener(new AlwaysOnListener() {
            public void onExit() {
                if (!DateUtils.isDimmingAllowed()) {
                    HolderActivity.this.finish();
                } else {
                    HolderActivity.this.turnOffScreen();
                }
            }

            public void stop() {
                if (!DateUtils.isDimmingAllowed()) {
                    HolderActivity.this.finish();
                } else {
                    HolderActivity.this.turnOffScreen();
                }
            }

            public void showFallback() {
                HolderActivity.this.setContentView(layout);
            }

            // Reattaching the view can throw if it still has a parent or is null; those cases show
            // an error toast instead of crashing.
            public void onAttach() {
                try {
                    HolderActivity.this.setContentView(HolderActivity.this.getView());
                } catch (IllegalArgumentException e) {
                    Toaster.Companion.show(HolderActivity.this.getApplicationContext(), R.string.error_9_unknown_reboot, Toast.LENGTH_LONG);
                } catch (NullPointerException e) {
                    Toaster.Companion.show(HolderActivity.this.getApplicationContext(), R.string.error_9_unknown_reboot, Toast.LENGTH_LONG);
                }

            }
        });
        this.view = alwaysOnView;
        // Orientation is applied before the view is attached, while the prefs are already readable
        // from the new view.
        this.applyOrientation();
        this.setContentView(this.view);


        Intent intent = this.getIntent();
        if (alwaysOnView != null) {
            // Raise-to-wake needs both raiseToWakeTriggers above zero and the raise_to_wake extra on the
            // launching intent.
            boolean raiseToWake = alwaysOnView.getPrefs$app_release().raiseToWakeTriggers > 0 && intent != null && intent.getBooleanExtra("raise_to_wake", false);
            alwaysOnView.setRaiseToWake$app_release(raiseToWake);
        }



        Logger.logDebug("Refreshing view from holder activity", this.toString());
        if (this.view != null) {
            this.view.refresh();
        }


        if (this.view != null) {
            PreferenceStore prefs = this.view.getPrefs$app_release();
            // A null prefs object or any dimMode other than 0 makes the dimmer act on the
            // activity.
            if (prefs != null && prefs.dimMode == 0) {
                this.dimmer = new ScreenDimmer(this.view);
            } else {
                this.dimmer = new ScreenDimmer(this);
            }
        } else {
            this.dimmer = new ScreenDimmer(this);
        }

        // Runs after raise-to-wake is set, because keepScreenOn reads that flag.
        this.keepScreenOn();

        // A display woken by raise to wake turns off again after the ambient timeout.
        if (this.view != null && this.view.getRaiseToWake$app_release()) {
            // Defaults to 90 when no selection is stored; 90 seconds becomes 90 * 1000 = 90000 ms.
            // The isFinishing check skips the call if the display is already closing.
            int timeout = new SelectionProvider(this).selection(SettingsCategory.AMBIENT_TIMEOUT_IN_SECONDS, 90).getValue();
            (new Handler()).postDelayed(() -> {
                if (!this.isFinishing()) this.turnOffScreen();
            }, timeout * 1000L);
        }
        this.gestures = GestureSettings.detector(this);




        PreferenceStore dimPrefs;
        if (this.view != null) {
            dimPrefs = this.view.getPrefs$app_release();
            // The dimmer is created in every case but started only when the dim preference is on.
            if (dimPrefs != null && dimPrefs.dim) {
                ScreenDimmer screenDimmer = this.dimmer;
                if (screenDimmer != null) {
                    screenDimmer.start();
                }
            }
        }


        // The receiver is registered last, and finish unregisters it. Of the three posts, only the
        // one at 1 s changes state by setting initialized; the ones at 2 s and 4 s only log it.
        this.registerReceiver(this.stopReceiver, new IntentFilter("com.syvaro.alwayson.STOP_MAIN_SERVICE"));
        (new Handler()).postDelayed(InitFlagSetter.INSTANCE, 1000L);
        (new Handler()).postDelayed(InitStateLogger.INSTANCE, 2000L);
        (new Handler()).postDelayed(InitStateLoggerSecond.INSTANCE, 4000L);
    }


    /** Touches also feed the gestures (double tap, swipe up or down) and their chosen actions. */
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees every touch, yet the event still reaches super, so views below get it
        // too.
        if (this.gestures != null) this.gestures.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /** A volume button runs its gesture's action, when one is chosen. */
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of a volume key is consumed, and only when perform reports an action.
        // Key-up events and buttons with no action fall through to the default volume handling.
        int code = event.getKeyCode();
        if ((code == KeyEvent.KEYCODE_VOLUME_UP || code == KeyEvent.KEYCODE_VOLUME_DOWN) && event.getAction() == KeyEvent.ACTION_DOWN
                && GestureSettings.perform(this, SettingsCategory.GESTURE_VOLUME_BUTTON)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Does nothing beyond logging; the teardown happens in finish.
     */
    protected void onDestroy() {
        super.onDestroy();
        Logger.log(this, "on destroy");
    }

    /**
     * Once initialized, leaving the foreground closes the display through turnOffScreen. Before
     * that, the stop is only logged.
     */
    protected void onStop() {
        super.onStop();
        if (Globals.initialized) {
            this.turnOffScreen();
        } else {
            Logger.log(this, "Onstop but not initialized");
        }

    }

    @SuppressLint({"NewApi"})
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        // Each focus change, gained or lost, reapplies a fixed visibility value that is separate
        // from systemUiFlags.
        decorView.setSystemUiVisibility(5894);
    }
}
