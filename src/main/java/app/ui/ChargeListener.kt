package app.ui

/** Told when the battery level or the charger changes. */
fun interface ChargeListener {
    /**
     * Carries no values; a listener learns only that something changed.
     */
    fun onChargeChanged()
}
