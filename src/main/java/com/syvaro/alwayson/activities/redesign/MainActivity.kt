package com.syvaro.alwayson.activities.redesign

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.mutableStateOf
import app.alwayson.display.PermissionManager
import app.menu.HeaderRow
import com.zipoapps.premiumhelper.PremiumHelper
import dialog.HideDialog
import dialog.HideDialogModel

/**
 * The app's settings screen: the header with the display's switch, then the settings.
 */
class MainActivity : AppCompatActivity() {
    // The request for a missing permission, shown over the settings.
    private val permissionDialog = mutableStateOf<HideDialogModel?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val switchHandler = ServiceSwitchHandler(this)
        PermissionManager.get(this).askMissing(this, permissionDialog)
        setContent {
            MaterialTheme {
                Surface {
                    Column {
                        HeaderRow(switchHandler.checked.value, switchHandler, PremiumHelper.getInstance().hasActivePurchase())
                    }
                    HideDialog(permissionDialog)
                }
            }
        }
    }
}
