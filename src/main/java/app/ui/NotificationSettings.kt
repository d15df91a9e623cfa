/*
 * Builds the notifications settings section in Compose: a row of chips that switch the ways
 * notifications are shown, icon size and background controls while icons are on, and a blacklist
 * entry that opens an app picker dialog. Settings are read as one notification model from the
 * selection provider and written back as a changed copy through setEnabledBoxed. The picker loads
 * installed apps into a state list and keeps a working copy of the blacklist, which it hands to
 * the change handler on confirm. A chip that would turn a feature on first checks notification
 * access and opens a permission sheet when it is missing.
 */
package app.ui

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.menu.SettingsCategory
import coil.compose.rememberAsyncImagePainter
import com.syvaro.alwayson.R
import com.syvaro.alwayson.views.PermissionView
import kotlin.math.roundToInt

// The notifications section in ordinary @Composable form. Its hand-lowered form,
// NotificationSettingsScreen.kt with its picker pieces, stays in the tree, out of the build.

/** One way of showing notifications: its title, icon, switch action and whether it is on. */
data class ToggleOption(val title: String, @DrawableRes val icon: Int, val action: () -> Unit, val enabled: Boolean)

/**
 * Hosts the blacklist picker dialog; its app list and working copy live only as long as this
 * composable stays in the composition.
 */
@Composable
fun showBlacklistPicker(visible: Boolean, handler: SettingsChangeHandler, onCancel: () -> Unit, blacklist: ArrayList<String>) {
    val packageManager = LocalContext.current.packageManager
    // Apps found through the package manager
    val installedApps = remember { mutableStateListOf<ApplicationInfo>() }
    // Working copy of the current blacklist
    val disabledApps = remember { mutableStateListOf<String>().apply { addAll(blacklist) } }
    // The loader and the picker keep the same scope across recompositions.
    val coroutineScope = rememberCoroutineScope()
    /**
     * The loader starts before the visibility check, so it runs once when this composable enters
     * the composition even if visible is false, and the early return below leaves the effect in
     * place.
     */
    LaunchedEffect(Unit) { AppSelectionCoroutine(coroutineScope, installedApps, packageManager).start() }
    if (!visible) return
    /**
     * Dismissing by back press or by a tap outside runs onCancel, the same as the Cancel button.
     */
    Dialog(onCancel) {
        ContentScaffold(installedApps, disabledApps, packageManager, onCancel, handler)
    }
}

/** The picker's card: a rounded surface around the app list and its buttons. */
@Composable
fun ContentScaffold(
    applications: SnapshotStateList<ApplicationInfo>,
    selectedPackages: SnapshotStateList<String>,
    packageManager: PackageManager,
    onBack: () -> Unit,
    onConfirm: SettingsChangeHandler,
) {
    // RoundedCornerShape(16) with an Int is a percent of the card's size, not dp.
    Surface(shape = RoundedCornerShape(16)) {
        PermissionListContent(applications, selectedPackages, packageManager, onBack, onConfirm)
    }
}

/**
 * The picker's body: a spinner while no apps are loaded, then the scrollable list with Cancel and
 * Confirm beneath it.
 */
@Composable
fun PermissionListContent(
    applications: SnapshotStateList<ApplicationInfo>,
    selectedPackages: SnapshotStateList<String>,
    packageManager: PackageManager,
    onBack: () -> Unit,
    onConfirm: SettingsChangeHandler,
) {
    // Limits the picker to 80 percent of the available height.
    Column(Modifier.fillMaxHeight(0.8f)) {
        // The buttons exist only in the loaded branch, so while apps are still loading the dialog
        // can be left only by dismissing it.
        if (applications.isEmpty()) {
            Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
                CircularProgressIndicator()
            }
        } else {
            // weight(1f) gives the list the space left after the button row, which keeps the
            // buttons on screen however long the list is.
            LazyColumn(Modifier.weight(1f)) {
                items(applications.size) { AppListItemContent(applications, selectedPackages, packageManager, it) }
            }
            Row(Modifier.fillMaxWidth().padding(16.dp), Arrangement.End) {
                TextButton(onBack, content = cancelButtonContent)
                // selectedPackages is read when Confirm runs, not captured as a copy.
                TextButton({ onConfirm(selectedPackages) }, content = confirmButtonContent)
            }
        }
    }
}

/**
 * One app's row. index is the lazy-list index and must be below apps.size, or the lookup throws.
 * A tap checks the app, a second tap unchecks it.
 */
@Composable
fun AppListItemContent(apps: List<ApplicationInfo>, selectedPackages: SnapshotStateList<String>, packageManager: PackageManager, index: Int) {
    val app = apps[index]
    // remove returns false when the package was not in the list, so one tap adds it and the next
    // tap removes it, and duplicates never build up.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { if (!selectedPackages.remove(app.packageName)) selectedPackages.add(app.packageName) }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon Drawable from the package manager is passed to Coil's painter as its model.
        Image(rememberAsyncImagePainter(packageManager.getApplicationIcon(app)), null, Modifier.size(40.dp))
        Spacer(Modifier.width(16.dp))
        Text(packageManager.getApplicationLabel(app).toString(), Modifier.weight(1f))
        // Reads the snapshot list while composing, so the check redraws when the selection changes.
        Checkbox(selectedPackages.contains(app.packageName), null)
    }
}

/**
 * Shows the blacklist title and description. Tapping the column opens the picker, and the picker
 * is composed only while the flag is true.
 */
@Composable
fun blacklistSection(blacklistedApps: ArrayList<String>, selectionProvider: SelectionProvider) {
    val context = LocalContext.current
    // The flag goes to SettingsChangeHandler along with the provider, and the cancel lambda sets
    // it back to false.
    val pickerVisible = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().clickable { pickerVisible.value = true }.padding(vertical = 8.dp)) {
        Text(context.getString(R.string.settings_notifications_blacklist), style = MaterialTheme.typography.bodyLarge)
        Text(context.getString(R.string.settings_notifications_blacklist_desc), style = MaterialTheme.typography.bodySmall)
    }
    // Taking the picker out of the composition drops its remembered working copy, so each opening
    // starts again from blacklistedApps and reloads the app list.
    if (pickerVisible.value) {
        showBlacklistPicker(true, SettingsChangeHandler(selectionProvider, pickerVisible), { pickerVisible.value = false }, blacklistedApps)
    }
}

/**
 * A switch chip. Turning it on without notification access first opens the access sheet, tracked
 * by the remembered expanded flag.
 */
@Composable
fun switchSetting(name: String, icon: Int, enabled: Boolean, action: () -> Unit) {
    val context = LocalContext.current
    // Whether the dialog shown before switching is open
    val expanded = remember { mutableStateOf(false) }
    if (expanded.value) {
        PermissionBottomSheet(expanded, buildDialogState(context))
    }
    // Switching off (enabled true), or switching on with access granted, runs the action at once;
    // otherwise only the sheet opens and the action does not run, so the user taps again after
    // granting.
    FilterChip(
        enabled,
        { if (enabled || PermissionView.hasPermission(context)) action() else expanded.value = true },
        { Text(name) },
        Modifier.height(64.dp).padding(vertical = 8.dp),
        leadingIcon = { Icon(painterResource(icon), null) },
        colors = FilterChipDefaults.filterChipColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
            selectedContainerColor = MaterialTheme.colorScheme.primaryContainer,
        ),
    )
}

/** The options' chips, in the list's order. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.OptionRowContent(list: List<ToggleOption>) {
    // Each option becomes one chip, and FlowRow wraps the chips onto new lines when the width runs
    // out.
    list.forEach { switchSetting(it.title, it.icon, it.enabled, it.action) }
}

/**
 * Shows the icon size slider and the background toggle for notification icons; both write back a
 * copy of the current notification settings.
 */
@Composable
fun iconSizeSection(selectionProvider: SelectionProvider) {
    val context = LocalContext.current
    // Read per composition; each change below copies this value with one field replaced, so the
    // other fields keep what was read.
    val settings = selectionProvider.getState(SettingsCategory.NOTIFICATIONS)
    Column {
        Text(context.getString(R.string.settings_notifications_icon_size), style = MaterialTheme.typography.bodyLarge)
        // The slider runs from 24 to 54 and its float is rounded to the nearest whole size, so
        // dragging to 37.6 stores 38.
        Slider(settings.value.notificationIconSize.toFloat(), {
            selectionProvider.setEnabledBoxed(SettingsCategory.NOTIFICATIONS, settings.value.copy(notificationIconSize = it.roundToInt()))
        }, valueRange = 24.0f..54.0f)
        HorizontalDivider(Modifier.padding(vertical = 8.dp))
        // The lambda's Boolean argument becomes notificationBackground in the stored copy.
        ToggleItem(
            context.getString(R.string.settings_notifications_background),
            context.getString(R.string.settings_notifications_background_desc),
            null,
            null,
            settings.value.notificationBackground,
        ) { selectionProvider.setEnabledBoxed(SettingsCategory.NOTIFICATIONS, settings.value.copy(notificationBackground = it)) }
    }
}

/**
 * The main notification options: four toggles, followed by the icon settings, which show or hide
 * with animation.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun notificationOptions(notificationSelectionProvider: SelectionProvider) {
    val context = LocalContext.current
    // Read once here, so all four toggles below are built from the same snapshot of the settings.
    val settings = notificationSelectionProvider.getState(SettingsCategory.NOTIFICATIONS).value
    // save is curried: given a changed model, it returns the click action that stores it, so each
    // model is built during composition, not when the chip is tapped.
    val save = { changed: NotificationSettingsModel -> { notificationSelectionProvider.setEnabledBoxed(SettingsCategory.NOTIFICATIONS, changed) } }
    // Each toggle's action stores the current settings with its own flag inverted; with icons on,
    // tapping the icons chip stores notificationIcons = false.
    val list = listOf(
        ToggleOption(context.getString(R.string.settings_notifications_icons), R.drawable.square_rounded_badge_outline,
            save(settings.copy(notificationIcons = !settings.notificationIcons)), settings.notificationIcons),
        ToggleOption(context.getString(R.string.settings_notifications_alerts_preview), R.drawable.message_badge_outline,
            save(settings.copy(notificationAlertsPreview = !settings.notificationAlertsPreview)), settings.notificationAlertsPreview),
        ToggleOption(context.getString(R.string.settings_notifications_flicker), R.drawable.circle_small,
            save(settings.copy(notificationFlicker = !settings.notificationFlicker)), settings.notificationFlicker),
        ToggleOption(context.getString(R.string.settings_notifications_glow), R.drawable.ic_phone_android,
            save(settings.copy(notificationGlow = !settings.notificationGlow)), settings.notificationGlow),
    )
    Column(Modifier.padding(16.dp)) {
        Text(
            context.getString(R.string.show_notifications_with),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleLarge,
        )
        val spacing = 8.dp
        Spacer(Modifier.height(spacing))
        // Chips sit 8 dp apart horizontally, the same as the gap above them.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(spacing)) {
            OptionRowContent(list)
        }
        // The icon settings appear only while notification icons are on, and they animate in and
        // out.
        AnimatedVisibility(settings.notificationIcons) {
            iconSizeSection(notificationSelectionProvider)
        }
    }
}
