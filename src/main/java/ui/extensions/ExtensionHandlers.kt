/*
 * Holds a list of extension handlers and sends the pre-bind, bind and unbind phases of a div
 * element to each handler whose matches accepts that element. Each phase first calls hasHandlers,
 * so an element with no extensions, or an empty list, never reaches a handler. Through
 * HandlerSource the list is also exposed, and its first entry chooses the adapter type.
 */
package ui.extensions

import adapter.Adapter
import adapter.FixedAdapter
import adapter.VaryingAdapter
import android.view.View
import div.DivElement
import divview.DivView
import entry.Entry
import expression.Resolver
import extension.ExtensionHandler

// kind only tells the two uses of this class apart; both keep the list as given.
class ExtensionHandlers(@JvmField val handlers: ArrayList<*>, kind: Int) : HandlerSource {
    override fun getHandlers(): List<*> {
        return handlers
    }

    override fun isSingleExtension(): Boolean {
        // True only when the list holds exactly one entry and that entry is fixed. Every element
        // is cast to Entry here.
        return handlers.size == 1 && (handlers[0] as Entry).isFixed()
    }

    override fun createAdapter(): Adapter {
        // The first entry alone picks FixedAdapter or VaryingAdapter for the whole list. An empty
        // list throws IndexOutOfBoundsException.
        return if ((handlers[0] as Entry).isFixed()) FixedAdapter(handlers) else VaryingAdapter(handlers)
    }

    fun preBind(divView: DivView, resolver: Resolver, view: View, div: DivElement) {
        if (!hasHandlers(div)) {
            return
        }

        for (handler in handlers as ArrayList<ExtensionHandler>) {
            if (handler.matches(div)) {
                handler.beforeBindView(divView, resolver, view, div)
            }
        }
    }

    fun bind(divView: DivView, resolver: Resolver, view: View, div: DivElement) {
        if (!hasHandlers(div)) {
            return
        }

        for (handler in handlers as ArrayList<ExtensionHandler>) {
            if (handler.matches(div)) {
                handler.bindView(divView, resolver, view, div)
            }
        }
    }

    fun unbind(divView: DivView, resolver: Resolver, view: View, div: DivElement) {
        if (!hasHandlers(div)) {
            return
        }

        for (handler in handlers as ArrayList<ExtensionHandler>) {
            if (handler.matches(div)) {
                handler.unbindView(divView, resolver, view, div)
            }
        }
    }

    fun hasHandlers(div: DivElement): Boolean {
        val extensions = div.extensions()
        // A div whose extensions are null or empty returns false even when handlers exist.
        return !extensions.isNullOrEmpty() && handlers.isNotEmpty()
    }
}
