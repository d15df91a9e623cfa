package app.menu

import a0.q1_2
import actions.ActivityAction
import android.app.Activity
import androidx.compose.foundation.layout.HorizontalAlignElement
import background.BackgroundSection
import lh.o7_2
import micropremium.MicroPremium
import sections.AdvancedSection
import sections.AmbientDisplaySection
import sections.FontSection
import app.ui.FontSettings
import sections.GeneralSettingsSection
import sections.GesturesSection
import sections.MemoSection
import sections.MusicSection
import sections.NotificationSettings
import sections.NotificationsSection
import sections.OtherSection
import sections.RulesSection
import sections.WeatherSection
import sections.WeatherSettings
import settings.ItemProvider
import settings.SelectionProvider
import settings.StateHolder
import settings.ToolTipIcon

/**
 * Card body for one settings category: an optional switch row on top, then the section that
 * belongs to the category, laid out in a column.
 */
class CategoryCardContent(
    private val action: ActionState?,
    private val showTooltip: Boolean,
    private val isActive: Boolean,
    private val activity: Activity,
    private val category: SettingsCategory,
    private val itemProvider: ItemProvider,
    private val selectionProvider: SelectionProvider,
    private val stateHolder: StateHolder,
    private val settingsState: WeatherSettings,
    private val microPremium: MicroPremium,
    private val preferences: NotificationSettings,
    private val fontState: FontSettings
) : Function3<c0.r_2, u0.j_2, Int, Unit> {

    /**
     * The low bits of changed say whether the inputs differ from the last pass. When nothing
     * changed and the composer allows skipping, the whole body is skipped.
     */
    override fun invoke(cardScope: c0.r_2, composer: u0.j_2, changed: Int) {
        // Group marker taken at entry. Each named section branch closes back to it with m(marker)
        // instead of unwinding group by group.
        val marker = composer.a()
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.F()
            return
        }
        val modifierCompanion = androidx.compose.ui.g_2.a_2.a
        val fillModifier = androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1.0f)
        val padding = 16f
        // Pads 16 on the vertical edges only. The trailing mask tells the call to default the
        // remaining edges.
        val paddingModifier = androidx.compose.foundation.layout.d_2.g(fillModifier, 0.0f, padding, 1)
        val arrangement = c0.b_2.c
        val alignment = g1.b_2.a_2.m

        // Outer column node
        val columnPolicy = c0.n_2.a(arrangement, alignment, composer, 0)
        val keyHash = composer.J()
        val locals = composer.o()
        val columnModifier = androidx.compose.ui.e_2.c(paddingModifier, composer)
        val constructor = f2.g_2.a_2.b_5
        // The node is only valid under the expected applier type, so the check runs before any
        // node is started.
        if (composer.k() !is u0.d_2) {
            q1_2.E()
        }
        composer.D()
        // On the first pass the node is created with the constructor. On later passes the existing
        // node is reused.
        if (composer.g()) {
            composer.q(constructor)
        } else {
            composer.p()
        }
        val setMeasurePolicy = f2.g_2.a_2.g_4
        a3.u_2.P(setMeasurePolicy, columnPolicy, composer)
        val setLocals = f2.g_2.a_2.f_4
        a3.u_2.P(setLocals, locals, composer)
        val setKeyHash = f2.g_2.a_2.j
        // The key hash is written on insert or when it differs from the stored one, so unchanged
        // nodes keep their data.
        if (composer.g() || composer.y() != keyHash) {
            o7_2.f(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = f2.g_2.a_2.d_4
        a3.u_2.P(setModifier, columnModifier, composer)

        composer.O(-189135081)
        composer.O(-283198336)

        // The switch row exists only when an action is supplied. With a null action the card
        // starts directly with the section.
        action?.let { ad ->
            // Box aligned to the end holding the switch and the tooltip icon
            val alignmentModifier = androidx.compose.foundation.layout.d_2.g(
                HorizontalAlignElement(g1.b_2.a_2.o),
                padding, 0.0f, 2
            )
            val boxPolicy = c0.e_2.e(g1.b_2.a_2.a, false)
            val boxKeyHash = composer.J()
            val boxLocals = composer.o()
            val boxModifier = androidx.compose.ui.e_2.c(alignmentModifier, composer)
            if (composer.k() !is u0.d_2) {
                q1_2.E()
            }
            composer.D()
            if (composer.g()) {
                composer.q(constructor)
            } else {
                composer.p()
            }
            a3.u_2.P(setMeasurePolicy, boxPolicy, composer)
            a3.u_2.P(setLocals, boxLocals, composer)
            if (composer.g() || composer.y() != boxKeyHash) {
                o7_2.f(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            a3.u_2.P(setModifier, boxModifier, composer)
            val boxScope = androidx.compose.foundation.layout.a_2.a
            // While the tooltip is shown and the card is not active, toggling opens the activity
            // action instead of changing the value.
            val onCheckedChange: (Boolean) -> Unit = if (showTooltip && !isActive) {
                ActivityAction(activity, 4)
            } else {
                ad.onValueChange
            }
            androidx.compose.material3.a_2.a(ad.value, onCheckedChange, null, null, false, null, null, composer, 0)
            composer.O(936800572)
            // The tooltip icon sits bottom-aligned in the box, offset by 8 across and -8 down, so
            // it overlaps the switch corner.
            if (showTooltip && !isActive) {
                val bottomModifier = androidx.compose.foundation.layout.c_2.a(modifierCompanion, 8f, -8f)
                ToolTipIcon(boxScope.c(bottomModifier, g1.b_2.a_2.c), composer, 0, 0)
            }
            composer.I()
            composer.s()
        }
        composer.I()

        // Inner column, dimmed while the action is switched off
        val alphaModifier = zi.q_2.j(modifierCompanion, if (action != null && !action.value) 0.5f else 1.0f)
        val innerPolicy = c0.n_2.a(arrangement, alignment, composer, 0)
        val innerKeyHash = composer.J()
        val innerLocals = composer.o()
        val innerModifier = androidx.compose.ui.e_2.c(alphaModifier, composer)
        if (composer.k() !is u0.d_2) {
            q1_2.E()
        }
        composer.D()
        if (composer.g()) {
            composer.q(constructor)
        } else {
            composer.p()
        }
        a3.u_2.P(setMeasurePolicy, innerPolicy, composer)
        a3.u_2.P(setLocals, innerLocals, composer)
        if (composer.g() || composer.y() != innerKeyHash) {
            o7_2.f(innerKeyHash, composer, innerKeyHash, setKeyHash)
        }
        a3.u_2.P(setModifier, innerModifier, composer)

        composer.O(-869817463)
        // Named categories render their own section and close to the marker. Any other category
        // gets the item row plus an optional extra section.
        when (category) {
            SettingsCategory.MEMO -> {
                composer.O(-869843101)
                MemoSection(0, selectionProvider, itemProvider, composer)
                composer.m(marker)
            }
            SettingsCategory.GESTURES -> {
                composer.O(-868679020)
                GesturesSection(selectionProvider, isActive, microPremium, composer, 0)
                composer.m(marker)
            }
            SettingsCategory.GENERAL_SETTINGS -> {
                composer.O(-868176510)
                GeneralSettingsSection(stateHolder, selectionProvider, composer, 0)
                composer.m(marker)
            }
            SettingsCategory.AMBIENT_DISPLAY_SECTION -> {
                composer.O(-869290526)
                AmbientDisplaySection(stateHolder, selectionProvider, composer, 0)
                composer.m(marker)
            }
            SettingsCategory.NOTIFICATIONS -> {
                composer.O(-867982357)
                NotificationsSection(preferences, composer, 0)
                composer.m(marker)
            }
            SettingsCategory.WEATHER -> {
                composer.O(-868854635)
                WeatherSection(settingsState, composer, 0)
                composer.m(marker)
            }
            SettingsCategory.RULES_SECTION -> {
                composer.O(-869094420)
                RulesSection(0, selectionProvider, itemProvider, composer)
                composer.m(marker)
            }
            SettingsCategory.MUSIC -> {
                composer.O(-869471814)
                MusicSection(stateHolder, composer, 0)
                composer.m(marker)
            }
            SettingsCategory.OTHER -> {
                composer.O(-869657566)
                OtherSection(stateHolder, composer, 0)
                composer.m(marker)
            }
            SettingsCategory.ADVANCED -> {
                composer.O(-868353737)
                AdvancedSection(stateHolder, composer, 0)
                composer.m(marker)
            }
            else -> {
                composer.O(-867800883)
                // 4096 is passed as the changed flags for this call.
                CategoryItemRow(
                    category,
                    selectionProvider.selection(category).value,
                    isActive,
                    activity,
                    selectionProvider,
                    microPremium,
                    composer,
                    4096
                )

                // FONT and BACKGROUND add a section under the item row. Other categories still
                // open and close an empty group, so the group structure stays the same.
                when {
                    category == SettingsCategory.FONT -> {
                        composer.O(-867369673)
                        FontSection(fontState, composer, 0)
                        composer.I()
                    }
                    category == SettingsCategory.BACKGROUND -> {
                        composer.O(-867233614)
                        BackgroundSection(selectionProvider, composer, 0)
                        composer.I()
                    }
                    else -> {
                        composer.O(-867141358)
                        composer.I()
                    }
                }
                // These calls close the groups and the two column nodes opened above, innermost
                // first. Reordering them would leave the composer unbalanced.
                composer.I()
                composer.I()
                composer.s()
                composer.I()
                composer.s()
            }
        }
    }
}
