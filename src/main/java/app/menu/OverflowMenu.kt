/*
 * Builds a Compose header row that holds an overflow icon opening a dropdown of app actions, a
 * pin-shortcut button, and a service switch with an animated title beside it. OverflowMenu keeps
 * one expanded flag: the icon sets it true, and every action in the menu is handed the dismiss
 * lambda that sets it false. HeaderRow places the menu first and pushes the title and switch to
 * the far end through a weighted inner row. The two item helpers wrap DropdownMenuItem, one for
 * drawable resource icons and one for ImageVector icons.
 */
package app.menu

import actions.PinShortcutAction
import android.content.Context
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material.icons.rounded.Policy
import androidx.compose.material.icons.rounded.PrivacyTip
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material.icons.rounded.StarRate
import androidx.compose.material.icons.rounded.SupportAgent
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import com.syvaro.alwayson.R
import com.syvaro.alwayson.activities.redesign.ServiceSwitchHandler
import content.ShortcutIconContent
import content.TextContent
import com.zipoapps.premiumhelper.PremiumHelper

@Composable
fun OverflowMenu(isPremium: Boolean) {
    val context: Context = LocalContext.current
    // Remembered so the open or closed state survives recomposition; it starts false, so the menu
    // is closed when first shown.
    val expanded = remember { mutableStateOf(false) }
    // Both lambdas are remembered so each recomposition passes the same instances to the button
    // and the actions.
    val dismiss = remember { { expanded.value = false } }
    val open = remember { { expanded.value = true } }
    IconButton(onClick = open, content = OverflowMenuComposables.overflowMenuLambda)
    DropdownMenu(
        expanded = expanded.value,
        onDismissRequest = remember { { expanded.value = false } },
    ) {
        // The upgrade entry is only offered to users without premium
        if (!isPremium) {
            DrawableMenuItem(R.string.support_1, R.drawable.crown, PremiumUpgradeAction(context, dismiss))
        }
        VectorMenuItem(R.string.menu_rate, Icons.Rounded.StarRate, RateDialogAction(context, dismiss))
        VectorMenuItem(R.string.share_app_drawer, Icons.Rounded.Share, ShareAppAction(context, dismiss))
        VectorMenuItem(R.string.settings_help, Icons.Rounded.Help, HelpActivityLauncher(context, dismiss))
        VectorMenuItem(R.string.ph_privacy_policy, Icons.Rounded.Policy, PrivacyPolicyLauncher(context, dismiss))
        VectorMenuItem(R.string.ph_terms, Icons.Rounded.PrivacyTip, TermsLauncher(context, dismiss))
        // Only the label depends on premium status: true picks vip_customer_support and false
        // picks customer_support, while the action is the same either way.
        VectorMenuItem(
            if (isPremium) R.string.vip_customer_support else R.string.customer_support,
            Icons.Rounded.SupportAgent,
            SendSupportEmailAction(context, dismiss),
        )
        // This is evaluated each time the menu content composes, so the consent entry appears only
        // while PremiumHelper reports consent as available.
        if (PremiumHelper.getInstance().isConsentAvailable()) {
            DrawableMenuItem(
                R.string.personalized_ads,
                R.drawable.ph_ic_consent,
                ConsentDialogLauncher(context, dismiss),
            )
        }
    }
}

@Composable
fun HeaderRow(checked: Boolean, switchHandler: ServiceSwitchHandler, isPremium: Boolean) {
    val haptic = LocalHapticFeedback.current
    val context: Context = LocalContext.current
    // Starts false, so the title stays hidden until the effect registered at the end of this
    // function changes it.
    val showTitle = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.padding(top = 16.dp, end = 16.dp, bottom = 16.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        OverflowMenu(isPremium)
        IconButton(
            onClick = PinShortcutAction(context, 2),
            modifier = Modifier.size(24.dp),
            content = ShortcutIconContent(context, 2),
        )
        // weight(1f) gives this inner row all width left after the menu and shortcut button, and
        // Arrangement.End pushes the title and switch to the right edge.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End,
        ) {
            // Both flags must be true, so turning the switch off hides the title whatever
            // showTitle holds; the title grows and shrinks from its horizontal centre.
            androidx.compose.animation.AnimatedVisibility(
                visible = showTitle.value && checked,
                enter = fadeIn() + expandHorizontally(expandFrom = Alignment.CenterHorizontally),
                exit = fadeOut() + shrinkHorizontally(shrinkTowards = Alignment.CenterHorizontally),
                content = TitleContent(context),
            )
            Switch(checked = checked, onCheckedChange = SwitchChangeAction(1, haptic, switchHandler))
        }
    }
    // Keyed on Unit, so the effect starts once when HeaderRow enters composition and is disposed
    // when it leaves, not on each recomposition.
    DisposableEffect(Unit, TitleEffect(showTitle))
}

/**
 * Takes string and drawable resource ids; the text id is also passed to the icon builder.
 */
@Composable
fun DrawableMenuItem(text: Int, icon: Int, onClick: () -> Unit) {
    val context: Context = LocalContext.current
    DropdownMenuItem(
        text = TextContent(text, 1, context),
        onClick = onClick,
        leadingIcon = DrawableItemIcon(icon, context, text),
    )
}

/**
 * Same shape as DrawableMenuItem, but the icon is an ImageVector instead of a drawable resource
 * id.
 */
@Composable
fun VectorMenuItem(text: Int, icon: ImageVector, onClick: () -> Unit) {
    val context: Context = LocalContext.current
    DropdownMenuItem(
        text = ItemLabel(context, text),
        onClick = onClick,
        leadingIcon = VectorItemIcon(text, icon, context, 0),
    )
}
