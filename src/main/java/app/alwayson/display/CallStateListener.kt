package app.alwayson.display

/**
 * CallStateMonitor's callbacks reach PhoneStateWatcher's listener through it: [refresh] from the
 * TelephonyCallback (API 31+), [onPhoneStateChanged] from the older PhoneStateListener.
 */
class CallStateListener(val owner: PhoneStateWatcher) {
    /**
     * Forwards a call state change to the watcher's listener.
     */
    fun refresh() {
        // This and onPhoneStateChanged do the same thing. Only the caller differs by API level.
        owner.notifyListener()
    }

    fun onPhoneStateChanged() {
        owner.notifyListener()
    }
}
