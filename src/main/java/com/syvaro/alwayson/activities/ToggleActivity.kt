package com.syvaro.alwayson.activities

import android.app.Activity
import android.os.Bundle
import app.alwayson.display.PreferenceStore
import com.syvaro.alwayson.activities.redesign.ServiceSwitchHandler

/**
 * Target of the "toggle" shortcut: flips the enabled setting, starts or stops StarterService
 * with it, and finishes without showing anything.
 */
class ToggleActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This passes the opposite of the saved enabled setting, so each launch flips it.
        ServiceSwitchHandler(this)(!PreferenceStore.getInstance(this).enabled)
        // The activity finishes at once, so no screen stays open.
        finish()
    }
}
