package app.alwayson.display

/**
 * The call-state role taken over from InterstitialAdListener: CallStateMonitor's callbacks
 * reach PhoneStateWatcher's listener through it.
 */
class CallStateListener(val owner: PhoneStateWatcher) {
    /**
     * Forwards a call state change to the watcher's listener.
     */
    fun refresh() {
        owner.notifyListener()
    }

    fun reloadAd() {
        owner.notifyListener()
    }
}
