/*
 * Builds the notification settings screen with Jetpack Compose from settings held by a
 * SelectionProvider. notificationOptions reads the NotificationSettingsModel for
 * Customizable.NOTIFICATIONS. It turns the model's four display flags into ToggleOption entries
 * and shows further sections depending on which flags are on. blacklistSection keeps a Boolean
 * holder for the picker and calls showBlacklistPicker while it is true. showBlacklistPicker keeps
 * its own installed-apps list and a working copy of the blacklist between passes. Each function
 * ends by handing restartScope.d an object that carries its own arguments again.
 */
package app.ui

import android.content.Context

import androidx.compose.ui.platform.LocalContext

import com.syvaro.alwayson.R

import customization.Customizable

import r0.b6_2
import r0.b7_2
import r0.p8_2
import r0.q8_2

import util.LayoutHelpers

/**
 * Shows the blacklist picker when visible is true. The installed-apps list, the blacklist copy and
 * the coroutine scope are cached. Each is built only when the value read back is the u0.j_2.a_2.a
 * marker, so later passes keep the same objects and any edits made to the working copy.
 */
fun showBlacklistPicker(visible: Boolean, handler: SettingsChangeHandler, onCancel: () -> Unit, blacklist: ArrayList<String>, composer: u0.j_2, state: Int) {
    val impl = composer.i(1261281754)
    val packageManager = (impl.G(LocalContext) as Context).packageManager
    // Apps found through the package manager
    impl.O(527793691)
    var rememberedApps = impl.y()
    val empty = u0.j_2.a_2.a
    if (rememberedApps === empty) {
        rememberedApps = e1.q_2<Any>()
        impl.r(rememberedApps)
    }
    val installedApps = rememberedApps as e1.q_2<Any>
    impl.X(false)
    // Working copy of the current blacklist
    impl.O(527796086)
    var rememberedBlacklist = impl.y()
    if (rememberedBlacklist === empty) {
        // The copy is filled from blacklist only when it is first built. A later call with a
        // different blacklist keeps the earlier copy and its edits.
        val copy = e1.q_2<String>()
        rememberedBlacklist = copy
        copy.addAll(blacklist)
        impl.r(rememberedBlacklist)
    }
    val disabledApps = rememberedBlacklist as e1.q_2<String>
    impl.X(false)
    var rememberedScope = impl.y()
    if (rememberedScope === empty) {
        // The scope is wrapped in u0.b0_2 before caching and is read back through its c field.
        val newScope = u0.r0_2.e(vj.h_2.c, impl)
        val holder = u0.b0_2(newScope)
        impl.r(holder)
        rememberedScope = holder
    }
    val coroutineScope = (rememberedScope as u0.b0_2).c
    // u0.r0_2.c gets the loader before the visibility check, so this call happens on hidden passes
    // too. The loader is given the scope, the installed-apps list and the package manager, with
    // Unit as the key.
    u0.r0_2.c(InstalledAppsLoader(coroutineScope, installedApps, packageManager, null), Unit, impl)
    // A hidden picker draws nothing: it registers HiddenPickerRestart with the same arguments and
    // returns early.
    if (!visible) {
        val restartScope = impl.Z()
        if (restartScope != null) {
            restartScope.d = HiddenPickerRestart(visible, handler, onCancel, blacklist, state)
        }
        return
    }
    impl.O(527808887)
    // Decides whether to rebuild the cancel action even when one is cached. With state 4480
    // (0x1180), as blacklistSection passes, state and 0x380 is 0x180 and xor 0x180 gives 0. State
    // and 0x180 is 384 rather than 256, so both sides are false and a cached action is reused.
    val isAlreadyHandled = ((state and 0x380) xor 0x180) > 256 && impl.N(onCancel) || (state and 0x180) == 256
    var nextItem = impl.y()
    if (isAlreadyHandled || nextItem === empty) {
        nextItem = CancelPickerAction(onCancel, 0)
        impl.r(nextItem)
    }
    val dismiss = nextItem as () -> Unit
    impl.X(false)
    // The dismiss action and a content object go to e3.j_2.a together, with flags 384 and 2. The
    // content object wraps both lists, the package manager, onCancel and handler.
    e3.j_2.a(dismiss, null, c1.c_2.c(-1339817999, BlacklistPickerContent(installedApps, disabledApps, packageManager, onCancel, handler), impl), impl, 384, 2)
    val restartScope = impl.Z()
    if (restartScope != null) {
        restartScope.d = BlacklistPickerRestart(visible, handler, onCancel, blacklist, state)
    }
}

/**
 * Shows the blacklist title and description and, below them, the picker while the cached
 * pickerVisible flag is true. The flag starts false, and togglePicker is built around it once and
 * then reused.
 */
fun blacklistSection(blacklistedApps: ArrayList<String>, selectionProvider: SelectionProvider, composer: u0.j_2, state: Int) {
    val impl = composer.i(-150908216)
    impl.O(902116958)
    var rememberedVisible = impl.y()
    val empty = u0.j_2.a_2.a
    if (rememberedVisible === empty) {
        rememberedVisible = b0.g_2.j(false, u0.j3_2.a)
        impl.r(rememberedVisible)
    }
    val pickerVisible = rememberedVisible as u0.m1_2<Boolean>
    impl.X(false)
    val context = impl.G(LocalContext) as Context
    val modifier = androidx.compose.ui.g_2.a_2.a
    impl.O(902120983)
    var rememberedToggle = impl.y()
    if (rememberedToggle === empty) {
        rememberedToggle = androidx.compose.foundation.lazy.layout.f0_2(pickerVisible, 1)
        impl.r(rememberedToggle)
    }
    val togglePicker = rememberedToggle as () -> Unit
    impl.X(false)
    // Despite its name, icon is the modifier for the layout node below, built from modifier with
    // togglePicker passed in.
    val icon = androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.d_2.b(modifier, false, null, togglePicker, 7), 0.0f, 8f, 1)
    val columnMeasurePolicy = c0.n_2.a(c0.b_2.c, g1.b_2.a_2.m, impl, 0)
    val compoundKey = impl.P
    val localMap = impl.T()
    val modifierMaterialized = androidx.compose.ui.e_2.c(icon, impl)
    val nodeConstructor = f2.g_2.a_2.b_5
    impl.D()
    if (impl.O) {
        impl.q(nodeConstructor)
    } else {
        impl.p()
    }
    a3.u_2.P(f2.g_2.a_2.g_4, columnMeasurePolicy, impl)
    a3.u_2.P(f2.g_2.a_2.f_4, localMap, impl)
    val setKeyHash = f2.g_2.a_2.j
    // The key hash is written only when impl.O is set or when the value read back differs from
    // compoundKey.
    if (impl.O || impl.y() != compoundKey) {
        LayoutHelpers.setCompositeKeyHash(compoundKey, impl, compoundKey, setKeyHash)
    }
    a3.u_2.P(f2.g_2.a_2.d_4, modifierMaterialized, impl)
    val text = context.getString(R.string.settings_notifications_blacklist)
    val typography = q8_2.a_6
    b7_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (impl.G(typography) as p8_2).j, impl, 0, 0, 65534)
    val text2 = context.getString(R.string.settings_notifications_blacklist_desc)
    b7_2.b(text2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (impl.G(typography) as p8_2).l, impl, 0, 0, 65534)

    impl.X(true)

    // The picker is called only while the flag is true, so visible is always true here.
    // showBlacklistPicker's hidden branch is never reached from this call.
    if (pickerVisible.value) {
        val visible = pickerVisible.value
        // SettingsChangeHandler and ClosePickerAction are both given the same pickerVisible holder
        // as the section's own toggle.
        val handler = SettingsChangeHandler(0, selectionProvider, pickerVisible)
        impl.O(902138772)
        var rememberedClose = impl.y()
        if (rememberedClose === empty) {
            rememberedClose = ClosePickerAction(pickerVisible, 0)
            impl.r(rememberedClose)
        }
        val onCancel = rememberedClose as () -> Unit
        impl.X(false)
        // 4480 is the state value worked through in showBlacklistPicker, where it makes a cached
        // cancel action get reused.
        showBlacklistPicker(visible, handler, onCancel, blacklistedApps, impl, 4480)
    }

    val restartScope = impl.Z()
    if (restartScope != null) {
        restartScope.d = BlacklistSectionRestart(state, blacklistedApps, selectionProvider, 0)
    }
}

fun switchSetting(name: String, icon: Int, enabled: Boolean, action: () -> Unit, composer: u0.j_2, state: Int) {
    val impl = composer.i(1444813285)
    var integer = state
    // Each argument gets a two-bit field: 4, 32, 256 or 2048 when impl reports it changed, and 2,
    // 16, 128 or 1024 otherwise. Fields already set in state are kept as they are.
    if ((state and 14) == 0) {
        integer = (if (impl.N(name)) 4 else 2) or integer
    }
    if ((state and 112) == 0) {
        integer = integer or (if (impl.e(icon)) 32 else 16)
    }
    if ((state and 896) == 0) {
        integer = integer or (if (impl.b(enabled)) 256 else 128)
    }
    if ((state and 7168) == 0) {
        integer = integer or (if (impl.A(action)) 2048 else 1024)
    }
    // 5851 masks the low bits of all four fields. With state 0 and nothing changed, integer is
    // 2|16|128|1024 = 1170 and the body may be skipped. A changed name gives 4 instead of 2, so
    // the masked value is 1168 and the body runs.
    if ((integer and 5851) == 1170 && impl.j()) {
        impl.F()
    } else {
        val context = impl.G(LocalContext) as Context
        // Whether the dialog shown before switching is open
        impl.O(1903747319)
        var rememberedExpanded = impl.y()
        if (rememberedExpanded === u0.j_2.a_2.a) {
            rememberedExpanded = b0.g_2.j(false, u0.j3_2.a)
            impl.r(rememberedExpanded)
        }
        val expanded = rememberedExpanded as u0.m1_2<Boolean>
        impl.X(false)
        impl.O(1903748680)
        // permissionDialog is composed only while expanded is true. It gets a fresh
        // permissionRequest(context) on each such pass.
        if (expanded.value) {
            permissionDialog(expanded, permissionRequest(context), impl, 70)
        }
        impl.X(false)
        val modifier = androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.layout.e_2.e(androidx.compose.ui.g_2.a_2.a, 64f), 0.0f, 8f, 1)
        val colorScheme = r0.v1_2.a_6
        // Switch colors come from fields r and c of the color scheme read through r0.v1_2.a_6.
        val switchColors = r0.h2_2.a((impl.G(colorScheme) as r0.u1_2).r, (impl.G(colorScheme) as r0.u1_2).c, impl)
        // SwitchCheckedAction receives the context, expanded and action together. The flag
        // argument moves the enabled field to the low bits: unchanged enabled sets 128, 128 shr 6
        // is 2, and 2 and 0xe keeps 2.
        r0.n1_2.a(enabled, SwitchCheckedAction(context, expanded, action), c1.c_2.c(-1304052648, SwitchTitleContent(name, 0), impl), modifier, false, c1.c_2.c(801751131, SwitchIconContent(icon), impl), null, null, switchColors, null, null, null, impl, ((integer shr 6) and 0xe) or 0x30d80, 0, 3792)
    }
    val restartScope = impl.Z()
    if (restartScope != null) {
        restartScope.d = SwitchSettingRestart(name, icon, enabled, action, state)
    }
}

/**
 * Shows the icon size label, a control bound to notificationIconSize and the background switch,
 * all read from Customizable.NOTIFICATIONS.
 */
fun iconSizeSection(selectionProvider: SelectionProvider, composer: u0.j_2, state: Int) {
    val impl = composer.i(-22812173)
    var integer = state
    if ((state and 14) == 0) {
        integer = (if (impl.N(selectionProvider)) 4 else 2) or integer
    }
    // 11 covers the provider's low bits. With state 0, an unchanged provider gives 2 and allows
    // skipping. A changed one gives 4, 4 and 11 is 0, and the body runs.
    if ((integer and 11) == 2 && impl.j()) {
        impl.F()
    } else {
        val context = impl.G(LocalContext) as Context
        val value2 = selectionProvider.getState(Customizable.NOTIFICATIONS)
        val modifier = androidx.compose.ui.g_2.a_2.a
        val columnMeasurePolicy = c0.n_2.a(c0.b_2.c, g1.b_2.a_2.m, impl, 0)
        val compoundKey = impl.P
        val localMap = impl.T()
        val modifierMaterialized = androidx.compose.ui.e_2.c(modifier, impl)
        val nodeConstructor = f2.g_2.a_2.b_5
        impl.D()
        if (impl.O) {
            impl.q(nodeConstructor)
        } else {
            impl.p()
        }
        a3.u_2.P(f2.g_2.a_2.g_4, columnMeasurePolicy, impl)
        a3.u_2.P(f2.g_2.a_2.f_4, localMap, impl)
        val setKeyHash = f2.g_2.a_2.j
        if (impl.O || impl.y() != compoundKey) {
            LayoutHelpers.setCompositeKeyHash(compoundKey, impl, compoundKey, setKeyHash)
        }
        a3.u_2.P(f2.g_2.a_2.d_4, modifierMaterialized, impl)
        val text = context.getString(R.string.settings_notifications_icon_size)
        b7_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (impl.G(q8_2.a_6) as p8_2).j, impl, 0, 0, 65534)
        val range = 24.0f..54.0f
        val settings = value2 as u0.z2_2<NotificationSettingsModel>
        // The stored Int is widened to Float and passed with the 24f to 54f range and a c0.d0_2
        // built over selectionProvider. A stored size outside that range is passed unchanged.
        b6_2.b(settings.value.notificationIconSize.toFloat(), c0.d0_2(selectionProvider, 3), null, false, range, 0, null, null, null, impl, 0, 492)
        r0.f2_2.a(androidx.compose.foundation.layout.d_2.g(modifier, 0.0f, 8f, 1), 0.0f, 0L, impl, 6)
        val item = context.getString(R.string.settings_notifications_background)
        // The background switch reads notificationBackground and gets a g2.k0_2 built over the
        // same provider.
        switchPreference(item, context.getString(R.string.settings_notifications_background_desc), null, null, settings.value.notificationBackground, g2.k0_2(selectionProvider, 2), impl, 0, 12)
        impl.X(true)
    }
    val restartScope = impl.Z()
    if (restartScope != null) {
        restartScope.d = IconSizeSectionRestart(selectionProvider, state)
    }
}

/**
 * Shows a heading, the four display toggles as one row, and sections that appear according to
 * which toggles are on.
 */
fun notificationOptions(notificationSelectionProvider: SelectionProvider, composer: u0.j_2, state: Int) {
    val impl = composer.i(1838415451)
    var integer = state
    if ((state and 14) == 0) {
        integer = (if (impl.N(notificationSelectionProvider)) 4 else 2) or integer
    }
    if ((integer and 11) == 2 && impl.j()) {
        impl.F()
    } else {
        val value2 = notificationSelectionProvider.getState(Customizable.NOTIFICATIONS)
        val context = impl.G(LocalContext) as Context
        val iconsTitle = context.getString(R.string.settings_notifications_icons)
        val settings = value2 as u0.z2_2<NotificationSettingsModel>
        val iconsEnabled = settings.value.notificationIcons
        val iconsToggle = IconsToggle(1, notificationSelectionProvider, settings)
        val iconsOption = ToggleOption(iconsTitle, R.drawable.square_rounded_badge_outline, iconsToggle, iconsEnabled)
        val previewTitle = context.getString(R.string.settings_notifications_alerts_preview)
        val previewEnabled = settings.value.notificationAlertsPreview
        val previewToggle = AlertsPreviewToggle(1, notificationSelectionProvider, settings)
        val previewOption = ToggleOption(previewTitle, R.drawable.message_badge_outline, previewToggle, previewEnabled)
        val flickerTitle = context.getString(R.string.settings_notifications_flicker)
        val flickerEnabled = settings.value.notificationFlicker
        val flickerToggle = FlickerToggle(0, notificationSelectionProvider, settings)
        val flickerOption = ToggleOption(flickerTitle, R.drawable.circle_small, flickerToggle, flickerEnabled)
        val glowTitle = context.getString(R.string.settings_notifications_glow)
        val glowEnabled = settings.value.notificationGlow
        val glowToggle = GlowToggle(1, notificationSelectionProvider, settings)
        // The list order fixes the row order: icons, alerts preview, flicker, glow. Each toggle
        // gets the provider and the settings state.
        val list = listOf(iconsOption, previewOption, flickerOption, ToggleOption(glowTitle, R.drawable.ic_phone_android, glowToggle, glowEnabled))
        val modifier = androidx.compose.ui.g_2.a_2.a
        val background = b0.g_2.s(androidx.compose.foundation.layout.d_2.e(modifier, 16f), b0.g_2.n(impl))
        val columnMeasurePolicy = c0.n_2.a(c0.b_2.c, g1.b_2.a_2.m, impl, 0)
        val compoundKey = impl.P
        val localMap = impl.T()
        val modifierMaterialized = androidx.compose.ui.e_2.c(background, impl)
        val nodeConstructor = f2.g_2.a_2.b_5
        impl.D()
        if (impl.O) {
            impl.q(nodeConstructor)
        } else {
            impl.p()
        }
        a3.u_2.P(f2.g_2.a_2.g_4, columnMeasurePolicy, impl)
        a3.u_2.P(f2.g_2.a_2.f_4, localMap, impl)
        val setKeyHash = f2.g_2.a_2.j
        if (impl.O || impl.y() != compoundKey) {
            LayoutHelpers.setCompositeKeyHash(compoundKey, impl, compoundKey, setKeyHash)
        }
        a3.u_2.P(f2.g_2.a_2.d_4, modifierMaterialized, impl)
        val heading = context.getString(R.string.show_notifications_with)
        val headingStyle = (impl.G(q8_2.a_6) as p8_2).g
        b7_2.b(heading, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, headingStyle, impl, 0, 3120, 55294)
        // The same 8f value goes to the spacer call under the heading and to c0.b_2.g for the
        // options row.
        val spacing = 8f
        a0.o0_2.o(androidx.compose.foundation.layout.e_2.e(modifier, spacing), impl)
        c0.h0_2.a(null, c0.b_2.g(spacing), null, 0, 0, null, c1.c_2.c(-409045834, OptionRowContent(list), impl), impl, 1572912)
        // Style options appear once any way of showing notifications is on
        androidx.compose.animation.a_2.e(settings.value.notificationFlicker || settings.value.notificationIcons || settings.value.notificationGlow
                || settings.value.notificationAlertsPreview, null, null, null, null, c1.c_2.c(-891655255, NotificationStyleContent(notificationSelectionProvider, settings), impl), impl,
                1572870, 30)
        // Icon settings depend on notificationIcons alone. With only flicker on, the style section
        // above appears but this one does not.
        androidx.compose.animation.a_2.e(settings.value.notificationIcons, null, null, null, null,
                c1.c_2.c(-1495707040, IconSettingsContent(notificationSelectionProvider), impl), impl, 1572870, 30)
        impl.X(true)
    }
    val restartScope = impl.Z()
    if (restartScope != null) {
        restartScope.d = NotificationOptionsRestart(notificationSelectionProvider, state)
    }
}
