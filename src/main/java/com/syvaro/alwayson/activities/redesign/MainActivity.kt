/*
 * Hosts the settings screen in Compose: a header row bound to the display's switch, the settings
 * cards, a banner ad without premium, and a permission dialog drawn over them. Every settings
 * helper is created once in onCreate, before setContent, so each recomposition reuses the same
 * objects. Missing permissions are asked for through permissionDialog, which HideDialog shows. The
 * selectionProvider given to the settings screen is the same one that onRequestPermissionsResult
 * updates.
 */
package com.syvaro.alwayson.activities.redesign

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.alwayson.display.PermissionManager
import app.alwayson.display.PreferenceStore
import app.alwayson.display.PremiumFeatures
import app.menu.BannerAdContent
import app.menu.HeaderRow
import app.menu.SettingsCategory
import app.menu.SettingsScreen
import app.settings.CustomizableSettings
import app.settings.SelectionProvider
import app.ui.FontSettings
import app.ui.WeatherSettingsState
import com.zipoapps.premiumhelper.PremiumHelper
import dialog.HideDialog
import dialog.HideDialogModel

/**
 * The app's settings screen: the header with the display's switch, then the settings cards, and
 * the banner ad for users without premium.
 */
class MainActivity : AppCompatActivity() {
    /**
     * Lazy and shared, so the settings screen and the permission answer select through one
     * instance.
     */
    private val selectionProvider by lazy { SelectionProvider(this) }
    // The request for a missing permission, shown over the settings.
    private val permissionDialog = mutableStateOf<HideDialogModel?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val switchHandler = ServiceSwitchHandler(this)
        PermissionManager.get(this).askMissing(this, permissionDialog)
        val customizableSettings = CustomizableSettings(this)
        val notificationSettings = app.ui.SelectionProvider(this)
        val fontSettings = FontSettings(this)
        val weatherSettings = WeatherSettingsState(this)
        val premiumFeatures = PremiumFeatures()
        setContent {
            // Read each time the content lambda runs, not once per onCreate.
            val isPremium = PremiumHelper.getInstance().hasActivePurchase()
            MaterialTheme {
                Surface {
                    Column {
                        // Reading checked.value here makes the header recompose whenever the
                        // switch handler changes that state.
                        HeaderRow(switchHandler.checked.value, switchHandler, isPremium)
                        SettingsScreen(
                            Modifier.weight(1f), this@MainActivity, isPremium, false, SettingsCategory.NONE,
                            customizableSettings, selectionProvider, PreferenceStore.getInstance(this@MainActivity),
                            customizableSettings, notificationSettings, fontSettings, weatherSettings, premiumFeatures,
                        )
                        if (!isPremium) BannerAdContent()
                    }
                    HideDialog(permissionDialog)
                }
            }
        }
    }

    /** The answer to the calendar permission that the calendar-events date style asks for. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // firstOrNull gives null for an empty result, as for a cancelled request, so only an
        // explicit grant for code 3 selects the option.
        if (requestCode == 3 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            selectionProvider.select(SettingsCategory.DATE, 3)
        }
    }
}
