package app.ui

import android.content.pm.ApplicationInfo
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.menu.SettingsCategory
import com.syvaro.alwayson.R
import kotlin.math.roundToInt

/**
 * Shows the app picker for the notification blacklist. When not visible, it still sets up its
 * remembered state and starts the app loader, so both are ready before the sheet opens.
 */
@Composable
fun showBlacklistPicker(visible: Boolean, handler: SettingsChangeHandler, onCancel: () -> Unit, blacklist: ArrayList<String>) {
    val packageManager = LocalContext.current.packageManager
    // Apps found through the package manager
    val selectedApps = remember { mutableStateListOf<ApplicationInfo>() }
    // Working copy of the current blacklist
    val disabledApps = remember { mutableStateListOf<String>().apply { addAll(blacklist) } }
    // The coroutine scope is held in a remembered holder. That way the loader and the picker keep
    // the same scope across recompositions.
    val coroutineScope = rememberCoroutineScope()
    // Keyed on Unit, so the loader starts once for this call site and is not restarted on
    // recomposition.
    LaunchedEffect(Unit) { AppSelectionCoroutine(coroutineScope, selectedApps, packageManager).start() }
    if (!visible) {
        return
    }
    // The sheet's dismiss request and the content's cancel both go through onCancel.
    Dialog(onCancel) {
        ContentScaffold(selectedApps, disabledApps, packageManager, onCancel, handler)
    }
}

/**
 * Shows the blacklist title and description. Tapping the column toggles the picker, and the picker
 * is composed only while the flag is true.
 */
@Composable
fun blacklistSection(blacklistedApps: ArrayList<String>, selectionProvider: SelectionProvider) {
    // The visibility flag starts false and is remembered, so it survives recomposition but not
    // removal from the composition.
    val pickerVisible = remember { mutableStateOf(false) }
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth().clickable { pickerVisible.value = true }.padding(vertical = 8.dp)) {
        Text(context.getString(R.string.settings_notifications_blacklist), style = MaterialTheme.typography.bodyLarge)
        Text(context.getString(R.string.settings_notifications_blacklist_desc), style = MaterialTheme.typography.bodySmall)
    }

    if (pickerVisible.value) {
        // This is always true inside this branch, because the picker is only composed while open.
        val visible = pickerVisible.value
        val handler = SettingsChangeHandler(selectionProvider, pickerVisible)
        showBlacklistPicker(visible, handler, { pickerVisible.value = false }, blacklistedApps)
    }
}

/**
 * A switch row. Turning it on may first open a dialog that is tracked by the remembered expanded
 * flag.
 */
@Composable
fun switchSetting(name: String, handle: Int, enabled: Boolean, recorder: () -> Unit) {
    val context = LocalContext.current
    // Whether the dialog shown before switching is open
    val expanded = remember { mutableStateOf(false) }
    if (expanded.value) {
        // The dialog appears only while expanded is true. SwitchCheckedAction gets the same
        // state so it can open it.
        PermissionBottomSheet(expanded, buildDialogState(context))
    }
    FilterChip(
        enabled,
        PermissionCheckAction(context, expanded, recorder),
        { Text(name) },
        Modifier.height(64.dp).padding(vertical = 8.dp),
        leadingIcon = { Icon(painterResource(handle), null, Modifier.padding(4.dp)) },
        colors = FilterChipDefaults.filterChipColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
            selectedContainerColor = MaterialTheme.colorScheme.primaryContainer,
        ),
    )
}

/**
 * The icon size slider and the background switch, both read from the NOTIFICATIONS state.
 */
@Composable
fun iconSizeSection(selectionProvider: SelectionProvider) {
    val context = LocalContext.current
    val settings = selectionProvider.getState(SettingsCategory.NOTIFICATIONS)
    Column {
        Text(context.getString(R.string.settings_notifications_icon_size), style = MaterialTheme.typography.bodyLarge)
        // The slider range is 24 to 54. The stored Int size is shown as a Float, for example 36
        // becomes 36.0f.
        Slider(settings.value.notificationIconSize.toFloat(), {
            selectionProvider.setEnabledBoxed(SettingsCategory.NOTIFICATIONS, settings.value.copy(notificationIconSize = it.roundToInt()))
        }, valueRange = 24.0f..54.0f)
        HorizontalDivider(Modifier.padding(vertical = 8.dp))
        ToggleItem(
            title = context.getString(R.string.settings_notifications_background),
            subtitle = context.getString(R.string.settings_notifications_background_desc),
            checked = settings.value.notificationBackground,
            onCheckedChange = {
                selectionProvider.setEnabledBoxed(SettingsCategory.NOTIFICATIONS, settings.value.copy(notificationBackground = it))
            },
        )
    }
}

/** One way of showing notifications: its chip's title and icon, what a tap does and whether it is on. */
class ToggleOption(val title: String, @DrawableRes val iconRes: Int, val toggle: () -> Unit, val enabled: Boolean)

/**
 * The main notification options: four toggles, followed by sections that show or hide with
 * animation.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun notificationOptions(notificationSelectionProvider: SelectionProvider) {
    val settings = notificationSelectionProvider.getState(SettingsCategory.NOTIFICATIONS)
    val context = LocalContext.current
    // Each toggle saves a copy of the settings with its own flag flipped.
    val save = { model: NotificationSettingsModel -> notificationSelectionProvider.setEnabledBoxed(SettingsCategory.NOTIFICATIONS, model) }
    val iconsTitle = context.getString(R.string.settings_notifications_icons)
    val iconsEnabled = settings.value.notificationIcons
    val iconsOption = ToggleOption(iconsTitle, R.drawable.square_rounded_badge_outline, { save(settings.value.copy(notificationIcons = !iconsEnabled)) }, iconsEnabled)
    val previewTitle = context.getString(R.string.settings_notifications_alerts_preview)
    val previewEnabled = settings.value.notificationAlertsPreview
    val previewOption = ToggleOption(previewTitle, R.drawable.message_badge_outline, { save(settings.value.copy(notificationAlertsPreview = !previewEnabled)) }, previewEnabled)
    val flickerTitle = context.getString(R.string.settings_notifications_flicker)
    val flickerEnabled = settings.value.notificationFlicker
    val flickerOption = ToggleOption(flickerTitle, R.drawable.circle_small, { save(settings.value.copy(notificationFlicker = !flickerEnabled)) }, flickerEnabled)
    val glowTitle = context.getString(R.string.settings_notifications_glow)
    val glowEnabled = settings.value.notificationGlow
    val glowToggle = { save(settings.value.copy(notificationGlow = !glowEnabled)) }
    // The order of this list is the order the options appear in the row.
    val list = listOf(iconsOption, previewOption, flickerOption, ToggleOption(glowTitle, R.drawable.ic_phone_android, glowToggle, glowEnabled))
    Column(Modifier.padding(16.dp)) {
        Text(context.getString(R.string.show_notifications_with), overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.titleLarge)
        val spacing = 8.dp
        Spacer(Modifier.height(spacing))
        FlowRow(horizontalArrangement = Arrangement.spacedBy(spacing)) {
            list.forEach { switchSetting(it.title, it.iconRes, it.enabled, it.toggle) }
        }
        // Style options appear once any way of showing notifications is on
        AnimatedVisibility(settings.value.notificationFlicker || settings.value.notificationIcons || settings.value.notificationGlow
                || settings.value.notificationAlertsPreview) {
            Column {
                ToggleItem(
                    title = context.getString(R.string.settings_notifications_only_charging),
                    subtitle = context.getString(R.string.settings_notifications_only_charging_desc),
                    checked = settings.value.onlyShowDuringCharging,
                    onCheckedChange = { save(settings.value.copy(onlyShowDuringCharging = !settings.value.onlyShowDuringCharging)) },
                )
                blacklistSection(ArrayList(settings.value.notificationBlacklist), notificationSelectionProvider)
            }
        }
        // The icon settings show only while icons are on, even if another way of showing
        // notifications is on.
        AnimatedVisibility(settings.value.notificationIcons) {
            iconSizeSection(notificationSelectionProvider)
        }
    }
}
