package com.syvaro.alwayson.activities.redesign

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import app.menu.HeaderRow
import com.zipoapps.premiumhelper.PremiumHelper

/**
 * The app's settings screen: the header with the display's switch, then the settings.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val switchHandler = ServiceSwitchHandler(this)
        setContent {
            MaterialTheme {
                Surface {
                    Column {
                        HeaderRow(switchHandler.checked.value, switchHandler, PremiumHelper.getInstance().hasActivePurchase())
                    }
                }
            }
        }
    }
}
