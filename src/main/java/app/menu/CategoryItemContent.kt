package app.menu

import micropremium.MicroPremium
import settings.SelectableItem

class CategoryItemContent(
    private val category: SettingsCategory,
    private val showLocked: Boolean,
    private val microPremium: MicroPremium
) : Function6<SelectableItem, Boolean, Boolean, (SelectableItem) -> Unit, u0.j_2, Int, Unit> {

    override fun invoke(
        item: SelectableItem,
        enabled: Boolean,
        showBadge: Boolean,
        onSelected: (SelectableItem) -> Unit,
        composer: u0.j_2,
        changed: Int
    ) {
        // Each 3-bit slot of changed that is still zero is filled in by comparing the argument
        // with its stored value. The result is 4 when the value differs and 2 when it matches.
        val key = when {
            (changed and 0x000e) == 0 -> changed or if (composer.N(item)) 4 else 2
            else -> changed
        }
        val key2 = when {
            (changed and 0x0070) == 0 -> key or if (composer.b(enabled)) 32 else 16
            else -> key
        }
        val key3 = when {
            (changed and 0x1C00) == 0 -> key2 or if (composer.A(onSelected)) 2048 else 1024
            else -> key2
        }

        // Skips only when every checked parameter is marked unchanged and the composer allows
        // skipping.
        if ((key3 and 0xB45B) == 0x2412 && composer.j()) {
            composer.F()
        } else {
            // The flags shift left by 3 because the callee takes category ahead of item, so each
            // parameter slot moves one position.
            val i = key3 shl 3 and 0xE3F0
            CategoryListItemContent(
                category,
                item,
                enabled,
                showLocked,
                onSelected,
                microPremium,
                composer,
                i
            )
        }
    }
}
