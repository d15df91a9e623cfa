package notification

import com.syvaro.alwayson.services.NotificationListener

/** Hands the notifications NotificationListener sees on to the display's callbacks. */
interface NotificationProvider {
    /**
     * Every callback added has to be removed again; AlwaysOnView removes its own in destroy.
     */
    fun addListener(callback: NotificationCallback)

    fun removeListener(callback: NotificationCallback)
}

interface NotificationCallback {
    /** All notifications are gone. */
    fun onCleared()

    /** The notification of [key] was posted or updated; [holder] holds it at its index. */
    fun onPosted(key: String?, holder: NotificationListener.NotificationHolder?)

    /**
     * The notification of key was removed.
     */
    fun onRemoved(key: String?)
}
