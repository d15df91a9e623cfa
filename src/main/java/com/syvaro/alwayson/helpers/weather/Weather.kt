package com.syvaro.alwayson.helpers.weather

import android.graphics.drawable.Drawable

/**
 * The weather at one place, as the weather service reports it: the place, the temperature in
 * kelvin and the condition. [timestamp] is when it was fetched; [isError] marks a failed fetch.
 */
class Weather {
    /**
     * This is set when the object is built, which here means when the answer is parsed.
     */
    var timestamp: Long = System.currentTimeMillis()
    var isError = false
    val place = Place()
    val temperature = Temperature()
    var condition: Condition? = null

    /** The downloaded icon, shown when the icon of [Place.iconCode] is not among the app's assets. */
    var fallbackIcon: Drawable? = null
        /**
         * It can be changed only through setIcon.
         */
        private set

    fun setIcon(icon: Drawable?) {
        fallbackIcon = icon
    }

    class Place {
        var name: String? = null
        var country: String? = null
        var iconCode: String? = null
    }

    class Temperature {
        /**
         * This is 0.0 until parsed. For example, 293.15 K is 20 °C.
         */
        var kelvin = 0.0
    }

    class Condition(val description: String?)
}
